/*
 * Applies a visibility change to a native express ad view when run: a visible view requests an ad,
 * and a hidden one is paused.
 */
package com.evrarel.sharephone.service;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

class AdLoadRunnable implements Runnable {
	final HomeScreenService service;
	final boolean visible;
	final NativeExpressAdView adView;

	AdLoadRunnable(HomeScreenService screenService, boolean visibilityFlag,
			NativeExpressAdView expressAdView) {
		service = screenService;
		visible = visibilityFlag;
		adView = expressAdView;
	}

	@Override
	public void run() {
		if (visible) {

			// Each visible run builds a new default request, so the ad reloads every time the view
			// is shown.
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} else {
			adView.pause();
		}
	}
}
