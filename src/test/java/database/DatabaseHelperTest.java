/*
 * Exercises the database helper, which copies the bundled Velvavel.sqlite asset into the app's
 * database directory and answers kural, chapter and history queries from it. Every test starts
 * from a freshly opened helper, which tearDown closes. The query tests read one integer column
 * from the returned cursor and check its counts and boundary values. A language other than exactly
 * Tamil or English yields null instead of a cursor.
 */
package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;


import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private Context context;
    private DatabaseHelper helper;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        helper = new DatabaseHelper(context);
        helper.openDatabase();
    }

    @After
    public void tearDown() {
        helper.closeDatabase();
    }

    /**
     * Sizes the array by the cursor's count, walks from before the first row, then closes the
     * cursor; a cursor that has already moved would leave trailing zeros.
     */
    private static int[] column(Cursor cursor, String name) {
        int[] values = new int[cursor.getCount()];
        for (int i = 0; cursor.moveToNext(); i++) {
            values[i] = cursor.getInt(cursor.getColumnIndexOrThrow(name));
        }
        cursor.close();
        return values;
    }

    @Test
    public void assetIsCopiedOnFirstUseAndReusedAfter() {
        File copy = context.getDatabasePath("Velvavel.sqlite");
        // Opening in setUp alone is enough to create the copy.
        assertTrue(copy.exists());
        // A second helper must find this marker row, which shows the second open reused the
        // existing file instead of copying the asset over it.
        ContentValues marker = new ContentValues();
        marker.put("id", 99);
        marker.put("special", "marker");
        helper.getDatabase().insert("thirukkuralspecial", null, marker);
        helper.closeDatabase();

        DatabaseHelper second = new DatabaseHelper(context).openDatabase();
        Cursor cursor = second.getDatabase().rawQuery("select special from thirukkuralspecial where id = 99", null);
        assertEquals(1, cursor.getCount());
        cursor.close();
        second.closeDatabase();
        // Reopens so tearDown has an open database to close.
        helper.openDatabase();
    }

    @Test
    public void aCopyThatFailsIsNotTakenForTheCurrentVersion() {
        // Stores version 9, then swaps the database file for a directory of the same path so the
        // copy must fail. The stored version must still be 9, so a failed copy never records a new
        // version.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("db_ver", 9).commit();
        File copy = context.getDatabasePath("Velvavel.sqlite");
        helper.closeDatabase();
        assertTrue(copy.delete() && copy.mkdir());
        try {
            helper.getOpenHelper().copyDataBase();
            fail("the copy cannot write over a directory");
        } catch (Exception expected) {
        }
        // The default of 1 would show up if the key had been removed.
        assertEquals(9, PreferenceManager.getDefaultSharedPreferences(context).getInt("db_ver", 1));
    }

    @Test
    public void allKuralsComeInIdOrder() {
        // 1330 kurals with ids 0 to 1329 in order, so each id equals its position.
        int[] ids = column(helper.getAllKurals(), "id");
        assertEquals(1330, ids.length);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(i, ids[i]);
        }
    }

    @Test
    public void chaptersOfAGroupAndOfASectionByTamilAndEnglishName() {
        // Group 2 by Tamil or English name gives the same 20 chapters, numbered 5 to 24.
        int[] tamil = column(helper.queryChapters("இயல் 2", "Tamil"), "number");
        int[] english = column(helper.queryChapters("Group 2", "English"), "number");
        assertEquals(20, tamil.length);
        assertEquals(5, tamil[0]);
        assertEquals(24, tamil[19]);
        assertEquals(20, english.length);
        assertEquals(5, english[0]);

        // The three sections split the 133 chapters into 38, 70 and 25, so Wealth starts at
        // chapter 39.
        assertEquals(38, column(helper.queryChapterList("அறத்துப்பால்", "Tamil"), "number").length);
        int[] wealth = column(helper.queryChapterList("Wealth", "English"), "number");
        assertEquals(70, wealth.length);
        assertEquals(39, wealth[0]);
        assertEquals(25, column(helper.queryChapterList("காமத்துப்பால்", "Tamil"), "number").length);
    }

    @Test
    public void kuralsOfAChapterByTamilAndEnglishName() {
        // Chapter 3 holds ids 20 to 29: ten kurals per chapter, with chapter n starting at id 10
        // times (n - 1).
        int[] tamil = column(helper.getKuralsByCategory("அதிகாரம் 3", "Tamil"), "id");
        int[] english = column(helper.getKuralsByCategory("Chapter 3", "English"), "id");
        assertEquals(10, tamil.length);
        assertEquals(20, tamil[0]);
        assertEquals(29, tamil[9]);
        assertEquals(10, english.length);
        assertEquals(20, english[0]);
    }

    @Test
    public void anotherLanguageGivesNoCursor() {
        // Hindi, null and lower-case english all give null, so the language match is exact and
        // case-sensitive.
        assertNull(helper.queryChapters("இயல் 2", "Hindi"));
        assertNull(helper.queryChapterList("Virtue", null));
        assertNull(helper.getKuralsByCategory("Chapter 3", "english"));
    }

    @Test
    public void historyRowsAndFacts() {
        // queryAll gives 4 history rows, with the History description at position 2; the facts
        // only need at least 3 rows.
        Cursor history = helper.queryAll();
        assertEquals(4, history.getCount());
        history.moveToPosition(2);
        assertEquals("History", history.getString(history.getColumnIndexOrThrow("description")));
        history.close();
        Cursor facts = helper.getVelvavelSpecial();
        assertTrue(facts.getCount() >= 3);
        facts.close();
    }
}
