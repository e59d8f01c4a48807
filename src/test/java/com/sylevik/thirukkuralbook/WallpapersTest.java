/*
 * Drives the wallpaper category list and the wallpaper details screen through Robolectric, against
 * a server started before each test whose recorded request paths the tests check. A category
 * screen is built from a cat_id extra, and its recycler rows are read through the row helpers.
 * Clicking a card yields the intent that builds the details screen, so the details checks depend
 * on the list and the position chosen on the first screen. The zoom check compares where the image
 * draws before and after synthetic two-finger pinches, and the offline test reaches the Snackbar
 * RETRY button by its place in the layout.
 */
package com.sylevik.thirukkuralbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.await;
import static testing.Screens.awaitLoaded;
import static testing.Screens.row;
import static testing.Screens.rows;
import static testing.Screens.text;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sylevik.thirukkuralbook.activity.profile.WallpaperByCatActivity;
import com.sylevik.thirukkuralbook.utils.TouchImageView;
import com.sylevik.thirukkuralbook.utils.WallPaperDetailsActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ServerStandIn;
import testing.Host;
import wallpaper.ItemWallpaper;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Recreated in setUp before every test; its requests collection holds the paths the screens
     * asked for, such as /wallpapers?cat_id=1&page=1.
     */
    private ServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ServerStandIn.start();
        Host.startProviders();
    }


    /**
     * Runs the full create, start and resume lifecycle and makes the screen visible, so its list
     * lays out real rows; the category id travels as a String extra under cat_id.
     */
    private static WallpaperByCatActivity category(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperByCatActivity.class).putExtra("cat_id", id);
        return Robolectric.buildActivity(WallpaperByCatActivity.class, intent).setup().visible().get();
    }

    private static RecyclerView cards(WallpaperByCatActivity screen) {
        return screen.findViewById(R.id.rv_wall_by_cat);
    }

    /**
     * Position is an adapter position, so 0 is the first card.
     */
    private static View card(WallpaperByCatActivity screen, int position) {
        return row(cards(screen), position);
    }

    @Test
    public void pagesLoadAsTheListScrollsAndAnEmptyCategorySaysSo() throws Exception {
        WallpaperByCatActivity screen = category("1");
        // The first page of category 1 holds three cards, and the wait returns once the recycler
        // shows them.
        await(() -> rows(cards(screen)).getChildCount() == 3);
        assertEquals("Daily kural", text(card(screen, 0), R.id.tv_wall_cat));
        assertEquals("120 Views", text(card(screen, 0), R.id.tv_wall_details_views));
        assertEquals("4", text(card(screen, 0), R.id.rating_details));
        assertTrue(server.requests.contains("/wallpapers?cat_id=1&page=1"));
        // The native banner container is still empty after the page has loaded.
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.native_banner_ad_container)).getChildCount());

        // Scrolling 200 pixels down must request page 2, which adds one card, for 4 rows and 4
        // list entries in all.
        cards(screen).scrollTo(0, 200);
        await(() -> rows(cards(screen)).getChildCount() == 4);
        assertTrue(server.requests.contains("/wallpapers?cat_id=1&page=2"));
        assertEquals(4, screen.wallpaperList.size());

        // Category 99 has no wallpapers: the empty text becomes visible and the progress bar ends
        // as INVISIBLE, not GONE.
        WallpaperByCatActivity empty = category("99");
        await(() -> empty.findViewById(R.id.tv_empty_wallcat).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.pb_wallcat).getVisibility());
    }

    @Test
    public void aCardOpensTheDetailsWhichSwipeAndZoom() throws Exception {
        WallpaperByCatActivity screen = category("1");
        await(() -> rows(cards(screen)).getChildCount() == 3);
        // Clicking the image of the second card starts the details screen; the intent carries 1 as
        // pos and the whole loaded list of three as a Serializable under Arraylist.
        card(screen, 1).findViewById(R.id.iv_wall).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("pos", -1));
        @SuppressWarnings("unchecked")
        ArrayList<ItemWallpaper> list = (ArrayList<ItemWallpaper>) intent.getSerializableExtra("Arraylist");
        assertEquals(3, list.size());

        // Building the details screen from that same intent must open the pager at the clicked
        // item.
        WallPaperDetailsActivity details = Robolectric.buildActivity(WallPaperDetailsActivity.class, intent).setup().visible().get();
        ViewPager pager = details.findViewById(R.id.vp_wall_details);
        assertEquals(1, pager.getCurrentItem());
        TouchImageView image = pager.findViewById(R.id.iv_wall_details);
        // Waits until the image view holds a drawable whose width times 3 equals its height times
        // 2, a 2:3 shape such as 400 by 600, so only a drawable of that shape counts as loaded.
        awaitLoaded(() -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() * 3 == image.getDrawable().getIntrinsicHeight() * 2);
        // The fitted rectangle is the baseline that both pinches are measured against.
        RectF fitted = shown(image);
        float centreX = image.getWidth() / 2f, centreY = image.getHeight() / 2f;

        // Spreading the fingers from 160 to 300 pixels apart must widen the drawn picture by more
        // than 20% while the view centre stays inside it.
        pinch(image, 160, 300);
        RectF zoomed = shown(image);
        assertTrue(zoomed.width() > fitted.width() * 1.2f);
        assertTrue(zoomed.contains(centreX, centreY));
        // The second pinch closes further than the first one opened (310 down to 160), yet it must
        // land exactly on the fitted rectangle, so shrinking stops at the fitted scale.
        pinch(image, 310, 160);
        assertEquals(fitted, shown(image));

        // Swiping the pager to item 2 must update the position the details screen reports.
        pager.setCurrentItem(2);
        assertEquals(2, details.getPosition());
    }

    /** Where the image draws its picture. */
    private static RectF shown(ImageView image) {
        // Starts from the drawable bounds in its own coordinates and maps them through the image
        // matrix into view coordinates, so any scaling or panning shows in the result.
        RectF rect = new RectF(image.getDrawable().getBounds());
        image.getImageMatrix().mapRect(rect);
        return rect;
    }

    /** Two fingers about the view's centre, moved apart from one span to the other. */
    private static void pinch(View view, float from, float to) {
        // Both fingers stay on one horizontal line through the view centre and sit symmetrically
        // about it, so the gesture's focus is always the centre.
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        // All events share one down time, and each step advances the event time by 20 ms.
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // Gives the second finger pointer id 1, matching the pointer index 1 encoded in the
        // pointer down and pointer up actions.
        fingers[1].id = 1;
        for (int step = 0; step <= 11; step++) {
            // The span holds at from for steps 0 and 1, moves linearly over steps 2 to 10, and
            // holds at to for step 11. For 160 to 300, step 1 gives 160, step 2 about 175.6, and
            // steps 10 and 11 give 300.
            float span = from + (to - from) * Math.min(Math.max(step - 1, 0), 9) / 9;
            MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            at[0].x = x - span / 2;
            at[1].x = x + span / 2;
            at[0].y = at[1].y = y;
            // Step 0 puts down the first finger alone and step 1 adds the second as pointer index
            // 1. Steps 2 to 10 move both fingers, and step 11 lifts the second; the first finger
            // is never lifted.
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 1 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    : step == 11 ? MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            // Pointer count is 1 only for the first DOWN event, so that event reads only the first
            // entry of each array.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, action, step == 0 ? 1 : 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
    }

    @Test
    public void shareSaveAndWhatsappHandOnTheDownloadedImage() throws Exception {
        // Category 28 loads a single card, which all three buttons below act on.
        WallpaperByCatActivity screen = category("28");
        await(() -> rows(cards(screen)).getChildCount() == 1);

        card(screen, 0).findViewById(R.id.share).performClick();
        // The chooser is started only after the image has been fetched, so the test waits for a
        // started activity before taking it.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // The shared stream points at a local file, and its length matching wall2.png shows the
        // whole image was downloaded before sharing.
        File shared = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File("stubs/server/files/wall2.png").length(), shared.length());

        // WhatsApp gets an intent restricted to the com.whatsapp package.
        card(screen, 0).findViewById(R.id.whatsapp).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("com.whatsapp", shadowOf(screen).getNextStartedActivity().getPackage());

        // Download saves the file under the public Pictures directory, in a folder named after the
        // app and named wallpaper_ plus the source file name, then confirms with a toast.
        card(screen, 0).findViewById(R.id.download).performClick();
        await(() -> "Image Download Successfully".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name) + "/wallpaper_wall2.png");
        assertTrue(saved.isFile());

        // With checkActivities on, starting an intent that no installed activity handles throws.
        // The screen must catch that, show a toast and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        card(screen, 0).findViewById(R.id.whatsapp).performClick();
        await(() -> "WhatsApp is not installed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void offlineScreensOfferToOpenTheSettings() {
        // Clearing the active network makes both screens see no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent byCategory = new Intent(context, WallpaperByCatActivity.class).putExtra("cat_id", "1");
        ActivityController<WallpaperByCatActivity> controller = Robolectric.buildActivity(WallpaperByCatActivity.class, byCategory).setup().visible();
        WallpaperByCatActivity screen = controller.get();
        // Building the screen offline requests a permission once; after pause and resume the same
        // request object must still be the last one, so resuming does not ask again.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertNotNull(asked);
        controller.pause().resume();
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
        // The Snackbar sits at the end of main_content, and its RETRY action starts the system
        // settings for a result.
        retry(screen.findViewById(R.id.main_content)).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        // The offline details screen builds from a one-element list holding a default wallpaper at
        // position 0; its Snackbar sits in bgLayout.
        ArrayList<ItemWallpaper> list = new ArrayList<>();
        list.add(new ItemWallpaper());
        Intent intent = new Intent(context, WallPaperDetailsActivity.class).putExtra("pos", 0).putExtra("Arraylist", list);
        WallPaperDetailsActivity details = Robolectric.buildActivity(WallPaperDetailsActivity.class, intent).setup().get();
        retry(details.findViewById(R.id.bgLayout)).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(details).getNextStartedActivityForResult().intent.getAction());
    }

    /** The RETRY button of the Snackbar shown at the bottom of the layout. */
    private static Button retry(ViewGroup layout) {
        // Relies on the Snackbar being the layout's last child, and on the action button being the
        // Snackbar's second child, after its text.
        ViewGroup bar = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
        Button action = (Button) bar.getChildAt(1);
        assertEquals("RETRY", action.getText().toString());
        return action;
    }
}
