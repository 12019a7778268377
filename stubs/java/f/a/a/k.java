// Stand-in for the colour picker library (f.a.a): its dimension resources (in stubs/res).
package f.a.a;

public final class k {
    public static final int action_button_min_width = com.beldatix.dailly.horoscopes.R.dimen.action_button_min_width;
    public static final int action_button_padding_horizontal = com.beldatix.dailly.horoscopes.R.dimen.action_button_padding_horizontal;
    public static final int action_button_text_size = com.beldatix.dailly.horoscopes.R.dimen.action_button_text_size;
}
