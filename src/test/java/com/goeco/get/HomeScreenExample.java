/*
 * Runs the home screen under Robolectric with a stored wallet amount and a sample Intent, then
 * reads the views back and prints them. It asserts nothing, so it shows output rather than
 * checking it. The amount is stored before the activity is built, because the screen shows the
 * stored value as soon as it is set up.
 */
package com.goeco.get;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The README's start: launches ContentPassengerActivity with a sample Intent and prints what the
 * home screen shows. Run it with: mvn -q test -Dtest=HomeScreenExample
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenExample {

    @Test
    public void start() {
        // commit rather than apply, so the value is written before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("WALLET_AMOUNT", "150000").commit();
        // The profile gives the greeting "Lan Tran", and SHOW_ADS Yes makes the home screen add an
        // AdView to adsLayout.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPassengerActivity.class)
                .putExtra("USER_PROFILE_JSON", "{\"vName\":\"Lan\",\"vLastN\":\"Tran\",\"SHOW_ADS\":\"Yes\",\"ADMOB_BANNER_ID\":\"home\"}")
                .putExtra("listUudai", items("Half price rides", "Free bike trip"))
                .putExtra("listNews", items("New airport route", "Holiday hours"))
                .putExtra("listBanners", new ArrayList<>(Arrays.asList("https://cdn.example/1.png", "https://cdn.example/2.png")));
        // setup takes the activity through create, start and resume and makes it visible, so the
        // fragment is laid out and its lists have rows.
        ContentPassengerActivity activity = Robolectric.buildActivity(ContentPassengerActivity.class, intent).setup().get();

        // With this Intent, the printout shows the greeting "Lan Tran", the two promotion and two
        // news titles in order, two slides, one per banner URL, and "Ad shown: true".
        System.out.println("Greeting: " + ((TextView) activity.findViewById(R.id.helloVTxt)).getText()
                + "\nWallet: " + ((TextView) activity.findViewById(R.id.walletamountTxt)).getText()
                + "\nPromotions: " + titles(activity.findViewById(R.id.uudaiRecyclerView))
                + "\nNews: " + titles(activity.findViewById(R.id.newsRecyclerView))
                + "\nSlides: " + ((ViewGroup) activity.findViewById(R.id.slider1)).getChildCount()
                + "\nAd shown: " + (((ViewGroup) activity.findViewById(R.id.adsLayout)).getChildCount() > 0));
    }

    /**
     * Every item gets the given vTitle and eAction "detail"; the titles are what the lists show.
     */
    private static ArrayList<HashMap<String, String>> items(String... titles) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        for (String title : titles) {
            HashMap<String, String> item = new HashMap<>();
            item.put("vTitle", title);
            item.put("eAction", "detail");
            list.add(item);
        }
        return list;
    }

    /** The titles that a list shows, in order. */
    static ArrayList<String> titles(RecyclerView list) {
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }
}
