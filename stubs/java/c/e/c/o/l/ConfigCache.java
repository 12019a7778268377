// Stand-in for the remote-config SDK: holds one config container (the defaults or the fetched values).
package c.e.c.o.l;

import c.e.b.b.g.e0;
import c.e.b.b.g.i;

public class ConfigCache {

    public f_2 container;

    public void h( f_2 container ) {
        this.container = container;
    }

    public i<f_2> b() {
        return e0.forResult( container );
    }
}
