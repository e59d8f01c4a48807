/*
 * Shows a header screen for the book's three divisions: the title comes from the launching intent,
 * the labels and counts follow the stored language, and font size and day or night colours come
 * from SettingPrefer. onCreate must run first, because it fills the lateinit views and the prefs
 * and prefsEditor fields that onBackPressed later uses. The back icon and each of the three
 * division rows all get a SectionListener built with this activity, told apart only by the integer
 * 0 to 3 passed with it. On back, the activity moves a shared "section" counter in MyPrefsFile
 * forward before the default back handling runs.
 */
package com.sylevik.thirukkuralbook.activity.chapter

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.ui.events.SectionListener
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer

class Section : AppCompatActivity() {
    /**
     * Read from the "Lang_chosen" preference in onCreate, where a missing key gives "Tamil";
     * JvmField exposes it to Java code as a plain field.
     */
    @JvmField var language: String? = null
    private lateinit var prefs: SharedPreferences
    private lateinit var kuralTitle1: TextView
    private lateinit var kuralTitle2: TextView
    private lateinit var kuralTitle3: TextView
    private lateinit var group1Count: TextView
    private lateinit var chapter1Count: TextView
    private lateinit var kural1Count: TextView
    private lateinit var group2Count: TextView
    private lateinit var chapter2Count: TextView
    private lateinit var kural2Count: TextView
    private lateinit var group3Count: TextView
    private lateinit var chapter3Count: TextView
    private lateinit var kural3Count: TextView
    /**
     * Holds the counter last read and changed by onBackPressed, which is the only place that sets
     * it.
     */
    var section: Int = 0
    /**
     * Nullable but always assigned in onCreate, so the !! uses in onBackPressed depend on onCreate
     * having run.
     */
    private var prefsEditor: SharedPreferences.Editor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.section_layout)
        this.prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
        language = prefs.getString("Lang_chosen","Tamil")
        this.prefsEditor = prefs.edit()
        kuralTitle1 = findViewById(R.id.kural1)
        kuralTitle2 = findViewById(R.id.kural2)
        kuralTitle3 = findViewById(R.id.kural3)
        group1Count = findViewById(R.id.chaptergroup1)
        chapter1Count = findViewById(R.id.chapter1)
        kural1Count = findViewById(R.id.kurals1)
        group2Count = findViewById(R.id.chaptergroup2)
        chapter2Count = findViewById(R.id.chapter2)
        kural2Count = findViewById(R.id.kurals2)
        group3Count = findViewById(R.id.chaptergroup3)
        chapter3Count = findViewById(R.id.chapter3)
        kural3Count = findViewById(R.id.kurals3)
        // A missing "Title" extra gives null, which leaves the title view empty.
        val extras = intent
        val headTitle = extras.getStringExtra("Title")
        findViewById<TextView>(R.id.title).setText(headTitle)

        findViewById<ImageView>(R.id.back).setOnClickListener(SectionListener(this, 0))
        // One size from SettingPrefer applies to all nine count labels and the title; the three
        // division titles keep the size set in the layout.
        val fontSize = SettingPrefer.getFontSize(this,"Font_Size").toFloat()
        group1Count.setTextSize(fontSize)
        chapter1Count.setTextSize(fontSize)
        kural1Count.setTextSize(fontSize)
        group2Count.setTextSize(fontSize)
        chapter2Count.setTextSize(fontSize)
        kural2Count.setTextSize(fontSize)
        group3Count.setTextSize(fontSize)
        chapter3Count.setTextSize(fontSize)
        kural3Count.setTextSize(fontSize)
        findViewById<TextView>(R.id.title).setTextSize(fontSize)
        var textColor: Int
        // Any mode other than exactly "NIGHT" selects the light drawables; only the title gets the
        // chosen text colour, and the labels keep the colour from the layout.
        if (SettingPrefer.getMode(this,"MODE").equals("NIGHT")){
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.dark_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_dark)
            textColor = Color.WHITE
        }else{
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.white_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_white)
            textColor = Color.BLACK
        }
        findViewById<TextView>(R.id.title).setTextColor(textColor)
        // A language other than "Tamil" or "English" matches neither branch, so the division
        // titles and counts keep whatever text the layout gives them.
        if (language == "Tamil") {
            kuralTitle1.text = "அறத்துப்பால்"
            kuralTitle2.text = "பொருட்பால்"
            kuralTitle3.text = "காமத்துப்பால்"
            group1Count.text = "4 இயல்கள்"
            // The counts assume ten kurals per chapter: 38 chapters give 380, 70 give 700 and 25
            // give 250, for 133 chapters and 1330 kurals in all.
            chapter1Count.text = "38 அதிகாரங்கள்"
            kural1Count.text = "380 குறள்கள்"

            group2Count.text = "7 இயல்கள்"
            chapter2Count.text = "70 அதிகாரங்கள்"
            kural2Count.text = "700 குறள்கள்"

            group3Count.text = "2 இயல்கள்"
            chapter3Count.text = "25 அதிகாரங்கள்"
            kural3Count.text = "250 குறள்கள்"
        } else if (language == "English") {
            kuralTitle1.text = "Virtue"
            kuralTitle2.text = "Wealth"
            kuralTitle3.text = "Love"
            group1Count.text = "4 Chapter Group"
            chapter1Count.text = "38 Chapter"
            kural1Count.text = "380 Kurals"

            group2Count.text = "7 Chapter Group"
            chapter2Count.text = "70 Chapter"
            kural2Count.text = "700 Kurals"

            group3Count.text = "2 Chapter Group"
            chapter3Count.text = "25 Chapter"
            kural3Count.text = "250 Kurals"
        }
        // The three division rows get codes 1, 2 and 3 in order, distinct from code 0 on the back
        // icon.
        findViewById<View>(R.id.kural_layout1).setOnClickListener(SectionListener(this, 1))
        findViewById<View>(R.id.kural_layout2).setOnClickListener(SectionListener(this, 2))
        findViewById<View>(R.id.kural_layout3).setOnClickListener(SectionListener(this, 3))
    }
    override fun onBackPressed() {
        // Advance the stored section index, storing 0 once it has gone past 3
        section = prefs.getInt("section", 0)
        // For example, a stored 3 becomes 4 after one back press; on the next press 4 is past 3,
        // so 0 is written while the in-memory section stays 4.
        if (section > 3) {
            prefsEditor!!.putInt("section", 0)
        } else {
            section++
            prefsEditor!!.putInt("section", section)
        }
        // commit writes synchronously, so the new value is stored before the default back handling
        // runs.
        prefsEditor!!.commit()
        super.onBackPressed()
    }
}
