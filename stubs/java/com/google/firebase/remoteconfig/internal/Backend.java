// Stand-in for the remote-config SDK's server: in memory, holding only the values a test sets.
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;

public class Backend {

    static final Map<String, String> values = new HashMap<>();

    public static void setValue( String key, String value ) {
        values.put( key, value );
    }

    public static void clear() {
        values.clear();
    }
}
