/*
 * Shows the rows for one group, named by the "data" intent extra, as an animated list and opens a
 * tab screen for the row that is tapped. onCreate applies the theme and starts a Facebook native
 * banner request whose callbacks run load, then downloadMedia, then inflateAd. It then wires the
 * read-mode dialog and back button, fills `word` from the database through getWord, and calls
 * loadNativeAds last. loadNativeAds shows a progress dialog and reaches setAdapter either directly
 * or from an AdLoader callback, and setAdapter dismisses that dialog and installs the list. `word`
 * and `progressDialog` must both exist before setAdapter runs, which this call order ensures.
 */
package com.sylevik.thirukkuralbook.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.sylevik.thirukkuralbook.Config;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.Setting_prefer;
import com.sylevik.thirukkuralbook.adapter.VelvavelAdapter;
import com.sylevik.thirukkuralbook.utils.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

public class Velvavel extends AppCompatActivity {

    /**
     * Name of the private preferences file; onCreate reads the "Lang_chosen" key from it.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    SharedPreferences prefs;
    MessagesAdapter messagesAdapter;
    RecyclerView catagory_list;
    Message message;
    /**
     * Comes from preferences and defaults to "Tamil"; in the row click handler only "Tamil" and
     * "English" lead to a screen, and any other value makes a tap do nothing.
     */
    String lang_chose;
    /**
     * Filled once by getWord; setAdapter copies it in order, so a click position indexes the same
     * Message here.
     */
    ArrayList<Message> word;
    VelvavelAdapter adapter;
    AdRequest adRequest;
    ImageView Back;
    AdView adView;
    /**
     * List handed to VelvavelAdapter; each setAdapter call clears it and refills it from `word`,
     * so repeated calls do not duplicate rows.
     */
    private List<Object> dataCombined;
    /**
     * Created and shown in loadNativeAds and dismissed in setAdapter, so setAdapter must not run
     * before loadNativeAds.
     */
    ProgressDialog progressDialog;
    private AdLoader adLoader;
    private NativeBannerAd nativeBannerAd;
    /**
     * Each AdMob native ad reported by the load callback is appended here.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    String TAG = "Velvavel";
    /**
     * Font size shown in the read-mode dialog; it is reloaded from stored settings every time the
     * dialog opens, so stored settings hold the value between openings.
     */
    int default_font;        //normal font

    /**
     * Runs only from onMediaDownloaded for the current banner; unregisterView first detaches the
     * ad from any views it was bound to before it is registered with the new layout.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd){
        nativeBannerAd.unregisterView();

// Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
// Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_nativebanner, nativeAdLayout, false);
        // Each call adds another inflated banner view to the container.
        nativeAdLayout.addView(adView);

// Add the AdChoices icon
        RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing first leaves the AdChoices container holding only this options view, at index
        // 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

// Create native UI using the ad metadata.
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

// Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the banner layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

// Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

// Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView,
                nativeAdIcon,
                clickableViews);

    }
    /**
     * Every branch ends in setAdapter, either directly when ads are disabled or from the load or
     * failure callback, which is what dismisses the progress dialog shown first.
     */
    private void loadNativeAds() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading, Please Wait");
        progressDialog.show();

