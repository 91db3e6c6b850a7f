/*
 * Starts HomeScreenService when the app-lock boot-complete broadcast arrives, only if
 * AppUtils.containsOption reports the key_lock_screen_mark option.
 */
package com.evrarel.sharephone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.service.HomeScreenService;

public class AppLockNotifyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Calling equals on the constant means a null action is simply ignored, as is any other
		// action.
		if ("com.evrarel.applock.ACTION_APPLOCK_BOOT_COMPLETE".equals(intent.getAction())) {
			if (AppUtils.containsOption(context, "key_lock_screen_mark") ) {
				context.startService(new Intent(context, HomeScreenService.class));
			}
		}
	}
}
