// Stand-in for the ad SDK's reward item: a type and an amount.
package c.e.b.b.a.d0;

public class a_2 {
    public String type;
    public int amount;

    public a_2(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
