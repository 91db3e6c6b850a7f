/*
 * Callbacks that ScreenStateMonitor delivers for screen on, screen off and user-present events.
 */
package com.evrarel.sharephone.receiver;

public interface ScreenStateListener {
    void onScreenOn();

    void onScreenOff();

    void onUserPresent();
}
