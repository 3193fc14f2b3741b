/*
 * Reports whether external storage is currently mounted for reading and writing.
 */
package com.solrorel.beauty.utils;

import android.os.Environment;

/**
 * 文件操作工具类
 */
public class FileUtils {

	/**
	 * 判断是否有可读写的外部存储卡
	 */
	public static boolean isExternalStrogeMount() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
