// Stand-in for the remote-config SDK's task library: the task (a result that arrives later).
package c.e.b.b.g;

import java.util.concurrent.Executor;

public abstract class i<T> {

    /** Continues with the task that the continuation returns once this task completes. */
    public abstract <R> i<R> d( Executor executor, Continuation<T, i<R>> continuation );

    public abstract i<T> addOnCompleteListener( Executor executor, OnCompleteListener<T> listener );

    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();
}
