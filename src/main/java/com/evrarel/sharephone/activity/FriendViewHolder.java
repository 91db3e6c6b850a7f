/*
 * Row holder for the friend chooser that remembers the guest bound to its row. When the row layout
 * is clicked, it hands that guest to the activity's returnSelectedGuest.
 */
package com.evrarel.sharephone.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.model.GuestInfoModel;

class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private GuestInfoModel guestInfo;
    final FriendChooseActivity activity;
    TextView nameView;
    LinearLayout itemLayout;

    public FriendViewHolder(FriendChooseActivity activity,View itemView, boolean findViews) {
        super(itemView);
        this.activity = activity;
        // The views and the click listener exist only when findViews is true; otherwise nameView
        // and itemLayout stay null.
        if(findViews) {
            nameView = (TextView)itemView.findViewById(R.id.friend_name);
            itemLayout = (LinearLayout)itemView.findViewById(R.id.friend_item_layout);
            itemLayout.setOnClickListener(this);
        }
    }

    /**
     * Called from onBindViewHolder so a click reports the guest currently shown in this row.
     */
    final void setGuestInfo(GuestInfoModel guest) {
        guestInfo = guest;
    }

    @Override
    public void onClick(View view) {
        // Clicks before any guest is set are ignored.
        if(view.getId()==R.id.friend_item_layout && guestInfo!=null) {
            activity.returnSelectedGuest(guestInfo);
        }
    }
}
