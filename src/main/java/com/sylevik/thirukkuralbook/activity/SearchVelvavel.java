/*
 * Shows a searchable list of rows from the local database and opens the detail screen for a tapped
 * row. In onCreate the stored language and theme are applied, every row from
 * MessagesAdapter.getVelvavel is loaded into `word`, and that list is handed to
 * VelvavelSearchAdapter. The search button passes the trimmed query and the checked radio button's
 * label to the adapter's filter. A tapped row's database id goes to TabLayout1 when the language
 * is Tamil, and to TabLayout2 otherwise. Alongside this, a native banner ad is loaded once in
 * onCreate, and a fresh interstitial is loaded on each onResume and shown on back navigation.
 */
package com.sylevik.thirukkuralbook.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.sylevik.thirukkuralbook.Config;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.Setting_prefer;
import com.sylevik.thirukkuralbook.adapter.VelvavelSearchAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchVelvavel extends AppCompatActivity {

    /**
     * Full list loaded once in onCreate; the same list is given to the adapter, and item clicks
     * read entries from it by the clicked position.
     */
    ArrayList<Message> word;
    MessagesAdapter messagesAdapter;
    Message message;
    ListView catagory_list;
    /**
     * Replaced in onCreate by the stored "Lang_chosen" value. Exact equality with "Tamil" chooses
     * the radio labels and the target activity, and the value is also passed to the adapter.
     */
    String lang_chose = "Tamil";
    /**
     * Stays null until the user checks a radio button; the search click refuses to filter while it
     * is null.
     */
    private RadioButton radioButton;

    VelvavelSearchAdapter adapter;

    AdView adView;
    AdRequest adRequest;
    ImageView Back;
    EditText editsearch;

    SharedPreferences prefs;
    /**
     * Name of the private preference file that holds the chosen language.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";

    private InterstitialAd interstitialAdFB;
    private NativeBannerAd nativeBannerAd;
    /**
     * Shows the interstitial only when ads are enabled in Config, an instance exists and its load
     * has finished; in any other case it does nothing.
     */
    public void showvideo() {
        if (Config.ENABLE_ADS) {
            if (interstitialAdFB != null) {
                if (interstitialAdFB.isAdLoaded()) {
                    interstitialAdFB.show();
                }
            }
        }
    }
    /**
     * Reached from onMediaDownloaded once the banner's assets are ready. unregisterView drops any
     * earlier registration before the views are bound again.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        // The layout is inflated with attachToRoot false and then added explicitly, so addView is
        // the only place it joins the container.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdLayout);
        // Clearing the container first keeps repeated inflation from stacking several options
        // views; the new one goes in at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsouredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsouredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeBannerAd.registerViewForInteraction(
                adView, nativeAdIconView, clickableViews);

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling, so the interstitial, if loaded, appears as this
        // screen is being closed.
        showvideo();
    }

    @Override
    protected void onDestroy() {
        // Both ads are released before super.onDestroy.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A fresh interstitial is created and loaded on every resume, replacing the previous one,
        // which is destroyed; showvideo only shows it once its load has finished.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        interstitialAdFB = new InterstitialAd(this, getResources().getString(R.string.fb_interstitial_placementid));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissing the interstitial calls onBackPressed, which in turn calls showvideo
                // again.
                onBackPressed();
            }
            @Override
            public void onError(Ad ad, AdError adError) {

            }
            @Override
            public void onAdLoaded(Ad ad) {

            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAdFB.setAdListener(interstitialAdListener);
        interstitialAdFB.loadAd();

    }

    /**
     * Log tag used by the native ad callbacks.
     */
    String TAG = "SearchVelvavel";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before setThemeList and every findViewById below, since they all
        // look up views in it.
        setContentView(R.layout.category_list);
        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        lang_chose = prefs.getString("Lang_chosen","Tamil");

        setThemeList();

        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        radioGroup.setVisibility(View.VISIBLE);
        // java.util.Objects needs API 19, hence the KITKAT guard; on older devices the labels keep
        // their layout text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Tamil gets three Tamil labels and any other language gets the English ones. The
            // label text is what the search later passes as the filter type, so it must match what
            // the adapter expects.
            if (Objects.equals(lang_chose, "Tamil")) {

                ((RadioButton) findViewById(R.id.radioButton))
                        .setText("\u0b95\u0bc1\u0bb1\u0bb3\u0bcd \u0bb5\u0bbe\u0bb0\u0bcd\u0ba4\u0bcd\u0ba4\u0bc8");
                ((RadioButton) findViewById(R.id.radioButton2))
                        .setText("\u0b95\u0bc1\u0bb1\u0bb3\u0bcd \u0b8e\u0ba3\u0bcd");
                ((RadioButton) findViewById(R.id.radioButton3))
                        .setText("\u0b95\u0bc1\u0bb1\u0bb3\u0bcd \u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0bae\u0bcd");
            } else {
                ((RadioButton) findViewById(R.id.radioButton)).setText("By Letter");
                ((RadioButton) findViewById(R.id.radioButton2)).setText("By Number");
                ((RadioButton) findViewById(R.id.radioButton3)).setText("By Chapter");
            }
        }


        ((TextView)findViewById(R.id.title)).setText("\u0ba4\u0bc7\u0b9f\u0bb2\u0bcd...");
        // The click calls onBackPressed, which already tries showvideo, and then checks the
        // interstitial again. interstitialAdFB is assigned in onResume, which runs before any
        // click can arrive.
        Back = findViewById(R.id.back);

        Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                if (Config.ENABLE_ADS) {
                    //noinspection ConstantConditions
                    if (interstitialAdFB.isAdLoaded()) {
                        interstitialAdFB.show();
                    }
                }
            }
        });

        message = new Message();
        messagesAdapter = new MessagesAdapter(this);

        catagory_list = findViewById(R.id.catagory_list);

        word = new ArrayList<>();
        // Replaces the empty list created just above with the rows read from the database.
        word = getWord();
        adapter = new VelvavelSearchAdapter(this, word, lang_chose);
        catagory_list.setAdapter(adapter);

        catagory_list.setTextFilterEnabled(true);
        catagory_list.setFastScrollEnabled(true);

        catagory_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Navigation happens only on API 19 and above. The "position" extra carries the
                // row's database id, not its index in the list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (Objects.equals(lang_chose, "Tamil")) {
                        Intent i = new Intent(getApplicationContext(), TabLayout1.class);
                        i.putExtra("position", word.get(position).getId()); /* Needs to display from this Array list position  */
                        startActivity(i);
                    } else {
                        Intent i = new Intent(getApplicationContext(), TabLayout2.class);
                        i.putExtra("position", word.get(position).getId()); /* Needs to display from this Array list position  */
                        startActivity(i);
                    }


                }
            }
        });
        editsearch = findViewById(R.id.search);
        // The search field is forced visible; the toggle listener below only matters if
        // search_button is shown again, since it is hidden here.
        editsearch.setVisibility(View.VISIBLE);


        hideKeyboard();
        // Keeps a reference to the checked RadioButton view so the search click can read its
        // label.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> radioButton = findViewById(group.getCheckedRadioButtonId()));
        findViewById(R.id.search_button).setVisibility(View.GONE);
        findViewById(R.id.search_button).setOnClickListener(view -> {
            if (editsearch.getVisibility() == View.GONE) {
                editsearch.setVisibility(View.VISIBLE);
            } else {
                editsearch.setVisibility(View.GONE);
            }
        });
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the search field's window token, so unlike hideKeyboard this does not depend on
        // which view has focus.
        imm.hideSoftInputFromWindow(editsearch.getWindowToken(), 0);


        // Loading runs load, then onAdLoaded, then downloadMedia, then onMediaDownloaded, then
        // inflateAd.
        nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_banner_placementid));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e(TAG, "Native ad finished downloading all assets.");
                // The identity check makes callbacks from any other ad instance a no-op.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignore ads other than the current one
                    return;
                }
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
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Ignore ads other than the current one
                    return;
                }
                // Download the media of the ad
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


        findViewById(R.id.search_kural).setOnClickListener(view -> {

            hideKeyboard();


            // Emptiness is tested on the untrimmed text, so a query of only spaces passes and
            // reaches the filter as an empty string after trim.
            if (radioButton != null && !editsearch.getText().toString().equals("")) {
                adapter.filter(editsearch.getText().toString().trim(), radioButton.getText().toString());
                adapter.notifyDataSetChanged();
                catagory_list.invalidate();
                catagory_list.setVisibility(View.VISIBLE);

            } else if (editsearch.getText().toString().matches("")) {
                // An empty field takes priority: this message shows even when no search type is
                // chosen.
                Toast.makeText(getApplicationContext(), "Please enter some text on Search option", Toast.LENGTH_SHORT).show();
            } else if (radioButton == null) {
                // Reached only when there is text but no radio button has been checked yet.
                Toast.makeText(getApplicationContext(), "Please Select Option to Search Based on TYPE", Toast.LENGTH_SHORT).show();

            }

        });

    }

    /**
     * Does nothing when no view holds focus or the input method service is unavailable.
     */
    private void hideKeyboard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * The stored font size applies only to the title. A mode of "NIGHT" selects the dark drawables
     * and a white title, and any other value selects the light ones with a black title.
     */
    private void setThemeList() {

        int FontSize = Setting_prefer.getFontSize(this, "Font_Size");

        ((TextView)findViewById(R.id.title)).setTextSize(FontSize);

        String path = Setting_prefer.getMode(this, "MODE");
        if (path.equals("NIGHT")) {

            findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.dark_topbar));
            findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_dark));
            ((TextView)findViewById(R.id.title)).setTextColor(Color.WHITE);
        } else {

            findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.white_topbar));
            findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_white));
            ((TextView)findViewById(R.id.title)).setTextColor(Color.BLACK);
        }
    }

    /**
     * Opens the database, copies every cursor row into a Message, then closes the cursor and the
     * database. With zero rows the loop body never runs and an empty list is returned.
     */
    private ArrayList<Message> getWord() {
        ArrayList<Message> messages = new ArrayList<>();

        messagesAdapter.open();

        Cursor cur = messagesAdapter.getVelvavel();

        // The cursor is positioned on its first row before the count-bounded loop reads each row
        // in order.
        cur.moveToFirst();

        for (int ii = 0; ii < cur.getCount(); ii++) {
            Message message = new Message();

            // Columns are looked up by name on every row. The seven Tamil-named columns fill
            // field1 through field7, and the English-named ones fill the matching setters.
            int id = cur.getInt(cur.getColumnIndex("id"));
            int number = cur.getInt(cur.getColumnIndex("number"));
            String field1 = cur.getString(cur.getColumnIndex("\u0b87\u0baf\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"));
            String field2 = cur.getString(cur.getColumnIndex("\u0baa\u0bbe\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"));
            String field3 = cur.getString(cur.getColumnIndex("\u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd"));
            String field4 = cur.getString(cur.getColumnIndex("\u0b95\u0bc1\u0bb1\u0bb3\u0bcd\u0b95\u0bb3\u0bcd"));
            String field5 = cur.getString(cur.getColumnIndex("\u0bae\u0bc1\u0bb5\u0b89\u0bb0\u0bc8"));
            String field6 = cur.getString(cur.getColumnIndex("\u0b9a\u0bbe\u0bb2\u0bae\u0ba9\u0bcd\u0baa\u0bbe\u0baa\u0bcd\u0baa\u0bc8\u0baf\u0bbe\u0b89\u0bb0\u0bc8"));
            String field7 = cur.getString(cur.getColumnIndex("\u0b95\u0bb2\u0bc8\u0b9e\u0bb0\u0bcd\u0b89\u0bb0\u0bc8"));
            String Chapter_Group = cur.getString(cur.getColumnIndex("Chapter_Group"));
            String Section = cur.getString(cur.getColumnIndex("Section"));
            String Chapter = cur.getString(cur.getColumnIndex("Chapter"));
            String Kurals = cur.getString(cur.getColumnIndex("Kurals"));
            String Explanation = cur.getString(cur.getColumnIndex("Explanation"));

            message.setId(id);
            message.setField1(field1);
            message.setField2(field2);
            message.setNumber(number);
            message.setField3(field3);
            message.setField4(field4);
            message.setField5(field5);
            message.setField6(field6);
            message.setField7(field7);
            message.setChapter_Group(Chapter_Group);
            message.setSection(Section);
            message.setChapter(Chapter);
            message.setKurals(Kurals);
            message.setExplanation(Explanation);
            messages.add(message);
            // Advances the cursor last, so each iteration reads exactly one row.
            cur.moveToNext();
        }

        //closing cursur
        cur.close();

        // The database is closed only after the cursor is done with it.
        messagesAdapter.close();

        return messages;
    }

}
