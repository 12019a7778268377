// Stand-in for the remote-config SDK: the remote-config component of the app instance.
package c.e.c.o;

import android.content.Context;

public class j {

    private final c_2 remoteConfig;

    public j( Context context ) {
        remoteConfig = new c_2( context );
    }

    public c_2 c() {
        return remoteConfig;
    }
}
