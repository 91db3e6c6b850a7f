/*
 * RecyclerView adapter for the friend chooser. It shows each guest's nickname, or the account name
 * when the nickname is empty, and gives every row a ripple background. Clicks are handled by
 * FriendViewHolder, which hands the guest bound here back to the activity. Every read goes through
 * a bounds check, so an empty or cleared list simply shows no rows.
 */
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

class FriendListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    final FriendChooseActivity activity;
    private ArrayList<GuestInfoModel> guests;
    private LayoutInflater inflater;

    /**
     * The list is held by reference, so the caller's list and the adapter's are the same object.
     */
    public FriendListAdapter(FriendChooseActivity activity, ArrayList guests) {
        super();
        this.activity = activity;
        this.guests = guests;
        inflater = LayoutInflater.from(activity);
    }

    public GuestInfoModel getGuest(int position) {
        GuestInfoModel guestInfoModel = null;
        // Returns null for a negative position, one past the end, or an empty list; for example,
        // position 3 on a list of size 3 gives null.
        if (position >= 0 && !CollectionUtils.isEmpty(guests) && position < guests.size()) {
            guestInfoModel = guests.get(position);
        }
        return guestInfoModel;
    }

    /**
     * Clearing also empties the list the caller passed in. The field is then null, so the count is
     * 0 from then on.
     */
    public void clearGuests() {
        if (guests != null) {
            guests.clear();
            guests = null;
        }
    }

    @Override
    public int getItemCount() {
        return !CollectionUtils.isEmpty(guests) ? guests.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so a row's id changes when rows before it are removed.
        return !CollectionUtils.isEmpty(guests) ? position : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FriendViewHolder holder = (FriendViewHolder) viewHolder;
        GuestInfoModel guest = getGuest(position);
        if (guest != null) {
            holder.setGuestInfo(guest);
            holder.nameView.setText((!TextUtils.isEmpty(guest.nickName) ? guest.nickName : guest.accountName));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_friend_list, parent, false);
        // findViews true makes the holder look up itemLayout, which setBackground needs.
        FriendViewHolder holder = new FriendViewHolder(activity,view, true);
        LollipopDrawablesCompat.setBackground(holder.itemLayout, R.drawable.ripple_background_demo, null, true);
        return holder;
    }
}
