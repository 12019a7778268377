// Stand-in for the remote-config SDK: the metadata client (fetch settings in a prefs file).
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {

    public final SharedPreferences preferences;
    /** Held while the settings are written. */
    public final Object settingsLock = new Object();

    public ConfigMetadataClient( SharedPreferences preferences ) {
        this.preferences = preferences;
    }
}
