// Stand-in for the remote-config SDK's task library: its precondition check.
package c.e.b.b.g;

import java.util.Objects;
import java.util.concurrent.Executor;

public class f0 {

    public static void a( Executor executor ) {
        Objects.requireNonNull( executor, "Executor must not be null" );
    }
}
