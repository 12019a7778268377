/*
 * Shows the twelve Chinese zodiac signs in a grid, fetches a sign's horoscope as XML when a cell
 * is tapped, and works out a sign from a chosen birth date. Setup happens in onActivityCreated,
 * which finds views through the hosting MainActivity, sizes the grid to the screen and wires three
 * listeners. A grid tap hides the home layout, shows a progress dialog and starts a
 * HoroscopeXmlTask, whose result comes back through onHoroscopeLoaded to fill and reveal the
 * profile layout. The calculate button opens a date picker whose listener maps the year to a sign,
 * adjusts it with the table from getBirthDates and makes that grid cell blink.
 */
package app.horoscope.chinese;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.beldatix.dailly.horoscopes.R;
import com.beldatix.dailly.horoscopes.activity.HoroscopeDetailsActivity;
import com.beldatix.dailly.horoscopes.activity.MainActivity;
import com.beldatix.dailly.horoscopes.other.ExpandableHeightGridView;

import com.horoscope.app.core.task.HoroscopeXmlTask;

import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;

public class ChineseHoroscopeFragment extends Fragment implements HoroscopeXmlTask.HoroscopeCallback {
    /**
     * Assigned in onActivityCreated from the activity's view tree, so they are null until that has
     * run.
     */
    public TextView calculateButton,nameText,profileText,forTimeText;
    public ImageView signIcon;
    /**
     * Filled in onActivityCreated in the same order as signIcons; index 0 is the rat and 11 the
     * pig, and the adapter, both listeners and the request parameter all rely on this shared
     * order.
     */
    public String[] signNames;
    public ScrollView scrollView;

    /**
     * Set by onActivityCreated and reset in the error branch of onHoroscopeLoaded, each time
     * trying getActivity(), then defaultActivity, then fallbackContext.
     */
    public MainActivity activity;

    /**
     * One drawable per sign, indexed like signNames, so position p in the grid shows signIcons[p]
     * beside signNames[p].
     */
    public Integer[] signIcons = {
            R.drawable.rat,R.drawable.ox,R.drawable.tiger,R.drawable.rabbit,R.drawable.dragon,R.drawable.snake,
            R.drawable.horse, R.drawable.sheep, R.drawable.monkey, R.drawable.rooster, R.drawable.dog, R.drawable.pig};
    public ExpandableHeightGridView signGrid;
    public LinearLayout profileLayout,homeLayout;
    public SignGridAdapter gridAdapter;
    /**
     * Grid position of the cell currently blinking from a date calculation; it starts at 0, so the
     * first calculation clears the animation on the first cell.
     */
    public int selectedIndex = 0;
    /**
     * Position of the last tapped cell, used to pick the icon, the name and the s request
     * parameter; it stays -1 until the first tap.
     */
    public int clickedPosition = -1;
    public String language;
    /**
     * Created again on every grid tap; both onHoroscopeLoaded and progressHandler dismiss
     * whichever dialog this field holds at that moment.
     */
    public ProgressDialog progressDialog;
    public MainActivity defaultActivity = MainActivity.getInstance();
    public Context fallbackContext = getActivity();
    /**
     * Birth-year to "Mon d" text, filled on the first call to getBirthDates and reused after that.
     */
    public Map<Integer, String > birthDates = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chinese_horoscope, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The views below are found through the activity, not through getView(), so the fragment's
        // inflated layout must already be attached to the activity's hierarchy when this runs.
        activity = (MainActivity)getActivity();
        if(activity==null)
            activity = defaultActivity;
        if(activity==null)
            activity =  (MainActivity)fallbackContext;

        language = getResources().getString(R.string.app_language);
        signNames = new String[]{
                getResources().getString(R.string.rat),
                getResources().getString(R.string.ox),
                getResources().getString(R.string.tiger),
                getResources().getString(R.string.rabbit),
                getResources().getString(R.string.dragon),
                getResources().getString(R.string.snake),
                getResources().getString(R.string.horse),
                getResources().getString(R.string.sheep),
                getResources().getString(R.string.monkey),
                getResources().getString(R.string.rooster),
                getResources().getString(R.string.dog),
                getResources().getString(R.string.pig)

        };


