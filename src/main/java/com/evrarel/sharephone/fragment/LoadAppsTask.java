/*
 * Loads a guest's app list off the main thread and passes it to the fragment as an update-UI
 * message. The fragment's mIsLoadingGuestInfo flag is raised before and during the work and
 * lowered once the result arrives, and the progress view is hidden at the end. When refresh is
 * set, the app list is first rebuilt into the database, and the stored list is used only if that
 * rebuild returns nothing.
 */
package com.evrarel.sharephone.fragment;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;

import com.evrarel.sharephone.application.AgentApplication;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.model.AppInfoModel;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.library.util.CollectionUtils;

import java.util.ArrayList;

class LoadAppsTask extends AsyncTask {

   final String guestId;
   final boolean refresh;
   final GuestAppsControlFragment fragment;

   LoadAppsTask(GuestAppsControlFragment fragment, String guestId, boolean refresh) {
      this.fragment = fragment;
      this.guestId = guestId;
      this.refresh = refresh;
   }

   /**
    * Example: with refresh false and a stored guest holding three apps, those three are returned
    * as they are. With refresh true and an empty rebuild, the stored list is used instead, and if
    * that is also empty the rebuild runs a second time.
    */
   private ArrayList<AppInfoModel> loadApps(Void ... params) {
      fragment.mIsLoadingGuestInfo = true;
      AgentApplication application = AppUtils.getApp(fragment.mActivity);
      GuestInfoModel guestInfo = fragment.mSpecGuestProvider.getDataById(guestId);
      ArrayList<AppInfoModel> apps;
      if(refresh) {
         apps = fragment.updateAllAppsToDB(application, fragment.mSpecGuestProvider, guestId);
         if(!CollectionUtils.isEmpty(apps)) {
            return apps;
         }
      }

      // Fall back to rebuilding the list when the stored guest has no apps
      if(guestInfo != null && !CollectionUtils.isEmpty(guestInfo.getAllItems())) {
         apps = guestInfo.getAllItems();
      } else {
         apps = fragment.updateAllAppsToDB(application, fragment.mSpecGuestProvider, guestId);
      }

      return apps;
   }

   /**
    * Runs on the main thread once doInBackground has finished.
    */
   private void onAppsLoaded(ArrayList<AppInfoModel> apps) {
      super.onPostExecute(apps);
      if(fragment.mProgress != null && fragment.mProgress.getVisibility() == View.GONE) {
         fragment.mProgress.setVisibility(View.VISIBLE);
      }

      fragment.mIsLoadingGuestInfo = false;
      if(fragment.mProgress != null) {
         fragment.mProgress.setVisibility(View.GONE);
      }

      // arg1 is 1 here, whereas UpdateAllowStatusRunnable sends the same message code with arg1
      // set to 0; arg2 is -1 in both.
      Message message = fragment.mHandler.obtainMessage(GuestAppsControlFragment.MSG_UPDATE_CURRENT_UI, 1, -1, apps);
      fragment.call(GuestAppsControlFragment.MSG_UPDATE_CURRENT_UI, message);
   }

   protected Object doInBackground(Object ... params) {
      // The AsyncTask parameters are not passed on; loadApps works only from the fields set in the
      // constructor.
      return this.loadApps();
   }

   protected void onPostExecute(Object result) {
      this.onAppsLoaded((ArrayList) result);
   }

   protected void onPreExecute() {
      super.onPreExecute();
      fragment.mIsLoadingGuestInfo = true;
   }
}
