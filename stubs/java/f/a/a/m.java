// Stand-in for the colour picker library (f.a.a): its view ids (in stubs/res).
package f.a.a;

public final class m {
    public static final int title = com.beldatix.dailly.horoscopes.R.id.title;
}
