/*
 * Holds the app's permission name as a constant built by joining two string literals.
 */
package com.solrorel.beauty;

public final class Manifest {

    public static final class permission {
        public static final String beauty="getui.permission.GetuiService"+".com.solrorel.beauty";
    }
}