        if (Config.ENABLE_ADS) {
            // The ad unit id is read from the string resource native_ads.
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_ads));
            adLoader = builder.forUnifiedNativeAd(
                    new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        // OnUnifiedNativeAdLoadedListener implementation.
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            mNativeAds.add(unifiedNativeAd);
                            // Rebuilds the list after each loaded ad; setAdapter clears
                            // dataCombined first, so calling it again only reloads the same rows.
                            setAdapter();
                        }
                    }).withAdListener(
                    new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                    + " load another.");
                            // Building the list on failure as well keeps a failed ad request from
                            // leaving the progress dialog up and the list empty.
                            setAdapter();
                        }
                    }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            // Asks for one ad with a default request; the list appears only when one of the two
            // callbacks above fires.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);
        } else {
            setAdapter();
        }

    }

    /**
     * A "MODE" value of exactly "NIGHT" picks the dark top bar, background and white title; any
     * other value picks the light drawables and a black title.
     */
    private void setThemeList() {

        if (Setting_prefer.getMode(this, "MODE").equals("NIGHT")) {
            this.findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.dark_topbar));
            this.findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_dark));
            TextView tv = (TextView)this.findViewById(R.id.title);
            tv.setTextColor(Color.WHITE);
        } else {
            this.findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.white_topbar));
            this.findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_white));
            TextView tv = (TextView)this.findViewById(R.id.title);
            tv.setTextColor(Color.BLACK);
        }

    }

    @Override
    public void onBackPressed() {
        // The toolbar back image routes here too, so both exits behave the same.
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before setThemeList and the findViewById calls below, which look
        // up its views.
        setContentView(R.layout.category_list_1);

        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // Read before getWord and setAdapter, which both take the language.
        lang_chose = prefs.getString("Lang_chosen", "Tamil");

        setThemeList();

        dataCombined = new ArrayList<>();

        // Placement id comes from the string resource fb_banner_placementid; the request itself is
        // sent by loadAd below.
        nativeBannerAd  = new NativeBannerAd(this, getResources().getString(R.string.fb_banner_placementid));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets.");
                // Native ad finished downloading all assets
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignores callbacks for any ad other than the one held in the field, so a
                    // stale ad is never inflated.
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAd);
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
                // Same guard as in onMediaDownloaded; media is downloaded only for the current
                // banner, and its completion triggers inflateAd.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Download the ad media.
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

        // Request an ad
        nativeBannerAd.setAdListener(nativeAdListener);
        // The request runs in the background; the list is built independently in loadNativeAds, so
        // the banner can appear before or after it.
        nativeBannerAd.loadAd();

        // The settings dialog is reused with its mode and brightness sections hidden, leaving only
        // the font size controls.
        findViewById(R.id.read_mode).setOnClickListener(view->{

            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.settings_layout);
            // Window size and background are set after setContentView, so the dialog spans the
            // screen width, wraps its content and shows no default frame.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setGravity(Gravity.CENTER);

            dialog.show();

            dialog.findViewById(R.id.mode_layout).setVisibility(View.GONE);
            dialog.findViewById(R.id.brightness_mode).setVisibility(View.GONE);

            ImageView font_minus = dialog.findViewById(R.id.ic_minus);
            ImageView font_plus = dialog.findViewById(R.id.ic_plus);
            TextView font_size = dialog.findViewById(R.id.font_size);

            // Taken from stored settings each time the dialog opens, so edits from an earlier
            // opening carry over.
            default_font = Setting_prefer.getFontSize(this, "Font_Size");
            String value_font = "" +default_font;
            font_size.setText(value_font);

            // Each tap lowers the size by one and saves it at once, e.g. 18 becomes 17 in both the
            // label and the stored "Font_Size"; no minimum is checked here.
            font_minus.setOnClickListener(view1 -> {
                default_font = default_font - 1;
                String value_fontsize_minus = "" +default_font;
                font_size.setText(value_fontsize_minus);
                Setting_prefer.setFontSize(this, "Font_Size", default_font);

                // setThemeList only re-applies backgrounds and title colour; this code applies no
                // font size to the list.
                setThemeList();
            });

            // Mirror of the minus handler: 17 becomes 18, shown and saved at once, with no maximum
            // checked here.
            font_plus.setOnClickListener(view1 -> {
                default_font = default_font + 1;
                String value_fontsize_minus = "" +default_font;
                font_size.setText(value_fontsize_minus);
                Setting_prefer.setFontSize(this, "Font_Size", default_font);

                setThemeList();
            });

        });

        TextView title = findViewById(R.id.title);
        // The same "data" extra is passed to getWord as the query key, so the title names the
        // group being listed.
        title.setText(getIntent().getStringExtra("data"));

        Back = findViewById(R.id.back);
        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        message = new Message();
        // Must exist before getWord, which opens and closes it around the query.
        messagesAdapter = new MessagesAdapter(this);
        catagory_list = findViewById(R.id.catagory_list);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        catagory_list.setLayoutManager(mLayoutManager);
        catagory_list.setItemAnimator(new DefaultItemAnimator());

        word = new ArrayList<>();
        // Replaces the empty list created on the line above.
        word = getWord(getIntent().getStringExtra("data"), lang_chose);

        // Called last because setAdapter reads `word`, which is filled just above.
        loadNativeAds();

    }

    private void setAdapter() {
        dataCombined.clear();
        dataCombined.addAll(word);

        // Dismisses the dialog created in loadNativeAds; it is safe to reach from the ad callbacks
        // because that dialog is created before the ad request starts.
        progressDialog.dismiss();

        adapter = new VelvavelAdapter (this, dataCombined, lang_chose, new RecyclerViewClickListener() {
            @Override
            public void onClick(int position) {

                // On SDK versions below 19 a tap opens nothing.
                if (Build.VERSION.SDK_INT >= 19) {
                    if(Objects.equals(lang_chose, "Tamil"))
                    {
                        Intent intent = new Intent(getApplicationContext(), TabLayout1.class);
                        // Passes the row's database id, not its list index, under the "position"
                        // key; e.g. a tap on index 0 sends that row's id.
                        intent.putExtra("position", word.get(position).getId());
                        startActivity(intent);
                    }
                    else if(Objects.equals(lang_chose, "English"))
                    {
                        Intent intent2 = new Intent(getApplicationContext(), TabLayout2.class);
                        intent2.putExtra("position", word.get(position).getId());
                        startActivity(intent2);
                    }
                }
            }
        });

        AnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(adapter);
        // With setFirstOnly each item scales in only the first time it is shown, not again when
        // scrolled back into view.
        scaleInAnimationAdapter.setFirstOnly(true);
        scaleInAnimationAdapter.setDuration(500);
        // A tension of 0.4 gives a small overshoot past full size before settling over the 500 ms
        // duration.
        scaleInAnimationAdapter.setInterpolator(new OvershootInterpolator(.4f));

        catagory_list.setAdapter(scaleInAnimationAdapter);

    }

    /**
     * Opens the database through messagesAdapter, queries getContent3 with the group and language,
     * and maps each cursor row to a Message; an empty result gives an empty list because the loop
     * runs zero times.
     */
    private ArrayList<Message> getWord(String data, String Lang) {
        ArrayList<Message> categoryList = new ArrayList<Message>();

        messagesAdapter.open();
        Cursor cursor = messagesAdapter.getContent3(data, Lang);
        // Positions the cursor on the first row; the loop then steps through exactly getCount rows
        // with moveToNext at the end of each pass.
        cursor.moveToFirst();

        for (int count = 0; count < cursor.getCount(); count++) {
            Message category =  new Message();

            // The Tamil-named columns go to field1 through field8 in order, and the English-named
            // columns go to their matching setters.
            int index = cursor.getInt(cursor.getColumnIndex("id"));
            String field1 = cursor.getString(cursor.getColumnIndex("இயல்கள்"));
            String field2 = cursor.getString(cursor.getColumnIndex("பால்கள்"));
            String field3 = cursor.getString(cursor.getColumnIndex("அதிகாரங்கள்"));
            String field4 = cursor.getString(cursor.getColumnIndex("குறள்கள்"));
            String field5 = cursor.getString(cursor.getColumnIndex("முவஉரை"));
            String field6 = cursor.getString(cursor.getColumnIndex("சாலமன்பாப்பையாஉரை"));
            String field7 = cursor.getString(cursor.getColumnIndex("கலைஞர்உரை"));
            String field8 = cursor.getString(cursor.getColumnIndex("பரிமேலழகர்"));
            String Group = cursor.getString(cursor.getColumnIndex("Chapter_Group"));
            String Section = cursor.getString(cursor.getColumnIndex("Section"));
            String Chapter = cursor.getString(cursor.getColumnIndex("Chapter"));
            String Kural = cursor.getString(cursor.getColumnIndex("Kurals"));
            String Explanation = cursor.getString(cursor.getColumnIndex("Explanation"));

            category.setId(index);
            category.setField1(field1);
            category.setField2(field2);
            category.setField3(field3);
            category.setField4(field4);
            category.setField5(field5);
            category.setField6(field6);
            category.setField7(field7);
            category.setField8(field8);
            category.setChapter_Group(Group);
            category.setSection(Section);
            category.setChapter(Chapter);
            category.setKurals(Kural);
            category.setExplanation(Explanation);

            categoryList.add(category);
            cursor.moveToNext();
        }

        // The cursor is closed before the adapter that produced it, and both are closed before the
        // list is returned.
        cursor.close();
        messagesAdapter.close();
        return categoryList;
    }
}
