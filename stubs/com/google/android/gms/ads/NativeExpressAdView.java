/*
 * Plain stand-in for the ad service, which is not rebuilt here: it serves no ad, and every load
 * ends in onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeExpressAdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the library, loads without ad size or unit id instead of throwing
     * IllegalStateException.
     */
    public void loadAd(AdRequest request) {
        AdRequest.noFill(listener);
    }

    public void pause() {
    }
}
