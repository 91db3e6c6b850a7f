/*
 * Holds the views of one app row and turns a tap on the row into an allow/deny change on the
 * fragment. The adapter must call bind on every bind, because the click handler uses the stored
 * position and model together with the fragment's current guest id as read at click time.
 */
package com.evrarel.sharephone.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.model.AppInfoModel;

class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

   ImageView iconView;
   TextView nameView;
   ImageView permissionView;
   private int position;
   LinearLayout rippleLayout;
   TextView sizeView;
   private AppInfoModel model;
   final GuestAppsControlFragment fragment;

   /**
    * With findViews false no views are looked up and no click listener is set, so the view fields
    * stay null and the row ignores taps.
    */
   public AppViewHolder(GuestAppsControlFragment fragment, View view, boolean findViews) {
      super(view);
      this.fragment = fragment;
      if(findViews) {
         this.nameView = (TextView)view.findViewById(R.id.list_item_name);
         this.sizeView = (TextView)view.findViewById(R.id.list_item_size);
         this.iconView = (ImageView)view.findViewById(R.id.list_item_icon);
         this.permissionView = (ImageView)view.findViewById(R.id.list_item_permission);
         this.iconView.setAdjustViewBounds(true);
         this.rippleLayout = (LinearLayout)view.findViewById(R.id.list_item_ripple);
         this.rippleLayout.setOnClickListener(this);
      }

   }

   final void bind(int position, AppInfoModel model) {
      this.position = position;
      this.model = model;
   }

   public void onClick(View view) {
      if(view.getId() == R.id.list_item_ripple) {
         // A tap that arrives before the first bind has no model and is ignored.
         if(model != null) {
            fragment.changeAppStatus(model, position, fragment.mCurrentGuestID);
         }
      }
   }
}
