/*
 * Builds one ViewPager page per Kural in the list, showing the English fields. instantiateItem
 * inflates the English page layout, fills its TextViews from the Kural at that position, applies
 * the stored font size and day/night colour, adds the page to the container and returns the page
 * view itself as its key. isViewFromObject and destroyItem both rely on that key being the page
 * view. The view fields are overwritten on every instantiateItem call, so they hold the views of
 * the page built most recently.
 */
package kural.pager

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import database.Kural
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer

class EnglishKuralPagerAdapter
    (

    private val context: Context,
    val kurals: ArrayList<Kural>

) : PagerAdapter() {

    // These point at the last page built. The pager may build neighbouring pages before they are
    // shown, so these fields are not a way to reach the visible page.
    var titleView: TextView? = null
    var kuralNumberView: TextView? = null
    var chapterView: TextView? = null
    var kuralTextView: TextView? = null
    var sectionView: TextView? = null
    var chapterGroupView: TextView? = null
    var meaningView: TextView? = null


    private val inflater: LayoutInflater

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return kurals.size
    }

    // instantiateItem returns the page view as its key, so comparing the view with the key is
    // enough to match them.
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val itemView = inflater.inflate(R.layout.viewpager_content_eng, container, false)

        // Locate the TextViews in the inflated page layout
        titleView = itemView.findViewById<View>(R.id.title) as TextView?
        kuralNumberView = itemView.findViewById<View>(R.id.title1) as TextView?
        chapterView = itemView.findViewById<View>(R.id.title_1) as TextView?
        kuralTextView = itemView.findViewById<View>(R.id.kural) as TextView?
        sectionView = itemView.findViewById<View>(R.id.section) as TextView?
        chapterGroupView = itemView.findViewById<View>(R.id.chaptergroup) as TextView?
        meaningView = itemView.findViewById<View>(R.id.field5) as TextView?


        // Capture position and set to the TextViews
        kuralNumberView!!.text = "Kural - " + (kurals[position].id + 1)
        // The label above shows id + 1, so an id of 0 displays as "Kural - 1". The chapter label
        // uses number as stored.
        chapterView!!.text = "Chapter - " + kurals[position].number

        val title = kurals[position].chapter
        // A null or empty value leaves the freshly inflated layout's own text in place, so no text
        // from another kural carries over.
        if (title != null && title != "") titleView!!.text = title

        val kural = kurals[position].kurals
        if (kural != null && kural != "") kuralTextView!!.text = kural

        val section = kurals[position].section
        if (section != null && section != "") sectionView!!.text = section

        val chapterGroup = kurals[position].chapterGroup
        if (chapterGroup != null && chapterGroup != "") chapterGroupView!!.text = chapterGroup


        val meaning = kurals[position].explanation
        if (meaning != null && meaning != "") meaningView!!.text = meaning

        val settingPrefer = SettingPrefer
        // The same stored size goes to all seven views. Assigning textSize a Float sets it in
        // scaled pixels (sp).
        val fontSize = settingPrefer!!.getFontSize(context, "Font_Size")

        titleView!!.textSize = fontSize!!.toFloat()
        kuralNumberView!!.textSize = fontSize!!.toFloat()
        chapterView!!.textSize = fontSize!!.toFloat()
        kuralTextView!!.textSize = fontSize!!.toFloat()
        sectionView!!.textSize = fontSize!!.toFloat()
        chapterGroupView!!.textSize = fontSize!!.toFloat()
        meaningView!!.textSize = fontSize!!.toFloat()


        // Only the meaning text is recoloured. A mode other than "DAY" or "NIGHT" keeps the
        // layout's colours.
        if (settingPrefer!!.getMode(context, "MODE") == "DAY") {
           meaningView!!.setTextColor(Color.BLACK)
        } else if (settingPrefer!!.getMode(context, "MODE") == "NIGHT") {
           meaningView!!.setTextColor(Color.WHITE)
        }

        // The page must be added here. The pager then matches it to the returned key through
        // isViewFromObject.
        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The root of viewpager_content_eng must be a RelativeLayout, or this cast throws
        // ClassCastException.
        container.removeView(`object` as RelativeLayout)
    }


}
