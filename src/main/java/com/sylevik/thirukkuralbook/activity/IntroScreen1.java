/*
 * Shows the entry at index 1 of the stored history list as an introduction screen, with a native
 * banner ad below it. onCreate starts the ad request, looks up the five text views, wires the back
 * control and loads every row through getWord. It then fills the views from entry 1 and applies
 * the font size and day or night colours in setThemeList. The ad goes through onAdLoaded, which
 * requests media, then onMediaDownloaded, which calls inflateAd; onDestroy releases it.
 */
package com.sylevik.thirukkuralbook.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.Setting_prefer;

import java.util.ArrayList;
import java.util.List;

public class IntroScreen1 extends AppCompatActivity {
    MessagesAdapter adp;
    ArrayList<Message> word;
    Message message;
    TextView field1, field2, field3, field4, field5;
    /**
     * Fixed index of the shown entry. With the value 1, the query must return at least two rows,
     * and the second row is displayed.
     */
    int position = 1;
    AdRequest adRequest;
    AdView adView;
    String TAG = "IntroScreen1";

    /**
     * Kept as a field so the callbacks can tell a current ad from a stale one and onDestroy can
     * free it.
     */
    private NativeBannerAd nativeBannerAd;

    /**
     * Fills a fresh ad view from the loaded ad and registers it for clicks. The only caller is
     * onMediaDownloaded, so the ad's assets are ready when this runs.
     */
    private void inflateAd(final NativeBannerAd nativeBannerAd) {
        //Remove previous unregistered ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_nativebanner, nativeAdContainer, false);
        // Because attachToRoot was false, the inflated view is returned as its own root and has to
        // be added to the container explicitly.
        nativeAdContainer.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied both to the ad and to the container that holds the whole ad
        // view.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // If the ad carries no call to action, the button is hidden but still takes up its space.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // The title and the button are the only views passed as clickable; the icon view is passed
        // separately at registration.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Frees the ad, if one was created, before the activity's own teardown runs.
     */
    @Override
    protected void onDestroy() {
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro1);
        // The placement id comes from string resources, so it can change without touching the
        // code.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_banner_placementid));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
                // Inflates only when the callback belongs to the ad now in the field.
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    // Inflate Native Banner Ad into Container
                    inflateAd(nativeBannerAd);
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                // Race condition, load() called again before last ad was displayed
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // A callback for an ad that is no longer current is dropped here, so no media
                    // is fetched for it.
                    return;
                }
                nativeBannerAd.downloadMedia();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(TAG, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(TAG, "Native ad impression logged!");
            }
        };
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
        // The fields are looked up before setText and setThemeList use them.
        field1 = findViewById(R.id.field1);
        field2 = findViewById(R.id.field2);
        field3 = findViewById(R.id.field3);
        field4 = findViewById(R.id.field4);
        field5 = findViewById(R.id.field5);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside the anonymous listener, this unqualified call resolves to the activity's
                // onBackPressed, because View.OnClickListener declares no such method.
                onBackPressed();
            }
        });
        message = new Message();
        adp = new MessagesAdapter(this);
        word = new ArrayList<>();
        // The empty list from the line above is replaced by the new list that getWord returns.
        word = getWord();
        // Entry 1 is the second row in the query's order; its five content strings go to field1
        // through field5.
        field1.setText(word.get(position).getContent1());
        field2.setText(word.get(position).getContent2());
        field3.setText(word.get(position).getContent3());
        field4.setText(word.get(position).getContent4());
        field5.setText(word.get(position).getContent5());
        setThemeList();
    }

    /**
     * Sets the size and colours of the title and the five fields from stored preferences, so the
     * fields must already be looked up.
     */
    private void setThemeList() {
        // One stored size is shared by all six text views.
        int size1 = Setting_prefer.getFontSize(this, "Font_Size");
        field1.setTextSize(size1);
        field2.setTextSize(size1);
        field3.setTextSize(size1);
        field4.setTextSize(size1);
        field5.setTextSize(size1);
        ((TextView) findViewById(R.id.title)).setTextSize(size1);

        String MODE = Setting_prefer.getMode(this, "MODE");
        // The dark drawables and white text are used only for the exact value NIGHT; any other
        // value gives the light drawables and black text.
        if (MODE.equals("NIGHT")) {
            findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.dark_topbar));
            findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_dark));
            ((TextView) findViewById(R.id.title)).setTextColor(Color.WHITE);
            field1.setTextColor(Color.WHITE);
            field2.setTextColor(Color.WHITE);
            field3.setTextColor(Color.WHITE);
            field4.setTextColor(Color.WHITE);
            field5.setTextColor(Color.WHITE);

        } else {
            findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.white_topbar));
            findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_white));
            ((TextView) findViewById(R.id.title)).setTextColor(Color.BLACK);
            field1.setTextColor(Color.BLACK);
            field2.setTextColor(Color.BLACK);
            field3.setTextColor(Color.BLACK);
            field4.setTextColor(Color.BLACK);
            field5.setTextColor(Color.BLACK);
        }
    }

    /**
     * Copies every row of the history query into a new list of Message objects, reading each
     * column by name.
     */
    private ArrayList<Message> getWord() {
        ArrayList<Message> words = new ArrayList<>();
        adp.open();
        Cursor crs = adp.getThirukkuralhistroy();
        crs.moveToFirst();
        // The row count bounds the loop, so zero rows give an empty list; moveToNext runs only
        // after the current row has been read.
        for (int i = 0; i < crs.getCount(); i++) {
            Message es = new Message();
            int id = crs.getInt(crs.getColumnIndex("id"));
            String description = crs.getString(crs.getColumnIndex("description"));
            String content1 = crs.getString(crs.getColumnIndex("content1"));
            String content2 = crs.getString(crs.getColumnIndex("content2"));
            String content3 = crs.getString(crs.getColumnIndex("content3"));
            String content4 = crs.getString(crs.getColumnIndex("content4"));
            String content5 = crs.getString(crs.getColumnIndex("content5"));
            es.setId(id);
            es.setDescription(description);
            es.setContent1(content1);
            es.setContent2(content2);
            es.setContent3(content3);
            es.setContent4(content4);
            es.setContent5(content5);
            words.add(es);
            crs.moveToNext();
        }
        // Both the cursor and the adapter are closed once all rows have been copied, before the
        // list is returned.
        crs.close();
        adp.close();

        return words;
    }
}
