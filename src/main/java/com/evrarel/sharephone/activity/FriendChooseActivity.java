/*
 * Lets the user pick a stored guest and returns a shortcut intent as this activity's result.
 * Guests are loaded synchronously, sorted numerically by id and shown in a RecyclerView whose
 * adapter calls back into returnSelectedGuest. With no stored guests, it returns a plain app
 * shortcut and finishes without showing the list.
 */
package com.evrarel.sharephone.activity;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.evrarel.frame.DoMoActivity;
import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.DisplayUtils;
import com.evrarel.sharephone.model.GuestInfoModel;
import com.evrarel.sharephone.provider.GuestInfoQueryProvider;
import com.evrarel.sharephone.sorting.GuestIdComparator;
import com.library.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;

public class FriendChooseActivity extends DoMoActivity {
    private FriendListAdapter guestAdapter;

    final void returnSelectedGuest(GuestInfoModel guestInfo) {
        // The label prefers the nickname and falls back to the account name, so an empty nickName
        // with accountName "a" yields the label "a".
        String label = !TextUtils.isEmpty(guestInfo.nickName) ? guestInfo.nickName : guestInfo.accountName;
        // A guest with an empty account name sets no result and leaves the activity open.
        if (!TextUtils.isEmpty(guestInfo.accountName)) {
            setResult(RESULT_OK, AppLockManager.createFriendShortcut(this, false, guestInfo.id, label));
            finish();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayUtils.setupTransparentSystemBars(this, ResourcesCompat.getColor(getResources(), R.color.toolbar_new_color, null));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.activity_choose_friend, null);
        setContentView(view);
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.toolbar_new_color, null));
            setToolBarActionBarTitle(R.string.shortcut_title);
        }
        RecyclerView friendLv = (RecyclerView) view.findViewById(R.id.choose_friend_rv);
        GuestInfoQueryProvider guestProvider = new GuestInfoQueryProvider();
        // The cast assumes getAllData returns an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<GuestInfoModel> guests = (ArrayList<GuestInfoModel>) guestProvider.getAllData();
        if (CollectionUtils.isEmpty(guests)) {
            setResult(RESULT_OK, AppLockManager.createAppShortcut(this, false));
            finish();
        } else {
            // Sorting numerically puts ids "9" then "10", where string order would give "10"
            // before "9"; empty ids sort last.
            Collections.sort(guests, new GuestIdComparator());
            guestAdapter = new FriendListAdapter(this, guests);
            friendLv.setLayoutManager(new LinearLayoutManager(this));
            friendLv.setAdapter(guestAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        if (guestAdapter != null) {
            // Empties the adapter's list and drops the field, so the destroyed activity no longer
            // references it.
            guestAdapter.clearGuests();
            guestAdapter = null;
        }
        super.onDestroy();
    }
}
