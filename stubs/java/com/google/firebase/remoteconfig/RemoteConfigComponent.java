// Stand-in for the remote-config SDK: the remote-config component of the app instance.
package com.google.firebase.remoteconfig;

import android.content.Context;

public class RemoteConfigComponent {

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigComponent( Context context ) {
        remoteConfig = new FirebaseRemoteConfig( context );
    }

    public FirebaseRemoteConfig getDefault() {
        return remoteConfig;
    }
}
