package com.evrarel.sharephone.activity;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrarel.graphics.drawables.LollipopDrawablesCompat;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.library.util.CollectionUtils;

import java.util.ArrayList;

/**
 * Recycler adapter over the friend list. A null or empty list shows no rows.
 */
class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final FriendChooseActivity activity;
    private ArrayList<GuestInfoModel> guests;
    private LayoutInflater inflater;

    public FriendListAdapter(FriendChooseActivity activity, ArrayList guests) {
        super();
        this.activity = activity;
        // The caller's list is kept by reference, so clearGuests also empties the caller's list.
        this.guests = guests;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Returns null instead of throwing when the index is negative, past the end, or the list is
     * empty.
     */
    public GuestInfoModel getGuest(int i) {
        GuestInfoModel guestInfoModel = null;
        if (i >= 0 && !CollectionUtils.isEmpty(guests) && i < guests.size()) {
            guestInfoModel = guests.get(i);
        }
        return guestInfoModel;
    }

    public void clearGuests() {
        if (guests != null) {
            guests.clear();
            // After this, guests is null and getItemCount returns 0.
            guests = null;
        }
    }

    @Override
    public int getItemCount() {
        return !CollectionUtils.isEmpty(guests) ? guests.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // Item ids are plain positions, so an id changes when the rows shift.
        return !CollectionUtils.isEmpty(guests) ? i : 0;
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        FriendViewHolder friendviewholder = (FriendViewHolder) viewholder;
        GuestInfoModel guestinfomodel = getGuest(i);
        // When there is no guest, the holder's previous binding and text stay as they were.
        if (guestinfomodel != null) {
            friendviewholder.setGuestInfo(guestinfomodel);
            // Falls back to accountName when nickName is empty.
            friendviewholder.nameView.setText((!TextUtils.isEmpty(guestinfomodel.nickName) ? guestinfomodel.nickName : guestinfomodel.accountName));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
        View view = inflater.inflate(R.layout.item_friend_list, viewgroup, false);
        // flag true makes the holder look up itemLayout, which setBackground needs.
        FriendViewHolder friendviewholder = new FriendViewHolder(activity,view, true);
        LollipopDrawablesCompat.setBackground(friendviewholder.itemLayout, R.drawable.ripple_background_demo, null, true);
        return friendviewholder;
    }
}
