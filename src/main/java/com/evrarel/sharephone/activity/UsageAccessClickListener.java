/*
 * Click listener that sends the user to the system usage-access settings, starts the usage-stats
 * step window over them, and finishes the activity. Any exception, such as the settings screen
 * failing to open, is swallowed. The step window is then not started and the activity stays open.
 */
package com.evrarel.sharephone.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.evrarel.eframe.ui.StepWindow;
import com.evrarel.frame.DoMoActivity;
import com.evrarel.sharephone.service.StepWindowService;

class UsageAccessClickListener implements View.OnClickListener {

    final ActivateFriendActivity friendActivity;
    final DoMoActivity activity;

    UsageAccessClickListener(final ActivateFriendActivity friendActivity, final DoMoActivity inActivity) {
        this.friendActivity = friendActivity;
        this.activity = inActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            activity.startActivity(intent);
            StepWindowService.start(activity, null, StepWindow.TAG_USAGE_STATS);
            activity.finish();
        } catch (Exception ignored) {
        }

    }

}
