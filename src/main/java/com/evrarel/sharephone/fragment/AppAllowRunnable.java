/*
 * Runs off the UI thread to flip one app's allow flag for one guest. It updates the adapter's row
 * at position, asks the fragment to refresh that row, then copies the flag into the guest's stored
 * app list by package name and saves the record.
 */
package com.evrarel.sharephone.fragment;

import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.library.util.CollectionUtils;

import java.util.ArrayList;

class AppAllowRunnable implements Runnable {
    final GuestAppsControlFragment fragment;
    final int position;
    final AppInfoModel model;
    final String guestId;

    AppAllowRunnable(GuestAppsControlFragment fragment, int position, AppInfoModel model, String guestId) {
        this.fragment = fragment;
        this.position = position;
        this.model = model;
        this.guestId = guestId;
    }

    @Override
    public void run() {

        ArrayList<AppInfoModel> apps = fragment.mListViewAdapter.getApps();
        AppInfoModel app = null;
        if (!CollectionUtils.isEmpty(apps)) {
            // The new value is the opposite of the passed model's mAllow, not of the row's own
            // flag. The adapter's own list is sent back with arg1 0 and arg2 position, so
            // updateListViewUI skips sorting and notifies only this row.
            app = apps.get(position);
            app.mAllow = !model.mAllow;
        }

        // Refresh the list UI for the changed item
        fragment.call(GuestAppsControlFragment.MSG_UPDATE_CURRENT_UI, fragment.mHandler.obtainMessage(
                GuestAppsControlFragment.MSG_UPDATE_CURRENT_UI, 0, position, apps));

        GuestInfoModel dbModel =
                fragment.mSpecGuestProvider.getDataById(guestId);
        ArrayList<AppInfoModel> appInfoModels = dbModel.getAllItems();

        // Only the first stored entry with a matching package is changed. If the adapter list was
        // empty, app stays null and the record is saved back as read.
        if (app != null && !CollectionUtils.isEmpty(appInfoModels)) {
            int size = appInfoModels.size();
            for (int i = 0; i < size; i ++) {
                if (app.mPackageName.equals(appInfoModels.get(i).mPackageName)) {
                    appInfoModels.get(i).mAllow = app.mAllow;
                    break;
                }
            }
        }
        dbModel.setAllItems(appInfoModels);
        fragment.mSpecGuestProvider.saveOrUpdate(dbModel);
    }
}
