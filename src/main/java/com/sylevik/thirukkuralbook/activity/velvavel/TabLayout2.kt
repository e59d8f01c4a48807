/*
 * Pages through every kural read from the database, one per page, and keeps a favourite icon in
 * step with the page on screen. onCreate picks the starting index from a deep link, intent extras
 * or saved state. It then reads all rows into kurals and hands that list to the pager adapter, and
 * the favourite state is looked up in favoriteStore for each selected page. Fields are exposed as
 * @JvmField so that listeners given this activity, such as BrightnessSeekListener, can use them
 * directly. Back presses step a counter stored under "tab2" in the preferences.
 */
package com.sylevik.thirukkuralbook.activity.velvavel

import kural.pager.EnglishKuralPagerAdapter
import android.content.ContentResolver
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager.widget.ViewPager.OnPageChangeListener
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer
import database.DatabaseHelper
import database.Kural
import app.velvavel.FavoriteDatabaseHelper
import app.listeners.TabLayout2ActionListener

class TabLayout2 : AppCompatActivity() {
    @JvmField var dbHelper: DatabaseHelper? = null

    @JvmField var backButton: ImageView? = null

    /**
     * Index into kurals of the page on screen; onCreate sets it at start and onPageSelected keeps
     * it in step with swipes.
     */
    @JvmField var position = 0

    @JvmField var favButton: AppCompatImageView? = null
    @JvmField var favoriteStore: FavoriteDatabaseHelper? = null

    /**
     * Copy of the "tab2" counter from the preferences, reloaded on each back press.
     */
    @JvmField var tab2Index = 0
    @JvmField var shareButton: ImageView? = null
    @JvmField var pager: ViewPager? = null
    @JvmField var nextButton: ImageView? = null
    @JvmField var prevButton: ImageView? = null
    @JvmField var pagerAdapter: EnglishKuralPagerAdapter? = null
    @JvmField var kurals: ArrayList<Kural>? = null

    @JvmField var url: String? = null

    /**
     * Brightness level written by BrightnessSeekListener, never below 20 once set there; it stays
     * 0 until the slider moves.
     */
    @JvmField var brightness = 0
    /**
     * Kept so that BrightnessSeekListener can write the system brightness setting through this
     * activity.
     */
    @JvmField var resolver: ContentResolver? = null

    /**
     * The "MyPrefsFile" preferences hold the language choice read below and the "tab2" counter
     * written in onBackPressed.
     */
    @JvmField var prefs: SharedPreferences? = null
    @JvmField var prefsEditor: SharedPreferences.Editor? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tab_layout)
        favoriteStore = FavoriteDatabaseHelper(this)
        url = getString(R.string.string_url_1)


        resolver = contentResolver


        favButton = findViewById<AppCompatImageView>(R.id.favList)

        backButton = findViewById(R.id.back)
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
        prefsEditor = prefs!!.edit()
        val txtTv: TextView
        val title: String
        // Only a stored "Lang_chosen" of "Tamil", which is also the default when unset, shows the
        // app-name string as title; any other value shows the fixed English title.
        if (prefs!!.getString("Lang_chosen", "Tamil") == "Tamil") {
            txtTv = findViewById<View>(R.id.title1) as TextView
            title = resources.getString(R.string.app_name)
        } else {
            txtTv = findViewById<View>(R.id.title1) as TextView
            title = "Velvavel"
        }

        txtTv.setText(title)
        shareButton = findViewById(R.id.share)


        val intent = intent
        val action = intent.action
        val uriData = intent.dataString

        // A number at the end of a deep link takes precedence over extras and saved state
        var linkedPosition: Int? = null
        if (Intent.ACTION_VIEW == action && uriData != null) {
            // The text after the last "/" is read. If it doesn't parse as
            // an Int, linkedPosition stays null and the other sources decide.
            val index = uriData.substring(uriData.lastIndexOf("/") + 1)
            try {
                linkedPosition = index.toInt()
            } catch (ignored: Exception) {

            }
        }
        // Trace: with no link, no saved state and extras holding "_ID"=7, this gives 7. With no
        // extras or no "_ID" key it gives the -10 sentinel. After recreation a saved "_ID" is
        // used, otherwise -10 again.
        position = linkedPosition ?: if (savedInstanceState == null) {
            val i = intent.extras
            i?.getInt("_ID", -10)
                ?: -10
        } else if (savedInstanceState.containsKey("_ID")) {
            // The saved "_ID" must already be an Int, because the cast does not convert other
            // types.
            savedInstanceState.getSerializable("_ID") as Int
        } else {
            -10
        }
        // Any negative result falls back to the "position" extra, which defaults to 0. This covers
        // the -10 sentinel and also a link ending in "/-3".
        if (position < 0) {

            position = getIntent().getIntExtra("position", 0)

        }

        nextButton = findViewById(R.id.next)
        prevButton = findViewById(R.id.prev)
        dbHelper = DatabaseHelper(this)
        // Local list filled row by row; it becomes the kurals field only after loading ends,
        // whether or not loading failed.
        val kurals = ArrayList<Kural>()
        // Any exception while opening or reading is only printed; the list then keeps the rows
        // added before the failure, possibly none.
        try {
            dbHelper!!.openDatabase()
            // Read kural data from the database cursor and add it to the kurals list
            val cursor = dbHelper!!.getAllKurals()
            // Each pass reads the current row and then advances, bounded by count. With zero rows
            // the body never runs.
            cursor.moveToFirst()
            for (i in 0 until cursor.count) {
                val kural = Kural()
                val id = cursor.getInt(cursor.getColumnIndex("id"))
                val number =
                    cursor.getInt(cursor.getColumnIndex("number"))
                // getColumnIndex returns -1 for an absent column, and reading index -1 throws,
                // which ends the load through the catch below.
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
                val chapterGroup = cursor.getString(
                    cursor.getColumnIndex(
                        "Chapter_Group"
                    )
                )
                val section = cursor.getString(cursor.getColumnIndex("Section"))
                val chapter = cursor.getString(cursor.getColumnIndex("Chapter"))
                val kuralHead = cursor.getString(cursor.getColumnIndex("Kurals"))
                val explanation = cursor.getString(cursor.getColumnIndex("Explanation"))
                kural.id = id
                kural.tamilIyal = iyal
                kural.tamilPaal = paal
                kural.number = number
                kural.tamilAdhikaram = adhikaram
                kural.tamilKural = kural_
                kural.muVaUrai = muvurai
                kural.salamanPappaiyaUrai = solomon
                kural.kalaignarUrai = kalaignar
                kural.chapterGroup = chapterGroup
                kural.section = section
                kural.chapter = chapter
                kural.kurals = kuralHead
                kural.explanation = explanation
                kurals.add(kural)
                cursor.moveToNext()
            }
            cursor.close()
            dbHelper!!.closeDatabase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.kurals = kurals
        // A link past the last kural falls back the same way as a negative one.
        if (position >= kurals.size) {
            position = getIntent().getIntExtra("position", 0)
        }
        // The adapter gets the same list object stored in this.kurals, so page indices and list
        // indices match.
        pagerAdapter = EnglishKuralPagerAdapter(this, kurals)
        pager = findViewById(R.id.pager)
        pager!!.setAdapter(pagerAdapter)
        // This runs before the change listener is registered, so onPageSelected does not fire for
        // the first page and the icon is set by hand below.
        pager!!.setCurrentItem(position)

        pager!!.setOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                v: Float,
                i1: Int
            ) {
            }

            // position is updated first because the favourite lookup below reads the kural at that
            // index.
            override fun onPageSelected(i: Int) {
                position = i

                // countById is given this kural's id; any count above 0 shows the filled icon, and
                // 0 shows the outline icon.
                val status = favoriteStore!!.countById(this@TabLayout2.kurals!![position].id)!!
                val r: Int =
                    if (status > 0) R.drawable.ic_fav_filled else R.drawable.ic_fav

                favButton!!.setImageResource(r)
            }

            override fun onPageScrollStateChanged(i: Int) {
                val rem = i % 4
            }
        })


