/*
 * Shows the fragment's lock icon and resets both of its scales to 1; does nothing if the icon view
 * is null.
 */
package com.evrarel.sharephone.fragment;

import android.view.View;

class ShowLockIconRunnable implements Runnable {

   final GuestAppsControlFragment fragment;


   ShowLockIconRunnable(GuestAppsControlFragment fragment) {
      this.fragment = fragment;
   }

   public void run() {
      if(this.fragment.mStartLockIV != null) {
         this.fragment.mStartLockIV.setVisibility(View.VISIBLE);
         this.fragment.mStartLockIV.setScaleX(1.0F);
         this.fragment.mStartLockIV.setScaleY(1.0F);
      }

   }
}
