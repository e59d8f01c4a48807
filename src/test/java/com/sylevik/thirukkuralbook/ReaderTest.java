/*
 * Drives the two couplet readers, TabLayout1 in Tamil and TabLayout2 in English, under
 * Robolectric, and checks what a page shows and how its controls behave. Every test opens a reader
 * through reader(), which passes a zero-based couplet index in the "position" extra, and then
 * inspects it through pager() and page(). Favourites, brightness and display settings go to app
 * storage that the same test reads back afterwards, so the order of steps inside a test matters.
 * Brightness permission is switched with StartAndHomeTest.allowWriteSettings.
 */
package com.sylevik.thirukkuralbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.language;
import static testing.Screens.open;
import static testing.Screens.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout1;
import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout2;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.velvavel.FavoriteDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * The application context is used to build intents, read the link prefixes from string
     * resources and open the favourites store that the readers also write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The index is zero-based. Position 13 shows the couplet labelled 14, as the first test
     * checks.
     */
    private <T extends Activity> T reader(Class<T> screen, int position) {
        return open(screen, new Intent(context, screen).putExtra("position", position));
    }

    private static ViewPager pager(Activity reader) {
        return reader.findViewById(R.id.pager);
    }

    /**
     * Child 0 is taken as the shown page. The assertions rely on it matching the current item both
     * after opening and after the swipe.
     */
    private static View page(Activity reader) {
        return pager(reader).getChildAt(0);
    }

    @Test
    public void readersOpenAtTheGivenKuralAndAtADeepLink() {
        // Index 13 is couplet 14. Couplets 11 to 20 form the second chapter of ten, so the chapter
        // labels read 2 and the section is the first one.
        TabLayout1 tamil = reader(TabLayout1.class, 13);
        assertEquals(13, pager(tamil).getCurrentItem());
        assertEquals("குறள் - 14", text(page(tamil), R.id.title1));
        assertEquals("அதிகாரம் - 2", text(page(tamil), R.id.title_1));
        assertEquals("அதிகாரம் 2", text(page(tamil), R.id.title));
        assertEquals("இயல் 1", text(page(tamil), R.id.chaptergroup));
        assertEquals("அறத்துப்பால்", text(page(tamil), R.id.section));
        assertEquals("குறள் 14 முதல் உரை", text(page(tamil), R.id.field5));
        assertEquals("குறள் 14 நான்காம் உரை", text(page(tamil), R.id.field8));

        // An "_ID" extra is accepted in place of "position" and selects index 9 directly.
        assertEquals(9, pager(open(TabLayout1.class, new Intent(context, TabLayout1.class).putExtra("_ID", 9))).getCurrentItem());
        // A deep link is the string_url prefix followed by the index, so the suffix 5 lands on
        // item 5 unchanged.
        Intent tamilLink = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.string_url) + "5"));
        assertEquals(5, pager(open(TabLayout1.class, tamilLink.setClass(context, TabLayout1.class))).getCurrentItem());
        // The suffix 1330 is one past the last index, 1329, so the reader falls back to item 0
        // rather than opening out of range.
        Intent pastTheEnd = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.string_url) + "1330"));
        assertEquals(0, pager(open(TabLayout1.class, pastTheEnd.setClass(context, TabLayout1.class))).getCurrentItem());

        // The English reader at index 20 shows couplet 21, with its two lines joined by a newline
        // and its section named Virtue.
        TabLayout2 english = reader(TabLayout2.class, 20);
        assertEquals("Sample couplet 21, first line\nSample couplet 21, second line", text(page(english), R.id.kural));
        assertEquals("Sample explanation of couplet 21", text(page(english), R.id.field5));
        assertEquals("Virtue", text(page(english), R.id.section));
        // English links use the string_url_1 prefix, with the same index rule and the same
        // fallback to 0 past the end.
        Intent englishLink = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.string_url_1) + "7"));
        assertEquals(7, pager(open(TabLayout2.class, englishLink.setClass(context, TabLayout2.class))).getCurrentItem());
        Intent englishPastTheEnd = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.string_url_1) + "1330"));
        assertEquals(0, pager(open(TabLayout2.class, englishPastTheEnd.setClass(context, TabLayout2.class))).getCurrentItem());
    }

    @Test
    public void nextAndPreviousWrapAtBothEndsAndASwipeTurnsThePage() {
        // Both readers wrap. Prev from 0 goes to the last index, 1329, and next from there returns
        // to 0. A second next then advances to 1.
        for (Class<? extends Activity> screen : new Class[]{TabLayout1.class, TabLayout2.class}) {
            Activity reader = reader(screen, 0);
            reader.findViewById(R.id.prev).performClick();
            assertEquals(1329, pager(reader).getCurrentItem());
            reader.findViewById(R.id.next).performClick();
            assertEquals(0, pager(reader).getCurrentItem());
            reader.findViewById(R.id.next).performClick();
            assertEquals(1, pager(reader).getCurrentItem());
        }
        TabLayout1 tamil = reader(TabLayout1.class, 40);
        ViewPager pager = pager(tamil);
        // The three events share one down time and drag leftward 280 pixels over 100 ms. This
        // should turn the page forward from 40 to 41.
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, 200, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 200, 0));
        assertEquals(41, pager.getCurrentItem());
        // currentPosition is the reader's own copy of the index. It must follow a swipe as well as
        // a button press, or later actions would act on the wrong couplet.
        assertEquals(41, tamil.currentPosition);
        assertEquals("குறள் - 42", text(page(tamil), R.id.title1));
    }

    @Test
    public void heartAddsThenRemovesTheFavouriteOfThePage() {
        // This helper reads the same store the heart writes, so countById reflects each click at
        // once.
        FavoriteDatabaseHelper favourites = new FavoriteDatabaseHelper(context);
        for (Class<? extends Activity> screen : new Class[]{TabLayout1.class, TabLayout2.class}) {
            Activity reader = reader(screen, 13);
            ImageView heart = reader.findViewById(R.id.favList);
            // The first tap adds index 13 and fills the heart. The second tap removes it and
            // restores the outline, so the store is empty again before the next reader repeats the
            // cycle.
            heart.performClick();
            assertEquals(1, (int) favourites.countById(13));
            assertEquals(R.drawable.ic_fav_filled, shadowOf(heart.getDrawable()).getCreatedFromResId());
            heart.performClick();
            assertEquals(0, (int) favourites.countById(13));
            assertEquals(R.drawable.ic_fav, shadowOf(heart.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void shareCarriesTheCoupletAndALinkToIt() {
        TabLayout1 tamil = reader(TabLayout1.class, 13);
        tamil.findViewById(R.id.share).performClick();
        // The share button starts a chooser. The real send intent is the EXTRA_INTENT nested
        // inside it, and that intent's EXTRA_TEXT carries the couplet, a commentary and a link.
        String text = ((Intent) shadowOf(tamil).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("மாதிரிக் குறள் 14 முதல் அடி"));
        assertTrue(text.contains("குறள் 14 மூன்றாம் உரை"));
        // The link ends in the zero-based index 13 and a newline, the same form the deep-link test
        // opens.
        assertTrue(text.contains(context.getString(R.string.string_url) + "13\n"));

        TabLayout2 english = reader(TabLayout2.class, 13);
        english.findViewById(R.id.share).performClick();
        text = ((Intent) shadowOf(english).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains("Sample couplet 14, first line"));
        assertTrue(text.contains("Sample explanation of couplet 14"));
        assertTrue(text.contains(context.getString(R.string.string_url_1) + "13\n"));
    }

    @Test
    public void brightnessIsWrittenWithPermissionElseAsked() {
        for (Class<? extends Activity> screen : new Class[]{TabLayout1.class, TabLayout2.class}) {
            Activity reader = reader(screen, 0);
            // With write-settings allowed, releasing the bar at 200 writes 200 to the system
            // brightness.
            StartAndHomeTest.allowWriteSettings(reader, true);
            SeekBar bar = brightnessBar(reader);
            bar.setProgress(200);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(200, Settings.System.getInt(reader.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));

            // Once the permission is withdrawn, a release asks first. The negative button only
            // closes the prompt, and nothing is written.
            StartAndHomeTest.allowWriteSettings(reader, false);
            bar = brightnessBar(reader);
            bar.setProgress(100);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
            ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // Alert button clicks dismiss the dialog through a posted message, so the main looper
            // must run before isShowing is checked.
            ShadowLooper.idleMainLooper();
            assertFalse(ask.isShowing());
            // A second release asks again. The positive button opens the system write-settings
            // page, and brightness still reads the earlier 200 because no new value was written.
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            Intent permission = shadowOf(reader).getNextStartedActivity();
            assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", permission.getAction());
            assertEquals(200, Settings.System.getInt(reader.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        }
    }

    /**
     * Opens the reading-mode dialog each time and returns its bar. Each call therefore works on
     * the newest dialog and its own change listener.
     */
    private static SeekBar brightnessBar(Activity reader) {
        reader.findViewById(R.id.read_mode).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.brightbar);
    }

    @Test
    public void pagesFollowTheStoredSizeAndLook() {
        // Size, DAY mode and English are stored before the reader opens, because the pages take
        // these values as they are built.
        SettingPrefer.INSTANCE.setFontSize(context, "Font_Size", 22);
        SettingPrefer.INSTANCE.setMode(context, "MODE", "DAY");
        language("English");
        TabLayout1 tamil = reader(TabLayout1.class, 0);
        android.widget.TextView kural = page(tamil).findViewById(R.id.kural);
        // Size is kept in sp, so 22 becomes 22 times scaledDensity pixels.
        assertEquals(22f * context.getResources().getDisplayMetrics().scaledDensity, kural.getTextSize(), 0.01f);
        // DAY mode gives the commentary black text.
        assertEquals(android.graphics.Color.BLACK, ((android.widget.TextView) page(tamil).findViewById(R.id.field5)).getCurrentTextColor());
        // With English chosen, the Tamil reader's title reads Velvavel. It is read from the
        // window's decor view rather than from a page.
        assertEquals("Velvavel", text(tamil.getWindow().getDecorView(), R.id.title1));
    }
}
