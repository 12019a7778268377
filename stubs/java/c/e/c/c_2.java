// Stand-in for the remote-config SDK: the app instance and its component container.
package c.e.c;

import android.content.Context;

import c.e.c.o.j;

import java.util.HashMap;
import java.util.Map;

public class c_2 {

    private static c_2 defaultInstance;

    public final Components d = new Components();

    private c_2( Context context ) {
        d.components.put( j.class, new j( context ) );
    }

    /** Called by AppInitProvider when the app starts. */
    public static void initializeDefault( Context context ) {
        defaultInstance = new c_2( context );
    }

    public static c_2 b() {
        return defaultInstance;
    }

    /** The "not deleted" check: nothing here deletes an app instance, so there is nothing to refuse. */
    public void a() {
    }

    public static class Components {

        final Map<Class<?>, Object> components = new HashMap<>();

        public <T> T a( Class<T> type ) {
            return type.cast( components.get( type ) );
        }
    }
}
