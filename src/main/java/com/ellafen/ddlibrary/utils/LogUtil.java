/*
 * Thin wrappers over android.util.Log that write only while the static debugMode flag is on and
 * the message is non-empty. The one-letter methods pick a fixed tag, and the overloads take the
 * caller's tag. The logp, logt and logj methods write a timestamp entry before the message, under
 * the same tag.
 */
package com.ellafen.ddlibrary.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
	
	public final static String TAG = "===示例应用===";
	public final static String TAG_ACTIVITY = "===ACTIVITY===";
	public final static String TAG_NET = "===网络请求===";
	public final static String TAG_LOCATIE = "===定位===";
	public final static String TAG_JPUSH = "===JPUSH===";
	public final static String TAG_TEAMMATE = "===队友===";
	public final static String TAG_SERIAL = "===SERIAL===";
	
	/**
	 * Process-wide and on at start; disableDebugMode turns it off for the rest of the process, as
	 * nothing here sets it back.
	 */
	private static boolean debugMode = true;
	
	public static void disableDebugMode(){
		debugMode = false;
	}
	
	public static void logi(String msg){
		// TextUtils.isEmpty is true for null and "", so those messages are dropped rather than
		// passed to Log.
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(TAG, msg);
		}
	}
	
	public static void loga(String msg){
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(TAG_ACTIVITY, msg);
		}
	}
	
	public static void logs(String msg){
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(TAG_SERIAL, msg);
		}
	}
	
	public static void logn(String msg){
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(TAG_NET, msg);
		}
	}
	
	public static void logi(String tag, String msg){
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(tag, msg);
		}
	}
	
	public static void loge(String msg){
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.e(TAG, msg);
		}
	}
	
	public static void loge(String tag, String msg){
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.e(tag, msg);
		}
	}
	
	/**
	 * Writes two entries per call: the current time, formatted by DateUtils.formatDate as
	 * yyyy-MM-dd HH:mm:ss, and then msg; an empty msg suppresses both.
	 */
	public static void logp(String msg){
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(TAG_LOCATIE, DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		}
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(TAG_LOCATIE, msg);
		}
	}
	
	public static void logp(String tag, String msg){
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(tag, DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		}
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(tag, msg);
		}
	}
	
	public static void logt(String msg){
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(TAG_TEAMMATE, DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		}
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(TAG_TEAMMATE, msg);
		}
	}
	
	
	public static void logj(String msg){
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(TAG_JPUSH, DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
		}
		if(debugMode && !TextUtils.isEmpty(msg)){
			Log.i(TAG_JPUSH, msg);
		}
	}
	
	
}
