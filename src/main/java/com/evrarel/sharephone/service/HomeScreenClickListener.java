/*
 * Forwards every click, whichever view it comes from, to HomeScreenService.checkLockMode.
 */
package com.evrarel.sharephone.service;

import android.view.View;

class HomeScreenClickListener implements View.OnClickListener {
	final HomeScreenService service;

	HomeScreenClickListener(HomeScreenService screenService) {
		service = screenService;
	}

	@Override
	public void onClick(View v) {
		service.checkLockMode();
	}
}
