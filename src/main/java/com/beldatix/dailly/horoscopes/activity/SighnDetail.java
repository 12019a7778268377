/*
 * Shows a detail page for one zodiac sign that was chosen earlier and saved in the default shared
 * preferences. The sign is stored as the string "sighn". onCreate parses it to an int and uses
 * that one index to pick an entry from each of ten parallel twelve-element arrays, which fill an
 * icon and nine text views. A banner ad is requested only while the "adpurchased" preference is
 * still 0, and tapping the back image closes the screen. All the arrays share one order, index 0
 * through 11, so they must be edited together.
 */
package com.beldatix.dailly.horoscopes.activity;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.window.ScreenSetup;

import com.beldatix.dailly.horoscopes.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SighnDetail extends Activity {
    /**
     * Sign icon drawables in the order every array in this class follows: index 0 is aries_start
     * and index 11 is pisces_start. Adding, removing or reordering an entry here without doing the
     * same in the other nine arrays would pair this icon with another sign's texts.
     */
    public Integer[] signIcons = {
            R.drawable.aries_start,
            R.drawable.taurus_start,
            R.drawable.gemini_start,
            R.drawable.cancer_start,
            R.drawable.leo_start,
            R.drawable.virgo_start,
            R.drawable.libra_start,
            R.drawable.scorpio_start,
            R.drawable.sagittarius_start,
            R.drawable.capricorn_start,
            R.drawable.aquarius_start,
            R.drawable.pisces_start
    };
    /**
     * Long personality text per sign, in the same index order as signIcons, shown in the
     * description view. Some entries contain \n, which a TextView renders as a line break, so the
     * text appears as separate paragraphs.
     */
    public String[] descriptions = {"You were born to be number one. Winning, getting attention and being on top – whatever is presented as a challenge for others immediately becomes a storehouse of energy for you. \nIt seems that there is nothing you can’t (and won’t) take on! But in your quest to become an original trendsetter, you can rush into things without thinking.  Yeah, you can be impatient, even a little bossy sometimes, and often find yourself involved in heated arguments.\nOn the positive side, you are generally quite optimistic, caring and determined. You feel very comfortable in leadership roles and can get very far in your career.",
            "To say that you love stability means to say nothing. It’s not that you don’t welcome change… but, well, you don’t. You are hard-working, reliable and diligent; everything you have, you have achieved all by yourself.  With such  analytical mind and strong-willed character, you often become critical and skeptical of any luck-related tales. The proverb about a bird in the hand is all about you. That’s one of the reasons why you are such a successful manager at all levels: you are perfect at planning and gaining results steadily. You are never in a hurry, either in decision-making or in relationships. While you are emotional and sensual in love, you will never rush into things. When you decide upon a commitment, you are serious and devoted.",
            "Spontaneous, charismatic, upbeat and adventurous – it's all about you. This does not imply that you have multiple personalities, yet, you are fascinating in all spheres of your life. You cherish irony and good humor, and you value intelligence a great deal. Since you have plenty of knowledge, you assume that people around should have the same striving for endless learning. You are very sociable; people love your company, your optimism, and the tendency to look on the bright side. At the same time, you hate everything boring, either in work or relationship. Routine work that requires long hours, precision, and repetition is not for you. What you do perfectly is problem-solving. And you can make a great comedian, with your sense of humor. In a relationship, you need to keep things interesting; otherwise, it won’t work.",
            "For better or for worse, you have a uniquely receptive nature. This emotional depth can definitely attract an army of friends and lovers. But sometimes you prefer hiding your emotions to protect yourself from getting hurt. Yes, you may be perceived as cold or distant at some point. But with time, your gentle nature wins, and all your close mates (family first!) blossom under your nurturing, loyalty and dedication. You're more a sitting down type, and home-based work appeals to you. But you have such a huge potential to positively impact other people's lives, that it would be a great loss for the society if you decide to isolate yourself. All your talents will shine in childcare industries, nursing, teaching, or gardening.",
            "You are a natural-born leader. There’s plenty of resourcefulness, ambition, and capability in you to achieve any goal you may plan. There’s plenty of resourcefulness, ambition, and capability in you to achieve any goal you may set. You are never stuck for ideas, and you are always quite determined to put them into practice. While you don’t mind working hard, routine scares you. Your career aspirations are great, and truth to be told, you do your best achieving them. Well, you have a right to be proud of yourself, even if other people consider you vain. You are extremely sociable and make friends easily. In love, you know what you want and never stop untill you get it.",
            "You are born conscientious. Your spiritual wisdom makes you a perfect friend and a shoulder to cry on. But your own heart might be closed for the outer world, letting the head rule. Your methodical approach to life ensures that nothing is left to chance. You are probably prone to insomnia, because during the day you worry and over-think; same story at night.\nYour practical, analytical, and hard-working mind, together with such an eye for details, make you shine at jobs that require good organization, dealing with paperwork, problem solving, and analyzing.\n",
            "Smooth talk, pretty face and aesthetic-driven personality – without you, the world would be a less beautiful place. You are in constant search of fairness, justice, and equality and have an urge to create harmony in relationships. You love beautiful things as much as good debates. You’ll always stand up for justice, and you’ll do it with style!\nBeautiful and peaceful environments are so important to you that you can wilt in a stuffy workplace. You excel in the fields of fashion, makeup, art, and other aesthetic pursuits. Although you talk a good game about your independence, you secretly like to be taken care of, coddled, and even financially supported.",
            "You are full of surprises. It’s amazing how you can be calm and thoughtful one moment and enthusiastic and passionate the next. You are independent, straightforward, and willing to accept everything that life has to offer with enthusiasm. You are demanding of yourself and people around, got a really short fuse, and you don’t forget easily. At the same time, you have a wonderful gift of seeing a person’s true colors. At work, you are ambitious and disciplined; you do not leave tasks unfinished. You can also make a great leader for the team of any size. In a relationship, you go a long way before you start trusting a person. Loyalty means the world to you. You are also caught up in your feelings often, which can make your partner’s life unpredictable.",
            "You are energetic and curious; everything new interests you. Changes mean the world to you; routine kills you. But being life and soul of the party,\ndoesn’t make you a snob. Quite opposite, you are approachable and always ready to help. People around  feel your good vibes and get attached to your charisma and optimism. Yet, diplomacy is not your main side: you are always quite straightforward with your opinions, and you expect the same level of sincerity from people around you. Your leadership qualities make you a perfect teacher, a spiritual guru, a sportsman, or a politician. Your desire for attention draws you to the spheres where your name can make headlines in the media. ",
            "You are a natural authority figure, and people inherently feel comfortable looking to you as a guide. You have a great deal of strength and practicality, which makes you an ultimate homemaker and provider for a safe and happy home. Nevertheless, ambitions and the desire to excel stretch beyond homelife brings much of success to your career. Whether you choose to run your own business or become a part of a larger organization, you’ll always be at the forefront of your industry with profit guaranteed. The word that describes you best is Classy! Not only do you look classy but you act classy too. Always elegant, charming, and mature, you don't follow any crazy trends but prefer to set them.",
            "You are a thinker and an altruist. You value intellectual powers above all and can’t live without a mental challenge. You wilt in a dull and repetitive environment; nothing in the world can make a conventional predictable existence justifiable for them. You are a complex person; flexible one moment, rigid–the next. Yet, if you decide that change is necessary, then be it! You perform best when you work alone and independently. You can excel at both technology and humanities when there is a true challenge to face. You are sociable and connect to people of different ages and backgrounds. In love, you seek a partner who can fascinate and puzzle you endlessly. ",
            "You are indeed an interesting character. You feel things and people deeply, prefer intuition to logic, and are often accused of watching cinema inside your head. Depression hits you often, perhaps, more often than others. Competition is not in your nature; you get along with most people, but you can’t stand double standards. Your creative streak allows you to become a gifted musician or a writer if you want. In more practical spheres, you can make a good vet, a lawyer, and a social worker. You need to believe in what you do; otherwise, you burn out fast. In a relationship, you are loyal and caring."};


    /**
     * Lucky days per sign. One cell can hold several days joined by a comma, as index 1 does with
     * "Friday, Monday", and the whole string is displayed as it is.
     */
    public String[] luckyDays = {"Tuesday", "Friday, Monday", "Wednesday", "Monday, Thursday",
            "Sunday", "Wednesday", "Friday", "Tuesday", "Thursday", "Saturday", "Saturday",
            "Thursday"};

    /**
     * Ruling planets per sign. Some cells list two, such as index 7 "Pluto, Mars", and they are
     * shown unchanged in the planet view.
     */
    public String[] rulingPlanets = {"Mars", "Venus", "Mercury", "Moon", "Sun", "Mercury", "Venus",
            "Pluto, Mars", "Jupiter", "Saturn", "Uranus, Saturn", "Neptune, Jupiter"};

    /**
     * Compatible signs, two names per cell, displayed in the detail_friend view. The names are
     * plain text and are never used to look up other indices.
     */
    public String[] compatibleSigns = {"Libra, Leo", "Scorpio, Cancer", "Sagittarius, Aquarius", "Capricorn, Taurus",
            "Aquarius, Gemini", "Pisces, Cancer", "Aries, Sagittarius", "Taurus, Cancer", "Gemini, Aries",
            "Taurus, Cancer", "Leo, Sagittarius", "Virgo, Taurus"};

    /**
     * Lucky numbers kept as ready-made comma-separated strings, so no number formatting happens at
     * display time. Index 0 holds three numbers and every other cell holds four.
     */
    public String[] luckyNumbers = {"1, 8, 17", "2, 6, 9, 12", "5, 7, 14, 23", "2, 3, 15, 20",
            "1, 3, 10, 19", "5, 14, 15, 23", "4, 6, 13, 15", "8, 11, 18, 22", "3, 7, 9, 12",
            "4, 8, 13, 22", "4, 7, 11, 22", "3, 9, 12, 15"};

    /**
     * Gemstones per sign. Two stones in one cell are joined with "&" rather than a comma.
     */
    public String[] gemstones = {"Diamond", "Emerald", "Tiger's Eye & Emerald", "Ruby", "Carnelian",
            "Peridot", "Sapphire", "Topaz & opal", "Topaz", "Lapis lazuli", "Amethyst", "Moonstone"};

    /**
     * Signs shown in the detail_love view. Two names in one cell are joined with "&", as at index
     * 1.
     */
    public String[] loveSigns = {"Sagittarius", "Cancer & Virgo", "Aries & Leo", "Taurus & Pisces",
            "Libra", "Cancer", "Gemini", "Cancer", "Aries", "Virgo", "Sagittarius", "Virgo"};

    /**
     * Sign symbols, read with the same index as the icon, so index 4 gives "Lion" next to
     * leo_start.
     */
    public String[] zodiacSymbols = {"Ram", "Bull", "Twins", "Crab", "Lion", "Virgin", "Scales",
            "Scorpion", "Centaur", "Goat", "Water Bearer", "Fish"};

    /**
     * Body parts per sign, shown in the detail_body view, with two parts in one cell separated by
     * a comma.
     */
    public String[] bodyParts = {"The head", "Neck", "Lungs, Arms", "Stomach", "Heart, Eyes",
            "Intestines", "Kidneys", "Genital organs", "Thigh", "Joints", "Legs", "Feet"};

    /**
     * Builds the page from the saved sign index. Every lookup below reuses the same parsed value,
     * so the stored string must be a decimal integer from 0 to 11. Integer.parseInt throws
     * NumberFormatException on non-numeric text, and a number outside that range throws
     * ArrayIndexOutOfBoundsException; either one stops onCreate. Example: a saved "4" selects
     * leo_start, "Sunday", "Sun", "1, 3, 10, 19", "Aquarius, Gemini", "Carnelian", "Libra", "Lion"
     * and "Heart, Eyes".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called with this activity before setContentView, so it runs ahead of layout inflation.
        ScreenSetup.apply(this);

        // Inflates the layout that holds every view looked up below. Calling findViewById before
        // this would return null.
        setContentView(R.layout.activity_sighn_detail);

        // Ads are requested only when the int preference "adpurchased" is 0, which is also the
        // value read when the key has never been written. Any other value skips the request, but
        // the AdView stays in the layout as inflated.
        if (PreferenceManager.getDefaultSharedPreferences(this).getInt("adpurchased",0) == 0) {
            AdView mAdView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }


        // The sign index is kept as a string, not an int, and is read back with the default "0". A
        // device with no saved sign therefore shows the first entry of each array.
        String sighnid = PreferenceManager.getDefaultSharedPreferences(this).getString("sighn", "0");

        ImageView icon = (ImageView) findViewById(R.id.signIconImageView);
        // The value is parsed here and again at each lookup below. Every parse gives the same int
        // because sighnid is never reassigned.
        icon.setImageResource(signIcons[Integer.parseInt(sighnid)]);


        ImageView back = (ImageView) findViewById( R.id.back );

        // Tapping the back image calls finish(), which closes this activity and returns to the
        // activity beneath it on the back stack.
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ){
                finish();
            }
        });

        TextView description = (TextView) findViewById(R.id.description);

        description.setText(descriptions[Integer.parseInt(sighnid)]);


        TextView days = (TextView) findViewById(R.id.detail_days);

        days.setText(luckyDays[Integer.parseInt(sighnid)]);


        TextView planet = (TextView) findViewById(R.id.detail_planet);

        planet.setText(rulingPlanets[Integer.parseInt(sighnid)]);


        TextView number = (TextView) findViewById(R.id.detail_number);

        number.setText(luckyNumbers[Integer.parseInt(sighnid)]);


        TextView friend = (TextView) findViewById(R.id.detail_friend);

        friend.setText(compatibleSigns[Integer.parseInt(sighnid)]);


        TextView gem = (TextView) findViewById(R.id.detail_gemstone);

        gem.setText(gemstones[Integer.parseInt(sighnid)]);


        TextView love = (TextView) findViewById(R.id.detail_love);

        love.setText(loveSigns[Integer.parseInt(sighnid)]);


        TextView symbol = (TextView) findViewById(R.id.detail_symbol);

        symbol.setText(zodiacSymbols[Integer.parseInt(sighnid)]);


        TextView bodyPart = (TextView) findViewById(R.id.detail_body);

        // Last of the nine text fields. A new parallel array would need a matching view id and one
        // more lookup with the same index.
        bodyPart.setText(bodyParts[Integer.parseInt(sighnid)]);



    }
}
