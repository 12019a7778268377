// Stand-in for the ad SDK's rewarded-ad show callback: c() opened, d(reward) earned, a() closed,
// b(errorCode) failed to show.
package c.e.b.b.a.d0;

public interface c_2 {

    void a();

    void d(a_2 rewardItem);

    void c();

    void b(int errorCode);
}
