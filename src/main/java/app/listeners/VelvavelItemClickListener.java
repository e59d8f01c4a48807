/*
 * Opens the detail pager for a tapped list row. It chooses TabLayout1 when the Velvavel activity's
 * language is Tamil and TabLayout2 when it is English, and does nothing for any other value.
 */
package app.listeners;

import android.content.Intent;

import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout1;
import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout2;
import com.sylevik.thirukkuralbook.activity.velvavel.Velvavel;
import callbacks.OnItemClickListener;
import database.Kural;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VelvavelItemClickListener implements OnItemClickListener {

    public final Velvavel activity;
    public VelvavelItemClickListener(Velvavel activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent;
        Velvavel velvavel = this.activity;
        try {
            // areEqual compares with equals and handles null, so a null language falls through to
            // the return.
            if (Intrinsics.areEqual(velvavel.language, "Tamil")) {
                intent = new Intent(velvavel, TabLayout1.class);
                ArrayList<Kural> arrayList = velvavel.kurals;
                // The extra named position carries the kural's id, not the list index.
                intent.putExtra("position", arrayList.get(position).id);
            } else if (Intrinsics.areEqual(velvavel.language, "English")) {
                intent = new Intent(velvavel, TabLayout2.class);
                ArrayList<Kural> arrayList2 = velvavel.kurals;
                intent.putExtra("position", arrayList2.get(position).id);
            } else {
                return;
            }
            // A bad row index throws inside the try and is only printed, so no screen opens.
            velvavel.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
