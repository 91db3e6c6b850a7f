/*
 * Maps message codes to HomeScreenService methods and runs them on the handler's looper thread.
 * Alarm control, app loading, foreground checks and tips therefore run one after another, in queue
 * order.
 */
package com.evrarel.sharephone.service;

import android.os.Handler;
import android.os.Message;

class HomeScreenHandler extends Handler {
	final HomeScreenService service;

	HomeScreenHandler(HomeScreenService screenService) {
		service = screenService;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
            case 0x1000:
                service.stopAlarm();
                break;
            case 0x1001: {
                service.startAlarm();
                break;
            }
            case 0x1003: {
                service.onLoadMessage(msg);
                break;
            }
            case 0x1004: {
                service.checkForegroundApp();
                break;
            }
            // Does the same work as 0x1004, but an exception from the foreground check is printed
            // and swallowed instead of reaching the looper.
            case 0x1005:
                try {
                    service.checkForegroundApp();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Removing queued copies of its own code first collapses repeated posts, so the action
            // runs once for the message being handled and the queued copies are dropped.
            case 0x1007:
                service.handler.removeMessages(0x1007);
                service.showTipsOnStart();
                break;
            case 0x1008:
                service.handler.removeMessages(0x1008);
                service.hideReadyTip();
                break;
            case 0x1009:
                service.startShakeSensor();
                break;
            case 0x1010:
                service.handler.removeMessages(0x1010);
                service.handleAppsMessage(msg);
                break;
            // 0x1011 does nothing except drop its own queued copies.
            case 0x1011:
                service.handler.removeMessages(0x1011);
                break;
            case 0x1012:
                service.handler.removeMessages(0x1012);
                service.checkLockMode();
                break;
		}
	}
}
