// Stand-in for the remote-config SDK: maps the fetched config task to a plain done/failed task.
package c.e.c.o;

import c.e.b.b.g.Continuation;
import c.e.b.b.g.i;
import c.e.c.o.l.f_2;

public class b_2 implements Continuation<f_2, Void> {

    public static final b_2 a = new b_2();

    @Override
    public Void then( i<f_2> task ) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return null;
    }
}
