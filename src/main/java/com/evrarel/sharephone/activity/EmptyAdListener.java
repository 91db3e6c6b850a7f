/*
 * Ad listener that ignores load results; leaving the application is routed to the empty failure
 * callback.
 */
package com.evrarel.sharephone.activity;

import com.google.android.gms.ads.AdListener;

public final class EmptyAdListener extends AdListener {
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdLeftApplication() {
        onAdFailedToLoad(-1);
    }

    @Override
    public void onAdLoaded() {
    }
}
