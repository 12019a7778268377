// Stand-in for the ad SDK's ad listener; a() is called when the ad closes.
package c.e.b.b.a;

public abstract class c_2 {

    public void opened() {
    }

    public void a() {
    }
}
