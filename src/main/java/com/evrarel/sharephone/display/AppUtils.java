/*
 * Static helpers shared by the app, built on the Do base class: the data directory path, a value
 * clamp, a cross-fade drawable, the usage-access prompt, and queries for the foreground package,
 * top task and running package. Also going home, boolean option storage and the usage-stats
 * permission check.
 */
package com.evrarel.sharephone.display;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;

import com.evrarel.eframe.Do;
import com.evrarel.frame.DoMoActivity;
import com.evrarel.frame.util.Util;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.application.AgentApplication;
import com.evrarel.widget.CustomDialog;

import java.io.File;
import java.util.List;

@SuppressWarnings("deprecation")
public class AppUtils extends Do {
	
	/**
	 * Resolves to SDCardPath/evrarel/sharephone; AgentApplication writes the crash log here.
	 */
	public static final String dataDirectory			= buildString(
			SDCardPath, File.separator,
			"evrarel", File.separator,
			"sharephone"
			);
	
	/**
	 * Read once when the class loads, so a locale change afterward does not update it.
	 */
	public static boolean pinyinEnabled = GuestManager.isChineseLocale();
    /**
     * Returns val limited to [min, max]; for example clamp(15, 0, 10) is 10 and clamp(-3, 0, 10)
     * is 0. If min > max the result is max.
     */
    public static long clamp(long val, long min, long max) {
        return Math.min(max, Math.max(val, min));
    }

    public static RunningTaskInfo getTopRunningTask(ActivityManager am) {
        RunningTaskInfo task = null;
        List<RunningTaskInfo> tasks = am.getRunningTasks(1);
        // Starts with the single top task.
        task = tasks.get(0);

        // walk down the task list until a task with running activities is found
        int i = 1;
        while (task == null || task.numRunning <= 0) {
            try {
                // Each pass requests one more task and takes the last one: the first pass asks for
                // 2 and reads index 1. Once the list is shorter than requested, get throws and the
                // loop ends with the last task it held.
                tasks = am.getRunningTasks(++i);
                task = tasks.get(i - 1);
            } catch (Exception e) {
                break;
            }
        }

        return task;
    }

    public static TransitionDrawable crossFadeDrawable(Drawable masterDrawable) {
        Drawable[] arrayOfDrawable = new Drawable[2];
        // Color 0 is fully transparent, so the drawable fades in from nothing.
        arrayOfDrawable[0] = new ColorDrawable(0);
        arrayOfDrawable[1] = masterDrawable;
        TransitionDrawable td =  new TransitionDrawable(arrayOfDrawable);
        // The 350 ms transition begins immediately, before the drawable is attached anywhere.
        td.startTransition( 350 );
        return td;
    }

    public static CustomDialog createUsageAccessDialog(final DoMoActivity activity) {
        final String fmt = activity.getString(R.string.notice_enable_usage_stats);
        final String appName = activity.getString(R.string.current_app_name);
        // The format string takes the app name twice.
        final String message = String.format(fmt, appName, appName);
        final CustomDialog dialog = new CustomDialog(activity);
        dialog.setMessage(message);
        dialog.setNegativeButton(android.R.string.cancel, null);
        dialog.setPositiveButton(R.string.enable_usage_stats, new UsageSettingsClickListener(activity));
        // Returns whatever CustomDialog.show returns, which the caller receives as the dialog.
        return dialog.show();
    }

	public static String getForegroundPackage(UsageStatsManager manager) {
		String foregroundPackage = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            long ts = System.currentTimeMillis();
            // Looks back 40 s (40000 ms). The latest MOVE_TO_FOREGROUND event wins. Returns null
            // below API 21 or when none occurred.
            UsageEvents foregroundEvents = manager.queryEvents(ts - 1000 * 40, ts);
            android.app.usage.UsageEvents.Event event = new UsageEvents.Event();
            while (foregroundEvents.hasNextEvent()) {
                foregroundEvents.getNextEvent(event);
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    foregroundPackage = event.getPackageName();
                }
            }
        }
        return foregroundPackage;
	}

	public static void goHome(Context context) {
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		// NEW_TASK lets this start from a non-Activity context such as a service.
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		
		context.startActivity(homeIntent);
	}

    public static void saveOption(Context context, String key, Boolean value) {
        savePrefs(context, key, value);
    }

    @SuppressLint("NewApi")
    public static boolean loadOption(Context context, String key) {
        // Missing keys read as false.
        return Util.loadOptionBoolean(context, key, false);
    }

    public static AgentApplication getApp(Context context) {
        return AgentApplication.fromContext(context);
    }

	/**
	 * Returns the package of the first running process that has exactly one package, or null when
	 * the process list is null.
	 */
	public static String getRunningPackage(ActivityManager am) {
    	try {
			List<RunningAppProcessInfo> runningAppProcesses = am
					.getRunningAppProcesses();

			int i = 0;
			RunningAppProcessInfo runningAppProcessInfo = null;
			String currentpackgeName = null;

			if (runningAppProcesses != null) {
				while (true) {
					// When no process qualifies, i moves past the end, get throws, and the catch
					// leads to returning null.
					runningAppProcessInfo = runningAppProcesses.get(i++);

					// skip processes that do not belong to exactly one package
					if (runningAppProcessInfo.pkgList.length != 1) {
						continue;
					}

					currentpackgeName = runningAppProcessInfo.pkgList[0];

					return currentpackgeName;
				}
			}
		} catch (Exception ex) {

		}
		return null;
    }

	@TargetApi(19)
	public static boolean hasUsageStatsAccess(Context context) {
        boolean granted = false;
		// Below the SDK_GT_19 check the result is always false.
		if( AppLockManager.SDK_GT_19 ) {
			AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			int mode = appOps.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), context.getPackageName());
			// Only MODE_ALLOWED counts as granted; MODE_DEFAULT and others read as false.
			granted = mode == AppOpsManager.MODE_ALLOWED;
		}

		return granted;
	}


}
