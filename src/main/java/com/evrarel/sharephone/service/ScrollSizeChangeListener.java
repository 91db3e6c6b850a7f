/*
 * Recomputes the app grid's column count whenever the scroll view resizes. It updates the grid and
 * refreshes the adapter only when the count actually changes.
 */
package com.evrarel.sharephone.service;

import android.view.View;

import com.evrarel.eframe.ui.NotifyChangedScrollView;
import com.evrarel.sharephone.R;

class ScrollSizeChangeListener implements NotifyChangedScrollView.onSizeChangedListener {
	final HomeScreenService service;

	ScrollSizeChangeListener(HomeScreenService homeScreenService) {
		service = homeScreenService;
	}

	@Override
	public void onSizeChanged(View view, int width, int height, int oldWidth,
			int oldHeight) {

		// The float quotient is truncated. For example, width 1080 over a 300px item width gives
		// 3.6, which becomes 3 columns.
		int columnCount = (int) (width / service.getBaseContext()
				.getResources().getDimension(R.dimen.app_item_width));
		if (columnCount != service.columnCount) {
			service.columnCount = columnCount;
			service.appsGrid.setNumColumns(service.columnCount);
			if (service.appListAdapter != null)
				service.appListAdapter.notifyDataSetChanged();
		}
	}
}
