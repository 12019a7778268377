// Stand-in for the remote-config SDK's task library: a completion listener and its executor.
package c.e.b.b.g;

import java.util.concurrent.Executor;

public class t<T> {

    private final Executor executor;
    private final OnCompleteListener<T> listener;

    public t( Executor executor, OnCompleteListener<T> listener ) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run( i<T> task ) {
        executor.execute( () -> listener.onComplete( task ) );
    }
}
