/*
 * Click handler that opens the system usage-access settings screen and then starts the step-window
 * service with the usage-stats guide.
 */
package com.evrarel.sharephone.display;

import android.content.Intent;
import android.view.View;

import com.evrarel.eframe.ui.StepWindow;
import com.evrarel.frame.DoMoActivity;
import com.evrarel.sharephone.service.StepWindowService;

final class UsageSettingsClickListener implements View.OnClickListener {
	final DoMoActivity activity;

	UsageSettingsClickListener(DoMoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        try {
            // If no activity handles this action, the exception is swallowed and the step window
            // is not started either.
            activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
            StepWindowService.start(activity, null, StepWindow.TAG_USAGE_STATS);
        } catch (Exception e) {
        }
	}
}
