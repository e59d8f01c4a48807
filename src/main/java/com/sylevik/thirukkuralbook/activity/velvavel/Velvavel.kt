/*
 * Lists the kurals of one category, named by the "data" intent extra, in the language saved under
 * "Lang_chosen". onCreate themes the screen and loads the matching rows through
 * getKuralsByCategory into kurals. It then copies them into items and shows items in a
 * RecyclerView through KuralListAdapter, wrapped in a scale-in animation adapter. Item taps go to
 * VelvavelItemClickListener, and the read-mode and back buttons go to VelvavelActionListener, each
 * given this activity.
 */
package com.sylevik.thirukkuralbook.activity.velvavel

import kural.pager.KuralListAdapter
import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.adapters.AnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer
import database.DatabaseHelper
import database.Kural
import app.listeners.VelvavelActionListener
import app.listeners.VelvavelItemClickListener

class Velvavel : AppCompatActivity() {
    @JvmField var lastPosition = DEFAULT_INDEX

    @JvmField var language: String? = null

    /**
     * List handed to KuralListAdapter and filled from kurals in onCreate; it is a separate list
     * object, so changing kurals alone does not change what the adapter holds.
     */
    var items: ArrayList<Kural>? = null

    var dbHelper: DatabaseHelper? = null
    @JvmField var kurals: ArrayList<Kural>? = null

    var chapterList: RecyclerView? = null

