/*
 * Exercises the audio list screen, its player and its download icon against a server started for
 * each test, which keeps a list of the request paths it served. The list is fetched from /audio,
 * stored in AudioDatabaseHelper's Audio_list table and shown from there, so tests count /audio
 * requests before and after an action to tell a network load from a database load. Playback is
 * checked through the extras RadioPlayActivity receives and the Robolectric media player it
 * drives, and downloads through external storage and the media scanner.
 */
package com.sylevik.thirukkuralbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.await;
import static testing.Screens.follow;
import static testing.Screens.open;
import static testing.Screens.row;
import static testing.Screens.rows;
import static testing.Screens.text;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sylevik.thirukkuralbook.activity.profile.RadioPlayActivity;
import com.sylevik.thirukkuralbook.fragment.AudioActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.velvavel.AudioDatabaseHelper;
import server.ServerStandIn;
import wallpaper.AudioItem;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private ServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = ServerStandIn.start();
    }


    private static RecyclerView list(AudioActivity screen) {
        return screen.findViewById(R.id.list_audio);
    }

    /**
     * Counts requests whose path is exactly /audio; tests compare against a count taken earlier
     * rather than against zero, so earlier requests to the same server do not matter.
     */
    private long audioRequests() {
        return server.requests.stream().filter("/audio"::equals).count();
    }

    /**
     * Opens the screen and waits until the list shows three rows, the size of the list served in
     * these tests.
     */
    private AudioActivity loaded() throws InterruptedException {
        AudioActivity screen = open(AudioActivity.class);
        await(() -> rows(list(screen)).getChildCount() == 3);
        return screen;
    }

    @Test
    public void anEmptyListIsFetchedStoredAndShown() throws Exception {
        // The first open finds no stored rows, so exactly one /audio request is made and its three
        // items are written to the table.
        long before = audioRequests();
        AudioActivity screen = loaded();
        assertEquals(before + 1, audioRequests());
        assertEquals("1", text(row(list(screen), 0), R.id.position));
        // The row title carries two leading spaces, unlike the player's title checked later.
        assertEquals("  குறள் ஒலி 1", text(row(list(screen), 0), R.id.card_view_image_title));
        assertNotNull(((TextView) row(list(screen), 0).findViewById(R.id.card_view_image_title)).getTypeface());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, new AudioDatabaseHelper(context).getAudioList().size());
        // The third row starts with its download icon hidden, while the first row's icon is
        // visible in the download test.
        assertEquals(View.GONE, row(list(screen), 2).findViewById(R.id.download).getVisibility());

        // A second screen reads the three stored rows, so the request count stays the same.
        AudioActivity again = open(AudioActivity.class);
        assertEquals(3, rows(list(again)).getChildCount());
        assertEquals(before + 1, audioRequests());
        again.findViewById(R.id.back_btn).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void reloadAndPullToRefreshRunTheSameLoad() throws Exception {
        AudioActivity screen = loaded();
        long before = audioRequests();
        // With rows already stored, the reload menu reads them back without a request and leaves
        // no progress dialog showing.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.action_reload));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, audioRequests());

        // Emptying the table forces the next load to go to the server.
        new AudioDatabaseHelper(context).getWritableDatabase().delete("Audio_list", null, null);
        SwipeRefreshLayout refresh = screen.findViewById(R.id.swipeToRefresh);
        // Both the layout found by id and the screen's swipeRefresh field are set refreshing, and
        // the listener is called directly instead of through a swipe; the load must end by turning
        // refreshing off.
        refresh.setRefreshing(true);
        screen.swipeRefresh.setRefreshing(true);
        new notification.AudioReloadListener(screen).onRefresh();
        await(() -> audioRequests() == before + 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refresh.isRefreshing());
        assertEquals(3, rows(list(screen)).getChildCount());
    }

    @Test
    public void aRowOrItsPlayIconPlaysTheItemWhenOnline() throws Exception {
        AudioActivity screen = loaded();
        for (AudioItem stored : new AudioDatabaseHelper(context).getAudioList()) {
            // ShadowMediaPlayer needs MediaInfo for every data source it will be given; here each
            // stored link gets a 60000 ms duration and no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stored.audioLink), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        AudioItem item = new AudioDatabaseHelper(context).getAudioList().get(1);
        row(list(screen), 1).performClick();
        RadioPlayActivity player = follow(screen, RadioPlayActivity.class);
        // Extras carry the row's sno as Radio_id, the row index as Radio_position and 0 as
        // favorite_activity; row 1 has sno "2".
        assertEquals("2", player.getIntent().getStringExtra("Radio_id"));
        assertEquals(1, player.getIntent().getIntExtra("Radio_position", -1));
        assertEquals(0, player.getIntent().getIntExtra("favorite_activity", -1));
        // Idling the main looper lets work posted to the main thread run before the title and the
        // player state are read.
        ShadowLooper.idleMainLooper();
        assertEquals("குறள் ஒலி 2", text(player.getWindow().getDecorView(), R.id.title));
        MediaPlayer media = player.getPlayer();
        assertTrue(media.isPlaying());
        assertEquals(DataSource.toDataSource(item.audioLink), shadowOf(media).getDataSource());
        // play_pause toggles: one tap pauses and the next resumes.
        player.findViewById(R.id.play_pause).performClick();
        assertFalse(media.isPlaying());
        player.findViewById(R.id.play_pause).performClick();
        assertTrue(media.isPlaying());

        // The play icon gives the same launch as tapping the row, here for position 0.
        row(list(screen), 0).findViewById(R.id.play).performClick();
        assertEquals(0, follow(screen, RadioPlayActivity.class).getIntent().getIntExtra("Radio_position", -1));

        ConnectivityManager network = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap must show the "Network is Not Available" toast; only the
        // toast is checked here.
        shadowOf(network).setActiveNetworkInfo(null);
        row(list(screen), 0).performClick();
        assertEquals("Network is Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadSavesTheMp3AndHidesItsIconAndAFailureSaysSo() throws Exception {
        AudioActivity screen = loaded();
        View download = row(list(screen), 0).findViewById(R.id.download);
        assertEquals(View.VISIBLE, download.getVisibility());
        download.performClick();
        // The file is named after audioName with no extension, inside app_name/Offline Songs on
        // external storage.
        File song = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name) + "/Offline Songs/குறள் ஒலி 1");
        await(() -> "Successfully Download From Server".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(song.isFile());
        // Its size must match the served kural1.mp3 byte for byte.
        assertEquals(new File("stubs/server/files/kural1.mp3").length(), song.length());
        // The saved path must also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(song.getAbsolutePath()));
        assertEquals(View.GONE, download.getVisibility());

        AudioDatabaseHelper store = new AudioDatabaseHelper(context);
        // Replaces the stored list with one item whose link points at a file the server does not
        // have.
        store.getWritableDatabase().delete("Audio_list", null, null);
        AudioItem missing = new AudioItem();
        missing.sno = "9";
        missing.audioName = "missing";
        missing.audioLink = server.url("/files/missing.mp3");
        store.addAudio(missing);
        AudioActivity other = open(AudioActivity.class);
        View icon = row(list(other), 0).findViewById(R.id.download);
        icon.performClick();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(11));
        await(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        // A failed download keeps the icon visible and leaves no file under the item's name.
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertFalse(new File(song.getParentFile(), "missing").exists());
    }
}
