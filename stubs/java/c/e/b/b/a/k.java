// Stand-in for the ad SDK's interstitial ad: a load succeeds at once; f() shows it by running
// the listener's callbacks (opened, closed), after which it is no longer loaded.
package c.e.b.b.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class k {
    public String adUnitId;
    public boolean loaded;
    public c_2 listener;

    public k(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void b(AdRequest request) {
        loaded = true;
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        loaded = false;
        if (listener != null) {
            listener.opened();
            listener.a();
        }
    }
}
