/*
 * Follows the app from launch through the home screen: splash routing, the login forward,
 * notification links, and the home screen's language, settings, drawer, banner and tile actions.
 * Most tests build the home screen with home(). It marks the privacy dialog as agreed in
 * MyPrefsFile, then lets started() run queued main-looper work and drop the launches made during
 * startup. After that, next() sees only what a tap began. Providers start through Host before each
 * test, and FirebaseAuth signs out after each one. allowWriteSettings steers the brightness
 * permission here and in ReaderTest.
 */
package com.sylevik.thirukkuralbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.awaitLoaded;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sanojpunchihewa.updatemanager.UpdateManager;
import com.sylevik.thirukkuralbook.activity.chapter.Chapter;
import com.sylevik.thirukkuralbook.activity.chapter.ChapterGroup;
import com.sylevik.thirukkuralbook.activity.chapter.Section;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreen;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreen1;
import com.sylevik.thirukkuralbook.activity.profile.ProfileScreenActivity;
import com.sylevik.thirukkuralbook.activity.profile.WallpaperByCatActivity;
import com.sylevik.thirukkuralbook.activity.splash.SplashActivity;
import com.sylevik.thirukkuralbook.activity.ui.CustomWebView;
import com.sylevik.thirukkuralbook.activity.ui.NotificationActivity;
import com.sylevik.thirukkuralbook.activity.user.LoginActivity;
import com.sylevik.thirukkuralbook.activity.user.SettingsActivity;
import com.sylevik.thirukkuralbook.activity.velvavel.FavouriteVelvavel;
import com.sylevik.thirukkuralbook.activity.velvavel.SearchVelvavel;
import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelSpecial;
import com.sylevik.thirukkuralbook.fragment.AudioActivity;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.velvavel.NewsDatabaseHelper;
import server.ServerStandIn;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startProcess() throws Exception {
        // Starts the providers through Host before each test, ahead of any activity being built.
        Host.startProviders();
    }

    @After
    public void signOut() {
        // Some tests set a current user. Signing out here keeps that user from carrying into the
        // next test.
        FirebaseAuth.getInstance().signOut();
    }

    private Intent next(android.app.Activity activity) {
        // Returns the oldest launch the activity recorded, or null if there is none. Each call
        // removes the launch it returns, so two calls never see the same one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The home screen after its first-run privacy dialog was agreed to. */
    private HomeActivity home() {
        // commit() writes synchronously, so the flag is in place before the build and the privacy
        // dialog stays hidden.
        context.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("isPopupTime", false).commit();
        return started(Robolectric.buildActivity(HomeActivity.class).setup().get());
    }

    /** The home screen once it asked for its permissions, a request the device answers. */
    private static HomeActivity started(HomeActivity home) {
        // Work posted during startup runs first, so its launches are recorded and can then be
        // cleared together.
        ShadowLooper.idleMainLooper();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    private Intent landOn(Class<? extends android.app.Activity> screen, Intent intent) {
        android.app.Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // One second of main-looper time lets delayed forwarding run before the first launch is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next(activity);
    }

    @Test
    public void firstStartGoesFromSplashToTheLoginForm() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup the splash has started nothing. The hop to login comes only once a
        // second of main-looper time passes.
        assertNull(next(splash));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent login = next(splash);
        assertEquals(LoginActivity.class.getName(), target(login));
        assertTrue(splash.isFinishing());
        // During that start the app subscribes to the "global" messaging topic.
        assertTrue(FirebaseMessaging.subscribedTopics.contains("global"));

        // Fed the splash's intent, with no skip flag and no user, the login form stays open and
        // starts nothing.
        LoginActivity form = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertNull(next(form));
        assertFalse(form.isFinishing());
    }

    @Test
    public void loginForwardsHomeWhenSkippedOrSignedIn() {
        // A true isSkipEnabled flag alone sends login on to home.
        context.getSharedPreferences("isSkipEnabled", 0).edit().putBoolean("isSkipEnabled", true).commit();
        assertEquals(HomeActivity.class.getName(), target(landOn(LoginActivity.class, new Intent(context, LoginActivity.class))));

        // Clearing the flag isolates the second case, where the signed-in user alone forwards to
        // home.
        context.getSharedPreferences("isSkipEnabled", 0).edit().clear().commit();
        FirebaseAuth.getInstance().currentUser = new FirebaseUser(FirebaseAuth.getInstance(), "reader@example.com");
        assertEquals(HomeActivity.class.getName(), target(landOn(LoginActivity.class, new Intent(context, LoginActivity.class))));
    }

    @Test
    public void notificationWithALinkOpensItAndOneWithoutOpensTheApp() {
        Intent withLink = new Intent(context, SplashActivity.class).putExtra("linkUrl", "https://kural.example.com/news").putExtra("title", "News");
        // With a linkUrl extra, the splash opens the web view at once, without the timed wait. It
        // passes the link as openURL and keeps the title.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, withLink).setup().get();
        Intent page = next(splash);
        assertEquals(CustomWebView.class.getName(), target(page));
        assertEquals("https://kural.example.com/news", page.getStringExtra("openURL"));
        assertEquals("News", page.getStringExtra("title"));

        // Without linkUrl, a title and a message alone do not divert the splash, which takes the
        // timed path to login.
        Intent noLink = new Intent(context, SplashActivity.class).putExtra("title", "News").putExtra("message", "body");
        assertEquals(LoginActivity.class.getName(), target(landOn(SplashActivity.class, noLink)));
    }

    @Test
    public void languageDialogRelabelsTheHomeScreen() {
        HomeActivity home = home();
        assertEquals("கதைகள்", ((TextView) home.findViewById(R.id.text1)).getText().toString());
        home.findViewById(R.id.language_select).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picking English closes the dialog, stores Lang_chosen, sets home.language and relabels
        // the screen in place. The language button then offers Tamil.
        dialog.findViewById(R.id.english).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("English", home.language);
        assertEquals("English", context.getSharedPreferences("MyPrefsFile", 0).getString("Lang_chosen", null));
        assertEquals("Stories", ((TextView) home.findViewById(R.id.text1)).getText().toString());
        assertEquals("Your Favourite", ((TextView) home.findViewById(R.id.favourite_title)).getText().toString());
        assertEquals("Tamil", ((TextView) home.findViewById(R.id.language_select)).getText().toString());
        // The tile image also switches, to chapter_grp.
        assertEquals(R.drawable.chapter_grp, shadowOf(((android.widget.ImageView) home.findViewById(R.id.images)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void badgeShowsTheNotificationCountUpToTenPlus() {
        TextView badge = home().findViewById(R.id.notification_count);
        // With an empty News table, the badge is hidden.
        assertEquals(View.GONE, badge.getVisibility());

        NewsDatabaseHelper news = new NewsDatabaseHelper(context);
        for (int i = 0; i < 3; i++) {
            news.getWritableDatabase().insert("News", null, row("news " + i));
        }
        // The count is read while home is built, so a new home() is needed to see the three
        // inserted rows.
        badge = home().findViewById(R.id.notification_count);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        // Nine more rows make twelve, which is more than the badge shows as a number, so it reads
        // 10+.
        for (int i = 0; i < 9; i++) {
            news.getWritableDatabase().insert("News", null, row("more"));
        }
        assertEquals("10+", ((TextView) home().findViewById(R.id.notification_count)).getText().toString());
    }

    /**
     * Only the name column is filled; that is enough for a row to count.
     */
    private static ContentValues row(String name) {
        ContentValues row = new ContentValues();
        row.put("name", name);
        return row;
    }

    @Test
    public void settingsDialogChangesFontSizeAndLook() {
        HomeActivity home = home();
        home.findViewById(R.id.read_option).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two taps on plus give 18. The value shows in the dialog, is stored, and is applied to
        // home text as 18 times scaledDensity pixels.
        dialog.findViewById(R.id.ic_plus).performClick();
        dialog.findViewById(R.id.ic_plus).performClick();
        assertEquals("18", ((TextView) dialog.findViewById(R.id.font_size)).getText().toString());
        assertEquals(18, SettingPrefer.INSTANCE.getFontSize(home, "Font_Size"));
        assertEquals(18f * home.getResources().getDisplayMetrics().scaledDensity, ((TextView) home.findViewById(R.id.text1)).getTextSize(), 0.01f);

        // Day mode stores DAY, closes the dialog and repaints upper_layout in white_upper_color.
        dialog.findViewById(R.id.day_mode).performClick();
        assertEquals("DAY", SettingPrefer.INSTANCE.getMode(home, "MODE"));
        assertFalse(dialog.isShowing());
        assertEquals(home.getResources().getColor(R.color.white_upper_color),
                ((android.graphics.drawable.ColorDrawable) home.findViewById(R.id.upper_layout).getBackground()).getColor());
    }

    @Test
    public void brightnessIsWrittenWithPermissionAndAskedForWithout() {
        HomeActivity home = home();
        allowWriteSettings(home, true);
        home.findViewById(R.id.read_option).performClick();
        SeekBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.brightbar);
        bar.setProgress(5);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        // Bar value 5 is stored as 20, not 5. The window's own brightness is set to 20/255, the
        // system 0 to 255 scale mapped onto the window's 0 to 1 range.
        assertEquals(20, Settings.System.getInt(home.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(20 / 255f, home.getWindow().getAttributes().screenBrightness, 0.001f);

        // Without the permission, agreeing in the prompt opens the write-settings page. Its data
        // is "package:" plus this package name, so the page targets this app.
        allowWriteSettings(home, false);
        home.findViewById(R.id.read_option).performClick();
        bar = ShadowDialog.getLatestDialog().findViewById(R.id.brightbar);
        bar.setProgress(128);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent permission = next(home);
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", permission.getAction());
        assertEquals("package:" + home.getPackageName(), permission.getDataString());
    }

    static void allowWriteSettings(Context context, boolean allowed) {
        // Sets the write-settings app op for this process's uid and package on the AppOpsManager
        // shadow. Allowed maps to MODE_ALLOWED and denied to MODE_ERRORED. It is package-private
        // so ReaderTest can call it.
        shadowOf((android.app.AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), context.getPackageName(),
                allowed ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void privacyDialogOpensThePolicyAndAgreeStartsTheTour() {
        // Built without home(), so isPopupTime is still unset and the privacy dialog appears.
        HomeActivity home = started(Robolectric.buildActivity(HomeActivity.class).setup().get());
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        // The negative button opens the privacy policy in the web view but leaves the dialog up.
        // The user must still agree.
        privacy.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent policy = next(home);
        assertEquals(CustomWebView.class.getName(), target(policy));
        assertEquals(home.getString(R.string.privacypolicy), policy.getStringExtra("openURL"));
        assertTrue(privacy.isShowing());

        // Agreeing closes the dialog, stores isPopupTime false and starts a tour of prompts.
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(privacy.isShowing());
        assertFalse(context.getSharedPreferences("MyPrefsFile", 0).getBoolean("isPopupTime", true));
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        // The newest child of the decor view is taken as the current tour prompt. Tapping it
        // replaces it with the next one.
        View prompt = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(texts(prompt).contains("Menu Option"));
        prompt.performClick();
        assertTrue(texts(decor.getChildAt(decor.getChildCount() - 1)).contains("Notificaton"));
    }

    private static String texts(View view) {
        // Gathers the text of every TextView under a view, depth first, one per line. A prompt can
        // then be checked for a phrase without knowing its layout.
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    @Test
    public void drawerGreetsAndEachItemLandsWhereItShould() {
        HomeActivity home = home();
        View header = home.navigationView.getHeaderView(0);
        // With no user, the header greets a guest, and its button opens the profile screen.
        assertEquals("Hi Guest", ((TextView) header.findViewById(R.id.username)).getText().toString());
        header.findViewById(R.id.btn_signup).performClick();
        assertEquals(ProfileScreenActivity.class.getName(), target(next(home)));

        // The menu button toggles the drawer, and home.drawerOpen follows it.
        home.findViewById(R.id.menu).performClick();
        assertTrue(home.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        assertTrue(home.drawerOpen);
        home.findViewById(R.id.menu).performClick();
        assertFalse(home.drawerLayout.isDrawerOpen(android.view.Gravity.START));

        FirebaseAuth.getInstance().currentUser = new FirebaseUser(FirebaseAuth.getInstance(), "reader@example.com");
        // A home screen built after the user is set greets by that user's name and relabels the
        // button as Account Details.
        View signedIn = home().navigationView.getHeaderView(0);
        assertEquals("Hi reader@example.com", ((TextView) signedIn.findViewById(R.id.username)).getText().toString());
        assertEquals("Account Details", ((TextView) signedIn.findViewById(R.id.btn_signup)).getText().toString());

        // These items open the web view with a link taken from string resources.
        assertEquals(home.getString(R.string.privacypolicy), pick(home, R.id.drawer_privacy).getStringExtra("openURL"));
        assertEquals(home.getString(R.string.terms_conditions), pick(home, R.id.drawer_terms).getStringExtra("openURL"));
        assertEquals(home.getString(R.string.website), pick(home, R.id.drawer_about).getStringExtra("openURL"));
        assertEquals(home.getString(R.string.facebook), pick(home, R.id.facebook).getStringExtra("openURL"));
        assertEquals(home.getString(R.string.whatsapps), pick(home, R.id.whatsapp).getStringExtra("openURL"));
        // Share sends plain text naming the store page for this package.
        Intent share = pick(home, R.id.drawer_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Read the couplets every day: https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(SettingsActivity.class.getName(), target(pick(home, R.id.setting)));
        assertEquals(NotificationActivity.class.getName(), target(pick(home, R.id.notifiy)));

        // Rate starts nothing on tap and asks first. Agreeing opens the market page for this
        // package.
        assertNull(pick(home, R.id.drawer_rate));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=" + home.getPackageName(), next(home).getDataString());
        // Email also asks first. Declining closes the prompt with no launch.
        assertNull(pick(home, R.id.nav_email));
        AlertDialog mail = ShadowAlertDialog.getLatestAlertDialog();
        mail.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(mail.isShowing());
        assertNull(next(home));
    }

    /** Taps a drawer item and gives what it started; the drawer is closed after each. */
    private Intent pick(HomeActivity home, int item) {
        // Opens the drawer, then clicks child i + 1 of the navigation view for menu item i, one
        // place past the menu position. Items that only show a dialog return null.
        home.drawerLayout.openDrawer(android.view.Gravity.START);
        ViewGroup drawer = home.navigationView;
        android.view.Menu menu = home.navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == item) {
                drawer.getChildAt(i + 1).performClick();
            }
        }
        assertFalse(home.drawerLayout.isDrawerOpen(android.view.Gravity.START));
        return next(home);
    }

    @Test
    public void bannersAutoCycleAndATapOpensTheShownBanner() throws Exception {
        // The server records each requested path. It must run before home() so the banners can
        // load from it.
        ServerStandIn server = ServerStandIn.start();
        HomeActivity home = home();
        View slider = home.findViewById(R.id.slider);
        android.widget.ImageView banner = slider.findViewById(R.id.iv_auto_image_slider);
        // Waits until a banner image has arrived. The request list then confirms the first
        // banner's path.
        awaitLoaded(() -> banner.getDrawable() != null);
        assertTrue(server.requests.contains("/files/velvavel_audio/images/banner1.png"));
        // A tap opens the banner shown now, the first, which leads to WallpaperByCatActivity with
        // cat_id 1.
        slider.performClick();
        Intent first = next(home);
        assertEquals(WallpaperByCatActivity.class.getName(), target(first));
        assertEquals("1", first.getStringExtra("cat_id"));

        // Three seconds of main-looper time move the slider one banner, to cat_id 28. Another
        // three reach a banner that opens AudioActivity instead.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        slider.performClick();
        assertEquals("28", next(home).getStringExtra("cat_id"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        slider.performClick();
        assertEquals(AudioActivity.class.getName(), target(next(home)));
    }

    @Test
    public void aRecreatedHomeChecksForUpdatesThroughItsOwnManager() {
        // The privacy flag is set by hand because this test uses its own controller instead of
        // home().
        context.getSharedPreferences("MyPrefsFile", 0).edit().putBoolean("isPopupTime", false).commit();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        UpdateManager first = UpdateManager.instance;
        // Recreating must build a new UpdateManager rather than reuse the first one, and the new
        // manager is set to mode 1.
        controller.recreate();
        assertNotSame(first, UpdateManager.instance);
        assertEquals(1, UpdateManager.instance.mode);
    }

    @Test
    public void signatureHashesArePackageAndCertificateDigests() throws Exception {
        android.content.pm.PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        // The package's signatures are replaced with a single one, so exactly one hash is
        // expected.
        info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0a1b2c3d")};
        java.util.List<String> hashes = new signature.AppSignatureHelper(context).getAppSignatures();
        java.security.MessageDigest sha = java.security.MessageDigest.getInstance("SHA-256");
        // The expected hash is SHA-256 over the package name, a space and the signature's
        // character string, in UTF-8. It is then Base64 encoded without padding and cut to its
        // first 11 characters.
        byte[] digest = sha.digest((context.getPackageName() + " 0a1b2c3d").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(java.util.List.of(java.util.Base64.getEncoder().withoutPadding().encodeToString(digest).substring(0, 11)), hashes);
    }

    @Test
    public void tilesOpenTheirScreensInTheChosenLanguage() {
        HomeActivity home = home();
        // Tiles and screens pair up by position, and each click's launch is read before the next
        // click.
        int[] tiles = {R.id.content1, R.id.content2, R.id.content3, R.id.search_layout, R.id.favouriteLayout,
                R.id.content5, R.id.content6, R.id.content7, R.id.notification};
        Class<?>[] screens = {ChapterGroup.class, Section.class, Chapter.class, SearchVelvavel.class, FavouriteVelvavel.class,
                IntroScreen1.class, IntroScreen.class, VelvavelSpecial.class, NotificationActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), target(next(home)));
        }
        // The first tile also passes the title1 string as "Title".
        home.findViewById(R.id.content1).performClick();
        assertEquals(home.getString(R.string.title1), next(home).getStringExtra("Title"));
        // content4 starts an intent that carries data rather than a fixed screen, so only its data
        // is checked.
        home.findViewById(R.id.content4).performClick();
        assertNotNull(next(home).getData());
    }
}
