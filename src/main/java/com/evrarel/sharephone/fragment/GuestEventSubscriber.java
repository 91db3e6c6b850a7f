/*
 * Routes published topic events to the fragment. Selecting or deleting a guest refreshes the
 * fragment's guest data and then rebinds. A nickname change refreshes the data and then updates
 * the toolbar title from the event that processUpdateEvent returns. A finish topic closes the
 * activity with no animation, an app-lock bind topic only rebinds, and a select-apps topic shows
 * an alert; any other topic is ignored.
 */
package com.evrarel.sharephone.fragment;

import com.evrarel.sharephone.R;
import com.evrarel.sharephone.display.AppUtils;
import com.evrarel.sharephone.event.BaseEvent;
import com.evrarel.sharephone.event.UpdateGuestNameEvent;
import com.library.notification.TopicSubscriber;

class GuestEventSubscriber implements TopicSubscriber {

   final GuestAppsControlFragment fragment;

   GuestEventSubscriber(GuestAppsControlFragment fragment) {
      this.fragment = fragment;
   }

   public void dispatchEvent(String topic, BaseEvent event) {
      if("topic_select_guest_action".equals(topic)) {
         // Events of any other type under this topic are dropped without effect.
         if(event != null && event instanceof UpdateGuestNameEvent) {
            fragment.processUpdateEvent((UpdateGuestNameEvent)event);
            fragment.handBindNotify();
         }
      } else if("topic_delete_guest_action".equals(topic)) {
         if(event != null && event instanceof UpdateGuestNameEvent) {
            fragment.processUpdateEvent((UpdateGuestNameEvent)event);
            fragment.handBindNotify();
         }
      } else if("topic_modify_nickname_action".equals(topic)) {
         if(event != null && event instanceof UpdateGuestNameEvent) {
            UpdateGuestNameEvent nameEvent = (UpdateGuestNameEvent)event;
            nameEvent = fragment.processUpdateEvent(nameEvent);
            fragment.refreshToolbarGuestName(nameEvent);
         }
      } else if("topic_finish_main_action".equals(topic)) {
         if(event != null) {
            // Any non-null event closes the activity, and passing zero for both animation
            // resources turns off the exit transition.
            fragment.mActivity.finish();
            fragment.mActivity.overridePendingTransition(0, 0);
         }
      } else if("topic_bind_appLock".equals(topic)) {
         fragment.handBindNotify();
      } else if("topic_please_select_apps".equals(topic)) {
         AppUtils.alert(fragment.mActivity, R.string.need_to_allow_app);
      }
   }

   public void onEvent(String topic, Object event) {
      // The cast throws ClassCastException if a payload is not a BaseEvent.
      this.dispatchEvent(topic, (BaseEvent)event);
   }
}
