// Stand-in for the remote-config SDK: the remote config (defaults, fetched and activated values).
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;

public class FirebaseRemoteConfig {

    public final Context context;
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();
    public final ConfigFetchHandler fetchHandler;
    public final ConfigMetadataClient metadataClient;
    private ConfigContainer activated;

    public FirebaseRemoteConfig( Context context ) {
        this.context = context;
        metadataClient = new ConfigMetadataClient( context.getSharedPreferences( "remote_config_metadata", Context.MODE_PRIVATE ) );
        fetchHandler = new ConfigFetchHandler( metadataClient );
    }

    /** Makes the last fetched values the active ones. */
    public void activate() {
        // Returns nothing and always copies, unlike the SDK's activate(), which returns a
        // Task<Boolean> and skips fetched values no newer than the active ones.
        activated = fetchHandler.fetchedConfigsCache.container;
    }

    /** The activated value, else the default, else "". */
    public String getString( String key ) {
        for (ConfigContainer values : new ConfigContainer[] { activated, defaultConfigsCache.container }) {
            if (values != null && values.values.has( key )) {
                return values.values.optString( key );
            }
        }
        return "";
    }
}
