/*
 * Shows one fixed record from the Kural table on an intro screen. onCreate reads every row that
 * DatabaseHelper.queryAll returns into Kural objects, picks the one at index position and writes
 * its five content fields into five TextViews. It then sizes that text and the title from the
 * saved font size, and picks night or day drawables and text colours from the saved mode, both
 * read through SettingPrefer. Everything runs once in onCreate, and the view binding has to come
 * first because the later steps read the lateinit view fields.
 */
package com.sylevik.thirukkuralbook.activity.introscreens

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer
import database.DatabaseHelper
import database.Kural
import app.listeners2.DispatchingClickListener
import java.util.ArrayList

class IntroScreeneng : AppCompatActivity() {

    /**
     * Holds one Kural per cursor row, in query order; it is assigned in onCreate, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var items: ArrayList<Kural>
    lateinit var dbHelper: DatabaseHelper
    lateinit var contentView1: TextView
    lateinit var contentView2: TextView
    lateinit var contentView3: TextView
    lateinit var contentView4: TextView
    lateinit var contentView5: TextView


    /**
     * Zero-based list index, not a database id: 2 selects the third row read from the cursor, so
     * the query must return at least three rows or the lookups below throw
     * IndexOutOfBoundsException.
     */
    val position: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_introeng)

        // Bound before anything else because the text, size and colour steps below all write to
        // these views.
        contentView1 = findViewById(R.id.field1)
        contentView2 = findViewById(R.id.field2)
        contentView3 = findViewById(R.id.field3)
        contentView4 = findViewById(R.id.field4)
        contentView5 = findViewById(R.id.field5)

        findViewById<View>(R.id.back).setOnClickListener(DispatchingClickListener(this, 6))

        val model = Kural()
        dbHelper = DatabaseHelper(this)
        items = ArrayList()
        val items = ArrayList<Kural>()
        try {
            dbHelper.openDatabase()
            val cursor = dbHelper.queryAll()
            // moveToFirst plus exactly count calls to moveToNext visits each row once; an empty
            // result has count 0, so the loop body never runs.
            cursor.moveToFirst()
            for (i in 0 until cursor.count) {
                val model = Kural()
                // A missing column gives index -1 and the getter throws; the catch then leaves the
                // list holding only the rows already added.
                val _id = cursor.getInt(cursor.getColumnIndex("id"))
                val description =
                    cursor.getString(cursor.getColumnIndex("description"))
                val content1 =
                    cursor.getString(cursor.getColumnIndex("content1"))
                val content2 =
                    cursor.getString(cursor.getColumnIndex("content2"))
                val content3 =
                    cursor.getString(cursor.getColumnIndex("content3"))
                val content4 =
                    cursor.getString(cursor.getColumnIndex("content4"))
                val content5 =
                    cursor.getString(cursor.getColumnIndex("content5"))
                model.id = _id
                model.description = description
                model.content1 = content1
                model.content2 = content2
                model.content3 = content3
                model.content4 = content4
                model.content5 = content5
                items.add(model)
                cursor.moveToNext()
            }
            cursor.close()
            dbHelper.closeDatabase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Replaces the empty list assigned earlier with the one just built, which holds fewer
        // rows, or none, if reading failed.
        this.items = items
        val position = position
        contentView1.text = this.items!![position].content1
        contentView2.text = this.items!![position].content2
        contentView3.text = this.items!![position].content3
        contentView4.text = this.items!![position].content4
        contentView5.text = this.items!![position].content5
        // textSize is in scaled pixels, so a saved value of 18 makes the five fields and the title
        // 18sp.
        val fontsize = SettingPrefer.getFontSize(this, "Font_Size")
        contentView1.textSize = fontsize.toFloat()
        contentView2.textSize = fontsize.toFloat()
        contentView3.textSize = fontsize.toFloat()
        contentView4.textSize = fontsize.toFloat()
        contentView5.textSize = fontsize.toFloat()
        findViewById<TextView>(R.id.title).textSize = fontsize.toFloat()

        // Only the exact string NIGHT selects the dark drawables and white text; any other saved
        // value gets the white drawables and black text.
        if (SettingPrefer.getMode(this, "MODE") == "NIGHT") {
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.dark_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_dark)
            findViewById<TextView>(R.id.title).setTextColor(Color.WHITE)
            contentView1.setTextColor(Color.WHITE)
            contentView2.setTextColor(Color.WHITE)
            contentView3.setTextColor(Color.WHITE)
            contentView4.setTextColor(Color.WHITE)
            contentView5.setTextColor(Color.WHITE)
        } else {
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.white_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_white)
            findViewById<TextView>(R.id.title).setTextColor(Color.BLACK)
            contentView1.setTextColor(Color.BLACK)
            contentView2.setTextColor(Color.BLACK)
            contentView3.setTextColor(Color.BLACK)
            contentView4.setTextColor(Color.BLACK)
            contentView5.setTextColor(Color.BLACK)
        }
    }



    companion object {
        const val FIRST_INDEX = 0
    }
}
