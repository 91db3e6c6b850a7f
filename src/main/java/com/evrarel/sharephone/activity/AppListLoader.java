/*
 * Runnable that computes the guest's allowed apps with GuestManager.saveAllowedApps and posts the
 * list as message 4113 to ActivateFriendActivity's handler. That handler's handleMessage runs on
 * the handler's own thread, not the thread calling run.
 */
package com.evrarel.sharephone.activity;

import android.os.Message;

import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;

import java.util.ArrayList;

class AppListLoader implements Runnable {

    final ActivateFriendActivity activity;
    final GuestInfoQueryProvider provider;
    final GuestInfoModel model;

    AppListLoader(final ActivateFriendActivity inActivity,
                  final GuestInfoQueryProvider inProvider,
                  final GuestInfoModel inModel) {
        activity = inActivity;
        provider = inProvider;
        model = inModel;
    }

    @Override
    public void run() {
        ArrayList<AppInfoModel> result = GuestManager.saveAllowedApps(provider, model);
        // A null or empty result is still posted, and the handler treats it as nothing allowed.
        Message msg = activity.handler.obtainMessage(4113, 0, 0, result);
        activity.handler.sendMessage(msg);
    }

}
