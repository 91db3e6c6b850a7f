package com.evrarel.sharephone.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shrinks the touched view to 90% while it is pressed and restores it on release or cancel.
 */
class GuestTouchScaleListener implements View.OnTouchListener {
    final GuestAppsControlFragment fragment;

    GuestTouchScaleListener(GuestAppsControlFragment fragment) {
        this.fragment = fragment;
    }


    @Override public boolean onTouch(View v, MotionEvent event) {
        if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
            v.setScaleX(0.9f);
            v.setScaleY(0.9f);
        } else if ( event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
        }
        // Returns false so the click listener still receives the touch.
        return false;
    }
}
