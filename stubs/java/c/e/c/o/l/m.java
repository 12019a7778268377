// Stand-in for the remote-config SDK: the metadata client (fetch settings in a prefs file).
package c.e.c.o.l;

import android.content.SharedPreferences;

public class m {

    public final SharedPreferences a;
    /** Held while the settings are written. */
    public final Object b = new Object();

    public m( SharedPreferences preferences ) {
        a = preferences;
    }
}
