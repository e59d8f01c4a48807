/*
 * Lists chapters from the velvavel table, one entry per distinct அதிகாரங்கள் value in ascending id
 * order, in an animated RecyclerView. onCreate reads the language from the "MyPrefsFile"
 * preferences and the theme from SettingPrefer. It then wires the toolbar to
 * ChapterToolbarListener, loads the rows into Kural objects and hands them with the language and a
 * ChapterVerseListener to ChapterAdapter. onBackPressed moves a "section" counter kept in the same
 * preferences file forward before the activity closes.
 */
package com.sylevik.thirukkuralbook.activity.chapter

import android.app.ProgressDialog
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chapters.ChapterAdapter
import app.ui.events.ChapterToolbarListener
import app.ui.events.ChapterVerseListener
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer
import jp.wasabeef.recyclerview.adapters.AnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import database.DatabaseHelper
import database.Kural

class Chapter : AppCompatActivity() {

    private var recyclerView: RecyclerView? = null

    private var databaseHelper: DatabaseHelper? = null
    private lateinit var preferences: SharedPreferences
    /**
     * Exposed as a plain public Java field with no getter; set once in onCreate from the
     * "Lang_chosen" preference.
     */
    @JvmField var language: String? = null


    @JvmField var selectedSection: Int = 0

    private lateinit var progressDialog: ProgressDialog
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Holds the counter last read in onBackPressed; it is not read anywhere else here.
     */
    private var section: Int = 0


    /**
     * The same Kural objects as chapters, typed as Any, and the list actually handed to
     * ChapterAdapter.
     */
    private lateinit var items: ArrayList<Any>

    /**
     * Replaced in onCreate by the list built from the query; it stays empty if the query fails
     * before the first row.
     */
    @JvmField var chapters: ArrayList<Kural> = ArrayList()

    companion object {
        // Stored when the section counter wraps, and read in place of a missing counter.
        const val defaultSection: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_list_1)
        items = ArrayList();

        // The editor is kept so onBackPressed can write the section
        // counter.
        preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)!!
        editor = preferences.edit()
        //Read the language (default Tamil)
        preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)!!
        language = preferences!!.getString("Lang_chosen", "Tamil")

        //Select background based on mode
        applyTheme()

        findViewById<TextView>(R.id.title).text = intent.getStringExtra("Title")
        val ivBack = findViewById<ImageView>(R.id.back)
        // Code 0 marks the back button; the read-mode button below passes 1 to the same listener
        // type.
        ivBack.setOnClickListener( ChapterToolbarListener(this, 0) )
        val kural = Kural()

        databaseHelper = DatabaseHelper(this)
        recyclerView = findViewById<RecyclerView>(R.id.catagory_list)
        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        var chapterList : ArrayList<Kural> = ArrayList<Kural>()

        try {
            databaseHelper!!.openDatabase()
            // GROUP BY collapses all verses of a chapter into one row, and SQLite fills the other
            // columns from one row of that group. ORDER BY id then keeps the chapters in table
            // order.
            val cursor = databaseHelper!!.database!!.rawQuery("select * from velvavel GROUP BY அதிகாரங்கள் ORDER BY id ASC", null)
            cursor.moveToFirst()//Select first row

            // The loop runs count times with one moveToNext per pass, so an empty result adds
            // nothing. A column name missing from the table makes getColumnIndex return -1, and
            // the getter then throws.
            for (i in 0 until cursor.count) {
                val tK = Kural()
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val number = cursor.getInt(cursor.getColumnIndex("number"))
                val tamilname = cursor.getString(cursor.getColumnIndex("அதிகாரங்கள்"))
                val englishchapter = cursor.getString(cursor.getColumnIndex("Chapter"))

                tK.id = id
                tK.tamilAdhikaram = tamilname
                tK.chapter = englishchapter
                tK.number = number


                val chapters = tK

                chapterList.add(chapters)

                cursor.moveToNext()    //move to next row

            }
            cursor.close()
            databaseHelper!!.closeDatabase()

        } catch (e: Exception) {
            // A failure partway through keeps the rows already added, so the list shows only the
            // chapters read before the error.
            e.printStackTrace()
        }

        chapters = chapterList;



        val read: View = findViewById(R.id.read_mode)
        read.setOnClickListener( ChapterToolbarListener(this, 1) )
        //Show Progress Dialog
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Loading, Please Wait");
        progressDialog.show()
        items.clear()
        // The adapter receives items, not chapters, so later changes to chapters do not reach the
        // list.
        items.addAll(chapters)
        progressDialog.dismiss()
        val listener = ChapterVerseListener(this)
        // The !! throws if language is null; with the "Tamil" default that happens only if a null
        // was stored under the key.
        val myItemAdapter = ChapterAdapter(items, language!!, listener);

        //animations
        val wrapperAdapter: AnimationAdapter = ScaleInAnimationAdapter(myItemAdapter)
        wrapperAdapter.showAnimation = true
        // Each row scales in over 1000 ms, and the overshoot tension of 0.5 gives only a slight
        // bounce past full size.
        wrapperAdapter.duration = 1000
        wrapperAdapter.interpolator = OvershootInterpolator(.5f)
        recyclerView!!.adapter = wrapperAdapter

    }

    fun applyTheme() {
        // Only the exact string "NIGHT" selects the dark drawables and white title; any other
        // value, including a missing one, gives the light look.
        if (SettingPrefer.getMode(this, "MODE") == "NIGHT") {
            findViewById<View>(R.id.toolbar).setBackground(resources.getDrawable(R.drawable.dark_topbar))
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_dark)
            findViewById<TextView>(R.id.title).setTextColor(Color.WHITE)
        } else {
            findViewById<View>(R.id.toolbar).setBackground(resources.getDrawable(R.drawable.white_topbar))
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_white)
            findViewById<TextView>(R.id.title).setTextColor(Color.BLACK)
        }
    }
    override fun onBackPressed() {

        /*Advance the stored section counter; once it is above 3
            the default section is stored instead*/
        section = preferences.getInt("section", defaultSection)
        val nextSection: Int
        // Traced: a stored 0 becomes 1, 3 becomes 4, and 4 or anything above becomes 0. A missing
        // key reads as 0 and stores 1, so the counter cycles through 0 to 4.
        if (section > 3) {
            nextSection = defaultSection
        } else {
            section++
            nextSection = section
        }

        editor.putInt("section", nextSection)
        // commit writes synchronously, so the new value is on disk before super.onBackPressed
        // finishes the activity.
        editor.commit()

        super.onBackPressed()
    }

}
