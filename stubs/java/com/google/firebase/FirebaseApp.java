// Stand-in for the remote-config SDK: the app instance and its components.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {

    private static FirebaseApp defaultInstance;

    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp( Context context ) {
        components.put( RemoteConfigComponent.class, new RemoteConfigComponent( context ) );
    }

    /** Called by FirebaseInitProvider when the app starts. */
    public static void initializeApp( Context context ) {
        defaultInstance = new FirebaseApp( context );
    }

    public static FirebaseApp getInstance() {
        return defaultInstance;
    }

    /** Nothing here deletes an app instance, so there is nothing to refuse. */
    public void checkNotDeleted() {
    }

    public <T> T get( Class<T> type ) {
        return type.cast( components.get( type ) );
    }
}
