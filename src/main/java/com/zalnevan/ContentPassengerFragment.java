/*
 * Builds the passenger home screen: a greeting from the profile JSON, a wallet amount, promotion
 * and news lists, a banner slider and an optional ad banner. The host ContentPassengerActivity
 * supplies the promotion, news and banner lists, the slider height and the location data, which
 * the adapters, slider and click handlers all read. onCreateView creates generalFunc and the
 * wallet receiver, and onResume relies on both; onResume then registers the receiver for
 * "ChangeMoney" broadcasts so the wallet text follows balance changes. Taps on cards and list
 * items open booking, promotion, news, web or detail screens, passing the profile JSON and the
 * host's location along.
 */
package com.zalnevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.files.KhuyenMaiAdapter;
import com.adapter.files.TinTucAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.general.files.GeneralFunctions;
import com.general.files.StartActProcess;
import com.glide.slider.library.Animations.DescriptionAnimation;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.SliderTypes.TextSliderView;
import com.goeco.get.ContentPassengerActivity;
import com.goeco.get.KhuyenMaiActivity;
import com.goeco.get.MainPassengerActivity;
import com.goeco.get.NewsActivity;
import com.goeco.get.NotiDetailActivity;
import com.goeco.get.R;
import com.goeco.get.WebViewActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.view.MTextView;

import java.util.ArrayList;

/**
 * Acts as the click listener for its own views and for both list adapters, which call back with
 * the tapped row's position.
 */
public class ContentPassengerFragment extends Fragment implements View.OnClickListener, KhuyenMaiAdapter.OnItemClickListener, TinTucAdapter.OnItemClickListener {

    private static final String TAG = "ContentFragment";
    /**
     * Created in onCreateView; onResume reads it, so it is only valid once the view has been
     * built.
     */
    public GeneralFunctions generalFunc;
    ContentPassengerActivity contentActivity;

    CardView slideCardView, gocarCardView, taxiCardView, thuexeCardView, bikeCardView, washCardView;
    TextView helloVTxt, allUudaiTxt, allNewsTxt;
    LinearLayout shareArea, orderArea, forYouArea, adsLayout;

    MTextView walletamountTxt;

    /**
     * Raw profile JSON string; fields such as vName, SHOW_ADS and ADMOB_BANNER_ID are read from it
     * with generalFunc.getJsonValue.
     */
    String userProfileJson = "";

    /**
     * Fields are set directly rather than through arguments. The adapters, banner slider and click
     * handlers all read contentActivity, so it must be set before the view is created. A fragment
     * that the system recreates takes both fields from its host in onCreateView.
     */
    public static ContentPassengerFragment newInstance(String userProfileJson, ContentPassengerActivity contentActivity) {
        ContentPassengerFragment fragment = new ContentPassengerFragment();
        fragment.userProfileJson = userProfileJson;
        fragment.contentActivity = contentActivity;
        return fragment;
    }

    RecyclerView uudaiRecyclerView, newsRecyclerView;

