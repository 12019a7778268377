// Stand-in for the remote-config SDK's task library: what runs after a task completes.
package c.e.b.b.g;

public interface Continuation<T, R> {

    R then( i<T> task ) throws Exception;
}
