/*
 * Deletes a guest and reports back to the home activity. It clears guest edit state, removes the
 * guest through GuestManager, and posts the returned list, the removed guest and its former
 * position to the activity's handler as message 4369, where a new current guest is chosen.
 */
package com.evrarel.sharephone.activity;

import android.os.Message;

import com.evrarel.sharephone.adapter.HomeMessageItem;
import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.model.GuestInfoModel;

import java.util.ArrayList;

class DeleteGuestTask implements Runnable {
    final HomeMainActivity activity;
    final GuestInfoModel guest;
    final int position;

    DeleteGuestTask(HomeMainActivity activity, GuestInfoModel guest, int position) {
        this.activity = activity;
        this.guest = guest;
        this.position = position;
    }

    @Override
    public void run() {
        GuestManager.resetGuestEditState();
        ArrayList<GuestInfoModel> guests = GuestManager.removeGuest(guest, activity);
        HomeMessageItem item = new HomeMessageItem();
        item.guestList = guests;
        item.delModel = guest;
        item.delPosition = position;
        Message msg = activity.handler.obtainMessage(4369,0,0,item);
        // A zero delay still queues the message, so the handler applies the result rather than
        // this task.
        activity.handler.sendMessageDelayed(msg, 0L);
    }
}
