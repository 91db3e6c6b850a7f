/*
 * Forwards every received broadcast to the HomeScreenService held by the application object, and
 * drops it when none is held. Filtering by action is left to the service's handleSystemAction.
 */
package com.evrarel.sharephone.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.service.HomeScreenService;

public class HomeScreenBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		HomeScreenService homeScreenService = AppUtils.getApp(context).getHomeScreenService();
		if (homeScreenService != null)
			homeScreenService.handleSystemAction(intent);
	}
}
