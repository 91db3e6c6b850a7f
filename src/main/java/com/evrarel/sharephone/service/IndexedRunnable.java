/*
 * Carries a fixed tip index so that showing that tip through showTipView can be posted and run
 * later.
 */
package com.evrarel.sharephone.service;

class IndexedRunnable implements Runnable {
	final int index;
	final HomeScreenService service;

	IndexedRunnable(HomeScreenService screenService, int indexParam) {
		service = screenService;
		index = indexParam;
	}

	@Override
	public void run() {

		service.showTipView(index);
	}
}
