/*
 * Receives an error with its code and message, a success, or a failure.
 */
package com.evrarel.lib_protect;

public interface FingerprintCallback {

    void onError(int code, CharSequence error);

    void onSuccess();

    void onFailed();
}
