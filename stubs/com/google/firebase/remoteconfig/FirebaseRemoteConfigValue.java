/*
 * Plain stand-in for the remote-config server, which is not rebuilt here: values come from the
 * defaults XML the app sets, and a fetch reaches no server, so it brings no values.
 */
package com.google.firebase.remoteconfig;

/**
 * Offers only asString over one held string, unlike Firebase, where this is an interface that also
 * has asBoolean, asLong and asDouble.
 */
public class FirebaseRemoteConfigValue {
    private final String value;

    FirebaseRemoteConfigValue(String value) {
        this.value = value;
    }

    public String asString() {
        return value;
    }
}
