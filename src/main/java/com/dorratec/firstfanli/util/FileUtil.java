/*
 * Picks a root folder on external storage when it is mounted, or else under the application cache
 * directory, derives the subfolder paths from it, and creates them. setFileStorePath must run
 * before other code reads the static path fields, which stay null until then; createMyFolder runs
 * it before creating any folder.
 */
package com.dorratec.firstfanli.util;

import android.content.Context;
import android.os.Environment;

import com.dorratec.firstfanli.app.MyApplication;

import java.io.File;

public class FileUtil {
	/**
	 * 本地存储目录
	 */
	public static String LOCAL_PATH;
	/**
	 * 欢迎页存储目录
	 */
	public static String LOCAL_WELCOME_PATH;
	/**
	 * 新闻图集存储目录
	 */
	public static String LOCAL_ARTICLE_IMAGE_PATH;
	/**
	 * 新闻音频存储目录
	 */
	public static String LOCAL_ARTICLE_AUDIO_PATH;
	/**
	 * 广告存储目录
	 */
	public static String LOCAL_ADVERTISEMENT_PATH;
	/**
	 * 用户信息存储目录
	 */
	public static String LOCAL_USER_INFO_PATH;
	/**
	 * 日志存储目录
	 */
	public static String LOCAL_LOG_PATH;
	public static void createMyFolder(Context context){
		setFileStorePath();
		createFolder(LOCAL_PATH);
		createFolder(LOCAL_WELCOME_PATH);
		createFolder(LOCAL_ARTICLE_IMAGE_PATH);
		createFolder(LOCAL_ARTICLE_AUDIO_PATH);
		createFolder(LOCAL_ADVERTISEMENT_PATH);
		createFolder(LOCAL_USER_INFO_PATH);
		createFolder(LOCAL_LOG_PATH);
	}
	/**
	 * 创建文件夹
	 * 
	 * @param path
	 */
	public static void createFolder(String path) {
		// An existing path is passed to delete and then mkdirs, so a plain file at that path is
		// replaced by a folder.
		File file = new File(path);
		if (!file.exists()) {
			file.mkdirs();
		} else {
			file.delete();
			file.mkdirs();
		}
	}

	/**
	 * 设置存储路径：有内存卡时使用外部存储，否则使用应用缓存目录
	 */
	public static void setFileStorePath() {
		if (checkSDCard()) {
			LOCAL_PATH = Environment.getExternalStorageDirectory()
					+ File.separator + "firstfanli";
		} else {
			// Relies on MyApplication.instance already being set.
			LOCAL_PATH = MyApplication.instance.getCacheDir().getAbsolutePath()
					+ File.separator + "firstfanli";
		}
		FileUtil.LOCAL_WELCOME_PATH = LOCAL_PATH + File.separator + "welcome";
		FileUtil.LOCAL_ARTICLE_IMAGE_PATH = LOCAL_PATH + File.separator + "article_image";
		FileUtil.LOCAL_ARTICLE_AUDIO_PATH = LOCAL_PATH + File.separator + "article_audio";
		FileUtil.LOCAL_ADVERTISEMENT_PATH = LOCAL_PATH + File.separator + "advertisement";
		FileUtil.LOCAL_USER_INFO_PATH=LOCAL_PATH+File.separator+"user";
		FileUtil.LOCAL_LOG_PATH = LOCAL_PATH+File.separator+"log";
	}

	/**
	 * 检查内存卡
	 * 
	 * @return
	 */
	public static boolean checkSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 获取文件路径
	 * @param url
	 * @return
	 */
	public static File getCacheFile(String url) {
		File file = null;
		// Returns null when external storage is not mounted.
		if (checkSDCard()) {
			String filename = getFileName(url);
			// The folder is named by the whole url under the advertisement path, and the file
			// inside it by the url's last segment.
			file = new File(LOCAL_ADVERTISEMENT_PATH + "/" + url);
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(file, filename);
		}
		return file;
	}

	/**
	 * 从url中解析出文件名
	 * @param url
	 * @return
	 */
	public static String getFileName(String url) {
		// Example: "a/b/c.png" gives "c.png"; with no slash, lastIndexOf returns -1 and the whole
		// string is returned.
		int index = url.lastIndexOf("/");
		return url.substring(index + 1);
	}
}
