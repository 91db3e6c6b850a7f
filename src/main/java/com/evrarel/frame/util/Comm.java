/*
 * Static helpers shared across the app: paths under the external storage root, build-version
 * flags, toast and logging shortcuts, string concatenation, and an int version flag kept in
 * SharedPreferences. The path constants are built once at class load by buildString. saveFlag and
 * loadFlag both use the preferences file named by the mutable TAG, so TAG must be set before
 * either is called.
 */
package com.evrarel.frame.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;

public class Comm {

	public static final String SDCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	/**
	 * Always ends with a separator, as in SDCardPath + "/evrarel/", so file names can be appended
	 * directly.
	 */
	public static final String doFolder =  buildString(SDCardPath, File.separator, "evrarel", File.separator);
	
	/**
	 * Must stay declared after doFolder, because static fields initialize in order; moved above
	 * it, this would join a null doFolder as the text "null".
	 */
	public static final String doCacheFolder = buildString(doFolder, ".cache", File.separator);

	public static final int SDK = Build.VERSION.SDK_INT;
	
	public static final String MODEL = Build.MODEL;
	
	public static final boolean IS_SUPPORT_TRANSLATION = SDK >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
	
	public static String TAG = "DoMoKit";
	
	public static final boolean IS_ANDROID50 = SDK >= Build.VERSION_CODES.LOLLIPOP;
	
	public static boolean isExternalStorageAvailable() {
		String state = Environment.getExternalStorageState();
		
		return Environment.MEDIA_MOUNTED.equals(state);
	}
	
	public static final void alert(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
	
	public static final void alert(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static final void alertL(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}
	
	public static final void alertL(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}
	
	public static void log(Object o) {
		Logger.i(o);
	}
	
	public static void log(Object... o) {
		Logger.i(o);
	}
	
	public static final void log(Activity a, Object o) {
	}

	public static final void log(Activity a, Object... o) {
	}

	/**
	 * Appends each argument's String.valueOf form in order. A null array yields "" and a null
	 * element appears as "null", so ("a", null, 1) gives "anull1".
	 */
	public static String buildString(Object... objects) {

		StringBuffer b = new StringBuffer();
		
		if (objects != null) {
			for(Object o : objects) {
				b.append(o);
			}
		}
		
		return b.toString();
	}

	public static void saveFlag(Context context, int versionCode) {
		if (TextUtils.isEmpty(TAG))
			throw new IllegalArgumentException("未设置App版本号的TAG值");
		
		SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("version", versionCode);
		
		// commit writes synchronously and returns whether it succeeded, but that result is ignored
		// here.
		editor.commit();
	}
	
	public static int loadFlag(Context context) {
		
		if (TextUtils.isEmpty(TAG))
			throw new IllegalArgumentException("未设置App版本号的TAG值");
		
		SharedPreferences sp = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
		
		// Returns 0 when no version has been saved yet under this TAG.
		int result = sp.getInt("version", 0);
		
		return result;
	}
}
