// Stand-in for the colour picker library (f.a.a): its drawable resources (in stubs/res).
package f.a.a;

public final class l {
    public static final int button = com.beldatix.dailly.horoscopes.R.drawable.button;
}
