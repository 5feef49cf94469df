/*
 * Checks the home screen end to end under Robolectric. start stores a wallet amount, builds an
 * Intent with a profile, location, two promotions, two news items and optional banners, and brings
 * a new activity through setup. Each test then reads views by id or clicks them and takes the next
 * started Intent from the activity's shadow. The helpers text, group, open and shown all use the
 * current activity field, so start must run first, and a later start replaces that activity.
 */
package com.goeco.get;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.general.files.GeneralFunctions;
import com.google.android.gms.ads.AdView;
import com.zalnevan.ContentPassengerFragment;
import com.zalnevan.DeliveryFragment;
import com.zalnevan.HistoryFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Gives the greeting "Lan Tran"; it has no vPhone key and no SHOW_ADS, so no ad is added.
     */
    private static final String PROFILE = "{\"vName\":\"Lan\",\"vLastN\":\"Tran\"}";
    /** Location extras that the host forwards; each is given its own name as its value. */
    private static final String[] LOCATION = {"address", "geocodeobject", "stateName", "countryName"};

    /**
     * Kept so tests can drive the lifecycle, as with pause and resume.
     */
    private ActivityController<ContentPassengerActivity> controller;
    private ContentPassengerActivity activity;

    @After
    public void tearDown() {
        // Clears Glide's singleton so the next test's application does not reuse Glide set up for
        // this one.
        Glide.tearDown();
    }

    private void start(String profile, String... banners) {
        // Stored before the activity is built, because the wallet text is filled in during setup.
        store("100");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentPassengerActivity.class)
                .putExtra("USER_PROFILE_JSON", profile).putExtra("latitude", 10.5).putExtra("longitude", 106.7)
                .putExtra("listUudai", new ArrayList<>(Arrays.asList(item("vTitle", "P0", "eAction", "link", "tUrlLink", "https://P"),
                        item("vTitle", "P1", "eAction", "detail", "iPromotionId", "7"))))
                .putExtra("listNews", new ArrayList<>(Arrays.asList(item("vTitle", "N0", "eAction", "link", "tUrlLink", "https://N"),
                        item("vTitle", "N1", "eAction", "detail", "iNewId", "9"))))
                .putExtra("listBanners", new ArrayList<>(Arrays.asList(banners)));
        // Each location key gets itself as its value, so the ride card test can check every
        // forwarded key against its own name.
        for (String key : LOCATION) {
            intent.putExtra(key, key);
        }
        // Builds a new activity on every call; an earlier one is left as it was.
        controller = Robolectric.buildActivity(ContentPassengerActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * Reads the arguments as key, value pairs: ("vTitle", "P0", "eAction", "link") gives
     * {vTitle=P0, eAction=link}. An odd count throws on the missing value.
     */
    private static HashMap<String, String> item(String... pairs) {
        HashMap<String, String> item = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            item.put(pairs[i], pairs[i + 1]);
        }
        return item;
    }

    /**
     * commit writes synchronously, so a resume or start that follows sees the new value.
     */
    private static void store(String walletAmount) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("WALLET_AMOUNT", walletAmount).commit();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ViewGroup group(int id) {
        return (ViewGroup) activity.findViewById(id);
    }

    /**
     * performClick runs the listener at once. getNextStartedActivity returns the oldest Intent not
     * yet taken, or null if the click started nothing, and the test then fails on getComponent.
     */
    private Intent open(View view, Class<?> screen) {
        view.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Valid right after a click, because the host commits every fragment change synchronously.
     */
    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void hostShowsHomeScreen() {
        start(PROFILE);
        assertTrue(shown() instanceof ContentPassengerFragment);
    }

    @Test
    public void greetingJoinsFirstAndLastName() {
        start(PROFILE);
        assertEquals("Lan Tran", text(R.id.helloVTxt));
        // A fragment built without newInstance must still greet by name, so the name cannot come
        // only from what newInstance passes.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, new ContentPassengerFragment()).commitNow();
        assertEquals("Lan Tran", text(R.id.helloVTxt));
    }

    @Test
    public void walletShowsStoredAmountAndFollowsBroadcasts() {
        start(PROFILE);
        assertEquals("100", text(R.id.walletamountTxt));
        // The "ChangeMoney" broadcast carries the new amount in WALLET_AMOUNT.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ChangeMoney").putExtra("WALLET_AMOUNT", "250"));
        // LocalBroadcastManager delivers through a handler on the main looper, so the text only
        // changes once the looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals("250", text(R.id.walletamountTxt));
        // Storing alone does not change the view; pause followed by resume makes the screen read
        // the stored value again, which is now "300".
        store("300");
        controller.pause().resume();
        assertEquals("300", text(R.id.walletamountTxt));
    }

    /** The list shows items 0 and 1; item 0 opens its link, item 1 its detail screen. */
    private void assertListOpensLinkOrDetail(int listId, String prefix, String idKey, String id, String type) {
        start(PROFILE);
        // Both rows must show, in list order.
        assertEquals(Arrays.asList(prefix + "0", prefix + "1"), HomeScreenExample.titles(activity.findViewById(listId)));
        Intent web = open(group(listId).getChildAt(0), WebViewActivity.class);
        assertEquals("https://" + prefix, web.getStringExtra("url"));
        assertEquals("OTHER", web.getStringExtra("TYPE"));
        // Item 1 has eAction detail: it opens NotiDetailActivity with its id under idKey and the
        // list's type under "type".
        Intent detail = open(group(listId).getChildAt(1), NotiDetailActivity.class);
        assertEquals(id, detail.getStringExtra(idKey));
        assertEquals(type, detail.getStringExtra("type"));
    }

    @Test
    public void promotionsListAndOpenLinkOrDetail() {
        // Promotions: P1 carries iPromotionId 7 and opens with type "promo".
        assertListOpensLinkOrDetail(R.id.uudaiRecyclerView, "P", "iPromotionId", "7", "promo");
    }

    @Test
    public void newsListAndOpenLinkOrDetail() {
        // News: N1 carries iNewId 9 and opens with type "news".
        assertListOpensLinkOrDetail(R.id.newsRecyclerView, "N", "iNewId", "9", "news");
    }

    @Test
    public void bannersSizeTheCardAndMakeOneSlideEach() {
        start(PROFILE, "https://b1", "https://b2");
        // The card's height is heightOfSlide cut to an int, for example 540 on a 1080 px wide
        // screen.
        assertEquals((int) activity.heightOfSlide, activity.findViewById(R.id.slideCardView).getLayoutParams().height);
        assertEquals(2, group(R.id.slider1).getChildCount());
        // A second start with no banners builds a new activity, and its slider is empty.
        start(PROFILE);
        assertEquals(0, group(R.id.slider1).getChildCount());
    }

    @Test
    public void rideCardsOpenBookingWithCarTypeAndLocation() {
        start(PROFILE);
        // Each row lists a view id, the expected cartype and the expected triptype. Only the
        // rental card sends "CarRent"; the others send no triptype, which getStringExtra reads as
        // null.
        Object[][] cards = {{R.id.gocarCardView, "gocar", null}, {R.id.taxiCardView, "gotaxi", null},
                {R.id.bikeCardView, "gobike", null}, {R.id.thuexeCardView, "gocar", "CarRent"}, {R.id.forYouArea, "gocar", null}};
        for (Object[] card : cards) {
            Intent intent = open(activity.findViewById((Integer) card[0]), MainPassengerActivity.class);
            assertEquals(card[1], intent.getStringExtra("cartype"));
            assertEquals(card[2], intent.getStringExtra("triptype"));
            // The location, coordinates and profile are forwarded unchanged; the zero delta
            // demands the exact doubles.
            for (String key : LOCATION) {
                assertEquals(key, intent.getStringExtra(key));
            }
            assertEquals(10.5, intent.getDoubleExtra("latitude", 0), 0);
            assertEquals(106.7, intent.getDoubleExtra("longitude", 0), 0);
            assertEquals(PROFILE, intent.getStringExtra("USER_PROFILE_JSON"));
        }
    }

    @Test
    public void promotionAndNewsLinksOpenTheirScreens() {
        start(PROFILE);
        // Every one of these views must send the profile under "UserProfileJson", a different key
        // from the host's "USER_PROFILE_JSON".
        Object[][] links = {{R.id.washCardView, KhuyenMaiActivity.class}, {R.id.allUudaiTxt, KhuyenMaiActivity.class},
                {R.id.orderArea, KhuyenMaiActivity.class}, {R.id.allNewsTxt, NewsActivity.class}};
        for (Object[] link : links) {
            Intent intent = open(activity.findViewById((Integer) link[0]), (Class<?>) link[1]);
            assertEquals(PROFILE, intent.getStringExtra("UserProfileJson"));
            // The default is true, so a missing isrestart extra also fails this check.
            assertFalse(intent.getBooleanExtra("isrestart", true));
        }
    }

    @Test
    public void shareAreaShowsHistory() {
        start(PROFILE);
        activity.findViewById(R.id.shareArea).performClick();
        assertTrue(shown() instanceof HistoryFragment);
    }

    @Test
    public void adShownOnlyWhenShowAdsIsYesInAnyCase() {
        // "yEs" still shows the ad, so the match ignores case. "No" and a missing key both add
        // nothing. Each start checks a new activity.
        start("{\"SHOW_ADS\":\"yEs\"}");
        assertEquals(1, group(R.id.adsLayout).getChildCount());
        assertTrue(group(R.id.adsLayout).getChildAt(0) instanceof AdView);
        start("{\"SHOW_ADS\":\"No\"}");
        assertEquals(0, group(R.id.adsLayout).getChildCount());
        start("{}");
        assertEquals(0, group(R.id.adsLayout).getChildCount());
    }

    @Test
    public void deliveryButtonShowsDelivery() {
        start(PROFILE);
        // The click leaves a DeliveryFragment in the container, as onTab does for deliveryBtn.
        activity.findViewById(R.id.deliveryBtn).performClick();
        assertTrue(shown() instanceof DeliveryFragment);
    }

    @Test
    public void jsonValueIsEmptyForMissingKeyOrNonJson() {
        GeneralFunctions generalFunc = new GeneralFunctions(RuntimeEnvironment.getApplication());
        // A missing key gives "" through optString, and text that is not JSON gives "" through the
        // catch.
        assertEquals("", generalFunc.getJsonValue("vPhone", PROFILE));
        assertEquals("", generalFunc.getJsonValue("vName", "not json"));
    }
}
