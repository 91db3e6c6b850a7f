/*
 * Receiver that ScreenStateMonitor registers for screen on, screen off and user present, turning
 * each event into the matching call on the monitor's listener.
 */
package com.evrarel.sharephone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenEventReceiver extends BroadcastReceiver {

    final ScreenStateMonitor monitor;

    ScreenEventReceiver(ScreenStateMonitor monitor) {
        this.monitor = monitor;
    }

    private String lastAction = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastAction = intent.getAction();
        // The listener is read through the monitor at each event, so it must be set before
        // registration, which ScreenStateMonitor.start does.
        if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
            monitor.listener.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
            monitor.listener.onScreenOff();
        } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
            monitor.listener.onUserPresent();
        }
    }
}
