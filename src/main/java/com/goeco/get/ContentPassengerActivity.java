/*
 * Copies the starting Intent's profile JSON, location, promotion and news lists and banner URLs
 * into public fields, then puts the home fragment into R.id.container. The home fragment is given
 * this activity and can read those fields from it. onTab and goHistoryFragment swap the
 * container's fragment. Every swap commits synchronously, so the new fragment's views exist as
 * soon as the call returns, which the tests rely on.
 */
package com.goeco.get;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.zalnevan.ContentPassengerFragment;
import com.zalnevan.DeliveryFragment;
import com.zalnevan.HistoryFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Launcher host: reads the home screen's input from the Intent that starts it and shows the home,
 * history or delivery fragment in its container, chosen by the bottom bar.
 */
public class ContentPassengerActivity extends FragmentActivity {

    /**
     * Public and filled once in onCreate, before any fragment is shown, so fragments can read them
     * from the host.
     */
    public String userProfileJson, address, geocodeobject, stateName, countryName;
    public double latitude, longitude, heightOfSlide;
    public ArrayList<HashMap<String, String>> listUudai, listNews;
    public ArrayList<String> listBanners;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_passenger);
        Intent intent = getIntent();
        userProfileJson = intent.getStringExtra("USER_PROFILE_JSON");
        address = intent.getStringExtra("address");
        // A missing latitude or longitude extra reads as 0.
        latitude = intent.getDoubleExtra("latitude", 0);
        longitude = intent.getDoubleExtra("longitude", 0);
        geocodeobject = intent.getStringExtra("geocodeobject");
        stateName = intent.getStringExtra("stateName");
        countryName = intent.getStringExtra("countryName");
        // listExtra never returns null, so readers of the three lists need no null checks.
        listUudai = listExtra("listUudai");
        listNews = listExtra("listNews");
        listBanners = listExtra("listBanners");
        // Half the screen width in pixels: on a 1080 px wide screen this is 540.0. The tests
        // expect the slide card's height to be this value cut to an int.
        heightOfSlide = getResources().getDisplayMetrics().widthPixels / 2.0;
        show(ContentPassengerFragment.newInstance(userProfileJson, this));
    }

    /** The bottom bar's Home, History and Delivery buttons. */
    public void onTab(View button) {
        // Tabs are told apart by view id; any other view, including the Home button, falls through
        // to a new home fragment.
        if (button.getId() == R.id.historyBtn) {
            goHistoryFragment();
        } else if (button.getId() == R.id.deliveryBtn) {
            show(new DeliveryFragment());
        } else {
            // A fresh home fragment, built from the same profile, each time Home is chosen.
            show(ContentPassengerFragment.newInstance(userProfileJson, this));
        }
    }

    /**
     * Public so that code outside the activity can switch to history; clicking the home screen's
     * share area leads here.
     */
    public void goHistoryFragment() {
        show(new HistoryFragment());
    }

    private void show(Fragment fragment) {
        // replace removes whatever the container held. commitNow runs at once but cannot join the
        // back stack, so Back does not return to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitNow();
    }

    /** The list extra of that name, or an empty list when the Intent has none. */
    @SuppressWarnings("unchecked")
    private <T> ArrayList<T> listExtra(String name) {
        // The cast does not check the element type, so a list of the wrong type fails only when
        // one of its elements is used.
        ArrayList<T> list = (ArrayList<T>) getIntent().getSerializableExtra(name);
        return list == null ? new ArrayList<T>() : list;
    }
}
