/*
 * When the popup is dismissed, sets the service's pendingPackage to null and stopDialogShown to
 * false.
 */
package com.evrarel.sharephone.service;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final HomeScreenService service;

	PopupDismissListener(HomeScreenService screenService) {
		service = screenService;
	}

	@Override
	public void onDismiss() {

		service.pendingPackage = null;
		service.stopDialogShown = false;
	}
}
