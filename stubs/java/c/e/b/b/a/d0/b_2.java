// Stand-in for the ad SDK's rewarded ad: a load succeeds at once; c() shows it by running the
// callbacks (opened, reward, closed), after which it is no longer loaded.
package c.e.b.b.a.d0;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class b_2 {
    public String adUnitId;
    public boolean loaded;

    public b_2(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(AdRequest request, d_2 loadCallback) {
        loaded = true;
        loadCallback.c();
    }

    public boolean a() {
        return loaded;
    }

    public void c(Activity activity, c_2 callback) {
        loaded = false;
        callback.c();
        callback.d(new a_2("reward", 1));
        callback.a();
    }
}