    var loadingDialog: ProgressDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_list_1)

        val prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
        // Falls back to "Tamil" when no language was chosen; the value feeds both the category
        // query and the adapter.
        language = prefs.getString("Lang_chosen", "Tamil")

        // Called after setContentView because applyTheme looks up views in this layout.
        applyTheme()

        items = ArrayList()
        findViewById<View>(R.id.read_mode).setOnClickListener(VelvavelActionListener(this, 0))
        // The category name from "data" is shown as the title and is also the query key below.
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("data")

        val backButton: ImageView? = findViewById(R.id.back)
        backButton!!.setOnClickListener(VelvavelActionListener(this, 1))

        // Create a new Kural object
        val kural = Kural()

        dbHelper = DatabaseHelper(this)

        // Get the components from the layout
        chapterList = findViewById<RecyclerView>(R.id.catagory_list)
        val layoutManager = LinearLayoutManager(this)
        chapterList!!.setLayoutManager(layoutManager)
        chapterList!!.setItemAnimator(DefaultItemAnimator())


        kurals = ArrayList()

        // Retrieve data from the Intent
        val intent = intent
        val data = intent.getStringExtra("data")
        val language = language
        val kuralList = ArrayList<Kural>()

        // Call the getKuralsByCategory method with the data and language
        // Populate the list with kural data
        try {
            dbHelper!!.openDatabase()
            // Read kural data from the database cursor and add it to the kurals list
            val cursor = dbHelper!!.getKuralsByCategory(data!!, language)!!
            cursor.moveToFirst()
            // Same row loop as in TabLayout2, except that it also reads one more column into
            // parimelazhagarUrai and does not read the number column.
            for (i in 0 until cursor.count) {
                val kural = Kural()
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val iyal = cursor.getString(cursor.getColumnIndex("\u0b87\u0baf\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"))
                val paal = cursor.getString(cursor.getColumnIndex("\u0baa\u0bbe\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"))
                val adhikaram =
                    cursor.getString(cursor.getColumnIndex("\u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd"))
                val kural_ =
                    cursor.getString(cursor.getColumnIndex("\u0b95\u0bc1\u0bb1\u0bb3\u0bcd\u0b95\u0bb3\u0bcd"))
                val muvurai = cursor.getString(
                    cursor.getColumnIndex(
                        "\u0bae\u0bc1\u0bb5\u0b89\u0bb0\u0bc8"
                    )
                )
                val solomon = cursor.getString(
                    cursor.getColumnIndex(
                        "\u0b9a\u0bbe\u0bb2\u0bae\u0ba9\u0bcd\u0baa\u0bbe\u0baa\u0bcd\u0baa\u0bc8\u0baf\u0bbe\u0b89\u0bb0\u0bc8"
                    )
                )
                val kalaignar = cursor.getString(
                    cursor.getColumnIndex(
                        "\u0b95\u0bb2\u0bc8\u0b9e\u0bb0\u0bcd\u0b89\u0bb0\u0bc8"
                    )
                )
                val parimelazhagar = cursor.getString(
                    cursor.getColumnIndex(
                        "\u0baa\u0bb0\u0bbf\u0bae\u0bc7\u0bb2\u0bb4\u0b95\u0bb0\u0bcd"
                    )
                )
                val chapterGroup = cursor.getString(
                    cursor.getColumnIndex(
                        "Chapter_Group"
                    )
                )
                val section = cursor.getString(
                    cursor.getColumnIndex(
                        "Section"
                    )
                )
                val chapter = cursor.getString(
                    cursor.getColumnIndex(
                        "Chapter"
                    )
                )
                val kuralHead = cursor.getString(
                    cursor.getColumnIndex(
                        "Kurals"
                    )
                )
                val explanation = cursor.getString(
                    cursor.getColumnIndex(
                        "Explanation"
                    )
                )
                kural.id = id
                kural.tamilIyal = iyal
                kural.tamilPaal = paal
                kural.tamilAdhikaram = adhikaram
                kural.tamilKural = kural_
                kural.muVaUrai = muvurai
                kural.salamanPappaiyaUrai = solomon
                kural.kalaignarUrai = kalaignar
                kural.parimelazhagarUrai = parimelazhagar
                kural.chapterGroup = chapterGroup
                kural.section = section
                kural.chapter = chapter
                kural.kurals = kuralHead
                kural.explanation = explanation
                kuralList.add(kural)
                cursor.moveToNext()
            }
            cursor.close()
            dbHelper!!.closeDatabase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Replaces the empty list made above with the loaded rows, or with the partial list if
        // loading stopped part way.
        kurals = kuralList

        // The dialog is shown and dismissed within this same onCreate call, after the rows are
        // already in memory.
        loadingDialog = ProgressDialog(this)
        loadingDialog!!.setMessage("Loading, Please Wait")
        loadingDialog!!.show()

        // After clear and addAll, items holds exactly the loaded rows in cursor order.
        items!!.clear()
        items!!.addAll(kurals!!)
        loadingDialog!!.dismiss()

        // language!! depends on the stored value being non-null; the "Tamil" default only covers
        // an absent key.
        val adapter = KuralListAdapter(this,
            items!!,
            language!!,
            VelvavelItemClickListener(this)
        )
        // Each item scales in over 1000 ms. The overshoot tension of 0.5 makes it pass full size
        // slightly before settling.
        val alphaAdapter: AnimationAdapter = ScaleInAnimationAdapter(adapter)
        alphaAdapter.showAnimation = true
        alphaAdapter.setDuration(1000)
        alphaAdapter.setInterpolator(OvershootInterpolator(0.5f))

        chapterList!!.setAdapter(alphaAdapter)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Themes the toolbar, background and title from "MODE": "NIGHT" gives dark drawables and white
     * text, and any other value gives light ones and black text.
     */
    fun applyTheme(){

        if (SettingPrefer.getMode(this, "MODE") == "NIGHT") {
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(
                R.drawable.dark_topbar
            )
            findViewById<View>(R.id.background).background = resources.getDrawable(
                R.drawable.bg_dark
            )
            (findViewById<View>(R.id.title) as TextView).setTextColor(Color.WHITE)


        } else {
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(
                R.drawable.white_topbar
            )
            findViewById<View>(R.id.background).background = resources.getDrawable(
                R.drawable.bg_white
            )
            (findViewById<View>(R.id.title) as TextView).setTextColor(Color.BLACK)


        }
    }
}
