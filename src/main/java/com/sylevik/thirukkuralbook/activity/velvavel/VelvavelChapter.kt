/*
 * Shows the chapters of one group, named by the "data" intent extra, as an animated vertical list.
 * onCreate runs the whole flow in order. It reads the chosen language from preferences, applies
 * the day or night theme and wires the two toolbar buttons. It then opens DatabaseHelper, copies
 * each row from queryChapters into a Kural and closes the database again. Finally it puts those
 * Kurals into items and hands them to ChapterAdapter inside a scale-in animation wrapper.
 */
package com.sylevik.thirukkuralbook.activity.velvavel

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.chapters.ChapterAdapter
import app.listeners.ChapterItemClickListener
import app.listeners.VelvavelChapterActionListener
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer
import jp.wasabeef.recyclerview.adapters.AnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import database.DatabaseHelper
import database.Kural

class VelvavelChapter: AppCompatActivity() {

    private lateinit var progressDialog: ProgressDialog
    /**
     * Starts as an empty list in onCreate and is then replaced by the rows read from the database,
     * so it is empty if the query fails before any row is read.
     */
    lateinit var chapters: ArrayList<Kural>
    @JvmField var position: Int = 0
    private lateinit var items: ArrayList<Kural>
    private lateinit var categoryList: androidx.recyclerview.widget.RecyclerView

    private lateinit var database: DatabaseHelper
    /**
     * Holds the stored "Lang_chosen" value, or "Tamil" when nothing is stored. It picks the query
     * language and the adapter language.
     */
    @JvmField var language: String? = null

    companion object{
        private val placeholder = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_list_1)

        // Reads the same preference file and key that the sibling activities use for the language
        // choice.
        val pref = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
        language = pref.getString("Lang_chosen", "Tamil")


        items = ArrayList()
        // Must come after setContentView, since applyTheme looks up the toolbar, background and
        // title views by id.
        applyTheme()
        // The read-mode button passes code 0 through placeholder, while back passes 1. The same
        // listener class tells the two apart by this number.
        findViewById<View>(R.id.read_mode).setOnClickListener(VelvavelChapterActionListener(this, placeholder))
        // The "data" extra is both the screen title and, below, the key for the chapter query.
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("data")
        findViewById<ImageView>(R.id.back).setOnClickListener(VelvavelChapterActionListener(this, 1))

        Kural()


        database = DatabaseHelper(this)


        categoryList= findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.catagory_list)
        val layoutManager = LinearLayoutManager(this)
        categoryList.layoutManager = layoutManager
        categoryList.itemAnimator = DefaultItemAnimator()
        chapters = ArrayList()

        val data = intent.getStringExtra("data")
        val lang = language
        val list = ArrayList<Kural>()
        try {
            database.openDatabase()
            // If the extra or the cursor is null, the !! throws. The catch below then logs it and
            // the list stays empty.
            val cursor = database.queryChapters(data!!, lang)!!
            // The cursor is positioned on the first row, then the loop advances it once per row.
            // With zero rows the loop body never runs.
            cursor.moveToFirst()

            for (i in 0 until cursor.count) {
                val culture = Kural()
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val number = cursor.getInt(cursor.getColumnIndex("number"))
                // The column name is written as Unicode escapes. Its value goes into
                // tamilAdhikaram.
                val adhikaram = cursor.getString(cursor.getColumnIndex("\u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd"))
                val chapter = cursor.getString(cursor.getColumnIndex("Chapter"))
                culture.id = id
                culture.tamilAdhikaram = adhikaram
                culture.chapter = chapter
                culture.number = number

                list.add(culture)
                cursor.moveToNext()
            }
            cursor.close()
            database.closeDatabase()

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any rows read before an exception are kept, because list is assigned whether or not the
        // try block finished.
        chapters = list

        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Loading, Please Wait")
        progressDialog.show()

        items.clear()
        items.addAll(chapters)
        progressDialog.dismiss()


        val advancedAdapter = ChapterAdapter(items, language!!, ChapterItemClickListener(this))
        val alphaAdapterNew: AnimationAdapter = ScaleInAnimationAdapter(advancedAdapter)
        // firstOnly limits the scale-in to the first time each row is shown. Rows that scroll back
        // into view appear without it. Each scale runs 1000 ms with an overshoot tension of 0.5.
        alphaAdapterNew.firstOnly = true
        alphaAdapterNew.duration = 1000
        alphaAdapterNew.interpolator = OvershootInterpolator(.5f)
        categoryList.adapter = alphaAdapterNew



    }

    /**
     * Only the exact string "NIGHT" selects the dark drawables and white title. Any other stored
     * mode, null included, gets the light ones.
     */
    fun applyTheme(){
        if (SettingPrefer.getMode(this@VelvavelChapter,"MODE") == "NIGHT"){
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.dark_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_dark)
            findViewById<TextView>(R.id.title).setTextColor(Color.WHITE)
        } else {
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.white_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_white)
            findViewById<TextView>(R.id.title).setTextColor(Color.BLACK)
        }
    }
}
