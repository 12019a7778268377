// Stand-in for the colour picker library (f.a.a): its array resources (in stubs/res).
package f.a.a;

public final class i {
    public static final int default_colors = com.beldatix.dailly.horoscopes.R.array.default_colors;
}
