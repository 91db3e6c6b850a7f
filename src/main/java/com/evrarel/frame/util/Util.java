/*
 * Static helpers over the default SharedPreferences, app-internal broadcasts and activities of
 * other apps. Preference writes use commit(), so they finish before returning. Every outside start
 * goes through startOutside.
 */
package com.evrarel.frame.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.evrarel.sharephone.R;

/**
 * Options live in the app's default preferences file. The open and send helpers start another
 * app; when none can handle the intent nothing happens.
 */
public class Util extends Comm {

	private static SharedPreferences options(Context context) {
		// The default file is shared by every caller in the app, so keys from the whole app meet
		// here.
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean loadOptionBoolean(Context context, String key, boolean defValue) {
		// Throws ClassCastException if the key holds a value of another type.
		return options(context).getBoolean(key, defValue);
	}

	public static boolean containsOption(Context context, String key) {
		return options(context).contains(key);
	}

	public static void savePrefs(Context context, String key, Boolean value) {
		// A null value throws NullPointerException when it is unboxed.
		options(context).edit().putBoolean(key, value).commit();
	}

	public static void savePrefs(Context context, String key, long value) {
		options(context).edit().putLong(key, value).commit();
	}

	/** Sends the broadcast to this app's own receivers only. */
	public static void sendMyBroadcast(Context context, Intent intent) {
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public static void sendMyBroadcast(Context context, String action) {
		sendMyBroadcast(context, new Intent(action));
	}

	/** Unregistering a receiver that is not registered is ignored. */
	public static void unregistReceiverSafety(Context context, BroadcastReceiver receiver) {
		if (receiver == null) {
			return;
		}
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
		}
	}

	public static void openBrowser(Context context, String url) {
		// Uri.parse accepts any string without checking it.
		startOutside(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** A null subject gives the app's name. */
	public static void sendSupportEmail(Context context, String subject) {
		// ACTION_SENDTO with a mailto URI is answered only by mail apps.
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto:" + context.getString(R.string.domo_support_email)));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject != null ? subject : context.getString(R.string.current_app_name));
		startOutside(context, intent);
	}

	public static void openAppInPlayStore(Context context, String packageName) {
		startOutside(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	private static void startOutside(Context context, Intent intent) {
		// Starting an activity from a non-Activity context, such as a service or the application,
		// needs FLAG_ACTIVITY_NEW_TASK, or the platform throws. The flag is added to the caller's
		// own intent object.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
