/*
 * Builds and runs the app's home screen. onCreate inflates the layout, applies the saved font size
 * and day or night colours, and logs the app's signing hashes. It then starts an in-app update
 * check, sets the news badge, makes sure the bundled database is in place, fills the drawer header
 * from the Firebase user, labels the screen in the saved language, sets up a three-banner slider
 * and attaches click listeners, many of which are handed this activity. The public open methods
 * and showSettingsDialog read the language, fontSize and brightness fields that onCreate and the
 * settings dialog keep current. Views are looked up by id, so any step that touches them must run
 * after setContentView.
 */
package com.sylevik.thirukkuralbook.activity.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout

import callbacks.SuccessListener

import app.home.clicks.DismissClickListener
import app.home.clicks.FontSizeClickListener
import app.home.clicks.HomeClickListener
import app.home.clicks.HomeDialogClickListener
import app.home.clicks.HomeDialogShowListener
import app.home.clicks.HomeDrawerToggle
import app.home.clicks.NoOpClickListener
import clicks.ThemeModeClickListener

import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.sanojpunchihewa.updatemanager.UpdateCheck
import com.sanojpunchihewa.updatemanager.UpdateInfoNotifier
import com.sanojpunchihewa.updatemanager.UpdateManager
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import com.smarteist.autoimageslider.SliderViewAdapter
import com.squareup.picasso.Picasso
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.activity.chapter.Chapter
import com.sylevik.thirukkuralbook.activity.chapter.ChapterGroup
import com.sylevik.thirukkuralbook.activity.chapter.Section
import com.sylevik.thirukkuralbook.model.SettingPrefer
import com.sylevik.thirukkuralbook.model.SliderItem

import database.DatabaseHelper
import database.DatabaseOpenHelper

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import app.velvavel.NewsDatabaseHelper


import pages.SliderPageListener

import signature.AppSignatureHelper

import updates.UpdateCallback

/**
 * Home activity whose fields carry state between onCreate, the settings dialog and the navigation
 * methods. The lateinit fields are assigned in onCreate, so reading them before it runs throws.
 */
class HomeActivity : AppCompatActivity() {
    /**
     * Saved language from the Lang_chosen key, "Tamil" when unset. The open methods act only on
     * "Tamil" or "English" and do nothing for any other value.
     */
    @JvmField var language: String? = null
    lateinit var languageButton: Button
    /**
     * Brightness on the system 0 to 255 scale. It starts at 0 for each new activity instance and
     * is raised to at least 20 by the settings seek bar.
     */
    var brightness = 0
    lateinit var drawerLayout: DrawerLayout
    lateinit var navigationView: NavigationView
    /**
     * Copy of the Font_Size setting, refreshed each time the settings dialog opens.
     */
    @JvmField var fontSize = 0
    lateinit var notificationLayout: RelativeLayout
    /**
     * Assigned twice in onCreate, so once that finishes it edits MyPrefsFile, not the default
     * preferences.
     */
    lateinit var editor: SharedPreferences.Editor
    /**
     * True when the default preferences have no isFirstTime entry yet.
     */
    @JvmField var isFirstTime = false
    @JvmField var drawerOpen = false
    lateinit var notificationCount: TextView
    /**
     * News store whose row count drives the badge.
     */
    lateinit var notificationStore: NewsDatabaseHelper
    lateinit var databaseHelper: DatabaseHelper
    /**
     * The MyPrefsFile preferences, read here for Lang_chosen and isPopupTime.
     */
    lateinit var appPreferences: SharedPreferences

    var currentUser: FirebaseUser? = null
    /**
     * Used by the brightness seek bar to write the system brightness setting.
     */
    lateinit var resolver: ContentResolver

