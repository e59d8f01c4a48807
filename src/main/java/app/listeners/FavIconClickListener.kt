/*
 * Handles heart taps on two screens, with id choosing the casts. On the favourites screen the
 * row's kural is deleted from the store and from both adapter lists, and the list is redrawn. On
 * the search screen the tap goes to FavoriteClickListener.toggle together with the row's heart
 * icon.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.audio.FavoriteClickListener
import com.sylevik.thirukkuralbook.activity.velvavel.FavouriteVelvavel
import com.sylevik.thirukkuralbook.activity.velvavel.SearchVelvavel

/**
 * The heart of a row: 0 on the favourites screen removes the favourite and its row; 1 on the
 * search screen adds the kural to the favourites or removes it, and flips the icon.
 */
class FavIconClickListener(val activity: Any, val adapter: RecyclerView.Adapter<*>, val position: Int, val holder: RecyclerView.ViewHolder, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val favourites = adapter as FavouriteVelvavel.FavouriteAdapter
                val kural = favourites.items[position]
                (activity as FavouriteVelvavel).favDbHelper.removeFavorite(kural)
                // The kural is removed from both items and sourceItems so the two lists agree.
                favourites.items.remove(kural)
                favourites.sourceItems.remove(kural)
                // A full refresh is used because every row after the removed one moves up by one
                // position.
                favourites.notifyDataSetChanged()
            }
            else -> {
                val search = adapter as SearchVelvavel.KuralAdapter
                FavoriteClickListener.toggle(activity as SearchVelvavel, search.kurals[position], (holder as SearchVelvavel.KuralAdapter.KuralViewHolder).favButton)
            }
        }
    }
}
