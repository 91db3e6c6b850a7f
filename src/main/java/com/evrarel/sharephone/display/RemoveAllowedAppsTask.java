/*
 * Removes the given package names from the allowed-app list of the guest named in the lock record,
 * then saves that guest and publishes the remaining list. GuestManager.removeAllowedPackages
 * submits it to a non-UI thread. It reads the lock record and guest only when run, so it acts on
 * whichever guest the record holds at that moment.
 */
package com.evrarel.sharephone.display;

import android.text.TextUtils;

import com.evrarel.sharephone.event.AllowGuestAppsEvent;
import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.model.LockMarkModel;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;
import com.library.notification.NotificationCenter;
import com.library.util.CollectionUtils;

import java.util.ArrayList;

final class RemoveAllowedAppsTask implements Runnable {
    /**
     * Kept as passed, not copied, so changes the caller makes before run are seen.
     */
    final ArrayList<String> packageNames;


    RemoveAllowedAppsTask(ArrayList<String> packageNames) {
        this.packageNames = packageNames;
    }

    @Override
    public void run() {
        // No lock record or an empty guest id ends the task with no change and no event.
        LockMarkModel lockMarkModel = AppLockManager.getLockMark();
        String guestId = lockMarkModel ==  null ? null : lockMarkModel.mGuestId;
        GuestInfoQueryProvider guestInfoQueryProvider = new GuestInfoQueryProvider();
        if (!TextUtils.isEmpty(guestId)) {
            GuestInfoModel guestInfoModel = guestInfoQueryProvider.getDataById(guestId);
            if (guestInfoModel != null) {
                ArrayList<AppInfoModel> allAllowedApps = guestInfoModel.getAllowedItems();
                ArrayList<AppInfoModel> result = new ArrayList<>();
                // result starts as a copy so entries can be removed from it while allAllowedApps
                // is walked by index.
                result.addAll(allAllowedApps);
                // 安全检查
                if (!CollectionUtils.isEmpty(allAllowedApps)
                        && !CollectionUtils.isEmpty(packageNames)) {
                    int size = allAllowedApps.size();
                    int packageSize = packageNames.size();
                    for (int i = 0; i < size; i++) {
                        for (int j = 0; j < packageSize; j++) {
                            if (packageNames.get(j).equals(allAllowedApps.get(i).mPackageName)) {
                                // Each match drops that app from the copy; for example, allowed
                                // apps a, b, c with package list [b] leave a, c.
                                result.remove(allAllowedApps.get(i));
                            }
                        }
                    }
                    // The model's old list is emptied before the filtered one is set. The save and
                    // event happen even when nothing matched, but only when both lists were
                    // non-empty.
                    allAllowedApps.clear();
                    guestInfoModel.setAllowedItems(result);
                    guestInfoQueryProvider.saveOrUpdate(guestInfoModel);
                    AllowGuestAppsEvent event = new AllowGuestAppsEvent();
                    event.transferAllowApps = result;
                    NotificationCenter.defaultCenter()
                            .publish("topic_modify_nickname_action", event);
                }
            }
        }
    }
}
