/*
 * Builds a new FingerprintUiHelper on each createUiHelper call, passing the given context and
 * callback together with the FingerprintManagerCompat fixed at construction, so all helpers from
 * one factory share that manager.
 */
package com.evrarel.lib_protect;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;

public class FingerprintUiHelperFactory {

    private final FingerprintManagerCompat fingerprintManager;

    public FingerprintUiHelperFactory(FingerprintManagerCompat fingerprintManager) {
        this.fingerprintManager = fingerprintManager;
    }

    public FingerprintUiHelper createUiHelper(Context context,
                                              FingerprintCallback callback) {

        FingerprintUiHelper fingerHelper = new FingerprintUiHelper(context, fingerprintManager,
                callback);

        return fingerHelper;
    }

}
