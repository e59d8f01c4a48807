/*
 * Handles three kinds of click, chosen by action: 0 goes back, 1 shows or hides the search field,
 * and any other value runs a search. The search hides the keyboard and rebuilds the adapter's
 * items from sourceItems. It keeps an entry when its chapter or kural text contains the lowercased
 * query, or when its id equals the typed number minus one. The radio button's label and the
 * adapter's language decide which field is tested. When nothing matches, the list view is hidden.
 * Missing input brings up a toast instead.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.sylevik.thirukkuralbook.activity.velvavel.FavouriteVelvavel
import java.util.Locale

/**
 * The action is fixed at construction, so each button gets its own listener instance.
 */
class SearchClickListener(val activity: FavouriteVelvavel, val action: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 ->                 // back
                activity.onBackPressed()
            1 ->                 // search
                activity.searchInput!!.visibility = if (activity.searchInput!!.visibility == View.GONE) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            else -> {                // ok
                // The keyboard is hidden only when some view has focus, because
                // hideSoftInputFromWindow needs that view's window token.
                val focus = activity.currentFocus
                if (focus != null) {
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focus.windowToken, 0)
                }
                // A search needs both a selected option and non-empty raw text; anything else
                // falls to the toast branch.
                if (activity.sortRadio != null && activity.searchInput!!.text.toString() != "") {
                    // The trim drops leading and trailing characters up to a space, so "  Love "
                    // becomes "love". Text made only of spaces passes the check above but ends up
                    // empty here.
                    val searchText = activity.searchInput!!.text.toString().trim { it <= ' ' }.lowercase(Locale.getDefault())
                    val searchType = activity.sortRadio!!.text.toString()
                    val adapter = activity.adapter!!
                    val list = adapter.items
                    val sourceList = adapter.sourceItems
                    val language = adapter.language
                    // rebuild the filtered list from the full list
                    list.clear()
                    // An all-space query restores the full source list.
                    if (searchText.isEmpty()) {
                        list.addAll(sourceList)
                    } else {
                        for (kural in sourceList) {
                            var isAdded = false
                            when (searchType) {
                                "By Chapter", "குறள் அதிகாரம்" -> if (language == "Tamil") {
                                    // Both sides are lowercased, which makes the substring match
                                    // case-insensitive.
                                    if (kural.tamilAdhikaram!!.lowercase(Locale.getDefault()).contains(searchText.lowercase(Locale.getDefault()))) {
                                        isAdded = true
                                    }
                                } else if (language == "English") {
                                    if (kural.chapter!!.lowercase(Locale.getDefault()).contains(searchText.lowercase(Locale.getDefault()))) {
                                        isAdded = true
                                    }
                                }
                                "குறள் வார்த்தை", "By Letter" -> if (language == "Tamil") {
                                    if (kural.tamilKural!!.lowercase(Locale.getDefault()).contains(searchText.lowercase(Locale.getDefault()))) {
                                        isAdded = true
                                    }
                                } else if (language == "English") {
                                    if (kural.kurals!!.lowercase(Locale.getDefault()).contains(searchText.lowercase(Locale.getDefault()))) {
                                        isAdded = true
                                    }
                                }
                                "குறள் எண்", "By Number" ->                                     // searching by number needs the text parsed as an int
                                    try {
                                        // Numbers are typed from 1 but stored from 0, so "5"
                                        // matches id 4. Text that is not a number throws here
                                        // and matches nothing, which leaves the list empty.
                                        val number = Integer.parseInt(searchText) - 1
                                        // Both branches compare the same id, so the language only
                                        // decides whether anything can match at all.
                                        if (language == "Tamil") {
                                            if (kural.id == number) {
                                                isAdded = true
                                            }
                                        } else if (language == "English") {
                                            if (kural.id == number) {
                                                isAdded = true
                                            }
                                        }
                                    } catch (e: NumberFormatException) {
                                        // The parse runs once per entry, so bad input prints one
                                        // stack trace for each kural.
                                        e.printStackTrace()
                                    }
                            }
                            // Matches are added in sourceList order, so the filtered list keeps
                            // the original ordering.
                            if (isAdded) {
                                list.add(kural)
                            }
                        }
                    }
                    val empty = list.isEmpty()
                    // An empty result hides the list view entirely instead of showing an empty
                    // list.
                    activity.recyclerView!!.visibility = if (empty) View.GONE else View.VISIBLE
                    adapter.notifyDataSetChanged()
                    activity.adapter!!.notifyDataSetChanged()
                    activity.recyclerView!!.invalidate()
                } else {
                    // This branch is reached when the text is empty or no option is selected.
                    // Empty text is reported first.
                    val errorMsg: String = if (activity.searchInput!!.text.toString() == "") {
                        "Please enter some text on Search option"
                    } else if (activity.sortRadio != null) {
                        return
                    } else {
                        "Please Select Option to Search Based on TYPE"
                    }
                    Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

}
