/*
 * Shows the kurals as swipeable pages: onCreate works out a start index from a view link, the
 * launch extras or saved state, loads every row from DatabaseHelper into kurals, and opens a
 * TamilKuralPagerAdapter-backed pager at that index. currentPosition follows the selected page and
 * drives the favourite icon, which is filled whenever FavoriteDatabaseHelper counts the kural's id
 * at least once. The controls are wired to TabLayout1ActionListener with codes 0 to 5, and
 * BrightnessSeekListener reaches back into the activity's brightness, resolver and window. Title
 * language and day or night theme come from saved preferences, and back presses advance a stored
 * tab counter.
 */
package com.sylevik.thirukkuralbook.activity.velvavel

import kural.pager.TamilKuralPagerAdapter
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import app.home.clicks.DismissClickListener
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer
import database.DatabaseHelper
import database.Kural
import app.velvavel.FavoriteDatabaseHelper
import app.listeners.SettingsDialogListener
import app.listeners.TabLayout1ActionListener

class TabLayout1 : AppCompatActivity() {
    lateinit var pager: ViewPager
    lateinit var dbHelper: DatabaseHelper
    @JvmField var kurals: ArrayList<Kural> = ArrayList()
    /**
     * Index into kurals of the page on screen, set at launch and by onPageSelected; it must stay
     * inside kurals' bounds because favourite lookups index the list with it.
     */
    @JvmField var currentPosition: Int = 0
    /**
     * Copy of the "tab1" preference counter, only meaningful while onBackPressed runs.
     */
    var tabIndex: Int = 0
    /**
     * Screen brightness on the system's 0 to 255 scale, written by BrightnessSeekListener with a
     * floor of 20.
     */
    @JvmField var brightness: Int = 0
    lateinit var preferences: SharedPreferences
    lateinit var preferencesEditor: SharedPreferences.Editor
    lateinit var url: String
    /**
     * Kept so BrightnessSeekListener can write the system brightness setting through the activity.
     */
    lateinit var resolver: ContentResolver
    lateinit var backButton: ImageView
    lateinit var favButton: AppCompatImageView
    lateinit var nextButton: ImageView
    lateinit var prevButton: ImageView
    lateinit var shareButton: ImageView
    lateinit var pagerAdapter: TamilKuralPagerAdapter
    lateinit var favStore: FavoriteDatabaseHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tab_layout)

        favStore = FavoriteDatabaseHelper(this)

        url = getString(R.string.string_url)

        backButton = findViewById(R.id.back)
        favButton = findViewById(R.id.favList)
        shareButton = findViewById(R.id.share)

        resolver = contentResolver

        val intent = intent
        val action = intent.action
        val data = intent.dataString

        // get position - -10 marks a missing one
        var position = -10
        var foundPosition = false

        if (Intent.ACTION_VIEW == action && data != null) {
            // the position follows the last slash of the link
            val firstDigits = data.substring(data.lastIndexOf("/") + 1)
            // For a link ending in /42 this parses 42; text after the slash that is not an integer
            // throws, leaving position at -10 and foundPosition false.
            try {
                position = Integer.parseInt(firstDigits)
                foundPosition = true
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // if nothing yet, read it from the extras or from savedInstanceState
        if (!(foundPosition)) {
            if (savedInstanceState == null) {
                val extras = intent.extras
                if (extras != null) {
                    // A missing "_ID" extra returns the default passed in, so position stays -10.
                    position = extras.getInt("_ID", position)
                }
            } else if (savedInstanceState.containsKey("_ID")) {
                // Saved state is only read when the activity is being recreated, and the launch
                // extras are then ignored.
                position = ((savedInstanceState.getSerializable("_ID")) as Int)
            }
        }

        currentPosition = position

        // Any negative index, including the -10 marker, falls back to the "position" extra or to
        // 0.
        if (currentPosition < 0) {
            currentPosition = getIntent().getIntExtra("position", 0)
        }

        preferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
        preferencesEditor = preferences.edit()
        // Only the exact value "Tamil", which is also the default when nothing is stored, gets the
        // app_name title; any other language gets the fixed English one.
        val language = preferences.getString("Lang_chosen", "Tamil")
        if (language == "Tamil") {
            findViewById<TextView>(R.id.title1).text = resources.getString(R.string.app_name)
        } else {
            findViewById<TextView>(R.id.title1).text = "Velvavel"
        }

        nextButton = findViewById(R.id.next)
        prevButton = findViewById(R.id.prev)
        val readMode = findViewById<View>(R.id.read_mode)
        // Each control gets its own TabLayout1ActionListener, told apart only by the integer code
        // 0 to 5.
        readMode.setOnClickListener(TabLayout1ActionListener(this, 0))


        // Initialize database helper
        dbHelper = DatabaseHelper(this)

        // Read all kurals from the database
        val tempKural = ArrayList<Kural>()
        try {
            dbHelper.openDatabase()
            val cursor: Cursor = dbHelper.getAllKurals()
            cursor.moveToFirst()
            val rows: Int = cursor.getCount()
            // The loop runs getCount times instead of testing moveToNext, so it relies on
            // moveToFirst having placed the cursor on the first row; with no rows the body never
            // runs.
            for (i in 0 until rows) {
                val temp = Kural()
                temp.id = cursor.getInt(cursor.getColumnIndex("id"))
                temp.number = cursor.getInt(cursor.getColumnIndex("number"))

                // These escaped names must match the table's columns exactly; a name missing from
                // the result makes getColumnIndex return -1, the read of that column fails and the
                // loop ends through the catch below.
                temp.tamilIyal = cursor.getString(cursor.getColumnIndex("\u0b87\u0baf\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"))
                temp.tamilPaal = cursor.getString(cursor.getColumnIndex("\u0baa\u0bbe\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"))
                temp.tamilAdhikaram = cursor.getString(cursor.getColumnIndex("\u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd"))
                temp.tamilKural = cursor.getString(cursor.getColumnIndex("\u0b95\u0bc1\u0bb1\u0bb3\u0bcd\u0b95\u0bb3\u0bcd"))
                temp.muVaUrai = cursor.getString(cursor.getColumnIndex("\u0bae\u0bc1\u0bb5\u0b89\u0bb0\u0bc8"))
                temp.salamanPappaiyaUrai = cursor.getString(cursor.getColumnIndex("\u0b9a\u0bbe\u0bb2\u0bae\u0ba9\u0bcd\u0baa\u0bbe\u0baa\u0bcd\u0baa\u0bc8\u0baf\u0bbe\u0b89\u0bb0\u0bc8"))
                temp.kalaignarUrai = cursor.getString(cursor.getColumnIndex("\u0b95\u0bb2\u0bc8\u0b9e\u0bb0\u0bcd\u0b89\u0bb0\u0bc8"))
                temp.parimelazhagarUrai = cursor.getString(cursor.getColumnIndex("\u0baa\u0bb0\u0bbf\u0bae\u0bc7\u0bb2\u0bb4\u0b95\u0bb0\u0bcd"))

                temp.chapterGroup = cursor.getString(cursor.getColumnIndex("Chapter_Group"))
                temp.section = cursor.getString(cursor.getColumnIndex("Section"))
                temp.chapter = cursor.getString(cursor.getColumnIndex("Chapter"))
                temp.kurals = cursor.getString(cursor.getColumnIndex("Kurals"))
                temp.explanation = cursor.getString(cursor.getColumnIndex("Explanation"))

                tempKural.add(temp)
                cursor.moveToNext()
            }
            cursor.close()
            dbHelper.closeDatabase()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        kurals = tempKural
        // A link past the last kural falls back the same way as a negative one.
        if (currentPosition >= kurals.size) {
            currentPosition = getIntent().getIntExtra("position", 0)
        }

        // The adapter is built only after kurals holds the loaded rows and currentPosition has
        // been clamped.
        pagerAdapter = TamilKuralPagerAdapter(this, kurals)

        pager = findViewById(R.id.pager)
        pager.adapter = pagerAdapter

        var scroll = currentPosition
        // The first page is set before the listener below is registered, so onPageSelected does
        // not fire for it; the icon is therefore set by hand after the listener.
        pager.currentItem = scroll

        // add a listener for page changes
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(pos: Int, arg1: Float, arg2: Int) {}

            override fun onPageScrollStateChanged(pos: Int) {
                if (pos % 4 == 0) {
                }
            }

            // Both swipes and the next, previous or programmatic page changes land here, keeping
            // currentPosition and the favourite icon in step with the page shown.
            override fun onPageSelected(pos: Int) {
                currentPosition = pos
                // A count of 2 or more is treated the same as 1: the filled icon.
                val isFavourite = favStore.countById(kurals.get(currentPosition).id)
                if (isFavourite > 0) {
                    favButton.setImageResource(R.drawable.ic_fav_filled)
                } else {
                    favButton.setImageResource(R.drawable.ic_fav)
                }
            }
        })

        // Requires currentPosition to index kurals. An empty list throws here.
        val isFavourite = favStore.countById(kurals.get(currentPosition).id)
        if (isFavourite > 0) {
            favButton.setImageResource(R.drawable.ic_fav_filled)
        } else {
            favButton.setImageResource(R.drawable.ic_fav)
        }
        favButton.setOnClickListener(TabLayout1ActionListener(this, 1))

        backButton.setOnClickListener(TabLayout1ActionListener(this, 2))

        // set app screen according to position
        pager.currentItem = currentPosition
        // Only the exact string "NIGHT" selects the dark drawables and white title; any other
        // stored value gets the light set.
        val mode = SettingPrefer.getMode(this, "MODE")

        if (mode.equals("NIGHT")) {
            findViewById<View>(R.id.toolbar).background = (getResources().getDrawable(R.drawable.dark_topbar))
            findViewById<View>(R.id.control).background = (getResources().getDrawable(R.drawable.bg_bottombar))
            findViewById<View>(R.id.background).background = (getResources().getDrawable(R.drawable.bg_dark))
            findViewById<TextView>(R.id.title1).setTextColor(Color.WHITE)
        } else {
            findViewById<View>(R.id.toolbar).background = (getResources().getDrawable(R.drawable.white_topbar))
            findViewById<View>(R.id.control).background = (getResources().getDrawable(R.drawable.white_topbar))
            findViewById<View>(R.id.background).background = (getResources().getDrawable(R.drawable.bg_white))
            findViewById<TextView>(R.id.title1).setTextColor(Color.BLACK)
        }


        nextButton.setOnClickListener(TabLayout1ActionListener(this, 3))

        prevButton.setOnClickListener(TabLayout1ActionListener(this, 4))

        shareButton.setOnClickListener(TabLayout1ActionListener(this, 5))

    }

    /**
     * The "tab1" counter cycles 0, 1, 2, 3: below 3 it is incremented and the activity finishes,
     * so a stored 1 becomes 2, while 3 resets it to 0 without calling finish; super.onBackPressed
     * runs in both cases.
     */
    override fun onBackPressed() {
        tabIndex = preferences.getInt("tab1", 0)
        if (tabIndex == 3) {
            preferencesEditor.putInt("tab1",0)
            preferencesEditor.commit()
        } else {
            tabIndex += 1
            preferencesEditor.putInt("tab1", tabIndex)
            preferencesEditor.commit()
            finish()
        }
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Listens to a brightness seek bar shown in dialog; progress is recorded on every change but
     * pushed to the system and the window only when the touch ends.
     */
    class BrightnessSeekListener(private val layout: TabLayout1, private val dialog: Dialog) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, b: Boolean) {
            // Floors the value at 20, so progress 5 stores 20 and progress 150 stores 150.
            layout.brightness = if (progress <= 20) 20 else progress
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // canWrite reports whether the app may change system settings; without that permission
            // nothing is written and an alert offers SettingsDialogListener instead.
            val settingsCanWrite: Boolean = Settings.System.canWrite(layout)
            if (settingsCanWrite) {
                Settings.System.putInt(layout.resolver,
                        Settings.System.SCREEN_BRIGHTNESS, layout.brightness)
                val winmanager = layout.window
                val layoutpars = winmanager.attributes
                // Window brightness is a 0 to 1 fraction, so 128 becomes about 0.50 and the floor
                // of 20 about 0.078.
                layoutpars.screenBrightness = layout.brightness / 255f
                layout.window.attributes = layoutpars
                // The brightness dialog closes only after a successful write; on the other branch
                // this code leaves it open behind the alert.
                dialog.dismiss()
            } else {
                val builder = AlertDialog.Builder(layout)
                builder.setTitle("Brightness Setting Modify")
                builder.setMessage("Are you sure You wanted to change brightness for this app")
                builder.setPositiveButton("Yes", SettingsDialogListener(layout,0))
                builder.setNegativeButton("No", DismissClickListener(3))
                val alertDialog: AlertDialog? = builder.create()
                alertDialog?.show()
            }
        }
    }

}
