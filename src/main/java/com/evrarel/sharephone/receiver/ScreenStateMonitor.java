/*
 * Tracks screen state for one listener. start stores the listener, registers a ScreenEventReceiver
 * for screen on, screen off and user present, and then reports the current screen state at once;
 * stop unregisters the receiver. The receiver reads the listener field directly, which is why that
 * field is package-visible and is set before registration.
 */
package com.evrarel.sharephone.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.evrarel.sharephone.display.AppUtils;

public class ScreenStateMonitor {

    private Context context;

    private ScreenEventReceiver receiver;

    ScreenStateListener listener;

    public ScreenStateMonitor(Context context) {
        this.context = context;
        if (receiver == null)
            receiver = new ScreenEventReceiver(this);
    }

    /**
     * 更新屏幕状态.
     */
    @SuppressLint("NewApi")
    private void updateScreenState() {
        // With a null context, start and stop do nothing, and a null listener here gets no
        // callback.
        if (context != null) {
            /** 锁屏状态监听 **/
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // Gives the listener the state as it is now, since the receiver only reports later
            // changes; user present is not reported here.
            if (pm.isScreenOn()) {
                if (listener != null)
                    listener.onScreenOn();
            } else {
                if (listener != null)
                    listener.onScreenOff();
            }
        }
    }

    /**
     * 注册锁屏事件的广播接收
     */
    private void registerReceiver() {
        if (context != null) {
            /** 锁屏状态监听 **/
            final IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);

            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * 注销锁屏事件的广播接收
     */
    private void unregisterReceiver() {
        if (context != null) {
            AppUtils.unregistReceiverSafety(context, receiver);
        }
    }

    /**
     * 锁屏监听停止.
     */
    public void stop() {
        unregisterReceiver();
    }

    /**
     * 启动锁屏事件的监听.
     */
    public void start(ScreenStateListener stateListener) {
        this.listener = stateListener;
        registerReceiver();
        updateScreenState();
    }
}
