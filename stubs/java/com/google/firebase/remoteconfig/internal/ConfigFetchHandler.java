// Stand-in for the remote-config SDK: the fetch handler (asks the Backend unless the cache is fresh).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public class ConfigFetchHandler {

    /** 12 hours, in seconds. */
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 12 * 60 * 60;

    public final ConfigMetadataClient metadataClient;
    /** The fetched values. */
    public final ConfigCacheClient fetchedConfigsCache = new ConfigCacheClient();
    public final Executor executor = TaskExecutors.MAIN_THREAD;

    public ConfigFetchHandler( ConfigMetadataClient metadataClient ) {
        this.metadataClient = metadataClient;
    }

    /** The fetch: the cached values while younger than cacheExpirationSeconds, else the Backend's. */
    public static Task<ConfigContainer> fetchIfCacheExpired( ConfigFetchHandler handler, long cacheExpirationSeconds, Task<ConfigContainer> cachedTask ) {
        ConfigContainer cached = cachedTask.getResult();
        long now = System.currentTimeMillis();
        if (cached == null || now - cached.fetchTime >= cacheExpirationSeconds * 1000) {
            cached = new ConfigContainer( new JSONObject( Backend.values ), now );
            handler.fetchedConfigsCache.put( cached );
        }
        return Tasks.forResult( cached );
    }
}
