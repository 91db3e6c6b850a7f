/*
 * Entry activity that routes on every resume. While the lock screen is active it starts
 * HomeScreenService and finishes; otherwise AppLockManager launches the home flow and finishes it.
 */
package com.evrarel.sharephone.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;

import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.service.HomeScreenService;

public class LauncherActivity extends Activity {

    @TargetApi(16)
    private void startHomeFlow() {
        AppLockManager.launchHomeAndFinish(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(AppLockManager.isLockScreen()) {
            Intent intent = new Intent(this, HomeScreenService.class);
            startService(intent);
            finish();
        } else {
            startHomeFlow();
        }
    }

}
