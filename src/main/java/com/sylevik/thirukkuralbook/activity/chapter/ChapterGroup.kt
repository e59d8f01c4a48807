/*
 * Lists the chapter groups from the velvavel table, one entry per distinct இயல்கள் value in
 * ascending id order, in an animated RecyclerView. onCreate takes the language and theme from
 * preferences, sets the title from the "Title" extra and attaches ChapterGroupToolbarListener to
 * the toolbar. It then queries the database into Kural objects holding id, Tamil group and English
 * group, and passes them to ChapterGroupAdapter with a ChapterGroupItemListener. The "section"
 * counter in "MyPrefsFile" is advanced on back, with the same logic as the chapter list.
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
import app.chapters.ChapterGroupAdapter
import app.ui.events.ChapterGroupItemListener
import app.ui.events.ChapterGroupToolbarListener
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer
import jp.wasabeef.recyclerview.adapters.AnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import database.DatabaseHelper
import database.Kural

class ChapterGroup : AppCompatActivity() {

    private var recyclerView: RecyclerView? = null
    /**
     * Public Java field holding the loaded groups; it is reassigned twice in onCreate, first empty
     * and then to the query result.
     */
    @JvmField var chapterGroups: ArrayList<Kural> = ArrayList()
    private var databaseHelper: DatabaseHelper? = null
    private lateinit var preferences: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    private var section: Int = 0
    /**
     * Read from "Lang_chosen" with "Tamil" as fallback; the adapter later gets it through !!.
     */
    @JvmField var language: String? = null
    @JvmField var fontSize: Int = 0
    private lateinit var progressDialog: ProgressDialog
    /**
     * Holds the same group objects as chapterGroups, typed as Any, and is what ChapterGroupAdapter
     * displays.
     */
    private lateinit var items: ArrayList<Any>

    companion object {
        // Both the fallback for a missing "section" preference and the value stored when the
        // counter wraps.
        const val defaultSection: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_list_1)
        items = ArrayList();

        // The editor is kept so onBackPressed can update the section
        // counter.
        preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)!!
        // The editor is taken from the first preferences instance, which works because both calls
        // open the same named file.
        editor = preferences.edit()
        //Read the language (default Tamil)
        preferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)!!
        language = preferences!!.getString("Lang_chosen", "Tamil")

        //Select background based on mode
        applyTheme()

        val read: View = findViewById(R.id.read_mode)
        // Here the read-mode button passes 0 and the back button 1, the opposite of the codes in
        // the chapter list.
        read.setOnClickListener(  ChapterGroupToolbarListener(this, 0) )
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("Title")
        val ivBack: ImageView = findViewById(R.id.back)
        ivBack.setOnClickListener( ChapterGroupToolbarListener(this, 1 ))
        val kural = Kural()
        databaseHelper = DatabaseHelper(this)
        recyclerView = findViewById<RecyclerView>(R.id.catagory_list)
        val layoutManager = LinearLayoutManager(this)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        chapterGroups = ArrayList<Kural>();
        var chapterGroupList: ArrayList<Kural> = ArrayList<Kural>()
        try {
            databaseHelper!!.openDatabase()
            // Grouping by இயல்கள் gives one row per group; id and Chapter_Group come from one row
            // of each group, and ORDER BY id keeps the groups in table order.
            val cursor = databaseHelper!!.database!!.rawQuery("select * from velvavel GROUP BY இயல்கள் ORDER BY id ASC", null)
            cursor.moveToFirst()//Select first row

            // Iterates exactly count rows with one moveToNext each, so an empty table leaves the
            // list empty. Only id and the two group names are copied, so number and the chapter
            // fields stay at their Kural defaults.
            for (i in 0 until cursor.count) {
                val tK = Kural()
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val tamilgroup = cursor.getString(cursor.getColumnIndex("இயல்கள்"))
                val englishgroup = cursor.getString(cursor.getColumnIndex("Chapter_Group"))

                tK.id = id
                tK.tamilIyal = tamilgroup
                tK.chapterGroup = englishgroup


                val chaptergroups = tK
                chapterGroupList.add(chaptergroups)

                cursor.moveToNext()    //move to next row

            }
            cursor.close()
            databaseHelper!!.closeDatabase()

        } catch (e: Exception) {
            // On any error the rows read so far stay in chapterGroupList and are still shown.
            e.printStackTrace()
        }

        chapterGroups = chapterGroupList;
        //Show Progress Dialog
        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Loading, Please Wait");
        progressDialog.show()
        items.clear()
        // Items is cleared first, so it holds exactly the loaded groups.
        items.addAll(chapterGroups)
        progressDialog.dismiss()
        val listener = ChapterGroupItemListener(this)
        val myItemAdapter = ChapterGroupAdapter(items, language!!, listener);

        //animations
        val wrapperAdapter: AnimationAdapter = ScaleInAnimationAdapter(myItemAdapter)
        wrapperAdapter.showAnimation = true
        // Rows scale in over 1000 ms with a mild 0.5 overshoot.
        wrapperAdapter.duration = 1000
        wrapperAdapter.interpolator = OvershootInterpolator(.5f)
        recyclerView!!.adapter = wrapperAdapter

    }

    fun applyTheme() {
        // Any value other than exactly "NIGHT" falls through to the light theme.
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
        // Stored values 0 to 3 step up by one and 4 or more reset to 0. For example, 3 is stored
        // as 4, and on the next back press 4 is stored as 0.
        if (section > 3) {
            nextSection = defaultSection
        } else {
            section++
            nextSection = section
        }

        editor.putInt("section", nextSection)
        // The synchronous commit lands before the activity is finished below.
        editor.commit()

        super.onBackPressed()
    }

}
