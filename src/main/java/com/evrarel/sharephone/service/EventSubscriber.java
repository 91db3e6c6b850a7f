/*
 * Turns topic notifications into HomeScreenService actions. An AllowGuestAppsEvent on the nickname
 * topic passes its app list to the service handler as message 0x1003. An UnLockEvent on the finish
 * topic clears the lock screen, stops the alarm, opens the main activity and stops the service.
 */
package com.evrarel.sharephone.service;

import android.os.Message;

import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.event.AllowGuestAppsEvent;
import com.evrarel.sharephone.event.BaseEvent;
import com.evrarel.sharephone.event.UnLockEvent;
import com.evrarel.sharephone.model.AppInfoModel;
import com.library.notification.TopicSubscriber;

import java.util.ArrayList;

class EventSubscriber implements TopicSubscriber {
	final HomeScreenService service;

	EventSubscriber(HomeScreenService serviceToWrap) {
		service = serviceToWrap;
	}

	public void handleEvent(String subscriberTopic, BaseEvent event) {
		if ("topic_modify_nickname_action".equals(subscriberTopic)) {
			if (event != null && event instanceof AllowGuestAppsEvent) {
				ArrayList<AppInfoModel> models = ((AllowGuestAppsEvent) event).transferAllowApps;
				// Sets arg1 to 1 and puts the list in obj. HomeScreenHandler then hands the whole
				// message to onLoadMessage on the handler's looper thread.
				Message msg = service.handler.obtainMessage(0x1003, 1, 0,
						models);
				service.handler.sendMessage(msg);
			}
		} else if ("topic_finish_lock_service".equals(subscriberTopic)
				&& event != null && event instanceof UnLockEvent) {
			AppLockManager.clearLockScreen();
			service.stopAlarm();
			service.startTargetActivity("com.evrarel.sharephone.main.activity", true, null);
			service.stopSelf();
		}
	}

	@Override
	public void onEvent(String subscriberTopic, Object event) {
		// An object that is not a BaseEvent throws ClassCastException here. A null event passes
		// through and is ignored by handleEvent.
		final BaseEvent baseEvent = (BaseEvent) event;
		handleEvent(subscriberTopic, baseEvent);
	}
}
