/*
 * Asks for unlock before the protection service is stopped and reports the outcome through
 * GuestManager.publishUnLock. Protect type 0 reports at once, and type 2 opens the plugin unlock
 * page for a result. The unlocked flag records whether that page failed to open, and onResume
 * turns that into a false report and finish. onActivityResult reports and finishes once the page
 * returns. A receiver for the refusal broadcast lives from onCreate to onDestroy.
 */
package com.evrarel.sharephone.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.evrarel.lib_protect.FingerprintUtils;
import com.evrarel.libs_plugins.PluginUtil;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.display.GuestManager;

/**
 * @title 解锁窗口
 * @description 停止服务界面
 */
public class StopServiceActivity extends Activity {

    /**
     * Starts true, so onResume finishes only when opening the unlock page returned non-zero.
     */
    boolean unlocked = true;
    private BroadcastReceiver refusedReceiver = new UnlockRefusedReceiver(this);

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!PluginUtil.checkActivityResult(requestCode, resultCode, data)) {
            if(!unlocked) {
                GuestManager.publishUnLock(true);
            }
            finish();
            return;
        }

        GuestManager.publishUnLock(true);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter("com.evrarel.applock.plugins.ACTION_PLEASE_UNLOCK_REFUSED");
        registerReceiver(refusedReceiver, intentFilter);

        int type = FingerprintUtils.getProtectType(this);

        if (type == 0) {
            GuestManager.publishUnLock(false);
            finish();
        } else if (type == 2) {
            int result = PluginUtil.openUnlockPageAsResult(this, "key_applock_protect_status");
            unlocked = true;
            if(result != 0) unlocked = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.unregistReceiverSafety(this, refusedReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!unlocked) {
            GuestManager.publishUnLock(false);
            finish();
        }
    }
}
