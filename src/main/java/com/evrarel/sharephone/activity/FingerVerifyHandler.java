/*
 * Runs the fingerprint screen's delayed actions on the handler's thread. Message 4097 calls
 * publishUnLock(false) and closes the activity with a dialog-style animation, and 4098 restarts
 * fingerprint listening. Each case first removes queued copies of its own message, so a duplicate
 * does not repeat the action.
 */
package com.evrarel.sharephone.activity;

import android.os.Handler;
import android.os.Message;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.GuestManager;

class FingerVerifyHandler extends Handler {
    final FingerVerifyActivity activity;

    FingerVerifyHandler(FingerVerifyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message2) {
        super.handleMessage(message2);
        switch (message2.what) {
            case 4097:
                activity.handler.removeMessages(4097);
                GuestManager.publishUnLock(false);
                activity.finish();
                activity.overridePendingTransition(R.anim.custom_dialog_appear, R.anim.custom_dialog_disappear);
                break;
            case 4098:
                activity.handler.removeMessages(4098);
                // fingerPrintHelper may be null, and then the retry is skipped.
                if(activity.fingerPrintHelper!=null) {
                    activity.fingerPrintHelper.startListening();
                }
                break;
            default:
                break;
        }
    }
}
