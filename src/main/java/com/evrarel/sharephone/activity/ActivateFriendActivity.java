/*
 * Reads a lock id from the launching intent and uses it to route the user. An empty or missing id
 * sends the user home and finishes. An id with no stored guest is added as a new guest, then the
 * user goes home. A known id is saved as the locked guest, and that guest's data is loaded on a
 * background thread. The message handler's pending work is cleared when the activity is destroyed.
 */
package com.evrarel.sharephone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.evrarel.frame.DoMoActivity;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;
import com.evrarel.widget.CustomDialog;
import com.library.thread.ThreadPool;

public class ActivateFriendActivity extends DoMoActivity {
    /**
     * Stays null when there is no intent or no "key_lock_id" extra; TextUtils.isEmpty treats null
     * and "" alike, so both lead to the home branch.
     */
    String lockId;
    /**
     * Bound to this activity; onDestroy clears its queue so no queued message runs against a
     * destroyed activity.
     */
    Handler handler = new ActivateFriendHandler(this);

    private void startGuestLoad(GuestInfoQueryProvider guestProvider, GuestInfoModel guest) {
        // The loader runs through ThreadPool.runOnNonUIThread, so the work it does for this guest
        // stays off the main thread.
        ThreadPool.runOnNonUIThread(new AppListLoader(this, guestProvider, guest));
    }

    public CustomDialog createUsageStatsDialog(final DoMoActivity launcherActivity) {
        String notice = launcherActivity.getString(R.string.notice_enable_usage_stats);
        String appName = launcherActivity.getString(R.string.current_app_name);
        // The app name fills both the first and second format arguments of the notice text.
        String message = String.format(notice, appName, appName);

        CustomDialog dialog = new CustomDialog(launcherActivity);
        dialog.setMessage(message);
        dialog.setNegativeButton(android.R.string.cancel,
                new FinishClickListener(this, launcherActivity));
        dialog.setPositiveButton(R.string.enable_usage_stats,
                new UsageAccessClickListener(this, launcherActivity));

        // Returns whatever CustomDialog.show() returns, not the local reference directly.
        return dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // Window flags and requestWindowFeature are set before super.onCreate and setContentView,
        // because a window feature must be requested before content is added.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);

        Intent startIntent = getIntent();
        if (startIntent != null) {
            lockId = startIntent.getStringExtra("key_lock_id");
        }

        if (!TextUtils.isEmpty(lockId)) {
            GuestInfoQueryProvider guestProvider = new GuestInfoQueryProvider();
            // Marked before the guest lookup, so it is set on both the new-guest and known-guest
            // paths.
            AppLockManager.getInstance().setPendingUnlock();
            GuestInfoModel guest = guestProvider.getDataById(lockId);
            // Null means the provider has no row for this id, so the guest is created rather than
            // loaded.
            if (guest == null) {
                GuestManager.addGuest(lockId, this);
                AppLockManager.launchHomeAndFinish(this);
            } else {
                AppLockManager.saveLockGuestId(lockId);
                startGuestLoad(guestProvider, guest);
            }
        } else {
            AppLockManager.launchHomeAndFinish(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // A null token removes every pending callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
