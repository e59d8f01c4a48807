/*
 * Shows one stored text entry as an introduction screen, with a native banner ad below it.
 * onCreate starts the ad load and reads every row of the history query into Message objects
 * through getWord. It then copies the five content strings of the entry at position 0 into five
 * text views and applies the saved font size and day or night colours in setThemeList. The ad
 * arrives asynchronously: onAdLoaded requests media, onMediaDownloaded builds the ad view through
 * inflateAd, and onDestroy releases the ad.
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
import com.google.android.gms.ads.AdView;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.Setting_prefer;

import java.util.ArrayList;
import java.util.List;

public class IntroScreen extends AppCompatActivity {
    /**
     * Index into word of the entry shown. onCreate sets it to 0, so the query must return at least
     * one row.
     */
    int position;
    MessagesAdapter adp;
    ArrayList<Message> word;
    Message message;
    TextView field1,field2,field3,field4,field5;
    AdView adView;
    String TAG = "IntroScreeneng1";

    /**
     * Kept in a field so the listener callbacks can compare it with the ad they receive and
     * onDestroy can release it.
     */
    private NativeBannerAd nativeBannerAd;

    /**
     * Builds the ad view from the fb_play_nativebanner layout, fills it from the loaded ad's
     * metadata and registers it. It is called only from onMediaDownloaded, once the ad's assets
     * are ready.
     */
    private void inflateAd(final NativeBannerAd nativeBannerAd) {
        //Remove previous unregistered ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_nativebanner, nativeAdContainer, false);
        // The layout is inflated with attachToRoot false so that the cast to LinearLayout gets the
        // inflated view itself, which must then be added to the container here.
        nativeAdContainer.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdContainer);
        // Clearing the choices container first leaves exactly one options view in it, even if the
        // layout already held children.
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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button take clicks; the social context and
        // sponsored label are left out.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }
    /**
     * Releases the ad before the superclass teardown; the null check keeps this from failing if
     * the field was never assigned.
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
        setContentView(R.layout.activity_intro);

        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_banner_placementid));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
                // The identity check ignores media callbacks for any ad other than the one now
                // held in the field, so only the current ad is inflated.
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
                    return;
                }
                // Media download is the second stage; its completion calls onMediaDownloaded,
                // which inflates the ad.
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
        // loadAd returns before the ad is ready, so the page content below is filled without
        // waiting for it.
        nativeBannerAd.loadAd();
        message = new Message();
        adp = new MessagesAdapter(this);
        word = new ArrayList<>();
        // getWord builds and returns a new list, so the empty list created on the line above is
        // replaced.
        word = getWord();
        position=0;

        field1 = findViewById(R.id.field1);
        field2 = findViewById(R.id.field2);
        field3 = findViewById(R.id.field3);
        field4 = findViewById(R.id.field4);
        field5 = findViewById(R.id.field5);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the on-screen back control through the same path as the system back key.
                IntroScreen.this.onBackPressed();
            }
        });

        // Each text view gets the matching content string of the chosen entry; for example, field3
        // gets getContent3().
        field1.setText(word.get(position).getContent1());
        field2.setText(word.get(position).getContent2());
        field3.setText(word.get(position).getContent3());
        field4.setText(word.get(position).getContent4());
        field5.setText(word.get(position).getContent5());
        setThemeList();
    }

    /**
     * A plain pass-through, so both the system back key and the back view are handled by the
     * superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Applies the user's display preferences. It must run after the five fields are looked up in
     * onCreate, because it uses them directly.
     */
    private void setThemeList() {
        // The same stored size goes to all five fields and the title, in the scaled-pixel unit
        // that TextView.setTextSize takes.
        int size1 = Setting_prefer.getFontSize(this, "Font_Size");
        field1.setTextSize(size1);
        field2.setTextSize(size1);
        field3.setTextSize(size1);
        field4.setTextSize(size1);
        field5.setTextSize(size1);
        ((TextView) findViewById(R.id.title)).setTextSize(size1);

        String MODE = Setting_prefer.getMode(this, "MODE");
        // Only the exact value NIGHT selects the dark drawables and white text; any other stored
        // mode falls to the light branch with black text.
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
     * Reads the whole result of the history query into a new list with one Message per row,
     * copying id, description and the five content columns by name.
     */
    private ArrayList<Message> getWord() {
        ArrayList<Message> words = new ArrayList<>();
        adp.open();
        Cursor crs = adp.getThirukkuralhistroy();
        crs.moveToFirst();
        // The loop runs getCount times and ignores the result of each move. An empty cursor
        // therefore yields an empty list, and each pass reads the current row before moveToNext
        // advances.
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
        // The cursor is closed before the adapter, after every row has been copied into plain
        // objects.
        crs.close();
        adp.close();

        return words;
    }
}
