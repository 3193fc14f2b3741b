package com.solrorel.beauty;

/**
 * Build constants, as the Android build would generate them.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