    public KhuyenMaiAdapter khuyenMaiAdapter;
    public TinTucAdapter newsAdapter;
    /**
     * Updates the wallet text from "ChangeMoney" broadcasts; it is registered in onResume and
     * removed in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver;

    public ContentPassengerFragment() {

    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in onResume so it no longer touches this fragment's
        // views after destruction.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The view can be gone when the fragment resumes without a view, so the wallet text is
        // refreshed only when it exists.
        if (walletamountTxt != null) {
            walletamountTxt.setText(generalFunc.retrieveValue("WALLET_AMOUNT"));
        }
        // The receiver is created in onCreateView, which runs before onResume, so it is non-null
        // here. Removing it first keeps a single registration.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        LocalBroadcastManager.getInstance(getActivity()).
                registerReceiver(mBroadcastReceiver, new IntentFilter("ChangeMoney"));

        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Covers a fragment the system recreated through the empty constructor, where newInstance
        // never ran; the host activity then supplies both values.
        if (contentActivity == null) {
            contentActivity = (ContentPassengerActivity) getActivity();
            userProfileJson = contentActivity.userProfileJson;
        }
        View view = inflater.inflate(R.layout.fragment_content_passenger, container, false);
        gocarCardView = view.findViewById(R.id.gocarCardView);
        taxiCardView = view.findViewById(R.id.taxiCardView);
        bikeCardView = view.findViewById(R.id.bikeCardView);
        thuexeCardView = view.findViewById(R.id.thuexeCardView);
        washCardView = view.findViewById(R.id.washCardView);
        helloVTxt = view.findViewById(R.id.helloVTxt);
        uudaiRecyclerView = view.findViewById(R.id.uudaiRecyclerView);
        newsRecyclerView = view.findViewById(R.id.newsRecyclerView);
        allUudaiTxt = view.findViewById(R.id.allUudaiTxt);
        allNewsTxt = view.findViewById(R.id.allNewsTxt);
        slide = view.findViewById(R.id.slider1);
        slideCardView = view.findViewById(R.id.slideCardView);
        shareArea = view.findViewById(R.id.shareArea);
        orderArea = view.findViewById(R.id.orderArea);
        forYouArea = view.findViewById(R.id.forYouArea);
        walletamountTxt = view.findViewById(R.id.walletamountTxt);
        adsLayout = view.findViewById(R.id.adsLayout);


        gocarCardView.setOnClickListener(this);
        taxiCardView.setOnClickListener(this);
        bikeCardView.setOnClickListener(this);
        thuexeCardView.setOnClickListener(this);
        washCardView.setOnClickListener(this);
        allNewsTxt.setOnClickListener(this);
        allUudaiTxt.setOnClickListener(this);
        shareArea.setOnClickListener(this);
        orderArea.setOnClickListener(this);
        forYouArea.setOnClickListener(this);

        // Must exist before the greeting, the adapters and the ad check below, all of which pass
        // it on or read JSON through it.
        generalFunc = new GeneralFunctions(getActivity());


        // Joins first and last name with one space, so vName "An" and vLastN "Tran" show as "An
        // Tran".
        helloVTxt.setText(generalFunc.getJsonValue("vName", userProfileJson) + " " + generalFunc.getJsonValue("vLastN", userProfileJson));

        // Shows the last stored balance; later changes arrive through the broadcast receiver.
        walletamountTxt.setText(generalFunc.retrieveValue("WALLET_AMOUNT"));

        ArrayList<String> listUrl = new ArrayList<>();
        listUrl.add("https://cdn.example/webimages/upload/banner/banner1.png");
        listUrl.add("https://cdn.example/webimages/upload/banner/banner2.png");
        listUrl.add("https://cdn.example/webimages/upload/banner/banner3.png");

        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);

        // These setup calls need the views found above and generalFunc, so they must stay after
        // both.
        setUudaiRecycleView();
        setNewsRecycleView();
        getbanner();

        // Lets the news list scroll together with the enclosing layout rather than on its own.
        newsRecyclerView.setNestedScrollingEnabled(false);

        // Built here, before onResume, so the registration there always has a receiver to
        // register.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reads the new balance from the intent's "WALLET_AMOUNT" extra rather than from
                // stored values.
                if (intent.getAction().equals("ChangeMoney")) {
                    walletamountTxt.setText(intent.getStringExtra("WALLET_AMOUNT"));
                }
            }
        };

        // Ads show only when SHOW_ADS matches "Yes" in any case, so "yes" or "YES" both pass,
        // while an empty or other value adds nothing to adsLayout.
        if (!generalFunc.getJsonValue("SHOW_ADS", userProfileJson).equals("")) {
            if (generalFunc.getJsonValue("SHOW_ADS", userProfileJson).equalsIgnoreCase("Yes")) {
                String adBannerId = generalFunc.getJsonValue("ADMOB_BANNER_ID", userProfileJson);
                // Any exception while creating, adding or loading the ad view is caught and
                // dropped, so the rest of the screen still gets built.
                try {
                    AdView adView = new AdView(getActivity());
                    adView.setAdUnitId(adBannerId);
                    adView.setAdSize(AdSize.BANNER);
                    adsLayout.addView(adView);

                    adView.loadAd(new AdRequest.Builder().build());
                } catch (Exception e) {

                }
            }
        }
        return view;
    }

    /**
     * Binds the host's listUudai directly, so row positions in onClicked index the same list the
     * adapter shows.
     */
    public void setUudaiRecycleView() {


        khuyenMaiAdapter = new KhuyenMaiAdapter(getContext(), contentActivity.listUudai, generalFunc, false, false, ContentPassengerFragment.this);
        uudaiRecyclerView.setAdapter(khuyenMaiAdapter);
        khuyenMaiAdapter.notifyDataSetChanged();
    }


    /**
     * Binds the host's listNews directly; onClickedNews uses the row position to index that same
     * list.
     */
    public void setNewsRecycleView() {

        newsAdapter = new TinTucAdapter(getContext(), contentActivity.listNews, generalFunc, false, false, ContentPassengerFragment.this);
        newsRecyclerView.setAdapter(newsAdapter);
        newsAdapter.notifyDataSetChanged();
    }


