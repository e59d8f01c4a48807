/*
 * Builds one ViewPager page per Kural in the list, showing the Tamil fields. instantiateItem
 * inflates the Tamil page layout and fills eleven TextViews from the Kural at that position. It
 * then sizes every view except the number and chapter labels from the stored font size, and
 * recolours eight of them by the stored mode. It returns the page view itself as the key that
 * isViewFromObject and destroyItem work with. The view fields are reassigned on every call, so
 * they refer to the page built last.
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

class TamilKuralPagerAdapter
    (

    private val context: Context,
    val kurals: ArrayList<Kural>

) : PagerAdapter() {

    // These hold the views of the last page built, which may be a neighbour the pager created
    // ahead of time rather than the page on screen.
    var titleView: TextView? = null
    var kuralNumberView: TextView? = null
    var chapterView: TextView? = null
    var kuralTextView: TextView? = null
    var sectionView: TextView? = null
    var chapterGroupView: TextView? = null
    var explanationView: TextView? = null
    var exampleView: TextView? = null
    var commentaryView: TextView? = null
    var noteView: TextView? = null
    var meaningView: TextView? = null


    private val inflater: LayoutInflater

    init {
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return kurals.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    @SuppressLint("SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The layout ids field5 to field9 map in order to explanationView, exampleView,
        // commentaryView, noteView and meaningView.
        val itemView = inflater.inflate(R.layout.viewpager_content, container, false)

        // Locate the TextViews in the inflated page layout
        titleView = itemView.findViewById<View>(R.id.title) as TextView?
        kuralNumberView = itemView.findViewById<View>(R.id.title1) as TextView?
        chapterView = itemView.findViewById<View>(R.id.title_1) as TextView?
        kuralTextView = itemView.findViewById<View>(R.id.kural) as TextView?
        sectionView = itemView.findViewById<View>(R.id.section) as TextView?
        chapterGroupView = itemView.findViewById<View>(R.id.chaptergroup) as TextView?
        explanationView = itemView.findViewById<View>(R.id.field5) as TextView?
        exampleView = itemView.findViewById<View>(R.id.field6) as TextView?
        commentaryView = itemView.findViewById<View>(R.id.field7) as TextView?
        noteView = itemView.findViewById<View>(R.id.field8) as TextView?
        meaningView = itemView.findViewById<View>(R.id.field9) as TextView?


        // Capture position and set to the TextViews
        kuralNumberView!!.text = "குறள் - " + (kurals[position].id + 1)
        // The number label above shows id + 1, so id 0 shows as kural 1. The chapter label uses
        // number unchanged.
        chapterView!!.text = "அதிகாரம் - " + kurals[position].number

        // Each field below is written only when it is neither null nor empty. Otherwise the view
        // keeps the text defined in the freshly inflated layout.
        val title = kurals[position].tamilAdhikaram
        if (title != null && title != "") titleView!!.text = title

        val kural = kurals[position].tamilKural
        if (kural != null && kural != "") kuralTextView!!.text = kural

        val section = kurals[position].tamilPaal
        if (section != null && section != "") sectionView!!.text = section

        val chapterGroup = kurals[position].tamilIyal
        if (chapterGroup != null && chapterGroup != "") chapterGroupView!!.text = chapterGroup

        // explanationView receives muVaUrai, not the explanation field. The explanation field goes
        // to meaningView further down.
        val explanation = kurals[position].muVaUrai
        if (explanation != null && explanation != "") explanationView!!.text = explanation

        val example = kurals[position].salamanPappaiyaUrai
        if (example != null && example != "") exampleView!!.text = example

        val commentary = kurals[position].kalaignarUrai
        if (commentary != null && commentary != "") commentaryView!!.text = commentary

        val note = kurals[position].parimelazhagarUrai
        if (note != null && note != "") noteView!!.text = note

        // The same explanation field that the English adapter shows lands in field9 here.
        val meaning = kurals[position].explanation
        if (meaning != null && meaning != "") meaningView!!.text = meaning

        val settingPrefer = SettingPrefer
        // Forced unwrapping means SettingPrefer and the stored font size must both be non-null
        // when a page is built.
        val fontSize = settingPrefer!!.getFontSize(context, "Font_Size")

        // Kural number and chapter labels keep their layout text size
        titleView!!.textSize = fontSize!!.toFloat()
        // Assigning textSize a Float sets the size in scaled pixels (sp). With a stored value of
        // 18, each of these views shows 18sp text.
        kuralTextView!!.textSize = fontSize!!.toFloat()
        sectionView!!.textSize = fontSize!!.toFloat()
        chapterGroupView!!.textSize = fontSize!!.toFloat()
        explanationView!!.textSize = fontSize!!.toFloat()
        exampleView!!.textSize = fontSize!!.toFloat()
        commentaryView!!.textSize = fontSize!!.toFloat()
        noteView!!.textSize = fontSize!!.toFloat()
        meaningView!!.textSize = fontSize!!.toFloat()


        // getMode is read up to twice. Only "DAY" or "NIGHT" changes colours, and the number,
        // chapter and kural text views always keep their layout colours.
        if (settingPrefer!!.getMode(context, "MODE") == "DAY") {
            explanationView!!.setTextColor(Color.BLACK)
            exampleView!!.setTextColor(Color.BLACK)
            commentaryView!!.setTextColor(Color.BLACK)
            noteView!!.setTextColor(Color.BLACK)
            meaningView!!.setTextColor(Color.BLACK)
            titleView!!.setTextColor(Color.BLACK)
            sectionView!!.setTextColor(Color.BLACK)
            chapterGroupView!!.setTextColor(Color.BLACK)
        } else if (settingPrefer!!.getMode(context, "MODE") == "NIGHT") {
            explanationView!!.setTextColor(Color.WHITE)
            exampleView!!.setTextColor(Color.WHITE)
            commentaryView!!.setTextColor(Color.WHITE)
            noteView!!.setTextColor(Color.WHITE)
            meaningView!!.setTextColor(Color.WHITE)
            titleView!!.setTextColor(Color.WHITE)
            sectionView!!.setTextColor(Color.WHITE)
            chapterGroupView!!.setTextColor(Color.WHITE)
        }

        // The view must be attached before it is returned, since the pager only tracks it by the
        // returned key.
        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The root of viewpager_content must be a RelativeLayout, or this cast throws
        // ClassCastException.
        container.removeView(`object` as RelativeLayout)
    }


}
