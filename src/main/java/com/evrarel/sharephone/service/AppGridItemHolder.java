/*
 * Holds the views of one app grid cell and the model last bound to it. When the cell's event view
 * is clicked, it launches that model's app.
 */
package com.evrarel.sharephone.service;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrarel.eframe.ui.PagedViewIcon;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.model.AppInfoModel;

class AppGridItemHolder implements View.OnClickListener {
	TextView nameView;
	PagedViewIcon iconView;
	private Context context;
	private View itemView;
	private AppInfoModel model;

	public AppGridItemHolder(Context context, View view, boolean isRoot) {

		this.context = context;
		// With isRoot false, no views are looked up and no click listener is set, so nameView and
		// iconView stay null.
		if (isRoot) {
			itemView = view.findViewById(R.id.control_apps_grid_item_event);
			nameView = (TextView) view
					.findViewById(R.id.control_apps_grid_item_name);
			iconView = (PagedViewIcon) view
					.findViewById(R.id.control_apps_grid_item_icon);
			itemView.setOnClickListener(this);
		}
	}

	final void setModel(AppInfoModel model1) {
		model = model1;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.control_apps_grid_item_event) {
			HomeScreenService.launchApp(context, model);
		}
	}
}
