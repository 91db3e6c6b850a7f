/*
 * A titleless, translucent, fullscreen activity that sets no content view. It subscribes a
 * subscriber built around itself to the "topic_finish_back_ground" topic in onCreate. It removes
 * that same subscriber instance in onDestroy, so the notification center keeps no reference to it
 * after destruction.
 */
package com.evrarel.sharephone.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.evrarel.sharephone.event.BaseEvent;
import com.library.notification.NotificationCenter;
import com.library.notification.TopicSubscriber;

public class BackGroundActivity extends Activity {
    private TopicSubscriber<BaseEvent> finishSubscriber = new BackGroundSubscriber(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // FLAG_FULLSCREEN is added to the translucent bars so the status bar is hidden as well.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        NotificationCenter.defaultCenter().subscriber("topic_finish_back_ground", finishSubscriber);
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.defaultCenter().unsubscribe("topic_finish_back_ground", finishSubscriber);
        super.onDestroy();
    }
}
