/*
 * Opens the Velvavel activity for a tapped chapter row of VelvavelChapter1, passing that chapter's
 * title, in the activity's current language, as the "data" extra.
 */
package app.listeners;

import android.content.Intent;

import com.sylevik.thirukkuralbook.activity.velvavel.Velvavel;
import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelChapter1;

import callbacks.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class Chapter1ItemClickListener implements OnItemClickListener {
    public final VelvavelChapter1 activity;

    @Override
    public final void onItemClick(int i) {

        VelvavelChapter1 velvavelChapter1 = activity;
        // A null chapters list fails checkNotNull, and an out-of-range index fails get. Both
        // exceptions are caught below and only printed, so the tap opens nothing.
        try {
            // Tamil sends tamilAdhikaram and English sends chapter. Any other language value
            // returns without starting an activity.
            if (Intrinsics.areEqual(velvavelChapter1.language, "Tamil")) {
                Intrinsics.checkNotNull(velvavelChapter1.chapters);
                velvavelChapter1.startActivity(new Intent(velvavelChapter1, Velvavel.class).putExtra("data", velvavelChapter1.chapters.get(i).tamilAdhikaram));
            } else if (!Intrinsics.areEqual(velvavelChapter1.language, "English")) {
                return;
            } else {
                Intrinsics.checkNotNull(velvavelChapter1.chapters);
                velvavelChapter1.startActivity(new Intent(velvavelChapter1, Velvavel.class).putExtra("data", velvavelChapter1.chapters.get(i).chapter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public Chapter1ItemClickListener(VelvavelChapter1 velvavelChapter1) {
        activity = velvavelChapter1;
    }
}
