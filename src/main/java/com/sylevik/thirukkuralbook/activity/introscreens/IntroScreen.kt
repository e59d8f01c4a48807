/*
 * Loads every row returned by DatabaseHelper.queryAll into Kural objects and shows the five
 * content fields of the first row, then applies the stored font size and day or night colours from
 * SettingPrefer. All the work happens in onCreate, in a fixed order: the database is read before
 * the views are looked up, and the text is set before sizing and colouring. The back icon gets a
 * DispatchingClickListener built with this activity and the code 4. Read failures are only logged,
 * so the screen relies on at least one row having been read.
 */
package com.sylevik.thirukkuralbook.activity.introscreens

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.listeners2.DispatchingClickListener
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer

import database.DatabaseHelper
import database.Kural

class IntroScreen : AppCompatActivity() {
    /**
     * Filled from kuralList after the query; position 0 is the only entry this screen shows.
     */
    private lateinit var screens: ArrayList<Kural>
    private lateinit var database: DatabaseHelper

    private lateinit var content1View: TextView
    private lateinit var content2View: TextView
    private lateinit var content3View: TextView
    private lateinit var content4View: TextView
    private lateinit var content5View: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro)

        val kural = Kural()
        database = DatabaseHelper(this)
        screens = ArrayList()

        val kuralList: ArrayList<Kural> = ArrayList()


        // Any exception in this block is printed and then ignored; rows added before it stay in
        // kuralList, and the later calls in the block, including the close calls, do not run.
        try {
            database.openDatabase()
               val cursor = database.queryAll()
            // The loop runs cursor.count times starting from the first row, with moveToNext after
            // each read, so each row is read once; an empty cursor gives no passes.
            cursor.moveToFirst()
            for (n in 0 until cursor.count) {
                val singleKural = Kural()

                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val description = cursor.getString(cursor.getColumnIndex("description"))
                val content1 = cursor.getString(cursor.getColumnIndex("content1"))
                val content2 = cursor.getString(cursor.getColumnIndex("content2"))
                val content3 = cursor.getString(cursor.getColumnIndex("content3"))
                val content4 = cursor.getString(cursor.getColumnIndex("content4"))
                val content5 = cursor.getString(cursor.getColumnIndex("content5"))
                singleKural.id = id
                singleKural.description = description
                singleKural.content1 = content1
                singleKural.content2 = content2
                singleKural.content3 = content3
                singleKural.content4 = content4
                singleKural.content5 = content5

                kuralList.add(singleKural)
                cursor.moveToNext()
            }
            cursor.close()
            database.closeDatabase()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        // Replaces the empty list created above, keeping only the rows read before any failure.
        screens = kuralList
        content1View = findViewById<View>(R.id.field1) as TextView
        content2View = findViewById<View>(R.id.field2) as TextView
        content3View = findViewById<View>(R.id.field3) as TextView
        content4View = findViewById<View>(R.id.field4) as TextView
        content5View = findViewById<View>(R.id.field5) as TextView
        findViewById<View>(R.id.back).setOnClickListener(DispatchingClickListener(this, 4))
        // Only row 0 is shown; if no rows were read, indexing it throws IndexOutOfBoundsException
        // and onCreate fails.
        content1View.text = screens[0].content1
        content2View.text = screens[0].content2
        content3View.text = screens[0].content3
        content4View.text = screens[0].content4
        content5View.text = screens[0].content5
        val titleview: TextView = findViewById(R.id.title)
        // One size from SettingPrefer applies to the title and to all five fields.
        val fontSize = SettingPrefer.getFontSize(this,"Font_Size").toFloat()
        content1View.setTextSize(fontSize)
        content2View.setTextSize(fontSize)
        content3View.setTextSize(fontSize)
        content4View.setTextSize(fontSize)
        content5View.setTextSize(fontSize)
        titleview.setTextSize(fontSize)
        var textColor: Int
        // Any mode other than exactly "NIGHT" selects the light drawables and black text; the
        // colour then goes to the title and all five fields.
        if (SettingPrefer.getMode(this,"MODE").equals("NIGHT")){
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.dark_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_dark)
            textColor = Color.WHITE
        }else{
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.white_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_white)
            textColor = Color.BLACK
        }

        titleview.setTextColor(textColor)
        content1View.setTextColor(textColor)
        content2View.setTextColor(textColor)
        content3View.setTextColor(textColor)
        content4View.setTextColor(textColor)
        content5View.setTextColor(textColor)
    }
}
