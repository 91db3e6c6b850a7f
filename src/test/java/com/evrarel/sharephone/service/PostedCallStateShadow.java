/*
 * Installed through @Config on GuestModeServiceTest; changes only when a new listener's first call
 * state arrives, and later changes go out as the parent shadow sends them.
 */
package com.evrarel.sharephone.service;

import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * Robolectric reports the current call state from inside listen(); a phone posts it to the main
 * thread, so it reaches the service after onCreate. This shadow posts it the same way.
 */
@Implements(TelephonyManager.class)
public class PostedCallStateShadow extends ShadowTelephonyManager {

    @Override
    protected void initListener(final PhoneStateListener listener, final int flags) {
        // The caller's flags pass through unchanged.
        new Handler(Looper.getMainLooper()).post(() -> PostedCallStateShadow.super.initListener(listener, flags));
    }
}
