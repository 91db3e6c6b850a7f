/*
 * Publishes the activity's current guest on the select-guest topic, reading currentGuest when run
 * rather than when constructed.
 */
package com.evrarel.sharephone.activity;

import com.evrarel.sharephone.display.GuestManager;

class SelectGuestNotifier implements Runnable {
    final HomeMainActivity activity;
    SelectGuestNotifier(HomeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuestManager.publishGuestRename("topic_select_guest_action", activity.currentGuest);
    }
}
