package com.sylevik.thirukkuralbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.await;
import static testing.Screens.row;
import static testing.Screens.rows;
import static testing.Screens.text;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ServerStandIn;
import testing.Host;
import wallpaper.ItemWallpaper;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ServerStandIn.start();
        Host.startProviders();
    }


    private static WallpaperByCatActivity category(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperByCatActivity.class).putExtra("cat_id", id);
        return Robolectric.buildActivity(WallpaperByCatActivity.class, intent).setup().visible().get();
    }

    private static RecyclerView cards(WallpaperByCatActivity screen) {
        return screen.findViewById(R.id.rv_wall_by_cat);
    }

    private static View card(WallpaperByCatActivity screen, int position) {
        return row(cards(screen), position);
    }

    @Test
    public void pagesLoadAsTheListScrollsAndAnEmptyCategorySaysSo() throws Exception {
        WallpaperByCatActivity screen = category("1");
        await(() -> rows(cards(screen)).getChildCount() == 3);
        assertEquals("Daily kural", text(card(screen, 0), R.id.tv_wall_cat));
        assertEquals("120 Views", text(card(screen, 0), R.id.tv_wall_details_views));
        assertEquals("4", text(card(screen, 0), R.id.rating_details));
        assertTrue(server.requests.contains("/wallpapers?cat_id=1&page=1"));
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.native_banner_ad_container)).getChildCount());

        cards(screen).scrollTo(0, 200);
        await(() -> rows(cards(screen)).getChildCount() == 4);
        assertTrue(server.requests.contains("/wallpapers?cat_id=1&page=2"));
        assertEquals(4, screen.wallpaperList.size());

        WallpaperByCatActivity empty = category("99");
        await(() -> empty.findViewById(R.id.tv_empty_wallcat).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.pb_wallcat).getVisibility());
    }

    @Test
    public void aCardOpensTheDetailsWhichSwipeAndZoom() throws Exception {
        WallpaperByCatActivity screen = category("1");
        await(() -> rows(cards(screen)).getChildCount() == 3);
        card(screen, 1).findViewById(R.id.iv_wall).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("pos", -1));
        @SuppressWarnings("unchecked")
        ArrayList<ItemWallpaper> list = (ArrayList<ItemWallpaper>) intent.getSerializableExtra("Arraylist");
        assertEquals(3, list.size());

        WallPaperDetailsActivity details = Robolectric.buildActivity(WallPaperDetailsActivity.class, intent).setup().get();
        ViewPager pager = details.findViewById(R.id.vp_wall_details);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(pager.findViewById(R.id.iv_wall_details));
        assertTrue(pager.findViewById(R.id.iv_wall_details) instanceof TouchImageView);
        pager.setCurrentItem(2);
        assertEquals(2, details.getPosition());
    }

    @Test
    public void shareSaveAndWhatsappHandOnTheDownloadedImage() throws Exception {
        WallpaperByCatActivity screen = category("28");
        await(() -> rows(cards(screen)).getChildCount() == 1);

        card(screen, 0).findViewById(R.id.share).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        File shared = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(new File("stubs/server/files/wall2.png").length(), shared.length());

        card(screen, 0).findViewById(R.id.whatsapp).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("com.whatsapp", shadowOf(screen).getNextStartedActivity().getPackage());

        card(screen, 0).findViewById(R.id.download).performClick();
        await(() -> "Image Download Successfully".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name) + "/wallpaper_wall2.png");
        assertTrue(saved.isFile());
    }

    @Test
    public void offlineScreensOfferToOpenTheSettings() {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WallpaperByCatActivity screen = category("1");
        retry(screen.findViewById(R.id.main_content)).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(screen).getNextStartedActivityForResult().intent.getAction());

        ArrayList<ItemWallpaper> list = new ArrayList<>();
        list.add(new ItemWallpaper());
        Intent intent = new Intent(context, WallPaperDetailsActivity.class).putExtra("pos", 0).putExtra("Arraylist", list);
        WallPaperDetailsActivity details = Robolectric.buildActivity(WallPaperDetailsActivity.class, intent).setup().get();
        retry(details.findViewById(R.id.bgLayout)).performClick();
        assertEquals("android.settings.SETTINGS", shadowOf(details).getNextStartedActivityForResult().intent.getAction());
    }

    /** The RETRY button of the Snackbar shown at the bottom of the layout. */
    private static Button retry(ViewGroup layout) {
        ViewGroup bar = (ViewGroup) layout.getChildAt(layout.getChildCount() - 1);
        Button action = (Button) bar.getChildAt(1);
        assertEquals("RETRY", action.getText().toString());
        return action;
    }
}
