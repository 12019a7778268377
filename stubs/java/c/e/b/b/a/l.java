// Stand-in for the ad SDK's load error; the stand-in loads never fail, so none is made.
package c.e.b.b.a;

public class l {
}
