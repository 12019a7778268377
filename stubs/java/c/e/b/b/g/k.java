// Stand-in for the remote-config SDK's task library: the main-thread executor.
package c.e.b.b.g;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class k {

    public static final Executor a = command -> new Handler( Looper.getMainLooper() ).post( command );
}
