/*
 * Starts HomeScreenService when the app-lock boot-complete action arrives and AppLockManager
 * reports lock-screen mode; any other action is ignored.
 */
package com.evrarel.sharephone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.service.HomeScreenService;

public class ProcessNotifyReceiver extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if ("com.evrarel.applock.ACTION_APPLOCK_BOOT_COMPLETE".equals(intent.getAction()))
        {
            if (AppLockManager.isLockScreen())
            {
                // This is the same start condition that BootBroadcastReceiver uses for system
                // boot.
                context.startService(new Intent(context, HomeScreenService.class));
            }
        }
    }
}
