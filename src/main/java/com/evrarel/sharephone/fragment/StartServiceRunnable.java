/*
 * Starts a service from the fragment's activity using the given intent, wrapped as a Runnable so
 * the start can be posted to a handler.
 */
package com.evrarel.sharephone.fragment;

import android.content.Intent;

class StartServiceRunnable implements Runnable {

   final Intent intent;
   final GuestAppsControlFragment fragment;


   StartServiceRunnable(GuestAppsControlFragment fragment, Intent intent) {
      this.fragment = fragment;
      this.intent = intent;
   }

   public void run() {
      this.fragment.mActivity.startService(this.intent);
   }
}
