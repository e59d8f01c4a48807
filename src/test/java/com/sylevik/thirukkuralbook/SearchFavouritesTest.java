/*
 * Exercises the search, favourites, facts and intro screens through their lists, typing queries
 * and tapping rows the way a user would. search() picks a radio type, fills the box and presses
 * the search button. list() reaches the shared catagory_list RecyclerView that rows() and row()
 * read. Favourites added by addFavourites or by row taps land in the store that
 * FavoriteDatabaseHelper counts, so tests check both the list and that store. language() switches
 * the app language, so screens opened after it show English content.
 */
package com.sylevik.thirukkuralbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.language;
import static testing.Screens.open;
import static testing.Screens.row;
import static testing.Screens.rows;
import static testing.Screens.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreen;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreen1;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreeneng;
import com.sylevik.thirukkuralbook.activity.introscreens.IntroScreeneng1;
import com.sylevik.thirukkuralbook.activity.velvavel.FavouriteVelvavel;
import com.sylevik.thirukkuralbook.activity.velvavel.SearchVelvavel;
import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout1;
import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout2;
import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelSpecial;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.velvavel.FavoriteDatabaseHelper;
import database.DatabaseHelper;
import database.Kural;

@RunWith(RobolectricTestRunner.class)
public class SearchFavouritesTest {
    /**
     * Every screen here puts its results in a RecyclerView with this one id, so one helper serves
     * them all.
     */
    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.catagory_list);
    }

    /** Picks the search type (0 letter, 1 number, 2 chapter), types the text and searches. */
    private static void search(Activity screen, int type, String text) {
        int[] radios = {R.id.radioButton, R.id.radioButton2, R.id.radioButton3};
        // A negative type leaves the radio group as it is. This lets tests search with no option
        // chosen.
        if (type >= 0) {
            ((RadioGroup) screen.findViewById(R.id.radioGroup)).check(radios[type]);
        }
        ((EditText) screen.findViewById(R.id.search)).setText(text);
        // The button click runs the search, after both the type and the text are set.
        screen.findViewById(R.id.search_kural).performClick();
    }

    @Test
    public void searchByLetterNumberAndChapterInBothLanguages() {
        SearchVelvavel tamil = open(SearchVelvavel.class);
        // Before any query, the list holds all 1330 couplets.
        assertEquals(1330, rows(list(tamil)).getChildCount());
        // Type 1 matches the couplet number. "14" leaves one row, labelled with the one-based
        // number 14.
        search(tamil, 1, "14");
        assertEquals(1, rows(list(tamil)).getChildCount());
        assertEquals("குறள் - 14", text(row(list(tamil), 0), R.id.text1));
        // Type 2 matches the chapter. Chapter 133 holds couplets 1321 to 1330, giving ten rows
        // with 1321 first.
        search(tamil, 2, "அதிகாரம் 133");
        assertEquals(10, rows(list(tamil)).getChildCount());
        assertEquals("குறள் - 1321", text(row(list(tamil), 0), R.id.text1));
        // Type 0 matches the couplet text. This phrase occurs only in the first line of couplet
        // 1329, and the row shows both lines joined by a newline.
        search(tamil, 0, "1329 முதல்");
        assertEquals(1, rows(list(tamil)).getChildCount());
        assertEquals("மாதிரிக் குறள் 1329 முதல் அடி\nமாதிரிக் குறள் 1329 இரண்டாம் அடி", text(row(list(tamil), 0), R.id.text));

        language("English");
        SearchVelvavel english = open(SearchVelvavel.class);
        // The trailing comma keeps "couplet 7," from also matching couplets 70 to 79 and 700 to
        // 799, whose text reads "couplet 70," and so on.
        search(english, 0, "couplet 7,");
        assertEquals(1, rows(list(english)).getChildCount());
        assertEquals("Kural - 7", text(row(list(english), 0), R.id.text1));
        // Chapter 99 holds ten couplets, so ten rows remain.
        search(english, 2, "chapter 99");
        assertEquals(10, rows(list(english)).getChildCount());
        // Number 1330 finds the last couplet in English as well.
        search(english, 1, "1330");
        assertEquals("Kural - 1330", text(row(list(english), 0), R.id.text1));
    }

    @Test
    public void searchSaysWhatIsMissing() {
        SearchVelvavel screen = open(SearchVelvavel.class);
        // Empty text gets its own message even with no type chosen, so the text is checked before
        // the type.
        search(screen, -1, "");
        assertEquals("Please enter some text on Search option", ShadowToast.getTextOfLatestToast());
        // With text but no type, the second message shows and the full list of 1330 is left in
        // place.
        search(screen, -1, "14");
        assertEquals("Please Select Option to Search Based on TYPE", ShadowToast.getTextOfLatestToast());
        assertEquals(1330, rows(list(screen)).getChildCount());
    }

    @Test
    public void searchRowsToggleTheFavouriteAndOpenTheReader() {
        SearchVelvavel screen = open(SearchVelvavel.class);
        // Number 100 leaves one row, couplet 100, whose stored id is the zero-based 99.
        search(screen, 1, "100");
        row(list(screen), 0).findViewById(R.id.favList).performClick();
        FavoriteDatabaseHelper favourites = new FavoriteDatabaseHelper(screen);
        assertEquals(1, (int) favourites.countById(99));
        row(list(screen), 0).findViewById(R.id.favList).performClick();
        assertEquals(0, (int) favourites.countById(99));
        // Tapping the row opens the Tamil reader at position 99, the same zero-based index the
        // reader tests use.
        row(list(screen), 0).findViewById(R.id.layoutItem).performClick();
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals(TabLayout1.class.getName(), reader.getComponent().getClassName());
        assertEquals(99, reader.getIntExtra("position", -1));
    }

    /**
     * Writes favourites straight from the couplet database. The cursor over all couplets is moved
     * to row id, so each id is a zero-based row. The favourite keeps that id along with the Tamil
     * chapter and couplet and the English chapter and couplet copied from the row.
     */
    private static void addFavourites(int... ids) {
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication()).openDatabase();
        FavoriteDatabaseHelper favourites = new FavoriteDatabaseHelper(RuntimeEnvironment.getApplication());
        android.database.Cursor cursor = db.getAllKurals();
        for (int id : ids) {
            cursor.moveToPosition(id);
            Kural kural = new Kural();
            kural.id = id;
            kural.tamilAdhikaram = cursor.getString(cursor.getColumnIndexOrThrow("அதிகாரங்கள்"));
            kural.tamilKural = cursor.getString(cursor.getColumnIndexOrThrow("குறள்கள்"));
            kural.chapter = cursor.getString(cursor.getColumnIndexOrThrow("Chapter"));
            kural.kurals = cursor.getString(cursor.getColumnIndexOrThrow("Kurals"));
            favourites.addFavorite(kural);
        }
        cursor.close();
        db.closeDatabase();
    }

    @Test
    public void favouritesListFilterRemoveAndOpen() {
        // Ids 4, 40 and 400 show as couplets 5, 41 and 401 in that order, so row 1 is couplet 41.
        addFavourites(4, 40, 400);
        FavouriteVelvavel screen = open(FavouriteVelvavel.class);
        assertEquals(3, rows(list(screen)).getChildCount());
        assertEquals("குறள் - 41", text(row(list(screen), 1), R.id.text1));
        assertEquals("மாதிரிக் குறள் 41 முதல் அடி\nமாதிரிக் குறள் 41 இரண்டாம் அடி", text(row(list(screen), 1), R.id.text));

        // The favourites screen shares the search controls and gives the same missing-type
        // message.
        search(screen, -1, "41");
        assertEquals("Please Select Option to Search Based on TYPE", ShadowToast.getTextOfLatestToast());
        // Number 401 matches only the favourite stored with id 400.
        search(screen, 1, "401");
        assertEquals(1, rows(list(screen)).getChildCount());
        // Chapter 5 holds couplets 41 to 50, so only 41 is left. The previous search had shown
        // only 401, so each search filters all favourites, not the last result.
        search(screen, 2, "அதிகாரம் 5");
        assertEquals(1, rows(list(screen)).getChildCount());
        assertEquals("குறள் - 41", text(row(list(screen), 0), R.id.text1));

        // The row opens the reader at its stored id, 40.
        row(list(screen), 0).findViewById(R.id.layoutItem).performClick();
        assertEquals(40, shadowOf(screen).getNextStartedActivity().getIntExtra("position", -1));
        // The heart removes the favourite from the shown list and from the store at once.
        row(list(screen), 0).findViewById(R.id.favList).performClick();
        assertEquals(0, rows(list(screen)).getChildCount());
        assertEquals(0, (int) new FavoriteDatabaseHelper(screen).countById(40));

        // The English screen reads the same store, now holding ids 4 and 400. Its rows open
        // TabLayout2 at the stored id.
        language("English");
        screen = open(FavouriteVelvavel.class);
        assertEquals(2, rows(list(screen)).getChildCount());
        assertEquals("Sample couplet 5, first line\nSample couplet 5, second line", text(row(list(screen), 0), R.id.text));
        row(list(screen), 1).findViewById(R.id.layoutItem).performClick();
        Intent reader = shadowOf(screen).getNextStartedActivity();
        assertEquals(TabLayout2.class.getName(), reader.getComponent().getClassName());
        assertEquals(400, reader.getIntExtra("position", -1));
    }

    @Test
    public void factsInEitherLanguageWithBackAndFontSize() {
        VelvavelSpecial facts = open(VelvavelSpecial.class);
        assertTrue(rows(list(facts)).getChildCount() >= 3);
        assertEquals("மாதிரிச் செய்தி 1", text(row(list(facts), 0), R.id.text));
        // One tap on minus in the reading-mode dialog leaves the stored size at 15.
        facts.findViewById(R.id.read_mode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ic_minus).performClick();
        assertEquals(15, SettingPrefer.INSTANCE.getFontSize(facts, "Font_Size"));
        // Back finishes the facts screen instead of starting another.
        facts.findViewById(R.id.back).performClick();
        assertTrue(facts.isFinishing());

        language("English");
        assertEquals("Sample fact 1", text(row(list(open(VelvavelSpecial.class)), 0), R.id.text));
    }

    @Test
    public void historyAndNotesScreensShowTheirRows() {
        // Size 20 is stored before each screen opens, so field5 measures 20 times scaledDensity
        // pixels.
        SettingPrefer.INSTANCE.setFontSize(RuntimeEnvironment.getApplication(), "Font_Size", 20);
        Class<?>[] screens = {IntroScreen.class, IntroScreen1.class, IntroScreeneng.class, IntroScreeneng1.class};
        String[] first = {"வரலாறு பகுதி 1", "குறிப்பு 1", "History part 1", "Note 1"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) screens[i]);
            // The first row's field1 is found through the decor view and differs per screen, two
            // in Tamil and two in English.
            assertEquals(first[i], text(screen.getWindow().getDecorView(), R.id.field1));
            android.widget.TextView field = screen.findViewById(R.id.field5);
            assertEquals(20f * screen.getResources().getDisplayMetrics().scaledDensity, field.getTextSize(), 0.01f);
            screen.findViewById(R.id.back).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
