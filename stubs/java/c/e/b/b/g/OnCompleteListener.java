// Stand-in for the remote-config SDK's task library: a listener told when a task completes.
package c.e.b.b.g;

public interface OnCompleteListener<T> {

    void onComplete( i<T> task );
}
