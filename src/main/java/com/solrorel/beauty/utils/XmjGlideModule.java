/*
 * Puts Glide's disk cache in an "images" folder under the app's external cache directory, capped
 * at 150 MB. getCacheDir builds the same folder path from CACHE_DIR_NAME and returns null when no
 * external cache directory is available.
 */
package com.solrorel.beauty.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.ExternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

import java.io.File;

public class XmjGlideModule implements GlideModule {

	public static final String CACHE_DIR_NAME = "images";
	/**
	 * In bytes: 150 * 1024 * 1024 = 157,286,400.
	 */
	private final int CACHE_SIZE = 150 * 1024 * 1024;// 150MB

	public static File getCacheDir(Context context) {
		File cacheDir = null;
		File extDir = context.getExternalCacheDir();
		if (extDir != null) {
			cacheDir = new File(extDir + File.separator + CACHE_DIR_NAME);
		}
		return cacheDir;
	}

	@Override
	public void applyOptions(Context context, GlideBuilder glideBuilder) {
		ExternalCacheDiskCacheFactory factory = new ExternalCacheDiskCacheFactory(context, CACHE_DIR_NAME, CACHE_SIZE);
		glideBuilder.setDiskCache(factory);
	}

	@Override
	public void registerComponents(Context context, Glide glide) {

	}
}
