/*
 * Keeps two integer settings in one private preferences file; init stores the shared handle that
 * every getter and setter uses, so it must run first or they throw NullPointerException.
 */
package com.dorratec.firstfanli.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户设置，保存在 SharedPreferences 中；未保存过的开关读作 0
 */
public class UserInfoUtil {
	private static final String PREFS_NAME = "user_info";
	private static final String KEY_MUSIC_FLAG = "music_flag";
	private static final String KEY_NOTIFY_FLAG = "notify_flag";

	private static SharedPreferences mPreferences;

	/**
	 * 初始化，须在读写设置之前调用
	 * @param context
	 */
	public static void init(Context context) {
		mPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getMusicFlag() {
		return mPreferences.getInt(KEY_MUSIC_FLAG, 0);
	}

	public static void saveMusicFlag(int flag) {
		// commit writes synchronously before returning, so a read right after sees the new value.
		mPreferences.edit().putInt(KEY_MUSIC_FLAG, flag).commit();
	}

	public static int getNotifyFlag() {
		return mPreferences.getInt(KEY_NOTIFY_FLAG, 0);
	}

	public static void saveNotifyFlag(int flag) {
		mPreferences.edit().putInt(KEY_NOTIFY_FLAG, flag).commit();
	}
}
