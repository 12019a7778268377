// Stand-in for the colour picker library (f.a.a): its colour resources (in stubs/res).
package f.a.a;

public final class j {
    public static final int black_de = com.beldatix.dailly.horoscopes.R.color.black_de;
}
