/*
 * Wraps FingerprintManagerCompat. startListening begins a session tied to a fresh
 * CancellationSignal, the manager calls back into this object, and the callback methods here pass
 * each outcome to the FingerprintCallback. A non-null signal field marks a running session.
 */
package com.evrarel.lib_protect;

import android.content.Context;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * Runs one fingerprint authentication at a time and reports its outcome to the callback. An error
 * caused by stopListening itself is not reported.
 */
public class FingerprintUiHelper extends FingerprintManagerCompat.AuthenticationCallback {
    private final FingerprintManagerCompat fingerprintManager;
    private final FingerprintCallback callback;
    private CancellationSignal cancellationSignal;
    private boolean selfCancelled;

    public FingerprintUiHelper(Context context, FingerprintManagerCompat fingerprintManager,
                               FingerprintCallback callback) {
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;
    }

    public boolean isFingerprintAuthAvailable() {
        return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    public void startListening(FingerprintManagerCompat.CryptoObject cryptoObject) {
        // Without hardware or an enrolled finger, nothing starts and the callback is never called.
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        // Any running session is cancelled first, so at most one is active.
        stopListening();
        cancellationSignal = new CancellationSignal();
        selfCancelled = false;
        fingerprintManager.authenticate(cryptoObject, 0, cancellationSignal, this, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            selfCancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (!selfCancelled && callback != null) {
            callback.onError(errMsgId, errString);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (callback != null) {
            // This means a finger was not recognised. The session keeps scanning, unlike
            // onAuthenticationError, which ends it.
            callback.onFailed();
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        // The session has ended, and dropping the signal keeps a later stopListening from
        // cancelling it or setting selfCancelled.
        cancellationSignal = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
