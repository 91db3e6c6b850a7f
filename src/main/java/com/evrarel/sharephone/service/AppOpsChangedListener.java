/*
 * Re-checks usage-stats access whenever any app-ops setting changes and stores the result in the
 * service's useUsageStats flag. It ignores which op or package changed.
 */
package com.evrarel.sharephone.service;

import android.app.AppOpsManager;

import com.evrarel.sharephone.display.AppUtils;

class AppOpsChangedListener implements AppOpsManager.OnOpChangedListener {
	final HomeScreenService service;

	AppOpsChangedListener(HomeScreenService screenService) {
		service = screenService;
	}

	@Override
	public void onOpChanged(String op, String packageName) {
		service.useUsageStats = AppUtils.hasUsageStatsAccess(service);
	}
}
