/*
 * Turns a tap on position i of a Chapter screen's list into a Velvavel launch, passing one field
 * of the item at that index in the screen's chapters list.
 */
package app.ui.events;

import android.content.Intent;

import com.sylevik.thirukkuralbook.activity.chapter.Chapter;
import com.sylevik.thirukkuralbook.activity.velvavel.Velvavel;

import callbacks.OnItemClickListener;

/**
 * Opens Velvavel with the tapped chapter's text in the current language.
 */
public final class ChapterVerseListener implements OnItemClickListener {

    public final Chapter chapter;

    @Override
    public final void onItemClick(int i) {
        Chapter activity = this.chapter;
        try {
            Intent intent;
            // Tamil sends tamilAdhikaram and English sends chapter as the "data" extra. Any other
            // language, null included, returns without opening anything, and a bad index is caught
            // and printed.
            if ("Tamil".equals(activity.language)) {
                intent = new Intent(activity, Velvavel.class);
                intent.putExtra("data", activity.chapters.get(i).tamilAdhikaram);
            } else if (!"English".equals(activity.language)) {
                return;
            } else {
                intent = new Intent(activity, Velvavel.class);
                intent.putExtra("data", activity.chapters.get(i).chapter);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChapterVerseListener(Chapter chapter) {
        this.chapter = chapter;
    }
}
