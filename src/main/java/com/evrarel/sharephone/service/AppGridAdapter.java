/*
 * Supplies a grid of app entries from a list of AppInfoModel to an Android adapter view, reusing
 * cell views through an AppGridItemHolder kept as the view tag. Binding a cell stores its model in
 * the holder, so a tap on that cell launches the app through HomeScreenService. After clear() the
 * list is gone and the adapter reports zero items.
 */
package com.evrarel.sharephone.service;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.model.AppInfoModel;
import com.library.util.CollectionUtils;

import java.util.ArrayList;

class AppGridAdapter extends BaseAdapter {
	private ArrayList<AppInfoModel> models;
	final HomeScreenService service;

	public AppGridAdapter(HomeScreenService screenService,
			ArrayList<AppInfoModel> models) {
		service = screenService;

		this.models = models;
	}

	public AppInfoModel getModel(int position) {
		AppInfoModel model = null;
		// Returns null for a null or empty list or a position past the end. The clamp then only
		// affects negative positions, for example -1 becomes 0.
		if (!CollectionUtils.isEmpty(models) && position < models.size()) {
			position = (int) AppUtils.clamp(position, 0L, models.size() - 1);
			model = models.get(position);
		}

		return model;
	}

	/**
	 * Empties the list in place, so the caller's list passed to the constructor is emptied too. It
	 * then nulls the field so getCount returns 0.
	 */
	public void clear() {
		if (models != null) {
			models.clear();
			models = null;
		}
	}

	@Override
	public int getCount() {
		return CollectionUtils.isEmpty(models) ? 0 : models.size();
	}

	@Override
	public Object getItem(int position) {
		return getModel(position);
	}

	@Override
	public long getItemId(int position) {
		return CollectionUtils.isEmpty(models) ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AppGridItemHolder holder;

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(service);
			convertView = inflater.inflate(R.layout.item_lock_apps_grid, null);
			holder = new AppGridItemHolder(service, convertView, true);
			convertView.setTag(holder);
		} else {
			holder = (AppGridItemHolder) convertView.getTag();
		}

		AppInfoModel model = getModel(position);
		holder.setModel(model);
		holder.nameView.setText(model.mName);
		holder.iconView.applyFromApplicationInfo(model, true);

		return convertView;
	}
}
