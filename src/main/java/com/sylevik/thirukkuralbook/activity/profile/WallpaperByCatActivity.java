/*
 * Shows one category's wallpapers in a single-column list that keeps loading pages from a remote
 * API as the user scrolls. onCreate sets the theme, starts loading a native banner ad and an
 * interstitial ad, reads the category id and fetches page 1. The scroll listener fetches later
 * pages. Each non-empty page is appended to wallpaperList, copied into dataCombined (the list the
 * adapter reads), and advances page, while an empty page sets isOver. Back navigation, including
 * the toolbar up arrow, shows the interstitial if it has loaded, and onResume warns when offline.
 */
package com.sylevik.thirukkuralbook.activity.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.snackbar.Snackbar;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.model.SettingPrefer;
import com.sylevik.thirukkuralbook.utils.EndlessRecyclerViewScrollListener;
import com.sylevik.thirukkuralbook.utils.LatestWallListener;
import com.sylevik.thirukkuralbook.utils.LoadLatestWall;

import java.util.ArrayList;
import java.util.List;

import app.listeners2.DispatchingClickListener;
import ellenex.WallpaperItemListener;
import wallpaper.ItemWallpaper;
import wallpaper.WallpaperAdapter;

public class WallpaperByCatActivity extends AppCompatActivity {
    // The system property kuralbook.wallpaper_url points the list at another server.
    public static final String URL_WALLPAPER_BY_CAT = System.getProperty("kuralbook.wallpaper_url", "http://www.wallpapers.example/gallery_gifs/web/api.php?cat_id=");
    /**
     * Runtime permissions that isAllPermissionGranted checks and showDialogPermission requests.
     */
    public static String[] ALL_REQUIRED_PERMISSION = {Manifest.permission.INTERNET,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    GridLayoutManager grid;
    RecyclerView recyclerView;
    WallpaperAdapter adapter;
    String cid;
    LoadLatestWall loadWallpaper;
    /**
     * isScroll becomes true on the first scroll-triggered fetch and is never reset, so from then
     * on setAdapter only notifies the existing adapter. isOver is set by the first empty page.
     */
    Boolean isScroll = false, isOver = false;
    /**
     * One-based page number sent to the API. It advances only after a page returns items, so a
     * page that comes back empty is requested again on the next fetch.
     */
    int page = 1;
    ProgressBar progressBar;
    TextView textView_empty;
    Toolbar toolbar;
    public ArrayList<ItemWallpaper> wallpaperList;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Static, so its value is shared by every instance of this screen and survives after one is
     * destroyed. setAdapter reads it and clears it.
     */
    private static Boolean isLoadMore = false;
    private ArrayList<Object> dataCombined;
    private NativeBannerAd nativeBannerAd;
    private com.facebook.ads.InterstitialAd interstitialAdFB;
    /**
     * Per instance, so a new screen may ask again.
     */
    private boolean permissionAsked = false;
    String TAG=WallpaperByCatActivity.class.getSimpleName();
    /**
     * Below API 23 permissions are granted at install time, so this returns true. An empty
     * permission array counts as not granted. Otherwise the first denied permission returns false.
     */
    public static boolean isAllPermissionGranted(Activity activity) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (ALL_REQUIRED_PERMISSION.length == 0) {
            return false;
        }
        for (String str : ALL_REQUIRED_PERMISSION) {
            if (ActivityCompat.checkSelfPermission(activity, str) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Does nothing until the ad reports loaded, so an early back press just leaves without an ad.
     */
    public void showInterstitial() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    /**
     * Normal back handling runs first, then the loaded interstitial, if any, is shown.
     */
    public void onBackPressed() {
        super.onBackPressed();
        showInterstitial();
    }

    @Override
    protected void onDestroy() {
        // The ads are released before the activity is torn down.
        if (interstitialAdFB != null) {
            interstitialAdFB.destroy();
        }
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only checks that some active network exists. isNetworkAvailable also requires it to be
     * connected, so the two can disagree while a network is still connecting.
     */
    private boolean isNetworkConnected() {
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null;
    }

    private void showDialogPermission() {
        if (!isAllPermissionGranted(this)) {
            if (Build.VERSION.SDK_INT >= 23) {
                // Request code 1 identifies this request when the permission result is delivered.
                requestPermissions(ALL_REQUIRED_PERMISSION, 1);
            }
        }
    }

    protected void onResume() {
        super.onResume();
        // Permissions are requested only when there is no network, and once per screen, as the
        // request's own dialog resumes the screen again. RETRY opens system settings and does not
        // reload the list.
        if (!isNetworkConnected()) {
            if (!isAllPermissionGranted(this) && !permissionAsked) {
                permissionAsked = true;
                showDialogPermission();
            }
            Snackbar.make(coordinatorLayout, "No internet connection!", Snackbar.LENGTH_LONG).setAction("RETRY", new DispatchingClickListener(this, 8)).show();
        }
    }

    /**
     * Uses findViewById, so it must run after setContentView, as onCreate does.
     */
    private void setThemeList() {
        // equals is called on the stored mode, so getMode must not return null. NIGHT uses dark
        // backgrounds with a white title. Any other mode uses white backgrounds with a black title.
        if (SettingPrefer.INSTANCE.getMode(this, "MODE").equals("NIGHT")) {
            findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.dark_topbar));
            findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_dark));
            ((TextView) findViewById(R.id.tv_header_title)).setTextColor(Color.WHITE);
            return;
        }
        findViewById(R.id.toolbar).setBackground(getResources().getDrawable(R.drawable.white_topbar));
        findViewById(R.id.background).setBackground(getResources().getDrawable(R.drawable.bg_white));
        ((TextView) findViewById(R.id.tv_header_title)).setTextColor(Color.BLACK);
    }