        // The profile part stays hidden until onHoroscopeLoaded has filled it; the home part holds
        // the grid.
        profileLayout = activity.findViewById(R.id.ProfileLayout04);
        profileLayout.setVisibility(View.GONE);//invisible
        homeLayout = activity.findViewById(R.id.HomeLayout04);

        signIcon = activity.findViewById(R.id.ChineseIconImageView);
        nameText = activity.findViewById(R.id.ChineseNameTextView);
        forTimeText = activity.findViewById(R.id.ChineseForTimeTextView);
        profileText = activity.findViewById(R.id.ChineseProfileTextView);

        // The stored font size must be an integer string, because Integer.valueOf throws on any
        // other text and nothing here catches that.
        SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String string = shp.getString(getString(R.string.preferences_fontsize_key), getString(R.string.preferences_fontsize_default));
        int fontsize = Integer.valueOf(string);
        // The size is in dip, so a stored value of 16 is drawn at 16 dp on any screen density.
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
        forTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);
        profileText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontsize);

        calculateButton = activity.findViewById(R.id.CalculateSign04);

        // The picker opens on today's date; the chosen date goes to dateSetListener.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                DatePickerDialog dpd = new DatePickerDialog(activity, dateSetListener,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dpd.show();


            }
        });

        // The adapter reads signNames, signIcons and language, so it has to be created after they
        // are set above.
        gridAdapter = new SignGridAdapter(activity);
        signGrid = (ExpandableHeightGridView) activity.findViewById(R.id.GridViewSigns04);
        // Makes the grid as tall as all its rows, so the scroll view does the scrolling and all
        // twelve cells exist as child views.
        signGrid.setExpanded(true);//make full view
        signGrid.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged( );

        //adapt horizontal grid for other sizes
        MainActivity act = (MainActivity)getActivity();
        // Falls back through the same three sources as activity, so the density and screen size
        // can still be read.
        if(act==null)
            act = defaultActivity;
        if(act==null)
            act =  (MainActivity)fallbackContext;

        float d = act.getDensity();
        float dpHeight = act.getScreenHeightDp();
        float dpWidth = act.getScreenWidthDp();

        // Default grid width is 500 dp and column width 96 dp, both turned into pixels by
        // multiplying by the density.
        int newWidth  = (int)(500*d);
        int columnWidth = (int)(96*d);

        // Large screens keep the 500 dp width with 96 dp columns, and those under 700 dp tall
        // shrink to 420 dp with 80 dp columns; for example, 600 by 650 dp at density 2 gives 840
        // px and 160 px.
        if ((dpWidth > 500) && (dpHeight>500)) {
            if(dpHeight<700) {
                columnWidth = (int)(80*d);
                newWidth = (int)(420*d);
            }
            signGrid.setLayoutParams(new LinearLayout.LayoutParams(newWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            signGrid.setColumnWidth(columnWidth);
        }else if(dpWidth > 400){
            // For screens wider than 400 dp that fail the test above, landscape uses 79 dp columns
            // and portrait uses 86 dp.
            columnWidth = (int)((dpWidth>dpHeight ? 79:86  )*d);
            // In landscape, the width loses part of the width-height difference; for 800 by 480 dp
            // this is 800 - (int)(320 / 1.3) = 800 - 246 = 554 dp, then multiplied by the density.
            if(dpWidth>dpHeight)
                newWidth  = (int)((dpWidth - (int)((dpWidth-dpHeight)/1.3))*d);
            else
                newWidth = (int)(dpWidth*d) -10;

            signGrid.setLayoutParams(new LinearLayout.LayoutParams(newWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            signGrid.setColumnWidth(columnWidth);
        }else if(dpWidth == 320){
            columnWidth = (int)(75*d);
            signGrid.setColumnWidth(columnWidth);
        }
        // newWidth / d turns the pixel width back into dp for the log line.
        Log.d("starsAPP","dpHeight:"+dpHeight+"  dpWidth:"+dpWidth+"  newWidth:"+newWidth/d);


        scrollView = activity.findViewById(R.id.ScrollViewMain04);
        // Starts the view at the top; grid taps also call this again after they load.
        scrollView.scrollTo(0, 0);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);

        // Tapping the sign icon in the profile goes back to the grid: home shown, profile hidden.
        signIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeLayout.setVisibility(View.VISIBLE);
                profileLayout.setVisibility(View.GONE);
            }
        });

        signGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The blink marks the tapped cell while its horoscope loads.
                Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.blink);
                v.startAnimation(animation);
                clickedPosition = position;

                // Only the home layout is hidden here; the profile layout stays hidden until
                // onHoroscopeLoaded makes it visible on a good reply.
                homeLayout.setVisibility(View.GONE);

                try {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage(getResources().getString(R.string.please_wait));
                    progressDialog.show();
                }catch (Exception e){Log.e("starsAPP","Error pdialog.show(); " + e);}
                // Dismisses the dialog after 5 seconds even if no response arrives. onHoroscopeLoaded
                // also dismisses it, so progressHandler checks isShowing first. An earlier tap's
                // timer is dropped, so it cannot close this dialog early.
                progressHandler.removeMessages(0);
                // Message code 0 is the only one progressHandler is sent.
                progressHandler.sendEmptyMessageDelayed(0, 5000);


                // The current time in milliseconds goes in as the time parameter, so each tap
                // builds a different URL.
                String unique = "" + System.currentTimeMillis();


                try {
                    // The header shows the tapped sign's icon and name right away, before any
                    // reply arrives.
                    signIcon.setImageResource(signIcons[clickedPosition]);

                    nameText.setText(signNames[clickedPosition]);
                    // r and s are joined and passed to HoroscopeDetailsActivity.md5Hex to build
                    // the key parameter; s is the 1-based sign number, so the rat at position 0
                    // sends s=1.
                    String r = "6";
                    String s = String.valueOf(clickedPosition + 1);
                    String str = "https://horoscope-service.example/chinese_horoscope_xml.php?p=" + r + "&s=" + s + "&lang=" + language + "&key=" + HoroscopeDetailsActivity.md5Hex(r + s) + "&time=" + unique+"";
                    Log.i("starsAPP",str);
                    // The task reports back to this fragment through the HoroscopeCallback
                    // interface, that is, onHoroscopeLoaded.
                    new HoroscopeXmlTask(ChineseHoroscopeFragment.this).execute(str);
                }catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                scrollView.scrollTo(0, 0);
            }
        });
    }

    /**
     * Fills the table on the first call only, keyed by year from 1924 to 2043; a year outside that
     * range gives null.
     */
    public Map<Integer, String > getBirthDates(){
        if(birthDates.size()==0){
            birthDates.put(1924,"Feb 5");birthDates.put(1984,"Feb 2");birthDates.put(1985,"Feb 20");birthDates.put(1926,"Feb 13");birthDates.put(1986,"Feb 9");birthDates.put(1927,"Feb 2");
            birthDates.put(1988,"Feb 17");birthDates.put(1929,"Feb 10");birthDates.put(1989,"Feb 6");birthDates.put(1931,"Feb 17");
            birthDates.put(1991,"Feb 15");birthDates.put(1932,"Feb 6");birthDates.put(1992,"Feb 4");birthDates.put(1934,"Feb 14");
            birthDates.put(1994,"Feb 10");birthDates.put(1935,"Feb 4");birthDates.put(1996,"Feb 19");birthDates.put(1937,"Feb 11");
            birthDates.put(1997,"Feb 7");birthDates.put(1939,"Feb 19");birthDates.put(1999,"Feb 16");birthDates.put(1940,"Feb 8");
            birthDates.put(2000,"Feb 5");birthDates.put(1942,"Feb 15");birthDates.put(2002,"Feb 12");birthDates.put(1943,"Feb 5");
            birthDates.put(2003,"Feb 1");birthDates.put(1945,"Feb 13");birthDates.put(2005,"Feb 9");birthDates.put(1946,"Feb 2");
            birthDates.put(2007,"Feb 18");birthDates.put(1948,"Feb 10");birthDates.put(2008,"Feb 7");birthDates.put(1950,"Feb 17");
            birthDates.put(2010,"Feb 14");birthDates.put(1951,"Feb 6");birthDates.put(2011,"Feb 3");birthDates.put(1953,"Feb 14");
            birthDates.put(2013,"Feb 10");birthDates.put(1954,"Feb 3");birthDates.put(2015,"Feb 19");birthDates.put(1956,"Feb 12");
            birthDates.put(2016,"Feb 8");birthDates.put(1958,"Feb 18");birthDates.put(2018,"Feb 16");birthDates.put(1959,"Feb 8");
            birthDates.put(2019,"Feb 5");birthDates.put(1961,"Feb 15");birthDates.put(2021,"Feb 12");birthDates.put(1962,"Feb 5");
            birthDates.put(2022,"Feb 1");birthDates.put(1964,"Feb 13");birthDates.put(2024,"Feb 10");birthDates.put(1965,"Feb 2");
            birthDates.put(2026,"Feb 17");birthDates.put(1967,"Feb 9");birthDates.put(2027,"Feb 6");birthDates.put(1969,"Feb 17");
            birthDates.put(2029,"Feb 13");birthDates.put(1970,"Feb 6");birthDates.put(2030,"Feb 3");birthDates.put(1972,"Feb 15");
            birthDates.put(2032,"Feb 11");birthDates.put(1973,"Feb 3");birthDates.put(2034,"Feb 19");birthDates.put(1975,"Feb 11");
            birthDates.put(2035,"Feb 8");birthDates.put(1977,"Feb 18");birthDates.put(2037,"Feb 15");birthDates.put(1978,"Feb 7");
            birthDates.put(2038,"Feb 4");birthDates.put(1980,"Feb 16");birthDates.put(2040,"Feb 12");birthDates.put(1981,"Feb 5");
            birthDates.put(2041,"Feb 1");birthDates.put(1983,"Feb 13");birthDates.put(2043,"Feb 10");birthDates.put(1925,"Jan 24");
            birthDates.put(1987,"Jan 29");birthDates.put(1928,"Jan 23");birthDates.put(1930,"Jan 30");birthDates.put(1990,"Jan 27");
            birthDates.put(1933,"Jan 26");birthDates.put(1993,"Jan 23");birthDates.put(1995,"Jan 31");birthDates.put(1936,"Jan 24");
            birthDates.put(1938,"Jan 31");birthDates.put(1998,"Jan 28");birthDates.put(1941,"Jan 27");birthDates.put(2001,"Jan 24");
            birthDates.put(1944,"Jan 25");birthDates.put(2004,"Jan 22");birthDates.put(2006,"Jan 29");birthDates.put(1947,"Jan 22");
            birthDates.put(1949,"Jan 29");birthDates.put(2009,"Jan 26");birthDates.put(1952,"Jan 27");birthDates.put(2012,"Jan 23");
            birthDates.put(2014,"Jan 31");birthDates.put(1955,"Jan 24");birthDates.put(1957,"Jan 31");birthDates.put(2017,"Jan 28");
            birthDates.put(1960,"Jan 28");birthDates.put(2020,"Jan 25");birthDates.put(1963,"Jan 25");birthDates.put(2023,"Jan 22");
            birthDates.put(2025,"Jan 29");birthDates.put(1966,"Jan 21");birthDates.put(1968,"Jan 30");birthDates.put(2028,"Jan 26");
            birthDates.put(1971,"Jan 27");birthDates.put(2031,"Jan 23");birthDates.put(2033,"Jan 31");birthDates.put(1974,"Jan 23");
            birthDates.put(1976,"Jan 31");birthDates.put(2036,"Jan 28");birthDates.put(1979,"Jan 28");birthDates.put(2039,"Jan 24");
            birthDates.put(1982,"Jan 25");birthDates.put(2042,"Jan 22");
        }
        return birthDates;
    }

    public DatePickerDialog.OnDateSetListener dateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    try{
                        // year % 12 is turned into a grid index by the switch; for example, 2020 %
                        // 12 = 4 gives index 0, the rat, and 2016 % 12 = 0 gives index 8, the
                        // monkey.
                        int sign = year%12;
                        int signResult = -1;
                        switch (sign){
                            case 0:signResult = 8;break;
                            case 1:signResult = 9;break;
                            case 2:signResult = 10;break;
                            case 3:signResult = 11;break;
                            case 4:signResult = 0;break;
                            case 5:signResult = 1;break;
                            case 6:signResult = 2;break;
                            case 7:signResult = 3;break;
                            case 8:signResult = 4;break;
                            case 9:signResult = 5;break;
                            case 10:signResult = 6;break;
                            case 11:signResult = 7;break;
                        }

                        // monthOfYear from the picker counts from 0, hence the + 1; only months 1
                        // and 2 are compared with the table date.
                        if(monthOfYear+1<3){
                            // Only January and February dates reach this lookup, and for a year
                            // outside the table date is null, so split throws; the outer catch
                            // prints the error and no toast or blink follows.
                            String date = getBirthDates().get(year);//Feb 5
                            String[] tmp = date.split(" ");
                            int signChineseBirthDay = Integer.parseInt(tmp[1]);
                            int signChineseBirthMonth = tmp[0].equals("Jan")?1:2;
                            Log.d("starsAPP",(monthOfYear+1)+"-"+dayOfMonth+"    "+signChineseBirthMonth+"-"+signChineseBirthDay);
                            // A date before that year's table date belongs to the previous sign,
                            // and index 0 wraps round to 11; for example, 10 Jan 2020 against "Jan
                            // 25" turns rat (0) into pig (11).
                            if((monthOfYear+1) < signChineseBirthMonth){
                                signResult =  signResult==0?11:signResult-1;
                            }else if(((monthOfYear+1) == signChineseBirthMonth) &&(signChineseBirthDay > dayOfMonth)){
                                signResult =  signResult==0?11:signResult-1;
                            }
                        }

                        // Uses the resource string your_sign, then a colon and the sign name from
                        // signNames at the computed index.
                        Toast.makeText(activity, getResources().getString(R.string.your_sign)+": "+signNames[signResult], Toast.LENGTH_LONG).show();
                        //selection of image
                        signGrid.getChildAt(selectedIndex).clearAnimation();
                        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.blink_long);
                        signGrid.getChildAt(signResult).startAnimation(animation);
                        // Saved so the next calculation can stop this cell's animation.
                        selectedIndex = signResult;
                    }catch (Exception w){w.printStackTrace();}
                }
            };




    /**
     * Called by HoroscopeXmlTask with the parsed reply; the premium flag plays no part in what is
     * shown.
     */
    @Override
    public void onHoroscopeLoaded(Element element, boolean premium) {
        try {
            // The dialog may already be closed by progressHandler after five seconds, so it is
            // checked before being dismissed.
            if(progressDialog.isShowing())
                progressDialog.dismiss();
        }catch (Exception e){Log.e("starsAPP","Error pdialog.dismiss() " + e);}

        try{

            // Takes the text of the first child node of the first description element and of the
            // first fortime element; a null element, a missing tag or an empty tag throws and
            // lands in the catch below.
            profileText.setText(element.getElementsByTagName("description").item(0).getChildNodes().item(0).getNodeValue());
            forTimeText.setText(element.getElementsByTagName("fortime").item(0).getChildNodes().item(0).getNodeValue());
            // The profile appears only when both texts were set.
            profileLayout.setVisibility(View.VISIBLE);
        }catch (Exception e){
            // The activity is looked up again because the fragment may have been detached while
            // the request was running, and the toast needs a context.
            activity = (MainActivity)getActivity();
            if(activity==null)
                activity = defaultActivity;
            if(activity==null)
                activity =  (MainActivity)fallbackContext;

            if(activity!=null)
                Toast.makeText(activity, activity.getResources().getString(R.string.connection_error), Toast.LENGTH_LONG).show();
            e.printStackTrace();}
    }

    /**
     * Serves the twelve signs at fixed positions 0 to 11; the item and its id are both just the
     * position.
     */
    public class SignGridAdapter extends BaseAdapter {
        public SignGridAdapter(Context applicationContext) {
        }

        @Override
        public int getCount() {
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
            View gridView;

            if(convertView == null) {

                // Inflates a new cell only when there is no recycled view to reuse; a recycled
                // view is filled in again below.
                final LayoutInflater inflater = (LayoutInflater) ChineseHoroscopeFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridView = inflater.inflate(R.layout.horoscope_gridview_item, parent, false);
            } else {
                gridView = convertView;
            }

            TextView textView = gridView.findViewById(R.id.icon_text);
            textView.setText(signNames[position]);
            // German names get 13 dip text and the rest get 15, but on screens over 400 dp both
            // ways the branch below replaces this size.
            if(language.equals("de")){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            }else{
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
            ImageView imageView = gridView.findViewById(R.id.icon_image);
            imageView.setImageResource(signIcons[position]);


// adjust item spacing to the screen size
            try{
                // Reads the screen size from activity at draw time; any failure is printed and
                // leaves the cell as set up above.
                float d = activity.getDensity();
                float dpHeight = activity.getScreenHeightDp();
                float dpWidth = activity.getScreenWidthDp();
                // Over 400 dp both ways, cells get a 15 dp top padding, a 5 dp gap above the label
                // and 18 dip text; under 700 dp tall, the padding and gap become -1 dp and the
                // text 15 dip, packing the cells tighter.
                if ((dpWidth > 400) && (dpHeight>400)) {
                    int top = (int)(15 * d);
                    int margin = (int)(5 * d);
                    int sign_pixel = 18;

                    if(dpHeight<700) {
                        top = (int)(-1 * d);
                        margin = top;
                        sign_pixel = 15;
                    }
                    gridView.findViewById(R.id.GridViewItem).setPadding(0, top, 0, 0);//set textview lower
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sign_pixel);//set text size

                    // The cast needs the label's parent in the item layout to be a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.setMargins(0, margin, 0, 0);//set distance larger between sign and text
                    textView.setLayoutParams(params);
                }else if(dpWidth == 320){
                    gridView.findViewById(R.id.GridViewItem).setPadding(0, (int)(-5 * d), 0, 0);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                    params.setMargins(0,(int)(-8 * d) , 0, 0);
                    textView.setLayoutParams(params);
                }
            }catch (Exception e2){e2.printStackTrace();}

            return gridView;
        }
    }



    /**
     * Receives the delayed message queued on each grid tap and closes the current progress dialog
     * if it is still showing, so it is not left open forever when no reply comes.
     */
    public Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try{
                // Also reached when onHoroscopeLoaded has already closed the dialog, hence the
                // isShowing check; any error from the dialog is logged instead of thrown.
                if(progressDialog.isShowing())
                    progressDialog.dismiss();
            }catch (Exception e){Log.e("starsAPP","Error pdialog.dismiss() " + e);}
        }
    };
}