    /**
     * Back closes the left drawer first. Only when the drawer is already closed does the normal
     * back handling run and leave the screen.
     */
    override fun onBackPressed() {
        // Close the drawer if it is open on the left side
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before applyFontSizeAndTheme and every findViewById below, since they need the
        // inflated views.
        setContentView(R.layout.activity_home)

        notificationCount = findViewById(R.id.notification_count)
        resolver = getContentResolver()
        applyFontSizeAndTheme()

        // Key hash
        try {
            // Logs the first signature from AppSignatureHelper. An empty list throws here, is
            // absorbed by the generic catch, and skips the loop below.
            val hashKeys = AppSignatureHelper(this).getAppSignatures()
            Log.v("KeyHash(AppSignature):", hashKeys[0])
            val info: PackageInfo = getPackageManager().getPackageInfo(
                "com.sylevik.thirukkuralbook",
                PackageManager.GET_SIGNATURES
            )
            // For each signing certificate, logs the Base64 form of its SHA digest. Any failure in
            // this block is only printed, so start-up carries on.
            for (signature in info.signatures) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                Log.d("KeyHash(SHA):", Base64.encodeToString(md.digest(), Base64.DEFAULT))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // In-app update
        // Each HomeActivity stores a manager built with itself, so none is left holding an
        // earlier, destroyed one.
        UpdateManager.instance = UpdateManager(this@HomeActivity)
        Log.d("InAppUpdateManager", "Instance created")

        val updateManager: UpdateManager? = UpdateManager.instance

        // Immediate update mode
        val updateMode = 1

        Log.d("InAppUpdateManager", "Set update mode to : ".plus("IMMEDIATE"))
        updateManager!!.mode = updateMode

        Log.d("InAppUpdateManager", "Checking for updates")

        // Both listeners are attached to the same update-info task and receive its result when it
        // completes. Download progress for flexible updates goes to the UpdateCallback set next.
        updateManager.appUpdateInfoTask.addOnSuccessListener(UpdateCheck(updateManager))
        updateManager.appUpdateInfoTask.addOnSuccessListener(UpdateInfoNotifier(UpdateListener()))
        updateManager.flexibleUpdateDownloadListener = UpdateCallback(17)

        // Stored in the companion object, so the default preferences stay reachable without an
        // activity instance. The !! on the next lines relies on this assignment.
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        editor = defaultPreferences!!.edit()
        isFirstTime = defaultPreferences!!.getBoolean("isFirstTime", true)

        notificationLayout = findViewById(R.id.notification)
        notificationStore = NewsDatabaseHelper(this)
        // Badge rules from the store's count: 0 hides the badge, 1 to 10 show the number, and
        // above 10 shows "10+". For example, a count of 7 shows "7" and a count of 14 shows "10+".
        // The count is queried again for each check.
        if (notificationStore.getCount() != 0) {
            if (notificationStore.getCount() > 10) {
                notificationCount.setVisibility(View.VISIBLE)
                notificationCount.setText("10+")
            }
        }
        if (notificationStore.getCount() != 0) {
            if (notificationStore.getCount() <= 10) {
                notificationCount.setVisibility(View.VISIBLE)
                notificationCount.setText("" + notificationStore.getCount())
            }
        }
        if (notificationStore.getCount() == 0) {
            notificationCount.setVisibility(View.GONE)
        }

        // True only if every permission in REQUIRED_PERMISSIONS is already granted.
        val permissionsGranted = REQUIRED_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(
                this,
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        if (!permissionsGranted) {
            val allPermissionsGranted = REQUIRED_PERMISSIONS.all {
                ContextCompat.checkSelfPermission(
                    this,
                    it
                ) == PackageManager.PERMISSION_GRANTED
            }

            if (!allPermissionsGranted) {
                // Asks the system for the whole array. The answer comes back to
                // onRequestPermissionsResult under REQUEST_CODE_PERMISSIONS.
                requestPermissions(
                    REQUIRED_PERMISSIONS,
                    REQUEST_CODE_PERMISSIONS
                )
            }
        }
        // Each HomeClickListener gets this activity and a code number; which action a code runs is
        // decided inside that class.
        notificationLayout.setOnClickListener(

            HomeClickListener(this, 7))
        getSharedPreferences("rating", MODE_PRIVATE)
        // Copy the bundled database on first run
        databaseHelper = DatabaseHelper(this)
        try {
            val openHelper = databaseHelper.openHelper!!
            // When the check reports no database, the helper's readable database is opened and
            // closed before copyDataBase runs. A failed copy raises an Error, which is not an
            // Exception, so it passes the outer catch without the log line.
            if (!DatabaseOpenHelper.checkDataBase()) {
                openHelper.readableDatabase
                openHelper.close()
                try {
                    openHelper.copyDataBase()
                } catch (e: Exception) {
                    throw Error("Error copying database")
                }
            }
        } catch (e: Exception) {
            // Any Exception from the check or the open step is logged and rethrown as an Error, so
            // start-up stops rather than continuing without data.
            Log.e("Error :", e.toString() + "  UnableToCreateDatabase")
            throw Error("UnableToCreateDatabase")
        }

        // Opens and closes the database straight away; failures here are not caught.
        databaseHelper.openDatabase()
        databaseHelper.closeDatabase()
        appPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE)
        // Replaces the default-preferences editor obtained earlier, so later writes through editor
        // go to MyPrefsFile.
        editor = appPreferences.edit()
        FirebaseAuth.getInstance()
        // Null when no user is signed in, which selects the guest header below.
        currentUser = FirebaseAuth.getInstance().currentUser

        // Drawer layout
        drawerLayout = findViewById<DrawerLayout>(R.id.drawer_layout)
        val toggle: ActionBarDrawerToggle = HomeDrawerToggle(this, drawerLayout)
        drawerLayout.setDrawerListener(toggle)
        // Makes the toggle's icon match whether the drawer is open right now.
        toggle.syncState()

        navigationView = findViewById(R.id.main_drawer)
        // The first header view of the drawer holds the greeting text and the sign-up or account
        // button.
        val root: View = navigationView.getHeaderView(0)

        val profileeLogin: TextView = root.findViewById(R.id.username)

        val btnLogin: Button = root.findViewById(R.id.btn_signup)

        // Guests see a generic greeting and a Sign Up button. A signed-in user sees their email
        // and an Account Details button; both cases share the code 15 listener.
        if (currentUser == null) {
            val name = "Hi Guest"
            profileeLogin.text = name
            btnLogin.setText("Sign Up")
        } else {
            val name = "Hi " + currentUser!!.email
            profileeLogin.setText(name)
            btnLogin.setText("Account Details")
        }

        btnLogin.setOnClickListener(
            HomeClickListener(
                this, 15))
        // Drawer menu selections go to a SuccessListener built with this activity and code 27.
        navigationView.setNavigationItemSelectedListener(SuccessListener(
                this, 27))

        language = appPreferences.getString("Lang_chosen", "Tamil")
        languageButton = findViewById(R.id.language_select)

        // Only the exact value "Tamil" gets Tamil labels and the first image set; any other value,
        // English included, gets the English labels and images. The button always names the
        // language not currently shown.
        if (language == "Tamil") {
            languageButton.setText("English")
            (findViewById<View>(R.id.favourite_title) as TextView).text = "உங்களுக்கு பிடித்தவை"
            (findViewById<View>(R.id.text1) as TextView).text = "கதைகள்"
            (findViewById<View>(R.id.text2) as TextView).text = "குறிப்புகள்"
            (findViewById<View>(R.id.text3) as TextView).text = "வரலாறு"
            (findViewById<View>(R.id.text4) as TextView).text = "சிறப்புகள்"
            (findViewById<View>(R.id.audio_name) as TextView).text = "ஆடியோ"
            (findViewById<View>(R.id.image_name) as TextView).text = "படங்கள்"
            (findViewById<View>(R.id.news_name) as TextView).text = "செய்திகள்"
            (findViewById<View>(R.id.search_text) as TextView).text = "தேடல்"
            (findViewById<View>(R.id.setting_title) as TextView).text = "அமைப்பு"
            (findViewById<View>(R.id.images) as ImageView).setImageResource(R.drawable.iyalgal)
            (findViewById<View>(R.id.images1) as ImageView).setImageResource(R.drawable.muppaal)
            (findViewById<View>(R.id.images2) as ImageView).setImageResource(R.drawable.athigaram)
        } else {
            languageButton.setText("Tamil")
            (findViewById<View>(R.id.favourite_title) as TextView).text = "Your Favourite"
            (findViewById<View>(R.id.text1) as TextView).text = "Stories"
            (findViewById<View>(R.id.text2) as TextView).text = "Velvavel"
            (findViewById<View>(R.id.text3) as TextView).text = "History"
            (findViewById<View>(R.id.text4) as TextView).text = "Facts"
            (findViewById<View>(R.id.audio_name) as TextView).text = "Audio"
            (findViewById<View>(R.id.image_name) as TextView).text = "Images"
            (findViewById<View>(R.id.news_name) as TextView).text = "News"
            (findViewById<View>(R.id.search_text) as TextView).text = "Search"
            (findViewById<View>(R.id.setting_title) as TextView).text = "Settings"
            (findViewById<View>(R.id.images) as ImageView).setImageResource(R.drawable.chapter_grp)
            (findViewById<View>(R.id.images1) as ImageView).setImageResource(R.drawable.section)
            (findViewById<View>(R.id.images2) as ImageView).setImageResource(R.drawable.chapter)
        }
        languageButton.setOnClickListener(
            HomeClickListener(
                this, 8
            )

        )

        // Three fixed banners, in the order they are added below, from the media host (setting
        // kuralbook.media_url).
        val mediaUrl = System.getProperty("kuralbook.media_url", "https://media.example")
        val sliderView1: SliderView = findViewById(R.id.slider)
        val sliderItemList: ArrayList<SliderItem> = ArrayList()

        // Each banner gets a description and an image address under the media host.
        // onBindViewHolder hides the description, so only the images are seen.
        val sliderItemModel = SliderItem()
        sliderItemModel.description = "தினம் ஒரு திருக்குறள்"
        sliderItemModel.imageUrl = "$mediaUrl/velvavel_audio/images/banner1.png"
        val sliderItem: SliderItem = sliderItemModel
        val sliderItemModel2 = SliderItem()
        sliderItemModel2.description = "திருக்குறள் சிறப்புகள்"
        sliderItemModel2.imageUrl = "$mediaUrl/velvavel_audio/images/banner2.png"
        val sliderItem2: SliderItem = sliderItemModel2
        val sliderItemModel3 = SliderItem()
        sliderItemModel3.description = "திருக்குறள் ஆடியோ"
        sliderItemModel3.imageUrl = "$mediaUrl/velvavel_audio/images/banner3.png"
        val sliderItem3: SliderItem = sliderItemModel3

        sliderItemList.add(sliderItem)
        sliderItemList.add(sliderItem2)
        sliderItemList.add(sliderItem3)

        // The adapter reads the list in the order built above, so the first banner added is page
        // 0.
        val sliderAdapter = SliderAdapter(this, sliderItemList)

        sliderView1.setSliderAdapter(sliderAdapter)
        sliderView1.setIndicatorAnimation(IndicatorAnimationType.WORM)
        sliderView1.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        sliderView1.setAutoCycleDirection(2)
        sliderView1.setIndicatorSelectedColor(
            Color.WHITE)
        sliderView1.setIndicatorUnselectedColor(Color.GRAY)
        // Each page stays three seconds while the slider cycles.
        sliderView1.setScrollTimeInSec(3)
        sliderView1.setAutoCycle(true)
        sliderView1.startAutoCycle()
        sliderView1.setClickable(true)

        val imageView: ImageView = findViewById(R.id.menu)
        imageView.setOnClickListener(

            HomeClickListener(this, 9))
        // The privacy dialog appears whenever isPopupTime is true or unset; nothing in this file
        // sets it to false.
        val isPopupTime = appPreferences.getBoolean("isPopupTime", true)
        if (isPopupTime) {
            val alertDialog: AlertDialog.Builder = AlertDialog.Builder(this)
            // trimIndent strips the shared leading indentation and the blank first and last lines,
            // leaving two paragraphs that each name the app.
            alertDialog.setMessage(
                ("\n    Thank you for installing our app " + resources.getString(
                    R.string.app_name
                ) + "\n    \n    By Clicking privacy tab,you can read our privacy policy and agree to the terms of privacy policy to continue using " + resources.getString(
                    R.string.app_name
                ) + "\n                ").trimIndent()
            )
            alertDialog.setIcon(resources.getDrawable(R.mipmap.ic_launcher))
            alertDialog.setTitle("Privacy & Terms")
            // Back and outside taps cannot close the dialog, so the user has to press one of its
            // buttons.
            alertDialog.setCancelable(false)
            // The privacy button gets no click listener here. The built dialog and this activity
            // go to HomeDialogShowListener once the dialog is on screen.
            alertDialog.setNegativeButton("PRIVACY POLICY", null)


            alertDialog.setPositiveButton(
                "AGREE & CONTINUE",
                HomeDialogClickListener(this, 0)
            )
            val dialog: AlertDialog = alertDialog.create()
            dialog.setOnShowListener(HomeDialogShowListener(
                dialog, this))
            dialog.show()
        }
        findViewById<View>(R.id.content1).setOnClickListener(

            HomeClickListener(this, 10))
        findViewById<View>(R.id.content2).setOnClickListener(
            HomeClickListener(
                this, 11))
        findViewById<View>(R.id.content3).setOnClickListener(
            HomeClickListener(
                this, 12))
        findViewById<View>(R.id.read_option).setOnClickListener(

            HomeClickListener(this, 13))
        findViewById<View>(R.id.read_mode).setOnClickListener(

            HomeClickListener(this, 0))
        // The audio, image and news lists start hidden.
        findViewById<View>(R.id.audio_list).setVisibility(View.GONE)
        findViewById<View>(R.id.image_list).setVisibility(View.GONE)
        findViewById<View>(R.id.news_list).setVisibility(View.GONE)

        findViewById<RelativeLayout>(R.id.search_layout).setOnClickListener(

            HomeClickListener(this, 1))
        findViewById<RelativeLayout>(R.id.favouriteLayout).setOnClickListener(
            HomeClickListener(
                this, 2
            ))
        findViewById<View>(R.id.content4).setOnClickListener(

            HomeClickListener(this, 3))
        findViewById<View>(R.id.content5).setOnClickListener(

            HomeClickListener(this, 4))
        findViewById<View>(R.id.content6).setOnClickListener(

            HomeClickListener(this, 5))
        findViewById<View>(R.id.content7).setOnClickListener(

            HomeClickListener(this, 6))
        findViewById<View>(R.id.premium_layout).setOnClickListener(NoOpClickListener())
    }

    /**
     * On each resume with an active connection, this sets agreed to true in the default
     * preferences the first time; offline resumes change nothing. The flag lives in a different
     * file from isPopupTime, which is in MyPrefsFile.
     */
    override fun onResume() {
        super.onResume()
        val cm =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null &&
                activeNetwork.isConnected
        if (isConnected) {
            val prefs =
                PreferenceManager.getDefaultSharedPreferences(this)
            val agreed = prefs.getBoolean("agreed", false)
            if (!agreed) {
                val editor = prefs.edit()
                editor.putBoolean("agreed", true)
                editor.apply()
            }
        }
    }

    /**
     * Starts ChapterGroup with a Title extra: the title1 string in Tamil mode, or a fixed English
     * title in English mode. Any other language returns without navigating, and exceptions from
     * startActivity are printed, not rethrown.
     */
    fun openChapterGroups() {
        try {
            val intent: Intent
            if (language == "Tamil") {
                intent = Intent(this, ChapterGroup::class.java).putExtra(
                    "Title",
                    resources.getString(R.string.title1)
                )
            } else if (language == "English") {
                intent = Intent(this, ChapterGroup::class.java).putExtra("Title", "Chapter Groups")
            } else {
                return
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern as openChapterGroups, with Section and title2.
     */
    fun openSections() {
        try {
            val intent: Intent
            if (language == "Tamil") {
                intent = Intent(this, Section::class.java).putExtra(
                    "Title",
                    resources.getString(R.string.title2)
                )
            } else if (language == "English") {
                intent = Intent(this, Section::class.java).putExtra("Title", "Sections")
            } else {
                return
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same pattern again, with Chapter and title3.
     */
    fun openChapters() {
        try {
            val intent: Intent
            if (language == "Tamil") {
                intent = Intent(this, Chapter::class.java).putExtra(
                    "Title",
                    resources.getString(R.string.title3)
                )
            } else if (language == "English") {
                intent = Intent(this, Chapter::class.java).putExtra("Title", "Chapters")
            } else {
                return
            }
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads Font_Size and MODE through SettingPrefer and applies them to the home views. onCreate
     * calls it right after setContentView because it looks the views up by id.
     */
    fun applyFontSizeAndTheme() {

        val savedFontSize = SettingPrefer.getFontSize(this, "Font_Size")
        val mode = SettingPrefer.getMode(this, "MODE")

        // Set font size for various TextViews
        findViewById<TextView>(R.id.favourite_title).textSize = savedFontSize.toFloat()
        // Like the line above, assigning textSize calls setTextSize(float), which takes scaled
        // pixels, so a saved value of 18 gives 18sp.
        findViewById<TextView>(R.id.text1).textSize = savedFontSize.toFloat()
        findViewById<TextView>(R.id.text2).textSize = savedFontSize.toFloat()
        findViewById<TextView>(R.id.text3).textSize = savedFontSize.toFloat()
        findViewById<TextView>(R.id.text4).textSize = savedFontSize.toFloat()
        findViewById<TextView>(R.id.audio_name).textSize = savedFontSize.toFloat()
        findViewById<TextView>(R.id.image_name).textSize = savedFontSize.toFloat()
        findViewById<TextView>(R.id.news_name).textSize = savedFontSize.toFloat()

        // Apply night mode or day mode themes
        if (mode == "NIGHT") {
            // Only the exact mode "NIGHT" gives the dark toolbar, background and colours. Any
            // other value, including none saved, gives the light set.
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.dark_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_dark)
            findViewById<TextView>(R.id.title1).setTextColor(Color.WHITE)
            findViewById<View>(R.id.upper_layout).setBackgroundColor(resources.getColor(R.color.upper_color))
            findViewById<View>(R.id.lower_layout).setBackgroundColor(resources.getColor(R.color.lower_color))
        } else {
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.white_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_white)
            findViewById<TextView>(R.id.title1).setTextColor(Color.BLACK)
            findViewById<View>(R.id.upper_layout).setBackgroundColor(resources.getColor(R.color.white_upper_color))
            findViewById<View>(R.id.lower_layout).setBackgroundColor(resources.getColor(R.color.white_lower_color))
        }
    }

    /**
     * Opens the settings dialog pinned to the bottom at full width over a transparent background.
     * It then wires the font size, day or night mode, and brightness controls inside it.
     */
    fun showSettingsDialog() {
        val settingsDialog = Dialog(this)
        settingsDialog.setContentView(R.layout.settings_layout)
        settingsDialog.getWindow()
        settingsDialog.getWindow()!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        settingsDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        settingsDialog.getWindow()!!.setGravity(Gravity.BOTTOM)
        settingsDialog.show()


        // These views belong to the dialog's own content layout, so they are looked up on the
        // dialog, not the activity.
        val decreaseFontSizeButton = settingsDialog.findViewById<ImageView>(R.id.ic_minus)
        val increaseFontSizeButton = settingsDialog.findViewById<ImageView>(R.id.ic_plus)
        val fontSizeTextView = settingsDialog.findViewById<TextView>(R.id.font_size)
        // Reloaded on each opening so the displayed number matches the stored setting. The minus
        // and plus listeners get 0 and 1, along with the text view to update.
        fontSize = SettingPrefer.getFontSize(this, "Font_Size")
        fontSizeTextView.text = "" + fontSize
        decreaseFontSizeButton.setOnClickListener(FontSizeClickListener(

            this, fontSizeTextView, 0
        ))
        increaseFontSizeButton.setOnClickListener(FontSizeClickListener(

            this, fontSizeTextView, 1
        ))

        val day_mode = settingsDialog.findViewById<TextView>(R.id.day_mode)
        val night_mode = settingsDialog.findViewById<TextView>(R.id.night_mode)
        // Day mode gets 0 and night mode gets 1; both listeners also receive the dialog.
        day_mode.setOnClickListener(ThemeModeClickListener(
            this, settingsDialog, 0))
        night_mode.setOnClickListener(ThemeModeClickListener(
            this, settingsDialog, 1))

        val brightnessBar = settingsDialog.findViewById<SeekBar>(R.id.brightbar)
        // The 0 to 255 range matches the system SCREEN_BRIGHTNESS setting. The bar opens at the
        // last brightness chosen in this activity instance, which is 0 at first.
        brightnessBar.max = 255
        brightnessBar.keyProgressIncrement = 1
        brightnessBar.progress = brightness
        brightnessBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {
                // Keep a minimum brightness of 20
                val progress = if (i <= 20) 20 else i
                // For example, moving to 5 stores 20 and moving to 128 stores 128; the bar itself
                // still shows the raw position.
                brightness = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            // On release, if the app may write system settings, the value goes both to the system
            // setting and to this window as a fraction, so 128 becomes 128 / 255.0, about 0.502,
            // and the dialog closes. Without that right, a confirmation dialog is shown and the
            // settings dialog stays open.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                if (Settings.System.canWrite(this@HomeActivity)) {
                    Settings.System.putInt(
                        resolver,
                        Settings.System.SCREEN_BRIGHTNESS,
                        brightness
                    )
                    val params = window.attributes
                    params.screenBrightness = brightness / 255.0f
                    window.attributes = params
                    settingsDialog.dismiss()
                } else {
                    val dials = AlertDialog.Builder(this@HomeActivity)
                    dials.setTitle("Brightness Setting Modify")
                    dials.setMessage("Are you sure You wanted to change brightness for this app")
                    // "Yes" is handled by a HomeDialogClickListener with code 3, and "No" by a
                    // DismissClickListener built with 2.
                    dials.setPositiveButton("Yes", HomeDialogClickListener(

                        this@HomeActivity
                        , 3))
                    dials.setNegativeButton("No", DismissClickListener(2))
                    dials.create().show()
                }
            }
        })
    }


    /**
     * Only forwards to the superclass; the outcome of the request made in onCreate is not acted on
     * here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Slider adapter over the banner list. It is an inner class so binding can reach the
     * activity's views and pass the activity to the page listener.
     */
    inner class SliderAdapter(
        context: Context,
        arrayList: ArrayList<SliderItem>
    ) :
        SliderViewAdapter<SliderAdapter.SliderHolder>() {
        var items: ArrayList<SliderItem> = arrayListOf()

        init {
            // Keeps the list passed in, so items refers to the same list the activity built.
            this.items = arrayList
        }

        /**
         * Inflated with no parent, so the root layout parameters in the item layout are not
         * resolved against a parent.
         */
        override fun onCreateViewHolder(parent: ViewGroup): SliderHolder {
            val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.image_slider_layout_item, null)
            return SliderHolder(view)
        }

        /**
         * Binds one banner: the description is set but hidden. A missing image address hides the
         * image, and any other address is loaded by Picasso asynchronously. Every bind also gives
         * the slider a new SliderPageListener for this holder, so the holder bound last is the one
         * the slider keeps.
         */
        override fun onBindViewHolder(viewHolder: SliderHolder, position: Int) {
            val sliderItem = items[position]
            viewHolder.title.text = sliderItem.description
            viewHolder.title.setTextSize(16f)
            viewHolder.title.setTextColor(Color.WHITE)

            viewHolder.title.setVisibility(View.GONE)

            if (sliderItem.imageUrl == null || sliderItem.imageUrl === "") {
                viewHolder.image.setVisibility(View.GONE)
            } else {
                viewHolder.image.setVisibility(View.VISIBLE)
                Picasso.get().load(sliderItem.imageUrl).into(viewHolder.image)
            }
            (findViewById<View>(R.id.slider) as SliderView).setCurrentPageListener(SliderPageListener(
                20, viewHolder, this@HomeActivity))
        }

        /**
         * Page count is the number of banners, three as built in onCreate.
         */
        override fun getCount(): Int {
            return this.items.size
        }

        /**
         * Holds the banner's image and caption views, found once per inflated view.
         */
        inner class SliderHolder(view: View) : SliderViewAdapter.ViewHolder(
            view
        ) {
            val image: ImageView
            val title: TextView

            init {
                image = view.findViewById(R.id.iv_auto_image_slider)
                title = view.findViewById(R.id.tv_auto_image_slider)
            }
        }
    }

    /**
     * Both callbacks have empty bodies, so version-code and staleness notices lead to no action.
     */
    class UpdateListener : UpdateManager.UpdateInfoListener {
        override fun onReceiveVersionCode() {
        }

        override fun onReceiveStalenessDays() {
        }
    }


    companion object {
        /**
         * Set in onCreate and null until the first one runs; shared by all instances.
         */
        var defaultPreferences: SharedPreferences? = null
        /**
         * Checked in onCreate; if any entry is not granted, one request is made for the whole
         * array.
         */
        val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_SETTINGS
        )
        /**
         * Tags the permission request made in onCreate.
         */
        private const val REQUEST_CODE_PERMISSIONS = 1
    }

}
