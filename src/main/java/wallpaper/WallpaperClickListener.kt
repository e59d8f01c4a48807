package wallpaper

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import tasks.WallpaperTask

/**
 * Action codes: 0 shares, 1 saves, 2 forwards the click to the adapter's listener, and any other
 * value sends the image to whatsapp.
 */
class WallpaperClickListener(
    val adapter: WallpaperAdapter,
    val holder: WallpaperAdapter.WallpaperViewHolder,
    val action: Int
): View.OnClickListener
{
    // The item is read at the holder's current adapter position when clicked, not the position it
    // was bound at. A row being removed has none, and its click does nothing.
    override fun onClick(view: View) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        when(action)
        {
            0   ->  WallpaperTask(adapter.context,"share").execute((adapter.items[holder.adapterPosition] as ItemWallpaper).imageUrl)
            1-> WallpaperTask(adapter.context, "save").execute((adapter.items[holder.adapterPosition] as ItemWallpaper).imageUrl)
            2  ->  adapter.listener.onItemClick(holder.adapterPosition)
            else    ->  WallpaperTask(adapter.context,"whatsapp").execute((adapter.items[holder.adapterPosition] as ItemWallpaper).imageUrl)
        }
    }
}
