/*
 * Runs the app's home screen. onCreate builds the views, native ad, banners, drawer and language
 * labels, shows the first-run privacy dialog, and wires the tile click handlers. onResume sends
 * the push token with device details to a server and schedules a delayed in-app update check.
 * Preferences carry state between runs: the language choice and the privacy-dialog flag sit in
 * MyPrefsFile, while the tour flag and the online flag sit in the default preferences.
 * setThemeList reapplies font size and day or night colours whenever the settings sheet changes
 * them. lang_chose decides which labels show and which screen or title each tile opens.
 */
package com.sylevik.thirukkuralbook.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.adapter.MessagesAdapter;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.Setting_prefer;
import com.sylevik.thirukkuralbook.database.DatabaseHandler;
import com.sylevik.thirukkuralbook.fragment.AudioActivity;
import com.sylevik.thirukkuralbook.retrofit.AppUtils;
import com.sylevik.thirukkuralbook.retrofit.FCMList;
import com.sylevik.thirukkuralbook.ui.CustomWebView;
import com.sylevik.thirukkuralbook.ui.NotificationActivity;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;
import hotchemi.android.rate.StoreType;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetSequence;

import static android.content.ContentValues.TAG;

/**
 * Acts as its own slider click and page-change listener, so mDemoSlider calls back into
 * onSliderClick and the three page methods at the end of the class; only the click callback does
 * anything.
 */
public class HomeActivity extends AppCompatActivity implements BaseSliderView.OnSliderClickListener, ViewPagerEx.OnPageChangeListener {
    ImageView Menu;
    DrawerLayout drawer;
    MessagesAdapter dbAdp;
    /**
     * Starts as an editor on the default preferences and is reassigned to a MyPrefsFile editor
     * later in onCreate. Every write through it, the language and the privacy flag, happens in
     * listeners that run after that reassignment, so they all land in MyPrefsFile.
     */
    SharedPreferences.Editor editor;
    SharedPreferences sp1;
    Button language_select;
    SharedPreferences prefs;
    /**
     * Holds "Tamil" or "English" and defaults to "Tamil" when nothing is stored. The tile handlers
     * read it at click time, so a change made in the language dialog takes effect at once.
     */
    String lang_chose;
    private SliderLayout mDemoSlider;

    NavigationView navigationView;
    /**
     * Mirrors whether the drawer is open. The toggle callbacks in initDrawerMenu set it, and the
     * menu button reads it to choose between closing and opening.
     */
    private boolean mSlideState;
    /**
     * isFirstTime gates the tap-target tour and is read from the default preferences; isPopupTime
     * gates the privacy dialog and is read from MyPrefsFile. Both default to true when unset.
     */
    Boolean isFirstTime, isPopupTime;
    PopupWindow popupWindow;
    AppUpdateManager appUpdateManager;
    /**
     * Created on the main thread with the activity, so posted runnables run on the UI thread.
     * updateCheck keeps the last runnable posted, so onStop and the next onResume can remove it.
     */
    private final Handler updateHandler = new Handler();
    private Runnable updateCheck;
    View popupView;
    /**
     * Name of the private preferences file that holds Lang_chosen and isPopupTime.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    /**
     * Static, so it outlives any one instance; onCreate points it at the default preferences each
     * time the screen is built.
     */
    public static SharedPreferences app_preferences;
    DatabaseHandler handler;
    private NativeBannerAd nativeBannerAd;

    InstallReferrerClient mInstallReferrerClient;

    /**
     * Checked as a group by isAllPermissionGranted and requested together by showDialogPermission
     * under request code 1.
     */
    public static String[] ALL_REQUIRED_PERMISSION = {
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_SETTINGS,
    };

    /**
     * Returns true below Android 6.0, where permissions are granted at install. On 6.0 and later
     * it returns false for an empty list; otherwise the first permission found not granted ends
     * the loop with false, and it returns true only when each one is granted.
     */
    public static boolean isAllPermissionGranted(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ALL_REQUIRED_PERMISSION.length == 0) {
                return false;
            }
            for (String permission : ALL_REQUIRED_PERMISSION) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    boolean doubleBackToExitPressedOnce = false;
    private FirebaseAuth auth;
    private FirebaseUser user = null;

    RelativeLayout notification;
    TextView notification_count;
    /**
     * Cached in onCreate together with window, so the brightness bar can write the system setting
     * and this window's own brightness.
     */
    private ContentResolver cResolver;
    private Window window;
    /**
     * Working value for the settings sheet's font counter. It is reloaded from Setting_prefer each
     * time the sheet opens and changes by one per tap.
     */
    int default_font;
    /**
     * Last brightness taken from the seek bar, kept at 20 or above once the bar moves. It starts
     * at 0, so the bar opens at 0 until it is first dragged in this activity instance.
     */
    private int brightness;

