/*
 * Runs a kural search when the search button is tapped. It hides the keyboard, then checks that
 * SearchVelvavel has a selected search-type radio and non-empty text, and otherwise shows a toast.
 * For a valid search it clears the adapter's filtered list and refills it from adapter.list,
 * matching by number, by chapter or by kural text according to the radio label and the adapter's
 * language. Finally it shows or hides the activity's kuralList and notifies the adapter so the
 * view shows the new filtered contents.
 */
package listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import com.sylevik.thirukkuralbook.activity.velvavel.SearchVelvavel

import java.util.Locale

// the search button click
class SearchClickListener(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Every kind value takes this one branch.
        when (kind) {
            else -> {
                // Both casts throw ClassCastException unless the listener was given a
                // SearchVelvavel and its KuralAdapter.
                val activity = target as SearchVelvavel
                val adapter = payload as SearchVelvavel.KuralAdapter
                val currentFocus = activity.currentFocus
                if (currentFocus != null) {
                    // "input_method" is the INPUT_METHOD_SERVICE name; closing the keyboard first
                    // keeps it from covering the result list.
                    val inputMethodManager: InputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
                }

                // The emptiness check is made on the untrimmed text, so "   " passes here, trims
                // to "" below and takes the branch that copies every kural into the filtered list.
                if (activity.selectedRadio != null && activity.searchBox!!.text.toString() != "") {
                    val charText: String = activity.searchBox!!.text.toString().trim { it <= ' ' }
                    val type: String = activity.selectedRadio!!.text.toString()
                    // Lowercasing with the default locale makes English matching ignore case;
                    // Tamil script has no case, so Tamil input passes through unchanged.
                    val searchValue: String = charText.toLowerCase(Locale.getDefault())
                    adapter.filtered.clear()
                    if (searchValue.length == 0) {
                        adapter.filtered.addAll(adapter.list)
                    } else {
                        for (kural in adapter.list) {
                            val language: String = adapter.language
                            // The type is the radio button's visible label, and either the English
                            // or the Tamil label selects the same rule; any other label matches
                            // nothing, so the list is hidden.
                            when (type) {
                                "By Number", "குறள் எண்" -> {
                                    try {
                                        // Parsing is repeated for each kural; input such as "abc"
                                        // throws on every pass, so a stack trace is printed once
                                        // per kural and nothing is added.
                                        val number: Int = Integer.parseInt(searchValue)
                                        // Stored numbers are one lower than the typed number:
                                        // typing "5" matches the kural whose id is 4.
                                        if (language == "Tamil" && kural.id == number - 1 ||
                                                language == "English" && kural.id == number - 1
                                        ) {
                                            adapter.filtered.add(kural)
                                        }
                                    } catch (e: NumberFormatException) {
                                        e.printStackTrace()
                                    }
                                }
                                "By Chapter", "குறள் அதிகாரம்" -> if (language == "Tamil") {
                                    // Matching is a substring test, so "vir" finds any chapter
                                    // title containing it; a null tamilAdhikaram throws
                                    // NullPointerException through !!.
                                    val chapter: String = kural.tamilAdhikaram!!.toLowerCase(Locale.getDefault())
                                    if (chapter.contains(searchValue.toLowerCase(Locale.getDefault()))) {
                                        adapter.filtered.add(kural)
                                    }
                                } else if (language == "English") {
                                    val chapter: String = kural.chapter!!.toLowerCase(Locale.getDefault())
                                    if (chapter.contains(searchValue.toLowerCase(Locale.getDefault()))) {
                                        adapter.filtered.add(kural)
                                    }
                                }
                                "By Letter", "குறள் வார்த்தை" -> if (language == "Tamil") {
                                    // Any fragment of the kural text matches, for example "love"
                                    // also matches a verse containing "lovely".
                                    val letter: String = kural.tamilKural!!.toLowerCase(Locale.getDefault())
                                    if (letter.contains(searchValue.toLowerCase(Locale.getDefault()))) {
                                        adapter.filtered.add(kural)
                                    }
                                } else if (language == "English") {
                                    val letter: String = kural.kurals!!.toLowerCase(Locale.getDefault())
                                    if (letter.contains(searchValue.toLowerCase(Locale.getDefault()))) {
                                        adapter.filtered.add(kural)
                                    }
                                }
                            }
                        }
                    }

                    // An empty result hides the list instead of showing an empty one.
                    if (adapter.filtered.size > 0) {
                        activity.kuralList!!.setVisibility(View.VISIBLE)
                    } else {
                        activity.kuralList!!.setVisibility(View.GONE)
                    }

                    adapter.notifyDataSetChanged()
                    adapter.notifyDataSetChanged()
                    activity.kuralList!!.invalidate()
                } else {
                    // Reached when the text is empty or no radio is selected; empty text takes
                    // precedence, so its message appears even when no radio is chosen either.
                    val message: String
                    if (activity.searchBox!!.text.toString() == "") {
                        message = "Please enter some text on Search option"
                    } else {
                        if (activity.selectedRadio != null) {
                            return
                        }
                        message = "Please Select Option to Search Based on TYPE"
                    }
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
