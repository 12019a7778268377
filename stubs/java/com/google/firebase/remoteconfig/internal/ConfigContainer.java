// Stand-in for the remote-config SDK: a config container (values and when they were made).
package com.google.firebase.remoteconfig.internal;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigContainer {

    public final JSONObject values;
    public final long fetchTime;

    public ConfigContainer( JSONObject values, long fetchTime ) {
        this.values = values;
        this.fetchTime = fetchTime;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public JSONObject configsJson = new JSONObject();

        public ConfigContainer build() throws JSONException {
            // Stamps now, where the SDK's builder defaults the fetch time to zero.
            return new ConfigContainer( configsJson, System.currentTimeMillis() );
        }
    }
}
