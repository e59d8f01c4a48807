/*
 * Starts Velvavel when a chapter row in VelvavelChapter is tapped, sending the row's title as the
 * "data" extra in whichever language the activity holds.
 */
package app.listeners;

import android.content.Intent;

import com.sylevik.thirukkuralbook.activity.velvavel.Velvavel;
import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelChapter;

import callbacks.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ChapterItemClickListener implements OnItemClickListener {
    public final VelvavelChapter activity;

    @Override
    public final void onItemClick(int i) {

        VelvavelChapter velvavelChapter = activity;
        // If chapters is null, checkNotNull throws, and a bad index throws from get. The catch
        // only prints the error, so nothing opens.
        try {
            // For "Tamil" the tamilAdhikaram field is sent, and for "English" the chapter field.
            // Any other language returns silently.
            if (Intrinsics.areEqual(velvavelChapter.language, "Tamil")) {
                Intrinsics.checkNotNull(velvavelChapter.chapters);
                velvavelChapter.startActivity(new Intent(velvavelChapter, Velvavel.class).putExtra("data", velvavelChapter.chapters.get(i).tamilAdhikaram));
            } else if (!Intrinsics.areEqual(velvavelChapter.language, "English")) {
                return;
            } else {
                Intrinsics.checkNotNull(velvavelChapter.chapters);
                velvavelChapter.startActivity(new Intent(velvavelChapter, Velvavel.class).putExtra("data", velvavelChapter.chapters.get(i).chapter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public ChapterItemClickListener(VelvavelChapter velvavelChapter) {
        activity = velvavelChapter;
    }
}
