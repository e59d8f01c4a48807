/*
 * Covers push handling in MyFirebaseMessagingService, the stored News list in
 * NotificationActivity, the link viewer and the notification switch in settings. A data push is
 * written to the News table through NewsDatabaseHelper and posted as notification 200, whose tap
 * opens SplashActivity carrying the link. NotificationActivity reads the same table newest first,
 * marks a row seen when it is opened, and deletes rows by swipe or all at once. Tests seed the
 * table directly with addNews and read rows back through the helper, so the screen and the stored
 * rows are checked together.
 */
package com.sylevik.thirukkuralbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.await;
import static testing.Screens.open;
import static testing.Screens.text;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.sylevik.thirukkuralbook.activity.splash.SplashActivity;
import com.sylevik.thirukkuralbook.activity.ui.CustomWebView;
import com.sylevik.thirukkuralbook.activity.ui.NotificationActivity;
import com.sylevik.thirukkuralbook.activity.user.SettingsActivity;
import com.sylevik.thirukkuralbook.firebase.MyFirebaseMessagingService;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.velvavel.NewsDatabaseHelper;
import server.ServerStandIn;
import testing.Host;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ServerStandIn.start();
        Host.startProviders();
    }

    /**
     * Builds a RemoteMessage from alternating key and value strings; an odd count makes pairs[i +
     * 1] run past the end of the array and throw.
     */
    private static RemoteMessage push(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putString(pairs[i], pairs[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    @Test
    public void dataPushIsStoredAndPostedWithItsImageAndLink() throws Exception {
        // The service is created through Robolectric so it has a context, then its handler is
        // called directly.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Data keys used here are title, body, image, action_destination for the link, and
        // timestamp, which is stored unchanged as dateformat.
        service.onMessageReceived(push("title", "Kural of the day", "body", "Read kural 5", "image", server.url("/files/wall1.png"),
                "action_destination", "https://kural.example.com/day", "timestamp", "16/12/2026"));

        Cursor news = new NewsDatabaseHelper(context).getReadableDatabase().rawQuery("SELECT name, link, image, dateformat FROM News", null);
        assertTrue(news.moveToFirst());
        assertEquals("Kural of the day", news.getString(0));
        assertEquals("https://kural.example.com/day", news.getString(1));
        assertEquals("16/12/2026", news.getString(3));
        news.close();

        // Every push in these tests is posted under id 200, so a later push replaces the earlier
        // notification.
        Notification posted = shadowOf(notifications()).getNotification(200);
        assertEquals("Kural of the day", posted.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://kural.example.com/day", tap.getStringExtra("linkUrl"));
        // The picture comes after the first post, so the test waits until notification 200 is
        // posted again with EXTRA_PICTURE.
        await(() -> shadowOf(notifications()).getNotification(200).extras.containsKey(Notification.EXTRA_PICTURE));
    }

    @Test
    public void notificationPushIsPostedAndAPushWithoutALinkCarriesNone() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // A push using gcm.notification keys is shown but never written to News.
        service.onMessageReceived(push("gcm.notification.title", "Hello", "gcm.notification.body", "New kurals"));
        Notification posted = shadowOf(notifications()).getNotification(200);
        assertEquals("Hello", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(0, new NewsDatabaseHelper(context).getCount());

        // Without action_destination the tap intent carries no linkUrl extra at all.
        service.onMessageReceived(push("title", "No link", "body", "text"));
        assertFalse(shadowOf(shadowOf(notifications()).getNotification(200).contentIntent).getSavedIntent().hasExtra("linkUrl"));
    }

    @Test
    public void newTokenIsRegisteredWithTheServer() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Records are read from index before onward, so registrations made by earlier work do not
        // affect the check.
        int before = server.registrations.size();
        service.onNewToken("token-123");
        await(() -> server.registrations.size() > before);
        String record = server.registrations.get(before);
        // The record text must hold the token and App_Type "global" as JSON fields, and the record
        // itself serves as the failure message.
        assertTrue(record, record.contains("\"FCM_Token\":\"token-123\""));
        assertTrue(record, record.contains("\"App_Type\":\"global\""));
    }

    /**
     * Inserts a News row directly, with is_seen "Y" for seen or null for unseen, and returns the
     * new row id that getSeenState later takes as an int.
     */
    private long addNews(String title, String link, String seen) {
        ContentValues row = new ContentValues();
        row.put("name", title);
        row.put("body", title + " body");
        row.put("link", link);
        row.put("is_seen", seen);
        row.put("dateformat", "16/12/2026");
        return new NewsDatabaseHelper(context).getWritableDatabase().insert("News", null, row);
    }

    private static ListView list(NotificationActivity screen) {
        return screen.findViewById(R.id.list);
    }

    /**
     * Builds a row view straight from the adapter, without waiting for the list to lay itself out.
     */
    private static View shown(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void listShowsNewestFirstMarksUnseenAndATapOpensTheLink() {
        // With no rows the no_notify placeholder is shown.
        NotificationActivity empty = open(NotificationActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_notify).getVisibility());

        addNews("old", "https://kural.example.com/old", "Y");
        // Inserted last, so it is the newest row, shown at position 0 with num_id "1", a one-based
        // count.
        long newest = addNews("new", "https://kural.example.com/new", null);
        NotificationActivity screen = open(NotificationActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.no_notify).getVisibility());
        assertEquals("new", text(shown(list(screen), 0), R.id.title));
        assertEquals("1", text(shown(list(screen), 0), R.id.num_id));
        // Unseen rows get a coloured background and seen rows plain white.
        assertNotEquals(0xFFFFFFFF, ((ColorDrawable) shown(list(screen), 0).findViewById(R.id.layout).getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((ColorDrawable) shown(list(screen), 1).findViewById(R.id.layout).getBackground()).getColor());

        // Tapping the item opens its link in CustomWebView and sets is_seen to "Y" for that row
        // id.
        list(screen).performItemClick(shown(list(screen), 0), 0, 0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CustomWebView.class.getName(), page.getComponent().getClassName());
        assertEquals("https://kural.example.com/new", page.getStringExtra("openURL"));
        assertEquals("Y", new NewsDatabaseHelper(context).getSeenState((int) newest));
    }

    @Test
    public void swipeRevealsDeleteWhichRemovesThatRow() {
        addNews("keep", null, null);
        addNews("remove", null, null);
        // The activity is made visible and the looper idled so the list has real row views at
        // screen positions that can be touched.
        ActivityController<NotificationActivity> controller = Robolectric.buildActivity(NotificationActivity.class).setup().visible();
        NotificationActivity screen = controller.get();
        ListView list = list(screen);
        ShadowLooper.idleMainLooper();
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        int[] at = new int[2];
        list.getLocationOnScreen(at);
        // y is the vertical centre of the first row in screen coordinates; the gesture runs from
        // 10 px inside the right edge to 10 px from the left over 400 ms.
        float y = at[1] + row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // The delete control is looked up by the literal id 111111 inside the swiped first row,
        // which holds "remove" because it is the newest row.
        View delete = row.findViewById(111111);
        assertNotNull(delete);
        // A single ACTION_DOWN on it is enough to delete, and the two-second idle lets the removal
        // finish before the counts are read.
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("keep", text(shown(list, 0), R.id.title));
        assertEquals(1, new NewsDatabaseHelper(context).getCount());
    }

    @Test
    public void deleteAllAsksFirst() {
        addNews("one", null, null);
        NotificationActivity screen = open(NotificationActivity.class);
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling closes the dialog and keeps every row and the screen.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertEquals(1, new NewsDatabaseHelper(context).getCount());
        assertFalse(screen.isFinishing());

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        // Confirming empties the table and finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, new NewsDatabaseHelper(context).getCount());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void webViewShowsThePageWithItsTitleAndBackLeaves() {
        CustomWebView page = open(CustomWebView.class, new Intent(context, CustomWebView.class)
                .putExtra("openURL", "https://kural.example.com/privacy").putExtra("title", "Privacy Policy").putExtra("FromActivity", 1));
        // The page must load openURL exactly as given and show the title extra.
        assertEquals("https://kural.example.com/privacy", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Privacy Policy", text(page.getWindow().getDecorView(), R.id.title));
        page.findViewById(R.id.back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void settingsSwitchSubscribesAndUnsubscribes() {
        SettingsActivity settings = open(SettingsActivity.class);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content);
        Preference notifications = fragment.findPreference("notifications");
        // The change listener is called directly with the new value: false must unsubscribe from
        // the "global" topic and true must subscribe to it again.
        notifications.getOnPreferenceChangeListener().onPreferenceChange(notifications, false);
        assertFalse(FirebaseMessaging.subscribedTopics.contains("global"));
        notifications.getOnPreferenceChangeListener().onPreferenceChange(notifications, true);
        assertTrue(FirebaseMessaging.subscribedTopics.contains("global"));
        assertFalse(settings.isFinishing());
        // The toolbar's ImageButton child is its navigation button, and tapping it must finish the
        // settings screen.
        ViewGroup toolbar = settings.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }
}
