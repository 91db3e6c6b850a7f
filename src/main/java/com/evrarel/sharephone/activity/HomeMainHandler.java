/*
 * Applies background results and menu visibility changes to the home activity on the handler's
 * thread. Message 4368 carries a loaded guest list, 4369 carries a deletion result from which the
 * next current guest is picked and announced, and 4370 and 4371 show and hide the menu layout.
 * Apart from 4368, each case first removes queued duplicates of its own message.
 */
package com.evrarel.sharephone.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evrarel.sharephone.adapter.HomeMessageItem;
import com.evrarel.sharephone.display.GuestManager;
import com.evrarel.sharephone.model.GuestInfoModel;

import java.util.ArrayList;

class HomeMainHandler extends  Handler {
    final HomeMainActivity activity;

    HomeMainHandler(HomeMainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 4368:{
                // A newer list queued behind this one refreshes the list instead.
                if (activity.handler.hasMessages(4368)) {
                    break;
                }
                ArrayList<GuestInfoModel> guests = (ArrayList<GuestInfoModel>) message.obj;
                activity.refreshGuestList(guests, false);
                break;
            }
            case 4369:
                // Removing queued copies means a second deletion result waiting in the queue is
                // dropped; only this one is applied.
                activity.handler.removeMessages(4369);
                HomeMessageItem item = (HomeMessageItem) message.obj;
                ArrayList<GuestInfoModel> guests=item.guestList;
                activity.refreshGuestList(guests, true);
                // chooseGuest picks the replacement from the new list using the deleted guest and
                // its old position. Its result is dereferenced next, so it must not be null.
                activity.currentGuest = activity.chooseGuest(guests, item.delModel, item.delPosition);
                activity.currentGuestId = activity.currentGuest.id;
                activity.switchGuest(activity.currentGuest);
                // Listeners learn of the new current guest through the delete topic.
                GuestManager.publishGuestRename("topic_delete_guest_action", activity.currentGuest);
                break;

            case 4370:
                activity.handler.removeMessages(4370);
                activity.menuLayout.setVisibility(View.VISIBLE);
                break;

            case 4371:
                activity.handler.removeMessages(4371);
                activity.menuLayout.setVisibility(View.GONE);
                break;

            case 4372:
                // 4372 only clears queued copies and does nothing else.
                activity.handler.removeMessages(4372);
                break;

            default:
                break;
        }
    }
}
