/*
 * Drives the interstitial screen from ad events. A closed ad or a failed load continues to the
 * home screen, and a loaded ad leads to loadOrShowAd(true). Leaving the application only sets
 * relaunchRequested on the activity.
 */
package com.evrarel.sharephone.activity;

import android.annotation.TargetApi;
import android.os.Build;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final InterstitialDisplayActivity activity;

    InterstitialAdListener(InterstitialDisplayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAdClosed() {
        activity.launchHome();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        activity.launchHome();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
        activity.relaunchRequested = true;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.loadOrShowAd(true);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
