/*
 * Fetches the apps allowed for one guest and passes them to the fragment through its handler as an
 * allowed-apps-back message, with both int arguments set to zero. It does no thread switching
 * itself, so the fetch runs on whichever thread runs this Runnable.
 */
package com.evrarel.sharephone.fragment;

import android.os.Message;

import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.model.AppInfoModel;

import java.util.ArrayList;

class LoadGuestAppsRunnable implements Runnable {

   final String guestId;
   final GuestAppsControlFragment fragment;

   LoadGuestAppsRunnable(GuestAppsControlFragment fragment, String guestId) {
      this.fragment = fragment;
      this.guestId = guestId;
   }

   public void run() {
      ArrayList<AppInfoModel> apps = GuestManager.getAllowedAppsById(guestId);
      Message message = fragment.mHandler.obtainMessage(GuestAppsControlFragment.MSG_GET_ALLOW_APPS_BACK, 0, 0, apps);
      fragment.call(GuestAppsControlFragment.MSG_GET_ALLOW_APPS_BACK, message);
   }
}
