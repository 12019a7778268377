// Stand-in for the remote-config SDK: the fetch handler (asks the Backend unless the cache is fresh).
package c.e.c.o.l;

import c.e.b.b.g.e0;
import c.e.b.b.g.i;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public class k {

    /** Default minimum fetch interval: 12 hours, in seconds. */
    public static final long j = 12 * 60 * 60;

    public final m h;
    /** The fetched values. */
    public final ConfigCache f = new ConfigCache();
    public final Executor c_4 = c.e.b.b.g.k.a;

    public k( m metadata ) {
        h = metadata;
    }

    /** The fetch: the cached values while younger than cacheExpirationSeconds, else the Backend's. */
    public static i<f_2> b( k handler, long cacheExpirationSeconds, i<f_2> cachedTask ) {
        f_2 cached = cachedTask.getResult();
        long now = System.currentTimeMillis();
        if (cached == null || now - cached.fetchTime >= cacheExpirationSeconds * 1000) {
            cached = new f_2( new JSONObject( Backend.values ), now );
            handler.f.h( cached );
        }
        return e0.forResult( cached );
    }
}
