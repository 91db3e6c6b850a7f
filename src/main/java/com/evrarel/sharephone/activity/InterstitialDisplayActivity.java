/*
 * Shows a full-screen interstitial ad over a blank view and then returns to HomeMainActivity.
 * onCreate reads the guest and ad unit ids, builds the InterstitialAd with InterstitialAdListener
 * and requests a load. loadOrShowAd either requests a load or shows a loaded ad. launchHome passes
 * the guest id back so the home screen opens on the same guest, and both ids survive recreation
 * through the saved state.
 */
package com.evrarel.sharephone.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.model.LockMarkModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * @title 广告界面
 */
public class InterstitialDisplayActivity extends Activity {

    private String guestId;
    private String adId;
    private InterstitialAd interstitialAd;
    /**
     * When true, the next onStart goes home and kills this app's process.
     */
    boolean relaunchRequested = false;

    @TargetApi(16)
    final void launchHome() {
        Intent intent = new Intent(this, HomeMainActivity.class);
        intent.putExtra("activity_guest_current_id", guestId);
        // CLEAR_TOP removes activities above an existing HomeMainActivity in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The Bundle overload of startActivity exists from API 16, hence the check.
        if(AppLockManager.SDK_GE_16) {
            startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(this,
                    R.anim.custom_dialog_appear, R.anim.custom_dialog_disappear).toBundle());
        } else {
            startActivity(intent);
        }
        finish();
    }

    private void readIntentExtras(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            guestId = intent.getStringExtra("activity_guest_current_id");
            adId = intent.getStringExtra("activity_ad_id");
        }

        // Guest id precedence is intent, then saved state, then lock mark; the lock mark is read
        // only when there is no saved state. The ad id falls back only to saved state.
        if (TextUtils.isEmpty(guestId)) {
            if(savedInstanceState != null) {
                guestId = savedInstanceState.getString("extra_guest_current_id");
            } else {
                LockMarkModel lockMark = AppLockManager.getLockMark();
                guestId = lockMark == null ? null : lockMark.mGuestId;
            }
        }

        if (TextUtils.isEmpty(adId) && savedInstanceState != null) {
            adId = savedInstanceState.getString("extra_ad_id");
        }
    }

    void loadOrShowAd(boolean isShow) {
        if(isShow) {
            // Showing is skipped when the ad is absent or not yet loaded.
            if(interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        } else {
            // A load is requested only when none is running and none has finished, so repeated
            // calls send one request.
            if(!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View mainView = new View(this);
        mainView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(mainView);

        readIntentExtras(savedInstanceState);

        interstitialAd = new InterstitialAd(this);
        // adId may still be null if neither the intent nor the saved state held it.
        interstitialAd.setAdUnitId(adId);
        interstitialAd.setAdListener(new InterstitialAdListener(this));

        loadOrShowAd(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        interstitialAd = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (relaunchRequested) {
            launchHome();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(outState != null)  {
            outState.putString("extra_guest_current_id", guestId);
            outState.putString("extra_ad_id", adId);
        }
    }


}
