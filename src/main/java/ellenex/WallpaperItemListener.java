/*
 * Opens the wallpaper details screen when an item in a category's wallpaper list is tapped,
 * passing the tapped position and the activity's wallpaperList as intent extras.
 */
package ellenex;

import android.content.Intent;

import com.sylevik.thirukkuralbook.activity.profile.WallpaperByCatActivity;
import com.sylevik.thirukkuralbook.utils.WallPaperDetailsActivity;

import callbacks.OnItemClickListener;

public final class WallpaperItemListener implements OnItemClickListener {
    /**
     * Serves as both the context for launching the details screen and the owner of the list sent
     * with each click.
     */
    public final WallpaperByCatActivity activity;

    public WallpaperItemListener(WallpaperByCatActivity wallpaperByCatActivity) {
        this.activity = wallpaperByCatActivity;
    }

    @Override
    public final void onItemClick(int position) {
        WallpaperByCatActivity wallpaperByCatActivity = this.activity;
        // Any exception while building or starting the intent is printed and the click is
        // otherwise ignored.
        try {
            Intent intent = new Intent(wallpaperByCatActivity, WallPaperDetailsActivity.class);
            // position is the position within wallpaperList, and the full list is sent alongside it.
            intent.putExtra("pos", position);
            intent.putExtra("Arraylist", wallpaperByCatActivity.wallpaperList);
            wallpaperByCatActivity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
