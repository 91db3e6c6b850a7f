/*
 * Wraps a popup dismiss listener so that dismissing the fingerprint dialog first stops the
 * authenticator and then runs the caller's own listener, if one was given.
 */
package com.evrarel.lib_protect;

import android.widget.PopupWindow;

final class DismissListenerWrapper implements PopupWindow.OnDismissListener  {

	final FingerprintAuthenticator authenticator;
	final PopupWindow.OnDismissListener dismissListener;
	
	DismissListenerWrapper(FingerprintAuthenticator authenticator, PopupWindow.OnDismissListener dismissListener) {
		this.authenticator = authenticator;
		this.dismissListener = dismissListener;		
	}

	@Override
	public void onDismiss() {
		// Runs before the optional listener, so listening stops on every dismiss, even when
		// dismissListener is null.
		authenticator.stopListening();
		
		if (dismissListener != null) {
			dismissListener.onDismiss();
		}
	}
}
