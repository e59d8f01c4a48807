/*
 * Lists every row of the thirukkuralspecial table in an animated list titled by the "Title" intent
 * extra. onCreate reads the language preference, applies the theme and wires the toolbar. It then
 * opens DatabaseHelper and runs a raw select on its underlying SQLiteDatabase. Each row's id,
 * special and special1 columns are copied into a new Kural, and the database is closed. The
 * resulting list goes straight into a SpecialAdapter wrapped in a scale-in animation adapter.
 */
package com.sylevik.thirukkuralbook.activity.velvavel

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.listeners.SpecialToolbarClickListener
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer
import specials.SpecialAdapter
import callbacks.SpecialItemClickListener
import jp.wasabeef.recyclerview.adapters.AnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import database.DatabaseHelper
import database.Kural

class VelvavelSpecial : AppCompatActivity(){

    @JvmField var position: Int = 0
    private lateinit var categoryList: androidx.recyclerview.widget.RecyclerView


    private lateinit var database: DatabaseHelper
    /**
     * Private here, unlike the chapter screens. It is read only inside this class to build the
     * adapter.
     */
    private var language: String? = null

    companion object{
        private val placeholder = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_list_1)

        ArrayList<Kural>()

        val pref = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
        language = pref.getString("Lang_chosen", "Tamil")

        // applyTheme needs the inflated layout, so it has to follow setContentView.
        applyTheme()
        // Read mode sends 0 via placeholder and back sends 1 to SpecialToolbarClickListener.
        findViewById<View>(R.id.read_mode).setOnClickListener(SpecialToolbarClickListener(this, placeholder))
        // Uses the "Title" extra, not "data", because this screen takes no query key.
        findViewById<TextView>(R.id.title).text = intent.getStringExtra("Title")
        findViewById<ImageView>(R.id.back).setOnClickListener(SpecialToolbarClickListener(this, 1))

        var culture = Kural()

        categoryList= findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.catagory_list)
        val layoutManager = LinearLayoutManager(this)
        categoryList.layoutManager = layoutManager
        categoryList.itemAnimator = DefaultItemAnimator()


        database = DatabaseHelper(this)

        val list = ArrayList<Kural>()
        try {
            database.openDatabase()
            // Reaches the raw SQLiteDatabase after openDatabase. If it is null, the !! throws, the
            // catch logs it and the list stays empty.
            val db: SQLiteDatabase = database.database!!

            // No WHERE clause, so every special row is listed regardless of the chosen language.
            val sql = "select * from thirukkuralspecial"
            val cursor: Cursor = db.rawQuery(sql, null)
            cursor.moveToFirst()

            for (i in 0 until cursor.getCount()) {
                // A new Kural for each row, so list entries do not share one object.
                culture = Kural()
                val id: Int = cursor.getInt(cursor.getColumnIndex("id"))
                val special = cursor.getString(cursor.getColumnIndex("special"))
                // The special1 column is stored in the Kural's special1 field.
                val specialText = cursor.getString(cursor.getColumnIndex("special1"))
                culture.id = id
                culture.special = special
                culture.special1 = specialText

                list.add(culture)
                cursor.moveToNext()
            }
            cursor.close()
            database.closeDatabase()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Uses the local list directly, so rows added before any exception are still shown.
        val advancedAdapter = SpecialAdapter(list, language!!, SpecialItemClickListener())
        val alphaAdapterNew: AnimationAdapter = ScaleInAnimationAdapter(advancedAdapter)
        // Rows scale in on first display only, over 1000 ms with a 0.5 overshoot.
        alphaAdapterNew.firstOnly = true
        alphaAdapterNew.duration = 1000
        alphaAdapterNew.interpolator = OvershootInterpolator(.5f)
        categoryList.adapter = alphaAdapterNew

    }

    fun applyTheme(){
        // The dark look applies only when the stored mode equals "NIGHT".
        if (SettingPrefer.getMode(this@VelvavelSpecial,"MODE") == "NIGHT"){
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
