/*
 * Drives guest activation from messages posted to ActivateFriendActivity's handler. Message 4113
 * carries the allowed-app list from AppListLoader. An empty list returns to HomeMainActivity with
 * a flag that makes it show an alert. Otherwise the guest id is saved and, once usage-stats access
 * is present where required, a 4114 countdown starts. Each 4114 step starts StepWindowService and
 * re-posts itself after 300 ms. When the count drops below zero, the lock state is saved,
 * HomeScreenService is started and the activity is finished.
 */
package com.evrarel.sharephone.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.service.HomeScreenService;
import com.evrarel.sharephone.service.StepWindowService;
import com.library.util.CollectionUtils;

import java.util.ArrayList;

class ActivateFriendHandler extends Handler {

    final ActivateFriendActivity activity;

    ActivateFriendHandler(final ActivateFriendActivity innerActivity) {
        super();

        this.activity = innerActivity;
    }

    @TargetApi(16)
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 4113:
                // Drops any duplicate 4113 still queued, so the list is handled only once.
                activity.handler.removeMessages(4113);
                // the allowed apps were loaded
                ArrayList<AppInfoModel> appsToActivate = (ArrayList<AppInfoModel>)msg.obj;
                if(CollectionUtils.isEmpty(appsToActivate)) {
                    Intent homeIntent = new Intent(activity, HomeMainActivity.class);
                    homeIntent.putExtra("extra_activity_allow_apps", true);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    AppLockManager.startActivityAndFinish(activity, homeIntent);
                    return;
                }

                // The guest id is saved before the usage-access check, so it is stored even when
                // the flow stops at the dialog.
                AppLockManager.saveLockGuestId(activity.lockId);

                // Without usage access the flow stops here with the dialog, and no 4114 is sent.
                if (AppLockManager.SDK_GT_19 && !AppUtils.hasUsageStatsAccess(activity)) {
                    activity.createUsageStatsDialog(activity);
                    return;
                }

                Message gMessage = activity.handler.obtainMessage(4114, 0, 0);
                activity.handler.sendMessage(gMessage);
                break;

            case 4114:
                activity.handler.removeMessages(4114);
                // arg1 is the remaining count. With arg1 = 2 the step window starts with "2" and 1
                // is re-posted, then it starts with "1" and 0 is re-posted, then 0 - 1 < 0 locks.
                // The 4113 path posts 0, so it locks at once.
                int requestCount = msg.arg1;
                requestCount--;
                if (requestCount < 0) {
                    AppLockManager.saveLockState(activity.lockId, true);
                    Intent intent = new Intent(activity, HomeScreenService.class);
                    activity.startService(intent);
                    activity.finish();
                } else {
                    StepWindowService.start(activity, String.valueOf(msg.arg1));
                    gMessage = activity.handler.obtainMessage(4114, requestCount, 0);
                    activity.handler.sendMessageDelayed(gMessage, 300L);
                }
                break;

            case 4115:
                activity.handler.removeMessages(4115);
                break;
        }
    }

}
