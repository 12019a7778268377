// Stand-in for the remote-config SDK: holds one config container (the defaults or the fetched values).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigCacheClient {

    public ConfigContainer container;

    public void put( ConfigContainer container ) {
        this.container = container;
    }

    public Task<ConfigContainer> get() {
        return Tasks.forResult( container );
    }
}