// first update

        val status = favoriteStore!!.countById(this.kurals!![position].id)!!
        // Same lookup as in onPageSelected, done once for the starting page.
        val res: Int =
            if (status > 0) R.drawable.ic_fav_filled else R.drawable.ic_fav

        favButton!!.setImageResource(res)
        // Each button gets the same listener class with a different code, 0 through 5, plus this
        // activity.
        favButton!!.setOnClickListener(TabLayout2ActionListener(this, 0))
        backButton!!.setOnClickListener(TabLayout2ActionListener(this, 1))
        findViewById<View>(R.id.read_mode).setOnClickListener(TabLayout2ActionListener(this, 2))
        nextButton!!.setOnClickListener(TabLayout2ActionListener(this, 3))
        prevButton!!.setOnClickListener(TabLayout2ActionListener(this, 4))
        shareButton!!.setOnClickListener(TabLayout2ActionListener(this, 5))
        pager!!.setCurrentItem(position)

        // Only a "MODE" of exactly "NIGHT" gives the dark toolbar, bottom bar and background with
        // white title text. Any other value gives the light drawables with black text.
        if (SettingPrefer.getMode(this, "MODE") == "NIGHT") {
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(
                R.drawable.dark_topbar
            )
            findViewById<View>(R.id.control).background = resources.getDrawable(
                R.drawable.bg_bottombar
            )
            findViewById<View>(R.id.background).background = resources.getDrawable(
                R.drawable.bg_dark
            )
            txtTv.setTextColor(Color.WHITE)
        } else {
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(
                R.drawable.white_topbar
            )
            findViewById<View>(R.id.control).background = resources.getDrawable(
                R.drawable.white_topbar
            )
            findViewById<View>(R.id.background).background = resources.getDrawable(
                R.drawable.bg_white
            )
            txtTv.setTextColor(Color.BLACK)
        }
    }

    companion object {

        const val DEFAULT_TAB = 0
    }


    override fun onBackPressed() {
        // The counter runs 0, 1, 2, 3 and then back to 0. A stored 2 becomes 3 and finish is
        // called, while a stored 3 is reset to 0 without finish. In both branches commit writes
        // synchronously before super.onBackPressed runs the default handling.
        tab2Index = prefs!!.getInt("tab2", DEFAULT_TAB)

        if (tab2Index == 3) {
            prefsEditor!!.putInt("tab2", DEFAULT_TAB)
            prefsEditor!!.commit()
        } else {
            tab2Index += 1
            prefsEditor!!.putInt("tab2", tab2Index)
            prefsEditor!!.commit()
            finish()
        }
        super.onBackPressed()
    }
}
