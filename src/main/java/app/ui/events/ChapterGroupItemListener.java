package app.ui.events;

import android.content.Intent;

import com.sylevik.thirukkuralbook.activity.chapter.ChapterGroup;
import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelChapter;

import java.util.ArrayList;

import database.Kural;
import callbacks.OnItemClickListener;

/**
 * Opens VelvavelChapter with the tapped group's text in the current language.
 */
public final class ChapterGroupItemListener implements OnItemClickListener {
    public final ChapterGroup group;

    public ChapterGroupItemListener(ChapterGroup group) {
        this.group = group;
    }

    @Override
    public final void onItemClick(int i) {
        ChapterGroup this$0 = this.group;
        try {
            Intent intent;
            // Any language other than Tamil or English opens nothing.
            if ("Tamil".equals(this$0.language)) {
                intent = new Intent(this$0, VelvavelChapter.class);
                ArrayList<Kural> arrayList = this$0.chapterGroups;
                intent.putExtra("data", arrayList.get(i).tamilIyal);
            } else if (!"English".equals(this$0.language)) {
                return;
            } else {
                intent = new Intent(this$0, VelvavelChapter.class);
                ArrayList<Kural> arrayList2 = this$0.chapterGroups;
                intent.putExtra("data", arrayList2.get(i).chapterGroup);
            }
            this$0.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
