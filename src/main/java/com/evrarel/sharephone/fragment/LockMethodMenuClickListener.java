/*
 * Opens the lock-method screen when its menu item is tapped; returning false leaves the click
 * unconsumed, so the menu's normal item handling still runs.
 */
package com.evrarel.sharephone.fragment;

import android.content.Intent;
import android.view.MenuItem;

import com.evrarel.sharephone.activity.LockMethodActivity;

class LockMethodMenuClickListener implements MenuItem.OnMenuItemClickListener {

   final GuestAppsControlFragment fragment;

   LockMethodMenuClickListener(GuestAppsControlFragment fragment) {
      this.fragment = fragment;
   }

   public boolean onMenuItemClick(MenuItem item) {
      fragment.startActivity(new Intent(fragment.mActivity, LockMethodActivity.class));
      return false;
   }
}
