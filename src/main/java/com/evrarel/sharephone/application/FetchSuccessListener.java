/*
 * Activates fetched remote config values once a fetch succeeds, so later reads in AgentApplication
 * return them.
 */
package com.evrarel.sharephone.application;

import com.google.android.gms.tasks.OnSuccessListener;

class FetchSuccessListener implements OnSuccessListener {
	final AgentApplication application;

	FetchSuccessListener(AgentApplication application) {
		this.application = application;
	}

	@Override
	public void onSuccess(Object o) {
		// The raw listener receives an Object, which is cast to Void.
		onFetchActivated((Void) o);
	}

	public void onFetchActivated(Void result) {
		// Reads the application's remoteConfig field, which getRemoteConfigValue sets before this
		// listener is attached.
		application.remoteConfig.activateFetched();
	}

}
