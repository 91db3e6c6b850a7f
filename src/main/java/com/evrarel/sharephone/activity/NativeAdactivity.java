/*
 * Shows a native express ad. The activity puts one into its layout, and the static createNativeAd
 * builds an ad view sized to the screen, with its unit id from the app's remote config. The view
 * is either loaded or left paused, and is added to a parent when one is given.
 */
package com.evrarel.sharephone.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.application.AgentApplication;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.display.DisplayUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

public class NativeAdactivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.native_ads);
        createNativeAd(this, layout, true);
    }

    public static NativeExpressAdView createNativeAd(@NonNull Activity activity, @Nullable ViewGroup rootView, boolean isShow) {
        Resources resources = activity.getResources();
        AgentApplication application = AppUtils.getApp(activity);

        // 宽度 = 屏幕宽度 - unlock_command_padding*2
        int padding = 2*resources.getDimensionPixelSize(R.dimen.unlock_command_padding);
        Point screenSize = DisplayUtils.getRealScreenSize(activity);
        // Pixels are converted to dp: a screen 1080 px wide with 48 px padding per side at density
        // 2.75 gives (1080 - 96) / 2.75 ≈ 357.8, which the size below cuts to 357.
        float adWidth = (screenSize.x - padding)/resources.getDisplayMetrics().density;

        NativeExpressAdView nativeAd = new NativeExpressAdView(application);
        nativeAd.setAdUnitId(application.getRemoteConfigValue("ad_id").asString());
        // 379 x 627 dp, narrowed to adWidth on a screen too narrow for it.
        nativeAd.setAdSize(new AdSize(Math.min((int) adWidth, 379), 627));
        nativeAd.setAdListener(new EmptyAdListener());
        if(isShow) {
            AdRequest request = new AdRequest.Builder().build();
            nativeAd.loadAd(request);
        } else {
            // With isShow false no request is made, and the paused view is still returned to the
            // caller.
            nativeAd.pause();
        }

        if(rootView != null)
            rootView.addView(nativeAd);

        return nativeAd;
    }
}
