/*
 * Turns a tap on position i of a ChapterGroup screen's list into a VelvavelChapter launch, reading
 * the Kural at that index from the screen's chapterGroups list.
 */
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
        ChapterGroup activity = this.group;
        // An index outside chapterGroups throws inside this try and is only printed, so that tap
        // starts nothing.
        try {
            Intent intent;
            // Tamil sends the item's tamilIyal field and English sends its chapterGroup field,
            // both under the "data" extra. Any other language value, null included, returns
            // without starting an activity.
            if ("Tamil".equals(activity.language)) {
                intent = new Intent(activity, VelvavelChapter.class);
                ArrayList<Kural> arrayList = activity.chapterGroups;
                intent.putExtra("data", arrayList.get(i).tamilIyal);
            } else if (!"English".equals(activity.language)) {
                return;
            } else {
                intent = new Intent(activity, VelvavelChapter.class);
                ArrayList<Kural> arrayList2 = activity.chapterGroups;
                intent.putExtra("data", arrayList2.get(i).chapterGroup);
            }
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
