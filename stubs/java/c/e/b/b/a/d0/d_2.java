// Stand-in for the ad SDK's rewarded-ad load callback: c() loaded, a(int) and b(l) failed.
package c.e.b.b.a.d0;

import c.e.b.b.a.l;

public abstract class d_2 {

    public void c() {
    }

    public void a(int errorCode) {
    }

    public void b(l loadAdError) {
    }
}
