/*
 * Click listener that finishes the DoMoActivity it was given; the stored ActivateFriendActivity
 * takes no part in the click.
 */
package com.evrarel.sharephone.activity;

import android.view.View;

import com.evrarel.frame.DoMoActivity;

class FinishClickListener implements View.OnClickListener {

    final ActivateFriendActivity friendActivity;
    final DoMoActivity activity;

    FinishClickListener(final ActivateFriendActivity friendActivity, final DoMoActivity inActivity) {
        this.friendActivity = friendActivity;
        this.activity = inActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
