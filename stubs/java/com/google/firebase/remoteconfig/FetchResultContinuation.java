// Stand-in for the remote-config SDK: maps the fetched config task to a plain done/failed task.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public class FetchResultContinuation implements Continuation<ConfigContainer, Void> {

    public static final FetchResultContinuation INSTANCE = new FetchResultContinuation();

    @Override
    public Void then( Task<ConfigContainer> task ) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return null;
    }
}
