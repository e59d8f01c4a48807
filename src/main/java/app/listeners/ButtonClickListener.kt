/*
 * Any type other than 0 toggles, not only 1. The toggle reads the current visibility, so INVISIBLE
 * counts as shown and becomes GONE. searchBox must be non-null or !! throws.
 */
package app.listeners

import android.view.View
import com.sylevik.thirukkuralbook.activity.velvavel.SearchVelvavel

/**
 * The search screen's buttons: 0 goes back, 1 shows or hides the search box.
 */
class ButtonClickListener(val activity: SearchVelvavel, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> activity.onBackPressed()
            else -> activity.searchBox!!.visibility = if (activity.searchBox!!.visibility == View.GONE) View.VISIBLE else View.GONE
        }
    }
}
