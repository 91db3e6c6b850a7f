/*
 * Restarts HomeScreenService after system events whenever AppLockManager reports lock-screen mode.
 * Boot completion, user present, a connectivity change, a ready SIM and screen on or off all lead
 * to the same check-and-start. The plugin action is accepted and ignored, and other SIM states are
 * only logged. Starting a service that is already running delivers another start command to it
 * rather than creating a second one.
 */
package com.evrarel.sharephone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.evrarel.frame.util.Logger;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.service.HomeScreenService;

public class BootBroadcastReceiver extends BroadcastReceiver {
    private static final byte[] EMPTY_BYTES = new byte[0];

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Boot and user present share one branch; the inner test only picks the log message.
		if ("android.intent.action.BOOT_COMPLETED".equals(action) || "android.intent.action.USER_PRESENT".equals(action)) {
			if ("android.intent.action.BOOT_COMPLETED".equals(action))
			{
				Logger.d("receive boot completed broadcast.");
			}else{
				Logger.d("receive user present broadcast.");
			}
			// The service is started only in lock-screen mode; otherwise the event has no effect
			// beyond the log line.
			if(AppLockManager.isLockScreen())
			{
				context.startService(new Intent(context,HomeScreenService.class));
			}
		}else if ("com.evrarel.applock.plugins.ACTION_OPEN_HIDED_ACTIVITY".equals(action)) {
            // nothing to do for this action
        }else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action))
        {
            Logger.d("receive connectivity change action. ");
            if(AppLockManager.isLockScreen())
            {
                context.startService(new Intent(context,HomeScreenService.class));
            }
        }else if("android.intent.action.SIM_STATE_CHANGED".equals(action))
        {
            Logger.i("receive SIM state Changed broadcast.");
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Only SIM_STATE_READY can start the service. The unknown, absent, network-locked and
            // PIN or PUK states are just logged, and states not listed fall through with nothing
            // done.
            switch (tm.getSimState()) {
            case TelephonyManager.SIM_STATE_UNKNOWN:
                Logger.d("Sim State unknown");
                break;
            case TelephonyManager.SIM_STATE_ABSENT:
                Logger.d("Sim State absent");
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                Logger.d("Sim State pin required");
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                Logger.d("Sim State puk required");
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                Logger.d("Sim State network locked");
                break;
            case TelephonyManager.SIM_STATE_READY:
                Logger.d("Sim State ready");
                if(AppLockManager.isLockScreen())
                {
                    context.startService(new Intent(context,HomeScreenService.class));
                }
                break;
            }
        }else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())
                || Intent.ACTION_SCREEN_OFF
                .equals(intent.getAction())) {
            // Screen on and screen off are handled alike, and the receiver does not tell them
            // apart.
            Logger.d("receive screen on and off broadcast.");
            if(AppLockManager.isLockScreen())
            {
                context.startService(new Intent(context,HomeScreenService.class));
            }
        }
	}
}
