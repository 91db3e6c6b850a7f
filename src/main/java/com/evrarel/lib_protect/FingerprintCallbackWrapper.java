/*
 * Sits between the authenticator and the caller's callback. On failure it sets the state view to 1
 * and on success to 2, then forwards the event. Errors are forwarded without touching the view,
 * and a null callback only skips the forwarding.
 */
package com.evrarel.lib_protect;

final class FingerprintCallbackWrapper implements FingerprintCallback {

    final FingerPrintStateView stateView;
    final FingerprintCallback callback;

    FingerprintCallbackWrapper(FingerPrintStateView stateView, FingerprintCallback callback) {
        this.stateView = stateView;
        this.callback = callback;

    }

    @Override
    public void onFailed() {
        stateView.setState(1);

        if (callback != null) {
            callback.onFailed();
        }
    }

    @Override
    public void onError(int code, CharSequence error) {
        if (callback != null) {
            callback.onError(code, error);
        }
    }

    @Override
    public void onSuccess() {
        stateView.setState(2);
        
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
