/*
 * Follows phone call state for HomeScreenService: it hides the lock view while a call rings and
 * restores it once the line is idle. On each of these two transitions it sends a broadcast to the
 * applock package, but only when PluginUtil reports that package installed.
 */
package com.evrarel.sharephone.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import com.evrarel.libs_plugins.PluginUtil;
import com.evrarel.sharephone.R;

class CallStateListener extends PhoneStateListener {
	final HomeScreenService service;

	CallStateListener(HomeScreenService screenService) {
		service = screenService;
	}

    @Override
	public void onCallStateChanged(int callState, String incomingNumber) {
		Context context = service;
		// On ringing, the service goes foreground, hides the lock view so the call can be answered,
		// drops any pending package and is marked suspended.
		if (callState == TelephonyManager.CALL_STATE_RINGING)
        {
            // The notification reflects the service's current shakeMode, and
            // R.id.notify_homescreen is used as its notification id.
            Notification notification = service.buildNotification(service, service.shakeMode);
            service.startForeground(R.id.notify_homescreen, notification);
            service.lockView.setVisibility(View.GONE);
            service.pendingPackage = null;
            service.suspended = true;
            if (PluginUtil.isApplockInstalled(context)) {
                Intent calledIntent = new Intent("com.evrarel.applock.ACTION_CALL_STATE_RINGING");
                calledIntent.setPackage("com.evrarel.applock");
                context.sendBroadcast(calledIntent);
            }
        }
        else if (callState == TelephonyManager.CALL_STATE_IDLE)
        {
            //挂
            if (PluginUtil.isApplockInstalled(context)) {
                Intent hangupIntent = new Intent("com.evrarel.applock.ACTION_CALL_STATE_IDLE");
                hangupIntent.setPackage("com.evrarel.applock");
                context.sendBroadcast(hangupIntent);
            }
            // Idle follows both a hang-up and an unanswered call, and either one brings the view
            // back and clears suspension. CALL_STATE_OFFHOOK matches neither branch, so answering
            // a call leaves the view hidden until the line goes idle.
            service.lockView.setVisibility(View.VISIBLE);
            service.suspended = false;
        }
	}
}
