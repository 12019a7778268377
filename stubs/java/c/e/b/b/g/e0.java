// Stand-in for the remote-config SDK's task library: the task implementation.
package c.e.b.b.g;

import java.util.concurrent.Executor;

public class e0<T> extends i<T> {

    /** Listeners waiting for completion. */
    public final b0<T> b_4 = new b0<>();
    private volatile boolean complete;
    private T result;
    private Exception exception;

    public static <T> e0<T> forResult( T result ) {
        e0<T> task = new e0<>();
        task.setResult( result );
        return task;
    }

    public void setResult( T value ) {
        result = value;
        complete = true;
        m();
    }

    public void setException( Exception e ) {
        exception = e;
        complete = true;
        m();
    }

    private void setFrom( i<T> task ) {
        if (task.isSuccessful()) {
            setResult( task.getResult() );
        } else {
            setException( task.getException() );
        }
    }

    /** Runs the queued listeners once the task is complete. */
    public void m() {
        if (complete) {
            b_4.flush( this );
        }
    }

    @Override
    public <R> i<R> d( Executor executor, Continuation<T, i<R>> continuation ) {
        e0<R> next = new e0<>();
        addOnCompleteListener( executor, task -> {
            try {
                continuation.then( task ).addOnCompleteListener( Runnable::run, next::setFrom );
            } catch (Exception e) {
                next.setException( e );
            }
        } );
        return next;
    }

    /** Continues with the value that the continuation computes once this task completes. */
    public <R> i<R> i( Executor executor, Continuation<T, R> continuation ) {
        e0<R> next = new e0<>();
        addOnCompleteListener( executor, task -> {
            try {
                next.setResult( continuation.then( task ) );
            } catch (Exception e) {
                next.setException( e );
            }
        } );
        return next;
    }

    @Override
    public i<T> addOnCompleteListener( Executor executor, OnCompleteListener<T> listener ) {
        b_4.b( new t<>( executor, listener ) );
        m();
        return this;
    }

    @Override
    public boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public T getResult() {
        return result;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
