/*
 * Stores the newly checked RadioButton on the owning screen each time the group's choice changes;
 * any id other than 0 is treated as the search screen.
 */
package app.listeners

import android.widget.RadioButton
import android.widget.RadioGroup
import com.sylevik.thirukkuralbook.activity.velvavel.FavouriteVelvavel
import com.sylevik.thirukkuralbook.activity.velvavel.SearchVelvavel

/**
 * Keeps the chosen search type: 0 on the favourites screen, 1 on the search screen.
 */
class RadioCheckListener(val activity: Any, val id: Int) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // When the check is cleared, checkedId is -1 and no child matches, so null is stored.
        val chosen: RadioButton? = group.findViewById(checkedId)
        when (id) {
            0 -> (activity as FavouriteVelvavel).sortRadio = chosen
            else -> (activity as SearchVelvavel).selectedRadio = chosen
        }
    }
}