    private void inflateAd(NativeBannerAd nativeBannerAd2) {
        // Releases any earlier registration before this ad is bound to a new view.
        nativeBannerAd2.unregisterView();
        NativeAdLayout nativeAdLayout = (NativeAdLayout) findViewById(R.id.native_banner_ad_container);
        // Inflated without attaching, then added by hand. Each call adds one more ad view to the
        // container.
        LinearLayout nativeAdView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.fb_play_nativebanner, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdView);
        RelativeLayout adChoicesContainer = (RelativeLayout) nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd2, nativeAdLayout);
        // The ad-choices container is emptied first so it holds only this AdOptionsView.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = (TextView) nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = (TextView) nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = (TextView) nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = (AdIconView) nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = (Button) nativeAdView.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd2.getAdCallToAction());
        // INVISIBLE, so the button keeps its space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd2.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd2.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd2.getSponsoredTranslation());
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to taps; the icon view is passed as
        // the ad's icon.
        nativeBannerAd2.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wall_activity_wall_by_cat);
        setThemeList();
        this.nativeBannerAd = new NativeBannerAd(this, getResources().getString(R.string.fb_banner_placementid));

        // Load chain: loadAd leads to onAdLoaded, which calls downloadMedia; that leads to
        // onMediaDownloaded, which calls inflateAd. Both steps check that the callback's ad is
        // this banner.
        this.nativeBannerAd.setAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {

                Log.e(TAG, "Native ad finished downloading all assets.");
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    inflateAd(nativeBannerAd);
                }
            }

            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                Log.d(TAG, "Native ad is loaded and ready to be displayed!");
                if (nativeBannerAd != null && nativeBannerAd == ad) {
                    nativeBannerAd.downloadMedia();
                }
            }

            public void onAdClicked(Ad ad) {
                Log.d(TAG, "Native ad clicked!");
            }

            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "Native ad impression logged!");
            }
        });
        this.nativeBannerAd.loadAd();

        // Loaded once here; the empty listener means load failures are ignored and
        // showInterstitial simply finds it not loaded.
        this.interstitialAdFB = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial_placementid1));
        this.interstitialAdFB.setAdListener(new InterstitialAdListener() {
            public void onInterstitialDisplayed(Ad ad) {

            }

            public void onInterstitialDismissed(Ad ad) {

            }

            public void onError(Ad ad, AdError adError) {

            }

            public void onAdLoaded(Ad ad) {

            }

            public void onAdClicked(Ad ad) {

            }

            public void onLoggingImpression(Ad ad) {

            }
        });
        this.interstitialAdFB.loadAd();
        this.coordinatorLayout = (CoordinatorLayout) findViewById(R.id.main_content);
        if (getIntent() != null) {
            // getStringExtra gives null when "cat_id" is absent. The "1" fallback applies only
            // when there is no intent at all.
            this.cid = getIntent().getStringExtra("cat_id");
        } else {
            this.cid = "1";
        }
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitle("");
        setSupportActionBar(this.toolbar);
        // The up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.wallpaperList = new ArrayList<>();
        // dataCombined is an instance field and still null in a fresh activity, so this always
        // creates the list here.
        if (dataCombined == null || !isLoadMore) {
            dataCombined = new ArrayList<>();
        }


        this.progressBar = (ProgressBar) findViewById(R.id.pb_wallcat);
        this.textView_empty = (TextView) findViewById(R.id.tv_empty_wallcat);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_wall_by_cat);
        this.recyclerView.setHasFixedSize(true);
        // Span count 1 gives a single column.
        this.grid = new GridLayoutManager(this, 1);
        this.recyclerView.setLayoutManager(this.grid);
        this.recyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this.grid) {
            public void onLoadMore(int nextPage, int totalItemsCount) {
                if (!isOver.booleanValue()) {
                    // Posting with zero delay runs the fetch on a later pass of the main looper,
                    // after this scroll callback returns.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            isScroll = true;
                            getWallpaperData();
                        }
                    }, 0);
                } else {
                    // After the last page, scrolling still fetches, re-requesting the page that
                    // came back empty, without touching isScroll.
                    getWallpaperData();
                }
            }
        });
        getWallpaperData();
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // Routing up through onBackPressed makes the toolbar arrow show the interstitial too.
        onBackPressed();
        return true;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    private void getWallpaperData() {
        // Offline, nothing is requested and no callback runs, so the spinner and list stay as they
        // were.
        if (isNetworkAvailable()) {
            // A new loader is built for every page.
            this.loadWallpaper = new LoadLatestWall(new LatestWallListener() {
                public void onStart() {
                    // The spinner appears only while the first page is loading; later pages load
                    // without it.
                    if (WallpaperByCatActivity.this.wallpaperList.size() == 0) {
                        WallpaperByCatActivity.this.progressBar.setVisibility(View.VISIBLE);
                    }
                }

                // status is not read. list must not be null, because size is called on it.
                public void onEnd(String status, ArrayList<ItemWallpaper> list) {
                    // An empty page means there is nothing more to load
                    if (list.size() == 0) {
                        isOver = true;
                        // On an empty first page setAdapter has never run, so adapter is still
                        // null and this throws a NullPointerException. This catch is the
                        // path that hides the spinner and shows the empty-list text.
                        try {
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            WallpaperByCatActivity.this.progressBar.setVisibility(View.INVISIBLE);
                            WallpaperByCatActivity.this.setEmptTextView();
                            e.printStackTrace();
                        }
                        return;
                    }
                    // Example: page 1 returns 20 items, so page becomes 2 and wallpaperList holds
                    // 20. The next scroll requests "&page=2".
                    page++;
                    WallpaperByCatActivity.this.wallpaperList.addAll(list);
                    WallpaperByCatActivity.this.progressBar.setVisibility(View.INVISIBLE);
                    WallpaperByCatActivity.this.setAdapter();
                }
            });
            this.loadWallpaper.execute(URL_WALLPAPER_BY_CAT + this.cid + "&page=" + this.page);
        }
    }

    /**
     * dataCombined is rebuilt from wallpaperList on every page. Only the first call creates and
     * attaches the adapter; later calls, made after a scroll or when the static isLoadMore is set,
     * just notify it and clear isLoadMore.
     */
    public void setAdapter() {
        // Cleared and refilled in place rather than replaced, because the adapter keeps a
        // reference to this same list object.
        dataCombined.clear();
        dataCombined.addAll(wallpaperList);
        // If the adapter has not been created yet, this branch would call notifyDataSetChanged on
        // null.
        if (isScroll || isLoadMore) {
            adapter.notifyDataSetChanged();
            isLoadMore = false;
            return;
        }
        // A card tap opens the details screen at that card, over wallpaperList.
        adapter = new WallpaperAdapter(this, dataCombined, new WallpaperItemListener(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Runs only when the adapter is created. Later pages do not re-check the empty state.
        setEmptTextView();
    }

    /**
     * Exactly one of the list and the empty text takes up layout space.
     */
    private void setEmptTextView() {
        // Reads wallpaperList, not dataCombined. The two match after setAdapter, and both are
        // empty on the empty-first-page path.
        if (this.wallpaperList.size() == 0) {
            this.textView_empty.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.textView_empty.setVisibility(View.GONE);
    }
}
