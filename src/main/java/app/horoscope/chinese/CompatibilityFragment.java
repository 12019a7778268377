/*
 * Lets the user fill two sign slots, left and right, from a 12-item grid. It then requests the
 * compatibility XML for the pair through HoroscopeXmlTask and shows the text that comes back.
 * Shared state holds the pair: leftSignIndex and rightSignIndex are -1 while a slot is empty, and
 * selectedSide decides which slot the next grid tap fills. onActivityCreated looks up every view
 * through the hosting activity and wires all listeners, so it must run before any click.
 * onHoroscopeLoaded is the task's callback: it closes the "Please wait" dialog and fills
 * compatibilityText. progressHandler closes that dialog after 5 seconds if no answer has arrived
 * by then.
 */
package app.horoscope.chinese;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.horoscope.app.core.task.HoroscopeXmlTask;

import com.beldatix.dailly.horoscopes.R;
import com.beldatix.dailly.horoscopes.activity.HoroscopeDetailsActivity;
import com.beldatix.dailly.horoscopes.activity.MainActivity;
import com.beldatix.dailly.horoscopes.other.ExpandableHeightGridView;

import java.security.NoSuchAlgorithmException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CompatibilityFragment extends Fragment implements HoroscopeXmlTask.HoroscopeCallback {
    public Context fallbackContext;
    /**
     * A value of -1 means the slot is empty. Otherwise it is a 0-based grid position that indexes
     * signIcons and signNames, and the request sends position + 1.
     */
    public int leftSignIndex = -1;
    public int rightSignIndex = -1;
    // which sign side has been selected
    public int selectedSide = 1;
    /**
     * selectedSide above is 1 for the left slot and 2 for the right slot.
     */
    public SignAdapter signAdapter;
    // the sign names
    public String[] signNames;
    public LinearLayout homeLayout;
    public int defaultSignIcon;
    public ImageView leftSignIcon, rightSignIcon;
    public String language;
    // the last compatibility result
    public String compatibilityResult;
    public MainActivity activity;
    public MainActivity defaultActivity;
    public TextView compatibilityText;
    /**
     * The order must match the sign name array entries, and the array needs at least 12 items
     * because SignAdapter.getCount returns 12.
     */
    public Integer[] signIcons = {R.drawable.aries_small,
            R.drawable.taurus_small, R.drawable.gemini_small,
            R.drawable.cancer_small, R.drawable.leo_small, R.drawable.virgo_small,
            R.drawable.libra_small, R.drawable.scorpio_small, R.drawable.sagittarius_small,
            R.drawable.capricorn_small, R.drawable.aquarius_small, R.drawable.pisces_small};
    public ProgressDialog progressDialog;
    public Animation blinkAnimation;
    public ExpandableHeightGridView signGrid;
    public ScrollView scrollView;
    /**
     * This Handler is to dismiss the "Please wait" message after a while.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any exception is caught and logged, for example when the dialog was never created
            // because ProgressDialog construction failed.
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (final Exception e) {
                Log.e("starsAPP", "Error pdialog.dismiss() " + e);
            }
        }
    };

    public CompatibilityFragment() {
        // Captured once at construction and used only as the last fallback, when getActivity() and
        // defaultActivity are both null.
        fallbackContext = this.getActivity();
        defaultActivity = MainActivity.getInstance();
    }

    /**
     * Sets up the sign selection UI.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is a MainActivity.
        activity = (MainActivity) getActivity();
        // Fallback order: getActivity(), then the MainActivity.getInstance() taken at construction, then
        // fallbackContext.
        if (activity == null) activity = defaultActivity;
        if (activity == null) activity = (MainActivity) fallbackContext;
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // reset values / indexes
        leftSignIndex = -1;
        rightSignIndex = -1;
        // These resets run every time the activity is created, so a recreated fragment starts with
        // both slots empty and the left slot active.
        selectedSide = 1;
        defaultSignIcon = R.drawable.nosign;
        language = getResources().getString(R.string.app_language);
        signNames = getResources().getStringArray(R.array.preferences_mysign_entries);
        homeLayout = (LinearLayout) activity.findViewById(R.id.HomeLayout02);
        compatibilityText = (TextView) activity.findViewById(R.id.CompatibilityTextView);
        // The font size preference is stored as a string and parsed here, so a non-numeric value
        // throws NumberFormatException. The result is applied in dip.
        int size = Integer.valueOf(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString(getString(R.string.preferences_fontsize_key), getString(R.string.preferences_fontsize_default)));
        compatibilityText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);

        // Get the Android Animation, which we will use to make the view blink
        blinkAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.blink_forever);

        // init the UI elements
        leftSignIcon = (ImageView) activity.findViewById(R.id.signIconLeft);
        // The left icon blinks first because selectedSide starts at 1.
        leftSignIcon.startAnimation(blinkAnimation);
        leftSignIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // left icon has been clicked -> left sign icon is active
                selectedSide = 1;

                // show active/none-active icon blinking
                rightSignIcon.clearAnimation();
                leftSignIcon.startAnimation(blinkAnimation);

                // reset the left icon to the default NoSign icon
                leftSignIcon.setImageResource(defaultSignIcon);

                // show the GridView to select a new Sign and make the compatibility text invisible since we have no result yet
                signGrid.setVisibility(View.VISIBLE);
                compatibilityText.setVisibility(View.GONE);

                // reset left sign index to not used..
                leftSignIndex = -1;

                // center the content again
                homeLayout.setGravity(Gravity.CENTER);
            }
        });

        scrollView = (ScrollView) activity.findViewById(R.id.ScrollViewMain02);
        // The view starts scrolled to the top with both scrollbars hidden.
        scrollView.scrollTo(0, 0);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        rightSignIcon = (ImageView) activity.findViewById(R.id.signIconRight);

        rightSignIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // right icon has been clicked -> right sign icon is active
                selectedSide = 2;

                // show active/none-active icon blinking
                leftSignIcon.clearAnimation();
                rightSignIcon.startAnimation(blinkAnimation);

                // reset right sign icon to default
                rightSignIcon.setImageResource(defaultSignIcon);

                // show the GridView to select a new Sign and make the compatibility text invisible since we have no result yet
                signGrid.setVisibility(View.VISIBLE);
                compatibilityText.setVisibility(View.GONE);

                // reset right sign index
                rightSignIndex = -1;

                // center the content again
                homeLayout.setGravity(Gravity.CENTER);
            }
        });

        signAdapter = new SignAdapter(activity);
        signGrid = (ExpandableHeightGridView) activity.findViewById(R.id.GridViewSigns02);
        signGrid.setAdapter(signAdapter);
        // A density factor of 2 turns 1 dp into 2 px, and every width below is computed in px as
        // dp times density.
        signAdapter.notifyDataSetChanged();

        // screen density factor
        float density = activity.getDensity();
        // height in dp
        float dpHeight = activity.getScreenHeightDp();
        // width in dp
        float dpWidth = activity.getScreenWidthDp();
        // These are the defaults for screens over 500 dp in both directions: a grid 500 dp wide
        // with 96 dp columns.
        int screenWidth = (int) ((500) * density);
        int vSpace = (int) ((96) * density);

        // Example at density 2: 600 by 800 dp gives a grid of 1000 px with 192 px columns, and 600
        // by 650 dp gives 800 px with 160 px columns.
        if (dpWidth > 500 && dpHeight > 500) {
            if (dpHeight < 700) {
                vSpace = (int) ((80) * density);
                screenWidth = (int) ((400) * density);
            }
            signGrid.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            signGrid.setColumnWidth(vSpace);
        } else if (dpWidth > 400) {
            vSpace = (int) ((86) * density);
            screenWidth = (int) ((dpWidth) * density) - 10;
            if (dpWidth > dpHeight) {
                screenWidth = (int) ((dpWidth - (int) ((dpWidth - dpHeight) / 1.3)) * density);
                vSpace = (int) ((79) * density);
            }
            signGrid.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            signGrid.setColumnWidth(vSpace);
        } else if (dpWidth == 320) {
            vSpace = (int) ((75) * density);
            signGrid.setColumnWidth(vSpace);
        }

        // newWidth converts screenWidth back to dp, so it prints the 500 dp default even when the
        // grid size was not changed.
        Log.d("starsAPP", "dpHeight:" + dpHeight + "  dpWidth:" + dpWidth + "  newWidth:" + screenWidth / density);

        signGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                // Get the Android Animation, which we will use to make the view blink
                final Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.blink);
                v.startAnimation(animation);

                // Trace with both slots empty and the left slot active: tapping position 4 fills
                // the left slot and moves the active side to the right, which starts blinking.
                // Tapping position 7 then fills the right slot; the left slot is already set, so
                // the active side stays 2 and the pair is complete.
                if (selectedSide == 1) {
                    leftSignIcon.setImageResource(signIcons[position]);
                    leftSignIcon.clearAnimation();
                    leftSignIndex = position;
                    if (rightSignIndex == -1) {
                        selectedSide = 2;
                        rightSignIcon.startAnimation(blinkAnimation);
                    }
                } else {
                    rightSignIcon.setImageResource(signIcons[position]);
                    rightSignIcon.clearAnimation();
                    rightSignIndex = position;
                    if (leftSignIndex == -1) {
                        selectedSide = 1;
                        leftSignIcon.startAnimation(blinkAnimation);
                    }
                }

                // The request runs only once both slots hold a sign. Each tap after that, once an
                // icon click has reopened the grid, sends a new request.
                if (leftSignIndex != -1 && rightSignIndex != -1) {
                    // reset result text
                    compatibilityText.setText("");

                    // Show progress dialog
                    try {
                        // Closed either by onHoroscopeLoaded or by progressHandler 5000 ms
                        // later, whichever runs first. Both check isShowing before dismissing.
                        progressDialog = new ProgressDialog(activity);
                        progressDialog.setMessage(getResources().getString(R.string.please_wait));
                        progressDialog.show();
                    } catch (Exception pdialogshow) {
                        Log.e("starsAPP", "Error pdialog.show(); " + pdialogshow);
                    }

                    // don't show progress dialog after 5 seconds; an earlier pair's timer is dropped
                    progressHandler.removeMessages(0);
                    progressHandler.sendEmptyMessageDelayed(0, 5000);

                    // The query uses 1-based sign numbers, so grid positions 0 to 11 become 1 to
                    // 12.
                    Integer s1 = leftSignIndex + 1;
                    Integer s2 = rightSignIndex + 1;
                    try {
                        // The key parameter is md5Hex of s1, language and s2 joined as strings.
                        // For s1=3 and s2=7 the hashed text is "3", then the language string, then
                        // "7".
                        String zeichenstring = "http://compatibility.example/signcompatibility_xml.php" +
                                "?s1=" + s1 +
                                "&s2=" + s2 +
                                "&lang=" + language +
                                "&key=" + HoroscopeDetailsActivity.md5Hex(s1 + language + s2);

                        // The fragment is passed as the callback, so the parsed XML comes back
                        // through onHoroscopeLoaded.
                        new HoroscopeXmlTask(CompatibilityFragment.this).execute(zeichenstring);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }

                    scrollView.scrollTo(0, 0);

                    // hide the selection grid
                    signGrid.setVisibility(View.GONE);

                    // display the Compatibility results
                    compatibilityText.setBackground(getResources().getDrawable(R.drawable.round_bg));
                    compatibilityText.setVisibility(View.VISIBLE);

                    // stop the Blinking
                    leftSignIcon.clearAnimation();
                    rightSignIcon.clearAnimation();

                    // vertical align to top = 48
                    homeLayout.setGravity(Gravity.TOP);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Only the layout is inflated here. Its views are looked up later through
        // activity.findViewById in onActivityCreated.
        return inflater.inflate(R.layout.fragment_sign_compatibility, container, false);
    }

    @Override
    public void onHoroscopeLoaded(Element rss, boolean topicsMode) {
        // hide the "Please wait..." dialog
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final Exception e) {
            Log.e("starsAPP", "Error pdialog.dismiss() " + e);
        }

        String compatibilityToday = "";
        try {
            // Reads the text of the first child of the first "compatibility" element. If that
            // element is missing, item(0) is null and the resulting exception leads to the
            // connection error toast.
            Node compatibility = rss.getElementsByTagName("compatibility").item(0);
            compatibilityToday = compatibility.getChildNodes().item(0).getNodeValue();

            // compatibilityResult changes only on a successful parse. On failure the text view
            // keeps the empty string set when the request started.
            compatibilityResult = compatibilityToday;
            compatibilityText.setText(compatibilityToday);

        } catch (Exception e) {
            // Same fallback chain as in onActivityCreated, because getActivity() is checked for null again here.
            activity = (MainActivity) getActivity();
            if (activity == null) activity = defaultActivity;
            if (activity == null) activity = (MainActivity) fallbackContext;
            if (activity != null) {
                Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            }
            e.printStackTrace();
        }
    }

    // this class renders the GridView items
    public class SignAdapter extends BaseAdapter {
        /**
         * The context argument is not used. Views are inflated through the fragment's activity in
         * getView.
         */
        public SignAdapter(Context c) {
        }

        @Override
        public int getCount() {
            // A fixed count of 12, matching the length of signIcons.
            return 12;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused, and only its text, image and sizing are set again.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.compatibility_gridview_item, parent, false);
            }
            TextView textView = convertView.findViewById(R.id.icon_text);
            textView.setText(signNames[position]);
            // 13 dip is the base size. On screens over 400 dp in both directions it is replaced by
            // 18 or 15 below.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

            ImageView imageView = convertView.findViewById(R.id.icon_image);
            imageView.setImageResource(signIcons[position]);

            try {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity == null) mainActivity = defaultActivity;
                if (mainActivity == null) mainActivity = (MainActivity) fallbackContext;

                // screen density factor
                float density = mainActivity.getDensity();
                // height in dp
                float dpHeight = mainActivity.getScreenHeightDp();
                // width in dp
                float dpWidth = mainActivity.getScreenWidthDp();
                // Screens up to 400 dp in either direction are adjusted only when exactly 320 dp
                // wide. Every other small screen keeps the XML spacing.
                if (dpWidth <= 400 || dpHeight <= 400) {
                    if (dpWidth == 320) {
                        View child2 = convertView.findViewById(R.id.GridViewItem);
                        // Negative offsets pull the row and its name upward. At density 2 that is
                        // -10 px of padding and -16 px of top margin.
                        child2.setPadding(0, (int) ((-5) * density), 0, 0);
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) textView.getLayoutParams();
                        param.setMargins(0, (int) ((-8) * density), 0, 0);
                        textView.setLayoutParams(param);
                    }
                } else {
                    int paddingTop = (int) ((15) * density);
                    int imageSpace = (int) ((5) * density);
                    int textSize = 18;

                    // Example at density 2 and a height of 650 dp: top padding of 24 px, 15 dip
                    // text, and a 10 px gap between image and name.
                    if (dpHeight < 700) {
                        paddingTop = (int) ((12) * density);
                        textSize = 15;
                    }

                    View child = convertView.findViewById(R.id.GridViewItem);
                    child.setPadding(0, paddingTop, 0, 0);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);

                    // space between the sign image and its name
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    param.setMargins(0, imageSpace, 0, 0);
                    textView.setLayoutParams(param);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;
        }
    }
}
