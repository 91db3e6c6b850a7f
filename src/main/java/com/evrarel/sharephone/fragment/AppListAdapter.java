/*
 * Feeds a RecyclerView with one row per app, using a list that the adapter holds by reference, so
 * edits made elsewhere to that same list appear after the next refresh. onCreateViewHolder builds
 * the rows and onBindViewHolder fills them, handing each holder its position and model so that a
 * tap can be routed back to the fragment. setApps swaps the list and redraws every row.
 * releaseApps empties the list and drops it, and from then on every count and lookup falls back to
 * zero or null.
 */
package com.evrarel.sharephone.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrarel.graphics.drawables.LollipopDrawablesCompat;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.model.AppInfoModel;
import com.library.util.CollectionUtils;

import java.util.ArrayList;

class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   private ArrayList<AppInfoModel> apps;
   private LayoutInflater inflater;
   final GuestAppsControlFragment fragment;

   public AppListAdapter(GuestAppsControlFragment fragment, ArrayList<AppInfoModel> apps) {
      this.fragment = fragment;
      this.apps = apps;
      this.inflater = LayoutInflater.from(fragment.mActivity);
   }

   /**
    * Returns null when the list is null or empty; otherwise no range check is done, so the
    * position must be below getItemCount.
    */
   public AppInfoModel getAppAt(int position) {
      if(!CollectionUtils.isEmpty(this.apps)) {
         return this.apps.get(position);
      }

      return null;
   }

   public ArrayList<AppInfoModel> getApps() {
      return this.apps;
   }

   public int getItemCount() {
      if(!CollectionUtils.isEmpty(this.apps)) {
         return this.apps.size();
      }

      return 0;
   }

   /**
    * Ids are plain positions, so a row's id changes if the list is reordered.
    */
   public long getItemId(int position) {
      if(!CollectionUtils.isEmpty(this.apps)) {
         return position;
      }

      return 0L;
   }

   public int getItemViewType(int position) {
      return super.getItemViewType(position);
   }

   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      AppViewHolder holder = (AppViewHolder)viewHolder;
      AppInfoModel app = getAppAt(position);
      if(app != null) {
         holder.bind(position, app);
         // A type value of 2 picks the system-app label; every other value shows the third-party
         // label.
         boolean isSystemApp = app.mAppType == 2;
         holder.nameView.setText(app.mName);
         holder.sizeView.setText(isSystemApp ? R.string.system_app : R.string.third_party_app);
         Intent intent = null;
         // The icon comes from the fragment's icon cache, keyed by an explicit component intent;
         // without both a package and a class name the icon view is left as it was.
         if(!TextUtils.isEmpty(app.mPackageName) && !TextUtils.isEmpty(app.mClassName)) {
            intent = new Intent();
            intent.setComponent(new ComponentName(app.mPackageName, app.mClassName));
         }

         if(intent != null) {
            holder.iconView.setImageBitmap(fragment.mIconCache.getIcon(intent));
         }

         // The filled marker means the app is allowed and the plain marker means it is not.
         holder.permissionView.setImageResource(app.mAllow ? R.drawable.ic_select_down : R.drawable.ic_select_norm);
      }

   }

   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = inflater.inflate(R.layout.item_control_apps_list, parent, false);
      AppViewHolder holder = new AppViewHolder(fragment, view, true);
      // Each row gets the ripple background on the same layout that AppViewHolder listens on for
      // taps.
      LollipopDrawablesCompat.setBackground(holder.rippleLayout, R.drawable.ripple_background_demo, null, true);
      return holder;
   }

   public void releaseApps() {
      if(this.apps != null) {
         // Clears the shared list object itself, so anyone holding it through getApps also sees it
         // empty.
         this.apps.clear();
         this.apps = null;
      }

   }

   public void setApps(ArrayList<AppInfoModel> apps) {
      this.apps = apps;
      // Redraws all rows without comparing the old and new lists.
      notifyDataSetChanged();
   }
}
