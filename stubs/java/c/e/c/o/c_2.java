// Stand-in for the remote-config SDK: the remote config (defaults, fetched and activated values).
package c.e.c.o;

import android.content.Context;

import c.e.c.o.l.ConfigCache;
import c.e.c.o.l.f_2;
import c.e.c.o.l.k;
import c.e.c.o.l.m;

public class c_2 {

    public final Context a;
    /** The defaults. */
    public final ConfigCache f = new ConfigCache();
    public final k g;
    public final m i;
    private f_2 activated;

    public c_2( Context context ) {
        a = context;
        i = new m( context.getSharedPreferences( "remote_config_metadata", Context.MODE_PRIVATE ) );
        g = new k( i );
    }

    /** Makes the last fetched values the active ones. */
    public void activate() {
        activated = g.f.container;
    }

    /** The activated value, else the default, else "". */
    public String getString( String key ) {
        for (f_2 values : new f_2[] { activated, f.container }) {
            if (values != null && values.values.has( key )) {
                return values.values.optString( key );
            }
        }
        return "";
    }
}
