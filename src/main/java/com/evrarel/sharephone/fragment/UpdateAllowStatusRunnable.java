/*
 * Sets every shown app to allowed or not allowed in one step, sends the shown list to the fragment
 * to redraw, then copies the same flag onto the guest's stored apps and saves the guest. The shown
 * list is changed in place, so the adapter's own list already holds the new flags before the
 * message is handled. If the shown list is empty, nothing happens at all, not even a save.
 */
package com.evrarel.sharephone.fragment;

import android.os.Message;

import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.library.util.CollectionUtils;

import java.util.ArrayList;

class UpdateAllowStatusRunnable implements Runnable {

   final boolean allow;
   final String guestId;
   final GuestAppsControlFragment fragment;

   UpdateAllowStatusRunnable(GuestAppsControlFragment fragment, boolean allow, String guestId) {
      this.fragment = fragment;
      this.allow = allow;
      this.guestId = guestId;
   }

   public void run() {
      ArrayList<AppInfoModel> shownApps = fragment.mListViewAdapter.getApps();
      if(!CollectionUtils.isEmpty(shownApps)) {
         int i = 0;

         for(int size = shownApps.size(); i < size; ++i) {
            shownApps.get(i).mAllow = allow;
         }

         // The message is sent before the database is touched, so the screen reflects the change
         // without waiting for the save.
         Message message = fragment.mHandler.obtainMessage(GuestAppsControlFragment.MSG_UPDATE_CURRENT_UI, 0, -1, shownApps);
         fragment.call(GuestAppsControlFragment.MSG_UPDATE_CURRENT_UI, message);
         // Mirror the new state onto the stored guest's apps with the same package
         GuestInfoModel guestInfo = fragment.mSpecGuestProvider.getDataById(guestId);
         ArrayList<AppInfoModel> storedApps = guestInfo.getAllItems();
         if(!CollectionUtils.isEmpty(storedApps)) {
            int storedSize = storedApps.size();
            int shownSize = shownApps.size();

            for(i = 0; i < storedSize; ++i) {
               for(int j = 0; j < shownSize; ++j) {
                  // Matching is by package name only, so every stored entry whose package equals
                  // any shown one is updated. Example: with shown packages {a, b} and stored {a,
                  // c, a}, the first and third stored entries change.
                  if(shownApps.get(j).mPackageName.equals(storedApps.get(i).mPackageName)) {
                     storedApps.get(i).mAllow = allow;
                  }
               }
            }
         }

         guestInfo.setAllItems(storedApps);
         fragment.mSpecGuestProvider.saveOrUpdate(guestInfo);
      }

   }
}
