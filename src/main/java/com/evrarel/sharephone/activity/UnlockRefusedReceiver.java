/*
 * Finishes the stop-service activity when it receives the unlock-refused action and ignores every
 * other action delivered to it.
 */
package com.evrarel.sharephone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UnlockRefusedReceiver extends BroadcastReceiver {
    final StopServiceActivity activity;

    UnlockRefusedReceiver(StopServiceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant's side keeps a null action from throwing.
        if("com.evrarel.applock.plugins.ACTION_PLEASE_UNLOCK_REFUSED".equals(intent.getAction())) {
            activity.finish();
        }
    }
}