    private SliderLayout slide;

    /**
     * Sets the slider card's height from the host's heightOfSlide, truncated to an int, so 350.7
     * becomes 350.
     */
    public void getbanner() {
        slideCardView.getLayoutParams().height = (int) contentActivity.heightOfSlide;
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE);

        // Adds one slide per banner image; with an empty listBanners no slide is added and the
        // slider settings below are never applied.
        for (int i = 0; i < contentActivity.listBanners.size(); i++) {
            TextSliderView textSliderView = new TextSliderView(getContext());
            textSliderView
                    .image(contentActivity.listBanners.get(i))
                    .setRequestOption(requestOptions)
                    .setBackgroundColor(Color.WHITE)
                    .setProgressBarVisible(true);

            slide.addSlider(textSliderView);

            // These settings are set again on each pass with the same values, so the slider ends
            // up the same whether there is one banner or many.
            slide.setPresetTransformer(SliderLayout.Transformer.Accordion);
            slide.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            slide.setCustomAnimation(new DescriptionAnimation());
            slide.setDuration(5000);
        }
    }


    /**
     * Dispatches by view id; ids not listed in any case fall through and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gocarCardView:
                Intent intentCar = new Intent(getContext(), MainPassengerActivity.class);
                intentCar.putExtra("cartype", "gocar");
                intentCar.putExtra("address", contentActivity.address);
                intentCar.putExtra("latitude", contentActivity.latitude);
                intentCar.putExtra("longitude", contentActivity.longitude);
                intentCar.putExtra("geocodeobject", contentActivity.geocodeobject);
                intentCar.putExtra("stateName", contentActivity.stateName);
                intentCar.putExtra("countryName", contentActivity.countryName);
                intentCar.putExtra("USER_PROFILE_JSON", userProfileJson);
                getContext().startActivity(intentCar);
                break;
            // Opens the same booking screen with the same extras as the car card, including
            // cartype "gocar".
            case R.id.forYouArea:
                Intent intentForYou = new Intent(getContext(), MainPassengerActivity.class);
                intentForYou.putExtra("cartype", "gocar");
                intentForYou.putExtra("address", contentActivity.address);
                intentForYou.putExtra("latitude", contentActivity.latitude);
                intentForYou.putExtra("longitude", contentActivity.longitude);
                intentForYou.putExtra("geocodeobject", contentActivity.geocodeobject);
                intentForYou.putExtra("stateName", contentActivity.stateName);
                intentForYou.putExtra("countryName", contentActivity.countryName);
                intentForYou.putExtra("USER_PROFILE_JSON", userProfileJson);
                getContext().startActivity(intentForYou);
                break;

            case R.id.taxiCardView:
                Intent intentTaxi = new Intent(getContext(), MainPassengerActivity.class);
                intentTaxi.putExtra("cartype", "gotaxi");
                intentTaxi.putExtra("address", contentActivity.address);
                intentTaxi.putExtra("latitude", contentActivity.latitude);
                intentTaxi.putExtra("longitude", contentActivity.longitude);
                intentTaxi.putExtra("geocodeobject", contentActivity.geocodeobject);
                intentTaxi.putExtra("stateName", contentActivity.stateName);
                intentTaxi.putExtra("countryName", contentActivity.countryName);
                intentTaxi.putExtra("USER_PROFILE_JSON", userProfileJson);
                getContext().startActivity(intentTaxi);
                break;
            case R.id.bikeCardView:
                Intent intentBike = new Intent(getContext(), MainPassengerActivity.class);
                intentBike.putExtra("cartype", "gobike");
                intentBike.putExtra("address", contentActivity.address);
                intentBike.putExtra("latitude", contentActivity.latitude);
                intentBike.putExtra("longitude", contentActivity.longitude);
                intentBike.putExtra("geocodeobject", contentActivity.geocodeobject);
                intentBike.putExtra("stateName", contentActivity.stateName);
                intentBike.putExtra("countryName", contentActivity.countryName);
                intentBike.putExtra("USER_PROFILE_JSON", userProfileJson);
                getContext().startActivity(intentBike);
                break;
            // Uses cartype "gocar" like the car card but adds triptype "CarRent" to tell the
            // booking screen it is a rental.
            case R.id.thuexeCardView:
                Intent intentRent = new Intent(getContext(), MainPassengerActivity.class);
                intentRent.putExtra("cartype", "gocar");
                intentRent.putExtra("triptype", "CarRent");
                intentRent.putExtra("address", contentActivity.address);
                intentRent.putExtra("latitude", contentActivity.latitude);
                intentRent.putExtra("longitude", contentActivity.longitude);
                intentRent.putExtra("geocodeobject", contentActivity.geocodeobject);
                intentRent.putExtra("stateName", contentActivity.stateName);
                intentRent.putExtra("countryName", contentActivity.countryName);
                intentRent.putExtra("USER_PROFILE_JSON", userProfileJson);
                getContext().startActivity(intentRent);
                break;
            // Opens the same promotions screen as the "all offers" link and the order area, with
            // the same bundle.
            case R.id.washCardView:
                Bundle bndl1 = new Bundle();
                bndl1.putString("UserProfileJson", userProfileJson);
                bndl1.putBoolean("isrestart", false);
                (new StartActProcess(getContext())).startActWithData(KhuyenMaiActivity.class, bndl1);
                break;
            case R.id.allUudaiTxt:
                Bundle bndl2 = new Bundle();
                bndl2.putString("UserProfileJson", userProfileJson);
                bndl2.putBoolean("isrestart", false);
                (new StartActProcess(getContext())).startActWithData(KhuyenMaiActivity.class, bndl2);
                break;
            case R.id.allNewsTxt:
                Bundle bndl3 = new Bundle();
                bndl3.putString("UserProfileJson", userProfileJson);
                bndl3.putBoolean("isrestart", false);
                (new StartActProcess(getContext())).startActWithData(NewsActivity.class, bndl3);
                break;
            // Switches within the host activity instead of starting a new one.
            case R.id.shareArea:
                contentActivity.goHistoryFragment();

                break;
            case R.id.orderArea:
                Bundle bndl4 = new Bundle();
                bndl4.putString("UserProfileJson", userProfileJson);
                bndl4.putBoolean("isrestart", false);
                (new StartActProcess(getContext())).startActWithData(KhuyenMaiActivity.class, bndl4);
                break;
        }
    }

    /**
     * Rows whose eAction is "link" open tUrlLink in a web view; every other value opens the detail
     * screen with the promotion id and its button settings.
     */
    @Override
    public void onClicked(int pos) {
        if (contentActivity.listUudai.get(pos).get("eAction").equals("link")) {
            Intent webIntent = new Intent(getContext(), WebViewActivity.class);
            webIntent.putExtra("url", contentActivity.listUudai.get(pos).get("tUrlLink"));
            webIntent.putExtra("TYPE", "OTHER");
            getContext().startActivity(webIntent);
        } else {
            // Passes "promo" as the type so the detail screen can tell this apart from the "news"
            // case in onClickedNews.
            Intent intent = new Intent(contentActivity, NotiDetailActivity.class);
            intent.putExtra("iPromotionId", contentActivity.listUudai.get(pos).get("iPromotionId"));
            intent.putExtra("type", "promo");
            intent.putExtra("vButtonText", contentActivity.listUudai.get(pos).get("vButtonText"));
            intent.putExtra("eButtonAction", contentActivity.listUudai.get(pos).get("eButtonAction"));
            intent.putExtra("vPhoneCall", contentActivity.listUudai.get(pos).get("vPhoneCall"));
            startActivity(intent);
        }
    }

    /**
     * Works like onClicked but reads from listNews and passes iNewId, so the detail screen loads a
     * news item.
     */
    @Override
    public void onClickedNews(int pos) {
        if (contentActivity.listNews.get(pos).get("eAction").equals("link")) {
            Intent webIntent = new Intent(getContext(), WebViewActivity.class);
            webIntent.putExtra("url", contentActivity.listNews.get(pos).get("tUrlLink"));
            webIntent.putExtra("TYPE", "OTHER");
            getContext().startActivity(webIntent);
        } else {
            // Uses type "news", the value that separates this case from the promotion path above.
            Intent i = new Intent(contentActivity, NotiDetailActivity.class);
            i.putExtra("iNewId", contentActivity.listNews.get(pos).get("iNewId"));
            i.putExtra("type", "news");
            i.putExtra("vButtonText", contentActivity.listNews.get(pos).get("vButtonText"));
            i.putExtra("eButtonAction", contentActivity.listNews.get(pos).get("eButtonAction"));
            i.putExtra("vPhoneCall", contentActivity.listNews.get(pos).get("vPhoneCall"));
            startActivity(i);
        }
    }
}
