/*
 * Handles taps on row icons in two lists, with id choosing the branch and deciding which types
 * first, second and holder are cast to. With id 0 the tap starts AudioAdapter's SongDownloadTask
 * for the item, passing the item's link to execute. Every other id passes the kural and the row's
 * heart to toggle. The search screen's FavIconClickListener also calls toggle, so both lists
 * change the favourites the same way.
 */
package app.audio

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.velvavel.FavoriteDatabaseHelper
import com.sylevik.thirukkuralbook.R
import database.Kural
import kural.pager.KuralListAdapter
import wallpaper.AudioItem

/**
 * Row icon taps, by id: 0 is the audio list's download icon (item, adapter, holder), which
 * downloads the item's mp3; 1 is the kural list's heart (adapter, kural, holder), which adds the
 * kural to the favourites or removes it and flips the icon.
 */
class FavoriteClickListener(private val first: Any, private val second: Any, private val holder: RecyclerView.ViewHolder, private val id: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                // The three casts throw ClassCastException if the listener was built with the
                // other branch's arguments, and audioName must not be null or !! throws.
                val item = first as AudioItem
                val adapter = second as AudioAdapter
                val row = holder as AudioAdapter.AudioViewHolder
                AudioAdapter.SongDownloadTask(adapter.activity, item.audioName!!, row.downloadButton, row.progressBar).execute(item.audioLink)
            }
            else -> {
                // Every id other than 0 takes this branch, not only 1.
                val adapter = first as KuralListAdapter
                toggle(adapter.context, second as Kural, (holder as KuralListAdapter.KuralViewHolder).favButton)
            }
        }
    }

    companion object {
        /** Adds the kural to the favourites or removes it, and shows which on its heart icon. */
        fun toggle(context: Context, kural: Kural, icon: ImageView) {
            // A new FavoriteDatabaseHelper is created on each tap.
            val favourites = FavoriteDatabaseHelper(context)
            // The store decides the direction, not the icon's current picture, so an icon showing
            // the wrong state is corrected by one tap.
            if (favourites.countById(kural.id) > 0) {
                favourites.removeFavorite(kural)
                icon.setImageResource(R.drawable.ic_fav)
            } else {
                favourites.addFavorite(kural)
                icon.setImageResource(R.drawable.ic_fav_filled)
            }
        }
    }
}
