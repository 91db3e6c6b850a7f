/*
 * Closes the background activity when a "topic_finish_back_ground" event arrives. It starts the
 * home screen service if the lock screen is up, stores the "key_lock_bg_appear" option as true,
 * then finishes with a custom transition.
 */
package com.evrarel.sharephone.activity;

import android.content.Intent;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.AppLockManager;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.event.BaseEvent;
import com.evrarel.sharephone.service.HomeScreenService;
import com.library.notification.TopicSubscriber;

class BackGroundSubscriber implements TopicSubscriber {
    final BackGroundActivity activity;

    BackGroundSubscriber(BackGroundActivity activity) {
        this.activity = activity;
    }

    public void handleTopicEvent(String topic, BaseEvent event) {
        // Any other topic, or a null event, leaves the activity open.
        if (!"topic_finish_back_ground".equals(topic) || event == null) {
            return;
        }

        if (AppLockManager.isLockScreen()) {
            Intent intent = new Intent(activity, HomeScreenService.class);
            activity.startService(intent);
        }

        AppUtils.saveOption(activity, "key_lock_bg_appear", true);
        activity.finish();
        // Called after finish so the given enter and exit animations replace the default ones.
        activity.overridePendingTransition(R.anim.appear, R.anim.disappear_bg);
    }

    @Override
    public void onEvent(String topic, Object event) {
        handleTopicEvent(topic, (BaseEvent) event);
    }
}
