/*
 * Walks the Thirukkural browsing screens, from groups or sections to chapters to kurals, checking
 * row counts, labels and where each tap leads, in Tamil and in English. Every list screen uses the
 * same RecyclerView id, and follow takes the activity the last tap started. The numbers follow the
 * book's layout of 133 chapters of ten kurals, so chapter n holds kurals 10n - 9 to 10n, and taps
 * on kurals pass a zero-based index over all 1330. The language chosen with language() and the
 * font size stored in SettingPrefer carry from one screen to the next within a test.
 */
package com.sylevik.thirukkuralbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.Screens.follow;
import static testing.Screens.language;
import static testing.Screens.open;
import static testing.Screens.row;
import static testing.Screens.rows;
import static testing.Screens.text;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevik.thirukkuralbook.activity.chapter.Chapter;
import com.sylevik.thirukkuralbook.activity.chapter.ChapterGroup;
import com.sylevik.thirukkuralbook.activity.chapter.Section;
import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout1;
import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout2;
import com.sylevik.thirukkuralbook.activity.velvavel.Velvavel;
import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelChapter;
import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelChapter1;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.velvavel.FavoriteDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private static RecyclerView list(android.app.Activity screen) {
        return screen.findViewById(R.id.catagory_list);
    }

    @Test
    public void groupThenChapterThenKuralsInTamilAndEnglish() {
        ChapterGroup groups = open(ChapterGroup.class);
        // Group rows show a dashed label in text1 and the plain title in text.
        assertEquals(13, rows(list(groups)).getChildCount());
        assertEquals("இயல் - 2", text(row(list(groups), 1), R.id.text1));
        assertEquals("இயல் 2", text(row(list(groups), 1), R.id.text));
        row(list(groups), 1).performClick();
        VelvavelChapter chapters = follow(groups, VelvavelChapter.class);
        // Group 2 holds 20 chapters starting at 5, so group 1 holds chapters 1 to 4.
        assertEquals(20, rows(list(chapters)).getChildCount());
        assertEquals("அதிகாரம் - 5", text(row(list(chapters), 0), R.id.text1));
        assertEquals("அதிகாரம் 5", text(row(list(chapters), 0), R.id.text));
        row(list(chapters), 0).performClick();
        Velvavel kurals = follow(chapters, Velvavel.class);
        assertEquals(10, rows(list(kurals)).getChildCount());
        // Chapter 5's first kural is (5 - 1) × 10 + 1 = 41, and the text field joins its two lines
        // with a newline.
        assertEquals("குறள் - 41", text(row(list(kurals), 0), R.id.text1));
        assertEquals("மாதிரிக் குறள் 41 முதல் அடி\nமாதிரிக் குறள் 41 இரண்டாம் அடி", text(row(list(kurals), 0), R.id.text));

        language("English");
        groups = open(ChapterGroup.class);
        // Group 13 is the last one; its 18 chapters run from 116 to 133.
        assertEquals("Chapter Group - 13", text(row(list(groups), 12), R.id.text1));
        row(list(groups), 12).performClick();
        chapters = follow(groups, VelvavelChapter.class);
        assertEquals(18, rows(list(chapters)).getChildCount());
        assertEquals("Chapter 116", text(row(list(chapters), 0), R.id.text));
        // Row 17 is chapter 116 + 17 = 133, whose first kural is (133 - 1) × 10 + 1 = 1321.
        row(list(chapters), 17).performClick();
        kurals = follow(chapters, Velvavel.class);
        assertEquals("Kural - 1321", text(row(list(kurals), 0), R.id.text1));
        assertEquals("Sample couplet 1321, first line\nSample couplet 1321, second line", text(row(list(kurals), 0), R.id.text));
    }

    @Test
    public void sectionThenItsChapters() {
        Section sections = open(Section.class);
        sections.findViewById(R.id.kural_layout2).performClick();
        VelvavelChapter1 chapters = follow(sections, VelvavelChapter1.class);
        // The second section has 70 chapters, 39 to 108, so row 1 opens chapter 40.
        assertEquals("பொருட்பால்", text(chapters.getWindow().getDecorView(), R.id.title));
        assertEquals(70, rows(list(chapters)).getChildCount());
        assertEquals("அதிகாரம் - 39", text(row(list(chapters), 0), R.id.text1));
        row(list(chapters), 1).performClick();
        assertEquals("அதிகாரம் 40", text(follow(chapters, Velvavel.class).getWindow().getDecorView(), R.id.title));

        language("English");
        sections = open(Section.class);
        sections.findViewById(R.id.kural_layout3).performClick();
        // The third section has the remaining 25 chapters, 109 to 133, so the three sections total
        // 38 + 70 + 25 = 133.
        assertEquals(25, rows(list(follow(sections, VelvavelChapter1.class))).getChildCount());
    }

    @Test
    public void allChaptersThenAChaptersKurals() {
        Chapter chapters = open(Chapter.class, new Intent(RuntimeEnvironment.getApplication(), Chapter.class).putExtra("Title", "அதிகாரங்கள்"));
        assertEquals(133, rows(list(chapters)).getChildCount());
        // Row 132 is the last chapter, holding kurals 1321 to 1330, so its row 9 is kural 1330.
        row(list(chapters), 132).performClick();
        Velvavel kurals = follow(chapters, Velvavel.class);
        assertEquals(10, rows(list(kurals)).getChildCount());
        assertEquals("குறள் - 1330", text(row(list(kurals), 9), R.id.text1));
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() {
        Velvavel kurals = open(Velvavel.class, new Intent(RuntimeEnvironment.getApplication(), Velvavel.class).putExtra("data", "அதிகாரம் 2"));
        // Row 3 of chapter 2 is kural 14, kept under the zero-based index (2 - 1) × 10 + 3 = 13.
        ImageView heart = row(list(kurals), 3).findViewById(R.id.favList);
        FavoriteDatabaseHelper favourites = new FavoriteDatabaseHelper(kurals);
        // Each tap toggles that index in the favourites table and swaps the heart between the
        // filled and the outline drawable.
        heart.performClick();
        assertEquals(1, (int) favourites.countById(13));
        assertEquals(R.drawable.ic_fav_filled, shadowOf(heart.getDrawable()).getCreatedFromResId());
        heart.performClick();
        assertEquals(0, (int) favourites.countById(13));
        assertEquals(R.drawable.ic_fav, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void kuralTapOpensTheReaderAtThatKural() {
        Velvavel kurals = open(Velvavel.class, new Intent(RuntimeEnvironment.getApplication(), Velvavel.class).putExtra("data", "அதிகாரம் 2"));
        row(list(kurals), 3).performClick();
        // The reader is given the same zero-based index, 13, as its position extra.
        assertEquals(13, shadowOf(kurals).getNextStartedActivity().getIntExtra("position", -1));

        language("English");
        // In English the reader is TabLayout2, and chapter 3's first kural has the index (3 - 1) ×
        // 10 + 0 = 20.
        kurals = open(Velvavel.class, new Intent(RuntimeEnvironment.getApplication(), Velvavel.class).putExtra("data", "Chapter 3"));
        row(list(kurals), 0).performClick();
        Intent reader = shadowOf(kurals).getNextStartedActivity();
        assertEquals(TabLayout2.class.getName(), reader.getComponent().getClassName());
        assertEquals(20, reader.getIntExtra("position", -1));
    }

    @Test
    public void fontDialogStoresTheNewSizeOnEachScreen() {
        // All five screens are created before any dialog opens, yet each dialog must show the size
        // saved by the previous screen's tap, so the dialog has to read the stored size when it
        // opens.
        android.app.Activity[] screens = {open(ChapterGroup.class), open(Chapter.class),
                open(VelvavelChapter.class, new Intent(RuntimeEnvironment.getApplication(), VelvavelChapter.class).putExtra("data", "இயல் 1")),
                open(VelvavelChapter1.class, new Intent(RuntimeEnvironment.getApplication(), VelvavelChapter1.class).putExtra("data", "அறத்துப்பால்")),
                open(Velvavel.class, new Intent(RuntimeEnvironment.getApplication(), Velvavel.class).putExtra("data", "அதிகாரம் 1"))};
        // The first dialog shows 16, and five plus taps take the size to 21.
        int size = 16;
        for (android.app.Activity screen : screens) {
            screen.findViewById(R.id.read_mode).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(String.valueOf(size), text(dialog.getWindow().getDecorView(), R.id.font_size));
            dialog.findViewById(R.id.ic_plus).performClick();
            size++;
            assertEquals(String.valueOf(size), text(dialog.getWindow().getDecorView(), R.id.font_size));
            assertEquals(size, SettingPrefer.INSTANCE.getFontSize(screen, "Font_Size"));
        }
        // One minus tap on the first screen lowers the stored size from 21 to 20.
        screens[0].findViewById(R.id.read_mode).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ic_minus).performClick();
        assertEquals(size - 1, SettingPrefer.INSTANCE.getFontSize(screens[0], "Font_Size"));
    }

    @Test
    public void anotherLanguageOpensNothing() {
        // For a language other than Tamil or English, here Hindi, tapping a group row or a section
        // starts no activity.
        language("Hindi");
        ChapterGroup groups = open(ChapterGroup.class);
        row(list(groups), 0).performClick();
        assertNull(shadowOf(groups).getNextStartedActivity());
        Section sections = open(Section.class);
        sections.findViewById(R.id.kural_layout1).performClick();
        assertNull(shadowOf(sections).getNextStartedActivity());
    }
}
