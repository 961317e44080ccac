/*
 * Static logging helpers switched by a constant DEBUG flag, plus a short toast helper.
 */
package com.dorratec.firstfanli.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugUtil {
	public final static String TAG="DebugUtil";
	/**
	 * When false, every log method here does nothing; toast is not affected.
	 */
	public final static boolean DEBUG=true;
	
	/**
	 * 在LogCat中显示Debug消息
	 * @param message
	 */
	public static void debug(String message){
		if(DEBUG==true){
			// Debug messages are also written at error priority, as in every log method here.
			Log.e(TAG, message);
		}
	}
	
	/**
	 * 在LogCat中显示Debug消息
	 * @param message
	 */
	public static void debug(String tag,String message){
		if(DEBUG==true){
			Log.e(tag, message);
		}
	}
	
	/**
	 * 在LogCat中显示Error消息
	 * @param message
	 */
	public static void error(String message){
		if(DEBUG==true){
			Log.e(TAG, message);
		}
	}
	
	/**
	 * 在LogCat中显示Error消息
	 * @param message
	 */
	public static void error(String tag,String message){
		if(DEBUG==true){
			Log.e(tag, message);
		}
	}
	
	/**
	 * 消息提示框
	 * @param context
	 * @param message
	 */
	public static void toast(Context context, String message) {
		// Shown whether or not DEBUG is set.
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
