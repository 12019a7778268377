// Stand-in for the remote-config SDK: a config container (values and when they were made).
package c.e.c.o.l;

import org.json.JSONObject;

public class f_2 {

    public final JSONObject values;
    public final long fetchTime;

    public f_2( JSONObject values, long fetchTime ) {
        this.values = values;
        this.fetchTime = fetchTime;
    }

    public static b_2 b() {
        return new b_2();
    }

    public static class b_2 {

        public JSONObject a = new JSONObject();

        public f_2 a() {
            return new f_2( a, System.currentTimeMillis() );
        }
    }
}
