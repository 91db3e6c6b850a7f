/*
 * Event carrying a single boolean, mIsFromAppLock, set by whoever posts it.
 */
package com.evrarel.sharephone.event;

public class UnLockEvent extends BaseEvent {
    public boolean mIsFromAppLock;
}
