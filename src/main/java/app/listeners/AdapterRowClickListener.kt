/*
 * Turns a row tap into navigation, with id deciding which adapter and activity the untyped fields
 * are cast to. The play branch hands the audio list and the position to AudioItemClickListener and
 * returns. The other two branches read the kural and the language from their adapter, pick the
 * reader activity by language, and start it from the owning screen.
 */
package app.listeners

import android.content.Intent
import android.view.View
import app.audio.AudioAdapter
import com.sylevik.thirukkuralbook.fragment.AudioActivity
import com.sylevik.thirukkuralbook.fragment.AudioItemClickListener
import com.sylevik.thirukkuralbook.activity.velvavel.FavouriteVelvavel
import com.sylevik.thirukkuralbook.activity.velvavel.SearchVelvavel
import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout1
import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout2
import database.Kural
import wallpaper.AudioItem

/**
 * A row tap: 0 on the favourites screen and 1 on the search screen open the Tamil or English
 * reader, by the chosen language, at the row's kural; 2 is the audio list's play icon, which
 * plays that item as a tap on its row does.
 */
class AdapterRowClickListener(val activity: Any, val adapter: Any, val position: Int, val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val kural: Kural
        val language: String
        val screen: android.app.Activity
        when (id) {
            2 -> {
                val audio = adapter as AudioAdapter
                // Every item must be an AudioItem or the cast throws. The list passed on is a new
                // copy, so the adapter's own list is not shared.
                AudioItemClickListener(ArrayList(audio.items.map { it as AudioItem }), audio.activity as AudioActivity).onItemClick(position)
                return
            }
            0 -> {
                val favourites = adapter as FavouriteVelvavel.FavouriteAdapter
                // position is fixed when the listener is built, so it must still index the
                // adapter's list at tap time or the lookup throws.
                kural = favourites.items[position]
                language = favourites.language
                screen = activity as FavouriteVelvavel
            }
            else -> {
                val search = adapter as SearchVelvavel.KuralAdapter
                kural = search.kurals[position]
                language = search.language
                screen = activity as SearchVelvavel
            }
        }
        // The match is exact and case-sensitive; any other language returns without opening
        // anything.
        val reader = when (language) {
            "Tamil" -> TabLayout1::class.java
            "English" -> TabLayout2::class.java
            else -> return
        }
        // The extra named position carries the kural's id, not its index in the list.
        screen.startActivity(Intent(screen, reader).putExtra("position", kural.id))
    }
}
