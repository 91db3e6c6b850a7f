/*
 * Calls GuestManager.loadOrCreateGuests(false, activity) and posts the resulting list to the home
 * activity's handler as message 4368. When several such messages queue up, only the last one
 * refreshes the list.
 */
package com.evrarel.sharephone.activity;

import android.os.Message;

import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.model.GuestInfoModel;

import java.util.ArrayList;

class GuestListLoader implements Runnable {
    final HomeMainActivity activity;

    GuestListLoader(HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ArrayList<GuestInfoModel> guests = GuestManager.loadOrCreateGuests(false, activity);
        Message message = activity.handler.obtainMessage(4368,0,0,guests);
        activity.handler.sendMessage(message);
    }
}
