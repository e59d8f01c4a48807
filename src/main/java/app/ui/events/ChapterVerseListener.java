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
        Chapter this$0 = this.chapter;
        try {
            Intent intent;
            // Any language other than Tamil or English opens nothing.
            if ("Tamil".equals(this$0.language)) {
                intent = new Intent(this$0, Velvavel.class);
                intent.putExtra("data", this$0.chapters.get(i).tamilAdhikaram);
            } else if (!"English".equals(this$0.language)) {
                return;
            } else {
                intent = new Intent(this$0, Velvavel.class);
                intent.putExtra("data", this$0.chapters.get(i).chapter);
            }
            this$0.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ChapterVerseListener(Chapter chapter) {
        this.chapter = chapter;
    }
}
