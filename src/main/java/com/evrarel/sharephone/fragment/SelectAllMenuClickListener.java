/*
 * Flips the fragment's select-all flag on each tap, then refreshes the select-all view and applies
 * the new state to the apps, both reading the same flipped value.
 */
package com.evrarel.sharephone.fragment;

import android.view.MenuItem;

class SelectAllMenuClickListener implements MenuItem.OnMenuItemClickListener {

   final GuestAppsControlFragment fragment;

   SelectAllMenuClickListener(GuestAppsControlFragment fragment) {
      this.fragment = fragment;
   }

   public boolean onMenuItemClick(MenuItem item) {
      fragment.mIsCheckAll = !fragment.mIsCheckAll;
      fragment.updateSelectAllView(fragment.mIsCheckAll);
      fragment.selectAll(fragment.mIsCheckAll);
      return false;
   }
}
