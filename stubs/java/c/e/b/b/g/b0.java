// Stand-in for the remote-config SDK's task library: a task's queue of completion listeners.
package c.e.b.b.g;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class b0<T> {

    private final Queue<t<T>> queue = new ConcurrentLinkedQueue<>();

    public void b( t<T> entry ) {
        queue.add( entry );
    }

    /** Hands the completed task to every queued listener, once each. */
    public void flush( i<T> task ) {
        for (t<T> entry; (entry = queue.poll()) != null; ) {
            entry.run( task );
        }
    }
}