    /**
     * Reacts to install progress from whichever AppUpdateManager it is registered on. A finished
     * download shows the install snackbar, a finished install detaches the listener, and any other
     * status is only logged. Inside a lambda, this is the activity, so
     * this.installStateUpdatedListener is this same field.
     */
    InstallStateUpdatedListener installStateUpdatedListener = installState -> {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            popupSnackbarForCompleteUpdate();
        } else if (installState.installStatus() == InstallStatus.INSTALLED) {
            if (appUpdateManager != null) {
                appUpdateManager.unregisterListener(this.installStateUpdatedListener);
            }

        } else {
            Log.i(TAG, "InstallStateUpdatedListener: state: " + installState.installStatus());
        }
    };

    /**
     * Shows a full-screen exit popup instead of leaving at once. Its rate button opens the store
     * page, its ok button leaves through EndSplashActivity and finishes this screen, and cancel
     * only dismisses the popup so the user stays here.
     */
    public void backpressed() {

        LayoutInflater layoutInflater
                = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        if (layoutInflater != null) {
            // Inflated on each back press, so each popup gets fresh views and freshly set
            // listeners.
            popupView = layoutInflater.inflate(R.layout.progress1, (ViewGroup) findViewById(R.id.popup_element));
        }
        // The final true makes the popup focusable, so it receives touches and the back key while
        // it is shown.
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(popupView, Gravity.NO_GRAVITY, 0, 0);
        View rate = popupView.findViewById(R.id.rate_us);
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                final String appPackageName = getPackageName(); // package name of the app
                try {
                    // The market scheme opens the store app. If no app handles it,
                    // ActivityNotFoundException is caught and the web page for the same package
                    // opens instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }

            }
        });
        ImageButton ok = popupView.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // finish() after starting EndSplashActivity removes this screen from the back
                // stack, so back from there does not return here.
                Intent i = new Intent(HomeActivity.this, EndSplashActivity.class);
                startActivity(i);
                finish();

            }
        });
        ImageButton cancel = popupView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Reads only the first line of /proc/meminfo, which on Linux is the MemTotal line, and strips
     * the label together with its exact padding. For example "MemTotal:        3842536 kB" becomes
     * "3842536 kB". A line padded with a different number of spaces does not match, so it is
     * returned with its label.
     */
    public static String getTotalRAM() {

        String load;
        try {
            RandomAccessFile reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            load = null;
        }
        String stringToCheck = "MemTotal:        ";
        return load.replace(stringToCheck, "");
    }

    /**
     * Avoids repeating the maker when the model already starts with it. Maker "foo" with model
     * "foo x1" gives "Foo X1"; maker "foo" with model "bar" gives "Foo bar", because only the
     * maker is capitalized in the second branch. The prefix match is case-sensitive, so model "Foo
     * x1" takes the second branch.
     */
    public static  String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter at the start and the first letter after each whitespace; other
     * characters pass through unchanged. Non-letters such as digits do not reset the flag, and
     * hyphens are not whitespace. For example "foo bar-baz 2x" becomes "Foo Bar-baz 2X". Null or
     * empty input is returned as is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar up until the user acts. It is shown both from the
     * install listener and from the update check whenever a download has finished.
     */
    final void popupSnackbarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        findViewById(R.id.drawer_layout),
                        "New app is ready!",
                        Snackbar.LENGTH_INDEFINITE);

        // Asks the current manager to finish the downloaded update; with no manager yet created,
        // the tap does nothing.
        snackbar.setAction("Install", view -> {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });


        snackbar.setActionTextColor(getResources().getColor(R.color.colorPrimary));
        snackbar.show();
    }

    /**
     * The native ad for this screen. The listener compares callbacks against it so events from any
     * other ad object are dropped, and onDestroy destroys it.
     */
    NativeAd nativeAdFB;

    /**
     * Builds the ad view once its media has downloaded. It clears the ad's earlier view
     * registration, adds a new fb_play_native layout to the container, puts the ad-choices view in
     * its slot, fills the text fields and registers the title and call-to-action as the only
     * clickable views. The options view uses the nativeAdFB field rather than the parameter;
     * onMediaDownloaded passes that same field.
     */
    private void inflateAd1(NativeAd nativeAd) {

        // Unregister last ad

        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = LayoutInflater.from(HomeActivity.this);
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fb_play_native, nativeAdLayout, false);
        // Inflated with attachToRoot false so it takes the container's layout params; this addView
        // is what actually attaches it.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(HomeActivity.this, nativeAdFB, nativeAdLayout);
        // Emptied first so the slot holds a single options view, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

    }

    /**
     * Builds the screen in an order that later steps rely on. The layout is set before
     * setThemeList styles it, and the resolver and window are cached for the brightness bar. The
     * Firebase user is read before initDrawerMenu fills the drawer header, and editor is moved to
     * MyPrefsFile before any listener writes through it.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        notification_count = findViewById(R.id.notification_count);



        cResolver = getContentResolver();
        window = getWindow();
        // Applies the stored font size and day or night colours first, so the screen opens already
        // styled.
        setThemeList();
        nativeAdFB = new NativeAd(this, getResources().getString(R.string.fb_native_placementid));
        // The ad reaches the screen only through this chain: loadAd, then onAdLoaded asks for the
        // media, then onMediaDownloaded calls inflateAd1. Errors, clicks and impressions are
        // ignored.
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Drops callbacks for any ad other than the current nativeAdFB, and any that
                // arrive once it is null.
                if (nativeAdFB == null || nativeAdFB != ad) {
                    return;
                }
                nativeAdFB.downloadMedia();
                Log.e("ads", String.valueOf(ad));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                if (nativeAdFB == null || nativeAdFB != ad) {
                    return;
                }
                // Native ad finished downloading all assets
                inflateAd1(nativeAdFB);
            }
        };
        nativeAdFB.setAdListener(adListener);


        // Request an ad
        nativeAdFB.loadAd(NativeAdBase.MediaCacheFlag.ALL);
        // Connects to the install referrer service once per onCreate; the values read are only
        // logged.
        mInstallReferrerClient = InstallReferrerClient.newBuilder(this).build();
        mInstallReferrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                Log.d(TAG, "SERVICE_CONNECTED");
                switch (responseCode) {
                    // Only the OK branch reads the referrer. The other responses are logged, and
                    // every response ends the connection.
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established
                        ReferrerDetails response = null;
                        try {
                            // getInstallReferrer can throw RemoteException. It is caught here, so
                            // the connection is still ended after the switch.
                            response = mInstallReferrerClient.getInstallReferrer();
                            String referrerUrl = response.getInstallReferrer();
                            Log.d(TAG, referrerUrl);
                            long appInstallTime = response.getInstallBeginTimestampSeconds();
                            Log.d(TAG, String.valueOf(appInstallTime));
                            long referrerClickTime = response.getReferrerClickTimestampSeconds();
                            Log.d(TAG, String.valueOf(referrerClickTime));
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        Log.d(TAG, "FEATURE_NOT_SUPPORTED");
                        // API not available on the current Play Store app
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        Log.d(TAG, "SERVICE_UNAVAILABLE");
                        // Connection couldn't be established
                        break;
                    default:
                        break;
                }
                mInstallReferrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // A disconnect is only logged; no reconnect is attempted.
                Log.d(TAG, "SERVICE_DISCONNECTED");
            }

        });

        // The default preferences hold isFirstTime. The editor taken here is replaced by a
        // MyPrefsFile editor further down.
        app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        editor = app_preferences.edit();
        isFirstTime = app_preferences.getBoolean("isFirstTime", true);
        notification = findViewById(R.id.notification);

        handler = new DatabaseHandler(this);
        // Sets the notification badge from the stored count: 0 hides it, 1 to 10 shows the exact
        // number, and anything above shows "10+". For example 14 gives "10+" and 7 gives "7".
        if (handler.getContactsCount() != 0) {
            if (handler.getContactsCount() > 10) {
                notification_count.setVisibility(View.VISIBLE);
                notification_count.setText("10+");
            } else if (handler.getContactsCount() <= 10) {
                notification_count.setVisibility(View.VISIBLE);
                notification_count.setText("" + handler.getContactsCount());

            }
        } else if (handler.getContactsCount() == 0) {
            notification_count.setVisibility(View.GONE);
        }
        // Requests missing permissions at start-up. The result callback only forwards to the
        // superclass, so a refusal changes nothing on this screen.
        if (!isAllPermissionGranted(HomeActivity.this)) {
            showDialogPermission();
        }

        // The notification icon and the drawer's notifiy item both open NotificationActivity.
        notification.setOnClickListener(v -> {
            Intent i = new Intent(HomeActivity.this, NotificationActivity.class);
            startActivity(i);

        });


        sp1 = getSharedPreferences("rating", MODE_PRIVATE);
        dbAdp = new MessagesAdapter(this);
        // createDatabase is called before the first open, and the adapter is closed straight after
        // opening; this screen keeps no open adapter.
        dbAdp.createDatabase();
        dbAdp.open();
        dbAdp.close();
        prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);

        // From here on, editor writes to MyPrefsFile, the same file prefs reads the language and
        // the privacy flag from.
        editor = prefs.edit();
        auth = FirebaseAuth.getInstance();
        // Read before initDrawerMenu, which shows the guest labels when this is null and the
        // user's email otherwise.
        user = FirebaseAuth.getInstance().getCurrentUser();
        initDrawerMenu();

        // A missing value defaults to "Tamil". The language button always shows the other language
        // as the one to switch to.
        lang_chose = prefs.getString("Lang_chosen", "Tamil");
        language_select = findViewById(R.id.language_select);
        // Below KitKat no label or image is swapped, and the tiles that check the same version do
        // nothing when tapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(lang_chose, "Tamil")) {
                language_select.setText("English");
                TextView text1 = findViewById(R.id.text1);
                text1.setText("கதைகள்");
                TextView text2 = findViewById(R.id.text2);
                text2.setText("குறிப்புகள்");
                TextView text3 = findViewById(R.id.text3);
                text3.setText("வரலாறு");
                TextView text4 = findViewById(R.id.text4);
                text4.setText("சிறப்புகள்");
                TextView audio_name = findViewById(R.id.audio_name);
                audio_name.setText("ஆடியோ");
                TextView image_name = findViewById(R.id.image_name);
                image_name.setText("படங்கள்");
                TextView news_name = findViewById(R.id.news_name);
                news_name.setText("செய்திகள்");
                TextView search_text = findViewById(R.id.search_text);
                search_text.setText("தேடல்");
                TextView setting_title = findViewById(R.id.setting_title);
                setting_title.setText("அமைப்பு");
                ImageView images = findViewById(R.id.images);
                images.setImageResource(R.drawable.iyalgal);
                ImageView images1 = findViewById(R.id.images1);
                images1.setImageResource(R.drawable.muppaal);
                ImageView images2 = findViewById(R.id.images2);
                images2.setImageResource(R.drawable.athigaram);
            } else {
                language_select.setText("Tamil");
                TextView text1 = findViewById(R.id.text1);
                text1.setText("Stories");
                TextView text2 = findViewById(R.id.text2);
                text2.setText("Velvavel");
                TextView text3 = findViewById(R.id.text3);
                text3.setText("History");
                TextView text4 = findViewById(R.id.text4);
                text4.setText("Facts");
                TextView audio_name = findViewById(R.id.audio_name);
                audio_name.setText("Audio");
                TextView image_name = findViewById(R.id.image_name);
                image_name.setText("Images");
                TextView news_name = findViewById(R.id.news_name);
                news_name.setText("News");
                TextView search_text = findViewById(R.id.search_text);
                search_text.setText("Search");
                TextView setting_title = findViewById(R.id.setting_title);
                setting_title.setText("Settings");
                ImageView images = findViewById(R.id.images);
                images.setImageResource(R.drawable.chapter_grp);
                ImageView images1 = findViewById(R.id.images1);
                images1.setImageResource(R.drawable.section);
                ImageView images2 = findViewById(R.id.images2);
                images2.setImageResource(R.drawable.chapter);
            }
        }
        // Opens a two-choice dialog. Each choice saves Lang_chosen, swaps the same labels and
        // images as the start-up branch, rereads lang_chose so the tiles follow the new choice,
        // and closes the dialog. Unlike the start-up branch, these handlers do not check the
        // Android version.
        language_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(HomeActivity.this);
                dialog.setContentView(R.layout.customdialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                Button tamil = dialog.findViewById(R.id.tamil);
                Button english = dialog.findViewById(R.id.english);


                tamil.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // commit writes before returning, so the lang_chose reread at the end of
                        // this handler returns the value just stored.
                        editor.putString("Lang_chosen", "Tamil");
                        editor.commit();
                        language_select.setText("English");

                        TextView content_name1 = (TextView) findViewById(R.id.text1);
                        content_name1.setText("கதைகள்");
                        TextView content_name2 = (TextView) findViewById(R.id.text2);
                        content_name2.setText("குறிப்புகள்");
                        TextView content_name3 = (TextView) findViewById(R.id.text3);
                        content_name3.setText("வரலாறு");
                        TextView content_name4 = (TextView) findViewById(R.id.text4);
                        content_name4.setText("சிறப்புகள்");
                        TextView audio_name = (TextView) findViewById(R.id.audio_name);
                        audio_name.setText("ஆடியோ");
                        TextView image_name = (TextView) findViewById(R.id.image_name);
                        image_name.setText("படங்கள்");
                        TextView news_name = (TextView) findViewById(R.id.news_name);
                        news_name.setText("செய்திகள்");
                        TextView search_text = (TextView) findViewById(R.id.search_text);
                        search_text.setText("தேடல்");
                        TextView setting_title = (TextView) findViewById(R.id.setting_title);
                        setting_title.setText("அமைப்பு");
                        ImageView images = findViewById(R.id.images);
                        images.setImageResource(R.drawable.iyalgal);
                        ImageView images1 = findViewById(R.id.images1);
                        images1.setImageResource(R.drawable.muppaal);
                        ImageView images2 = findViewById(R.id.images2);
                        images2.setImageResource(R.drawable.athigaram);
                        lang_chose = prefs.getString("Lang_chosen", "Tamil");
                        dialog.dismiss();
                    }
                });
                english.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editor.putString("Lang_chosen", "English");
                        editor.commit();
                        language_select.setText("Tamil");


                        TextView content_name1 = (TextView) findViewById(R.id.text1);
                        content_name1.setText("Stories");
                        TextView content_name2 = (TextView) findViewById(R.id.text2);
                        content_name2.setText("Velvavel");
                        TextView content_name3 = (TextView) findViewById(R.id.text3);
                        content_name3.setText("History");
                        TextView content_name4 = (TextView) findViewById(R.id.text4);
                        content_name4.setText("Facts");
                        TextView audio_name = (TextView) findViewById(R.id.audio_name);
                        audio_name.setText("Audio");
                        TextView image_name = (TextView) findViewById(R.id.image_name);
                        image_name.setText("Images");
                        TextView news_name = (TextView) findViewById(R.id.news_name);
                        news_name.setText("News");
                        TextView search_text = (TextView) findViewById(R.id.search_text);
                        search_text.setText("Search");
                        TextView setting_title = (TextView) findViewById(R.id.setting_title);
                        setting_title.setText("Settings");
                        ImageView images = findViewById(R.id.images);
                        images.setImageResource(R.drawable.chapter_grp);
                        ImageView images1 = findViewById(R.id.images1);
                        images1.setImageResource(R.drawable.section);
                        ImageView images2 = findViewById(R.id.images2);
                        images2.setImageResource(R.drawable.chapter);
                        lang_chose = prefs.getString("Lang_chosen", "Tamil");

                        dialog.dismiss();
                    }
                });

            }
        });


        // monitor() counts launches. The rate dialog appears only after at least one day since
        // install and five launches, and the later button brings it back after one more day.
        // Button presses are only logged by their index.
        AppRate.with(HomeActivity.this)
                .setStoreType(StoreType.GOOGLEPLAY)
                .setInstallDays(1)
                .setLaunchTimes(5)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() { // callback listener.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(HomeActivity.class.getName(), Integer.toString(which));
                    }
                })
                .setMessage(R.string.rate_dialog_message)
                .setTitle(R.string.rate_dialog_title)
                .setTextLater(R.string.rate_dialog_cancel)
                .setTextNever(R.string.rate_dialog_no)
                .setTextRateNow(R.string.rate_dialog_ok)
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(HomeActivity.this);


        mDemoSlider = (SliderLayout) findViewById(R.id.slider);

        // Maps each banner caption to its image address. The caption is also the key that
        // onSliderClick matches, so the trailing spaces on two captions must stay identical in
        // both places. HashMap does not keep insertion order, so the banners may not appear in the
        // order written.
        HashMap<String, String> file_maps = new HashMap<String, String>();
        file_maps.put("தினம் ஒரு திருக்குறள்",
                "http://www.banners.example/velvavel_audio/images/banner1.png");
        file_maps.put("திருக்குறள் சிறப்புகள் ",
                "http://www.banners.example/velvavel_audio/images/banner2.png");
        file_maps.put("திருக்குறள் ஆடியோ ",
                "http://www.banners.example/velvavel_audio/images/banner3.png");

        for (String name : file_maps.keySet()) {
            // Each banner stores its caption in a bundle under "extra", which onSliderClick reads
            // back.
            TextSliderView textSliderView = new TextSliderView(this);
            // initialize a SliderLayout
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // Changes banners every 4000 ms; onStop stops the cycle and onResume restarts it.
        mDemoSlider.setDuration(4000);
        mDemoSlider.addOnPageChangeListener(this);
        Menu = (ImageView) findViewById(R.id.menu);

        // Uses mSlideState rather than asking the drawer, so the button toggles whichever state
        // the toggle callbacks last reported.
        Menu.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                if (mSlideState) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        });
        // Shown on each launch until the user agrees, because only the positive button clears
        // isPopupTime. setCancelable(false) keeps back and outside taps from closing it.
        isPopupTime = prefs.getBoolean("isPopupTime", true);
        if (isPopupTime) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Thank you for installing our app " + getResources().getString(R.string.app_name) + "\n\nBy Clicking privacy tab,you can read our privacy policy and agree to the terms of privacy policy to continue using " + getResources().getString(R.string.app_name));
            builder.setIcon(getResources().getDrawable(R.mipmap.ic_icon));
            builder.setTitle("Privacy & Terms");
            builder.setCancelable(false);
            builder.setNegativeButton("PRIVACY POLICY", null);
            builder.setPositiveButton("AGREE & CONTINUE", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Clears isPopupTime in MyPrefsFile. The tour below runs only if isFirstTime
                    // is still set, so it can only start through this agreement.
                    editor.putBoolean("isPopupTime", false);
                    editor.commit();
                    dialog.dismiss();
                    if (isFirstTime) {


                        // Runs four prompts in sequence on the menu, notification, settings and
                        // language controls. Each of the first three is added with a 2500 ms
                        // duration; the last is added without one.
                        new MaterialTapTargetSequence()
                                .addPrompt(new MaterialTapTargetPrompt.Builder(HomeActivity.this)
                                        .setTarget(findViewById(R.id.menu))
                                        .setPrimaryText("Menu Option")
                                        .setPrimaryTextColour(getResources().getColor(R.color.orange))
                                        .setSecondaryTextColour(getResources().getColor(R.color.orange))
                                        .setBackgroundColour(getResources().getColor(R.color.cal_color))
                                        .setSecondaryText("To View Multiple Option Avaliable on Menu")
                                        .setAnimationInterpolator(new LinearOutSlowInInterpolator())
                                        .setFocalPadding(R.dimen.dp40)
                                        .create(), 2500)
                                .addPrompt(new MaterialTapTargetPrompt.Builder(HomeActivity.this)
                                        .setTarget(findViewById(R.id.notification))
                                        .setBackgroundColour(getResources().getColor(R.color.cal_color))
                                        .setPrimaryText("Notificaton")
                                        .setPrimaryTextColour(getResources().getColor(R.color.orange))
                                        .setSecondaryTextColour(getResources().getColor(R.color.orange))
                                        .setSecondaryText("To View News/Notification Avaliable From Our Developer")
                                        .setAnimationInterpolator(new LinearOutSlowInInterpolator())
                                        .setFocalPadding(R.dimen.dp40)
                                        .create(), 2500)
                                .addPrompt(new MaterialTapTargetPrompt.Builder(HomeActivity.this)
                                        .setTarget(findViewById(R.id.read_option))
                                        .setBackgroundColour(getResources().getColor(R.color.cal_color))
                                        .setPrimaryText("Setting")
                                        .setPrimaryTextColour(getResources().getColor(R.color.orange))
                                        .setSecondaryTextColour(getResources().getColor(R.color.orange))
                                        .setSecondaryText("To Change Font Size,Screen Brightness and Themes Available")
                                        .setAnimationInterpolator(new LinearOutSlowInInterpolator())
                                        .setFocalPadding(R.dimen.dp40)
                                        .create(), 2500)
                                .addPrompt(new MaterialTapTargetPrompt.Builder(HomeActivity.this)
                                        .setTarget(findViewById(R.id.language_select))
                                        .setBackgroundColour(getResources().getColor(R.color.cal_color))
                                        .setPrimaryText("Language Selection")
                                        .setPrimaryTextColour(getResources().getColor(R.color.orange))
                                        .setSecondaryTextColour(getResources().getColor(R.color.orange))
                                        .setSecondaryText("Velvavel Content in both Tamil/English")
                                        .setAnimationInterpolator(new LinearOutSlowInInterpolator())
                                        .setFocalPadding(R.dimen.dp40)
                                        .create())
                                .show();
                        // Stored in the default preferences, where isFirstTime is read, so the
                        // tour does not run again on later launches.
                        app_preferences.edit().putBoolean("isFirstTime", false).apply();

                    }
                }
            });


            // The negative button is rewired in onShow because AlertDialog hands out its buttons
            // only once the dialog is shown.
            final AlertDialog alert11 = builder.create();
            alert11.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {

                    // The privacy button opens the policy without closing the dialog
                    Button GPrivButton = alert11.getButton(AlertDialog.BUTTON_NEGATIVE);
                    GPrivButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String urlString = getResources().getString(R.string.privacypolicy);
                            // CustomWebView receives the page through the openURL, title and
                            // FromActivity extras, the same three the drawer items send.
                            Intent i1 = new Intent(HomeActivity.this, CustomWebView.class);
                            i1.putExtra("openURL", urlString);
                            i1.putExtra("FromActivity", 1);
                            i1.putExtra("title", getResources().getString(R.string.privacy));
                            startActivity(i1);
                        }
                    });

                }
            });
            alert11.show();

        }


        // Passes a title in the chosen language. A lang_chose value other than the two names opens
        // nothing; content2, content3 and content7 follow the same pattern with their own screens
        // and titles.
        findViewById(R.id.content1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (Objects.equals(lang_chose, "Tamil")) {
                        Intent i = new Intent(HomeActivity.this, ChapterGroup.class).putExtra("Title", getResources().getString(R.string.title1));
                        startActivity(i);

                    } else if (Objects.equals(lang_chose, "English")) {
                        Intent i = new Intent(HomeActivity.this, ChapterGroup.class).putExtra("Title", "Chapter Groups");
                        startActivity(i);
                    }
                }
            }
        });

        findViewById(R.id.content2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (Objects.equals(lang_chose, "Tamil")) {
                        Intent i = new Intent(HomeActivity.this, Section.class).putExtra("Title", getResources().getString(R.string.title2));
                        startActivity(i);

                    } else if (Objects.equals(lang_chose, "English")) {
                        Intent i = new Intent(HomeActivity.this, Section.class).putExtra("Title", "Sections");
                        startActivity(i);
                    }
                }
            }
        });
        findViewById(R.id.content3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (Objects.equals(lang_chose, "Tamil")) {
                        Intent i = new Intent(HomeActivity.this, Chapter.class).putExtra("Title", getResources().getString(R.string.title3));
                        startActivity(i);

                    } else if (Objects.equals(lang_chose, "English")) {
                        Intent i = new Intent(HomeActivity.this, Chapter.class).putExtra("Title", "Chapters");
                        startActivity(i);
                    }
                }
            }
        });
        // The read option and read mode controls both open the same settings sheet.
        findViewById(R.id.read_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showSettingPopup();

            }
        });

        findViewById(R.id.read_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showSettingPopup();

            }
        });
        findViewById(R.id.search_layout).setOnClickListener(v -> {

            Intent iv = new Intent(HomeActivity.this, SearchVelvavel.class);
            startActivity(iv);
        });


        findViewById(R.id.audio_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iv = new Intent(HomeActivity.this, AudioActivity.class);
                startActivity(iv);
            }
        });
        // cat_id selects the category WallpaperByCatActivity shows. The banners reuse "1" and "28"
        // to open the same two screens.
        findViewById(R.id.image_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iv = new Intent(HomeActivity.this, WallpaperByCatActivity.class).putExtra("cat_id", "1");
                startActivity(iv);
            }
        });
        findViewById(R.id.news_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent iv = new Intent(HomeActivity.this, WallpaperByCatActivity.class).putExtra("cat_id", "28");
                startActivity(iv);
            }
        });

        // Hands a PDF address to any app that can view it; no fallback is set if none can.
        findViewById(R.id.content4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.pdfhost.example/wp-content/themes/pdfhost/images/ku1.pdf"));
                startActivity(i);
            }
        });
        findViewById(R.id.content5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Chooses the intro screen class by language, with no title extra.
                    if (Objects.equals(lang_chose, "Tamil")) {
                        Intent i = new Intent(HomeActivity.this, IntroScreen1.class);
                        startActivity(i);

                    } else if (Objects.equals(lang_chose, "English")) {
                        Intent i = new Intent(HomeActivity.this, IntroScreeneng1.class);
                        startActivity(i);
                    }
                }

            }
        });
        findViewById(R.id.content6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (Objects.equals(lang_chose, "Tamil")) {
                        Intent i = new Intent(HomeActivity.this, IntroScreen.class);
                        startActivity(i);

                    } else if (Objects.equals(lang_chose, "English")) {
                        Intent i = new Intent(HomeActivity.this, IntroScreeneng.class);
                        startActivity(i);
                    }
                }
            }
        });

        findViewById(R.id.content7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (Objects.equals(lang_chose, "Tamil")) {
                        Intent i = new Intent(HomeActivity.this, VelvavelSpecial.class).putExtra("Title", "திருக்குறள் தகவல்கள்");
                        startActivity(i);

                    } else if (Objects.equals(lang_chose, "English")) {
                        Intent i = new Intent(HomeActivity.this, VelvavelSpecial.class).putExtra("Title", "Facts of Velvavel");
                        startActivity(i);
                    }
                }

            }
        });
        // The premium tile and the drawer's premium item both open InAppPurchaseActivity.
        findViewById(R.id.premium_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), InAppPurchaseActivity.class);
                startActivity(i);


            }
        });

    }

    /**
     * Opens a bottom dialog for font size, day or night mode and brightness. Font taps save at
     * once and restyle the home screen while the dialog stays open; a mode choice saves, restyles
     * and closes it.
     */
    private void showSettingPopup() {
        final Dialog dialog = new Dialog(HomeActivity.this);
        dialog.setContentView(R.layout.settings_layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        dialog.show();
        final ImageView decrement = dialog.findViewById(R.id.ic_minus);
        ImageView increment = dialog.findViewById(R.id.ic_plus);
        final TextView font_text = dialog.findViewById(R.id.font_size);
        // Reloaded each time, so the counter starts from the saved size rather than from the last
        // value seen in an earlier sheet.
        default_font = Setting_prefer.getFontSize(HomeActivity.this, "Font_Size");
        font_text.setText("" + default_font);
        // Steps by one per tap and saves before setThemeList reads the size back. For example 16
        // becomes 15 and the seven resized labels switch to 15sp.
        decrement.setOnClickListener(v -> {
            default_font = default_font - 1;
            font_text.setText("" + default_font);
            Setting_prefer.setFontSize(HomeActivity.this, "Font_Size", default_font);
            setThemeList();

        });
        increment.setOnClickListener(v -> {
            default_font = default_font + 1;
            font_text.setText("" + default_font);
            Setting_prefer.setFontSize(HomeActivity.this, "Font_Size", default_font);
            setThemeList();

        });
        TextView reading_mode = dialog.findViewById(R.id.day_mode);
        TextView night_mode = dialog.findViewById(R.id.night_mode);

        reading_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Setting_prefer.setMode(HomeActivity.this, "MODE", "DAY");
                setThemeList();
                dialog.dismiss();
            }
        });
        night_mode.setOnClickListener(view -> {
            Setting_prefer.setMode(HomeActivity.this, "MODE", "NIGHT");
            setThemeList();
            dialog.dismiss();
        });
        SeekBar bar = dialog.findViewById(R.id.brightbar);
        // The 0 to 255 range matches the system SCREEN_BRIGHTNESS scale. The bar opens at the last
        // value chosen in this activity instance.
        bar.setMax(255);
        bar.setKeyProgressIncrement(1);
        bar.setProgress(brightness);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int pro, boolean b) {
                // Values up to 20 are raised to 20, so dragging to 5 still stores 20.
                if (pro <= 20) {
                    brightness = 20;
                } else {
                    brightness = pro;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Applies only on release and only on Android 6.0 or later. With write permission, it
            // stores the value in system settings and sets this window's brightness as a fraction,
            // then closes the sheet. Without that permission, it asks the user to grant it and
            // leaves the sheet open, and the value is not applied.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.System.canWrite(HomeActivity.this)) {
                        Settings.System.putInt(cResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
                        WindowManager.LayoutParams layoutpars = window.getAttributes();
                        // The float cast avoids integer division, which would give 0 for every
                        // value below 255. For example 128 gives about 0.50, and the floor of 20
                        // gives about 0.078.
                        layoutpars.screenBrightness = brightness / (float) 255;
                        window.setAttributes(layoutpars);
                        dialog.dismiss();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                        builder.setTitle("Brightness Setting Modify");
                        builder.setMessage("Are you sure You wanted to change brightness for this app");
                        builder.setPositiveButton("yes", (dialog, which) -> {
                            Intent goToSettings = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                            // The package: data points the settings screen at this app's own
                            // write-settings switch.
                            goToSettings.setData(Uri.parse("package:" + getPackageName()));
                            startActivity(goToSettings);
                            dialog.dismiss();
                        });
                        builder.setNegativeButton("No", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                }

            }
        });


    }

    /**
     * Reads the stored size and mode on each call, so the screen always reflects the latest saved
     * values. The one-argument setTextSize uses scaled pixels. Only seven labels are resized; the
     * search and settings titles keep their layout size. Any mode other than "NIGHT" takes the day
     * colours.
     */
    private void setThemeList() {
        int current_font = Setting_prefer.getFontSize(HomeActivity.this, "Font_Size");
        TextView text1 = findViewById(R.id.text1);
        text1.setTextSize(current_font);
        TextView text2 = findViewById(R.id.text2);
        text2.setTextSize(current_font);
        TextView text3 = findViewById(R.id.text3);
        text3.setTextSize(current_font);
        TextView text4 = findViewById(R.id.text4);
        text4.setTextSize(current_font);
        TextView audio_name = findViewById(R.id.audio_name);
        audio_name.setTextSize(current_font);
        TextView image_name = findViewById(R.id.image_name);
        image_name.setTextSize(current_font);
        TextView news_name = findViewById(R.id.news_name);
        news_name.setTextSize(current_font);

        if (Setting_prefer.getMode(HomeActivity.this, "MODE").equals("NIGHT")) {
            findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.dark_topbar));
            findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_dark));
            TextView title1 = findViewById(R.id.title1);
            title1.setTextColor(Color.WHITE);
            View upper = findViewById(R.id.upper_layout);
            upper.setBackgroundColor(getResources().getColor(R.color.upper_color));
            View lower = findViewById(R.id.lower_layout);
            lower.setBackgroundColor(getResources().getColor(R.color.lower_color));
        } else {
            findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.white_topbar));
            findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_white));
            TextView title1 = findViewById(R.id.title1);
            title1.setTextColor(Color.BLACK);
            View upper = findViewById(R.id.upper_layout);
            upper.setBackgroundColor(getResources().getColor(R.color.white_upper_color));
            View lower = findViewById(R.id.lower_layout);
            lower.setBackgroundColor(getResources().getColor(R.color.white_lower_color));
        }


    }


    @Override
    protected void onStop() {
        // To prevent a memory leak on rotation, make sure to call stopAutoCycle() on the slider before activity or fragment is destroyed
        mDemoSlider.stopAutoCycle();
        // The pending update check stops too; onResume posts it again.
        updateHandler.removeCallbacks(updateCheck);
        super.onStop();
    }

    /**
     * Matches the caption exactly, trailing spaces included, to open the first category, the
     * second category or the audio list. Each click, matched or not, then shows the caption in a
     * toast.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
        String banner_name = slider.getBundle().get("extra").toString();
        if (banner_name.equals("தினம் ஒரு திருக்குறள்")) {

            startActivity(new Intent(HomeActivity.this, WallpaperByCatActivity.class)
                    .putExtra("cat_id", "1"));

        } else if (banner_name.equals("திருக்குறள் சிறப்புகள் ")) {

            startActivity(new Intent(HomeActivity.this, WallpaperByCatActivity.class)
                    .putExtra("cat_id", "28"));
        } else if (banner_name.equals("திருக்குறள் ஆடியோ ")) {

            startActivity(new Intent(HomeActivity.this, AudioActivity.class));
        }

        Toast.makeText(this, slider.getBundle().get("extra") + "", Toast.LENGTH_SHORT).show();
    }


    /**
     * Wires the drawer toggle, the header greeting and the item handler. The toggle's open and
     * close callbacks keep mSlideState in step for the menu button.
     */
    private void initDrawerMenu() {


        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mSlideState = true;
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                mSlideState = false;
            }
        };
        // setDrawerListener replaces any listener already set. syncState then matches the toggle
        // to the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        navigationView = findViewById(R.id.main_drawer);
        // The header at index 0 holds the greeting and a button that opens ProfileScreenActivity
        // whichever label it shows.
        View headerView = navigationView.getHeaderView(0);
        TextView name = headerView.findViewById(R.id.username);
        Button btn_login = headerView.findViewById(R.id.btn_signup);
        /*if no user is signed in we show guest labels*/
        if (user == null) {

            btn_login.setText("Sign Up");
            name.setText("Hi Guest");
        } else {
            btn_login.setText("Account Details");
            name.setText("Hi " + user.getEmail());
        }
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, ProfileScreenActivity.class));
            }
        });

        // Returning true marks the item as selected. The drawer closes right after the chosen
        // action starts.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                displayActivity(item.getItemId());
                drawer.closeDrawers();
                return true;
            }
        });


    }

    /**
     * Dispatches on the drawer item id. Web pages open in CustomWebView with openURL, title and
     * FromActivity 1. The rate, more-apps and mail items first ask for confirmation, and share
     * sends plain text. An id with no matching case does nothing.
     */
    private void displayActivity(int itemId) {
        switch ((itemId)) {
            case (R.id.drawer_privacy):

                String url1 = getResources().getString(R.string.privacypolicy);
                Intent i1 = new Intent(this, CustomWebView.class);
                i1.putExtra("title", getString(R.string.privacy));
                i1.putExtra("openURL", url1);
                i1.putExtra("FromActivity", 1);
                startActivity(i1);

                break;
            case (R.id.drawer_terms):
                String url = getResources().getString(R.string.terms_conditions);
                Intent i = new Intent(this, CustomWebView.class);
                i.putExtra("title", getString(R.string.tems_conditions));
                i.putExtra("openURL", url);
                i.putExtra("FromActivity", 1);
                startActivity(i);

                break;
            case (R.id.drawer_about):
                String urls = getResources().getString(R.string.website);
                Intent ii = new Intent(this, CustomWebView.class);
                ii.putExtra("title", getString(R.string.app_name));
                ii.putExtra("openURL", urls);
                ii.putExtra("FromActivity", 1);
                startActivity(ii);

                break;
            case (R.id.drawer_rate):

                AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                builder.setTitle("Rate this apps");
                builder.setMessage("Are you sure You wanted to open Google Play Store for this app?");
                builder.setPositiveButton("yes", (dialog, which) -> {

                    final String appPackageName = getPackageName(); // package name of the app
                    try {
                        // Uses the same market-then-web fallback as the exit popup's rate button.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                    dialog.dismiss();
                });
                builder.setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case (R.id.drawer_more_from_developer):


                AlertDialog.Builder alBuilder = new AlertDialog.Builder(this);
                alBuilder.setTitle("More Apps From Developer");
                alBuilder.setMessage("Are you sure You wanted to open Google Play Store for this app?");
                alBuilder.setPositiveButton("yes", (dialog, which) -> {
                    try {
                        // Store_name_1 is used only when no app can handle the store_name address.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.store_name))));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.Store_name_1))));
                    }
                    dialog.dismiss();
                });
                alBuilder.setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                });
                AlertDialog alert2 = alBuilder.create();
                alert2.show();
                break;

            case (R.id.drawer_share):

                Intent ii1 = new Intent();
                ii1.setAction(Intent.ACTION_SEND);
                // The share text is share_content followed directly by this package's store page,
                // with no separator added.
                ii1.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_content) + "https://play.google.com/store/apps/details?id=" + getPackageName());
                ii1.setType("text/plain");
                startActivity(ii1);


                break;

            case R.id.premium:
                Intent i1premium = new Intent(getApplicationContext(), InAppPurchaseActivity.class);
                startActivity(i1premium);
                break;
            case R.id.setting:
                Intent i6 = new Intent(getApplicationContext(), SettingsActivity.class);
                startActivity(i6);
                break;
            case R.id.facebook:
                String url21 = getResources().getString(R.string.facebook);
                Intent i12 = new Intent(this, CustomWebView.class);
                i12.putExtra("title", getString(R.string.title_social));
                i12.putExtra("openURL", url21);
                i12.putExtra("FromActivity", 1);
                startActivity(i12);
                break;
            case R.id.whatsapp:
                Intent imore_app1 = new Intent(this, CustomWebView.class);
                imore_app1.putExtra("title", getString(R.string.title_social));
                imore_app1.putExtra("openURL", getResources().getString(R.string.whatsapps));
                imore_app1.putExtra("FromActivity", 1);
                startActivity(imore_app1);
                break;
            case (R.id.nav_email):
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("Feedback this apps");
                builder2.setMessage("Are you sure You wanted to open Gmail for this app?");
                builder2.setPositiveButton("yes", (dialog, which) -> {
                    Intent Email = new Intent(Intent.ACTION_SEND);
                    // message/rfc822 narrows the chooser to mail apps. A missing handler is caught
                    // and only printed.
                    Email.setType("message/rfc822");
                    Email.putExtra(Intent.EXTRA_EMAIL, new String[]{getResources().getString(R.string.email)});
                    Email.putExtra(Intent.EXTRA_SUBJECT, "Feedback of our apps " + getPackageName());
                    Email.putExtra(Intent.EXTRA_TEXT, "body of email");
                    try {
                        startActivity(Intent.createChooser(Email, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                    }
                    dialog.dismiss();
                });
                builder2.setNegativeButton("No", (dialog, which) -> {
                    dialog.dismiss();
                });
                AlertDialog alert3 = builder2.create();
                alert3.show();
                break;

            case R.id.notifiy:
                Intent iin = new Intent(getApplicationContext(), NotificationActivity.class);
                startActivity(iin);
                break;


        }
    }

    /**
     * Back first closes an open drawer. Only with the drawer shut does it show the exit popup, so
     * back itself never finishes the activity; the popup's ok button does.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawers();
        } else {
            backpressed();
        }
    }

    /**
     * True when any active network reports connected, not only Wi-Fi; false when there is no
     * active network.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Runs on each return to the screen. It restarts the banners, records that the device has been
     * online, sends the push token with device details to the server, and reschedules the update
     * check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The banners turn again after onStop stopped them.
        mDemoSlider.startAutoCycle();
        boolean wifi = isConnectingToInternet();
        if (wifi) {
            final SharedPreferences prefs22 = PreferenceManager.getDefaultSharedPreferences(this);
            // agreed is set to true the first time the device is found online here, and this class
            // never clears it.
            if (!prefs22.getBoolean("agreed", false)) {
                final SharedPreferences.Editor edit = prefs22.edit();
                edit.putBoolean("agreed", true);
                edit.commit();
            }

        }

        // The activity-scoped listener is removed when the activity stops, so a token that arrives
        // after onStop is not sent.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(HomeActivity.this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String mToken = instanceIdResult.getToken();
                FCMList product = new FCMList();
                product.setFCM_Token(mToken);
                product.setDevice_API("" + Build.VERSION.SDK_INT);
                product.setDevice_OS("Android");

                product.setDevice_Name(getDeviceName());

                // TimeZone and Date_Registered both get Date.toString(), whose text includes the
                // zone abbreviation. Device_ID carries the package name, and Memory_RAM the
                // MemTotal value.
                product.setTimeZone(String.valueOf(new Date()));
                product.setMemory_RAM(getTotalRAM());
                product.setDevice_ID(getPackageName());
                product.setApp_Type("global");
                product.setApp_Name(getResources().getString(R.string.app_name));
                product.setDate_Registered(String.valueOf(new Date()));

                AppUtils.getAPIService().saveorderdetails(product).enqueue(new Callback<FCMList>() {
                    @Override
                    public void onResponse(@NotNull Call<FCMList> call, @NotNull Response<FCMList> response) {
                        if (response.body() != null) {
                            FCMList model;
                            model = response.body();
                            // The status is compared after lowercasing, so "Success" also matches.
                            // Other statuses, an empty body and failures are ignored.
                            if (model.getStatus().toLowerCase().equals("success")) {
                                Log.e("ContentValues", "Firebase Token inserted");
                            }

                        }

                    }

                    @Override
                    public void onFailure(@NotNull Call<FCMList> call, @NotNull Throwable t) {

                    }

                });

            }
        });
        Runnable runnable = () -> {
            // The listener leaves the earlier manager before the new one takes it.
            if (appUpdateManager != null) {
                appUpdateManager.unregisterListener(installStateUpdatedListener);
            }
            // Create an instance of the AppUpdateManager
            appUpdateManager = AppUpdateManagerFactory.create(HomeActivity.this);
            appUpdateManager.registerListener(installStateUpdatedListener);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
                // Drops a result that arrives while the screen is finishing, so no dialog is built
                // on a closing activity.
                if (isFinishing()) {
                    return;
                }
                // An immediate update is offered through a dialog when one is available and
                // allowed. Otherwise an update that has already downloaded gets the install
                // snackbar, and anything else is only logged.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    new AlertDialog.Builder(HomeActivity.this)
                            .setTitle("Update Avaliable")
                            .setMessage("New Version of " + getResources().getString(R.string.app_name) + " avaliable in the Play Store,\n\nDo you want to downlaod it now?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        // Request code 100 identifies the result of the update
                                        // flow started here.
                                        appUpdateManager.startUpdateFlowForResult(
                                                appUpdateInfo,
                                                AppUpdateType.IMMEDIATE,
                                                HomeActivity.this,
                                                100);
                                    } catch (IntentSender.SendIntentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.no, null) // dismisses by default
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdate();
                } else {
                    Log.e(TAG, "checkForAppUpdateAvailability: something else");
                }
            });
        };
        // The update check runs 30 seconds after each resume, unless the screen stops first. Each
        // run creates an AppUpdateManager and moves installStateUpdatedListener onto it.
        updateHandler.removeCallbacks(updateCheck);
        // Must hold the new runnable so the next onStop or onResume can cancel this pending post.
        updateCheck = runnable;
        updateHandler.postDelayed(runnable, 30000);


    }



    /**
     * Requests the whole list under code 1 on Android 6.0 and later. Below that version, or when
     * all are granted, it does nothing.
     */
    private void showDialogPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isAllPermissionGranted(HomeActivity.this)) {
                requestPermissions(ALL_REQUIRED_PERMISSION, 1);
            }

        }
    }

    /**
     * Only forwards to the superclass; no grant or refusal is acted on here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The native ads and the update listener are released here.
     */
    @Override
    protected void onDestroy() {

        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        // The ad is destroyed before the update listener is detached, and both happen before
        // super.onDestroy.
        if (nativeAdFB != null) {
            nativeAdFB.destroy();
        }
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateUpdatedListener);
        }
        super.onDestroy();
    }

    /**
     * The slider delivers page changes here because onCreate registered this activity; all three
     * page callbacks are left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
