/*
 * Passes fingerprint results to the verify activity's handler. Success posts message 4097 after
 * one second, which unlocks and closes the activity, and an error alerts the user and posts 4098
 * after fifteen seconds to restart listening.
 */
package com.evrarel.sharephone.activity;

import com.evrarel.frame.util.Util;
import com.evrarel.lib_protect.FingerPrintStateView;
import com.evrarel.lib_protect.FingerprintCallback;

class FingerVerifyCallback implements FingerprintCallback {
    final FingerVerifyActivity activity;
    final FingerPrintStateView stateView;

    FingerVerifyCallback(FingerVerifyActivity activity, FingerPrintStateView stateView) {
        this.activity = activity;
        this.stateView = stateView;
    }

    @Override
    public void onSuccess() {
        // stateView may be null. State 2 is set on success and state 1 on failure.
        if(stateView!=null)
            stateView.setState(2);
        activity.handler.sendEmptyMessageDelayed(4097, 1000L);
    }

    @Override
    public void onError(int code, CharSequence error) {
        // error must be non-null, since toString is called on it.
        Util.alert(activity, error.toString());
        // try again after a delay
        activity.handler.sendEmptyMessageDelayed(4098, 15000L);
    }

    @Override
    public void onFailed() {
        if(stateView!=null)
            stateView.setState(1);
    }
}
