/*
 * Loads every kural from the database and shows it in a RecyclerView wrapped in a scale-in
 * animation adapter, with radio buttons, a search action and favourite toggles wired to outside
 * listener classes. onCreate reads the language and display mode first, themes and labels the
 * screen, copies each cursor row into a Kural, and only then builds the adapter. KuralAdapter
 * keeps the loaded list as kuralsAll and a separate display copy as kurals. Binding, counting and
 * view types read only kurals. Each bound row asks the favourites database whether to show the
 * filled or empty heart.
 */
package com.sylevik.thirukkuralbook.activity.velvavel

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.model.SettingPrefer

import app.listeners.AdapterRowClickListener
import app.listeners.ButtonClickListener
import app.listeners.FavIconClickListener
import app.listeners.RadioCheckListener
import app.velvavel.FavoriteDatabaseHelper
import callbacks.OnItemClickListener
import listeners.SearchClickListener
import jp.wasabeef.recyclerview.adapters.AnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter
import database.DatabaseHelper
import database.Kural

class SearchVelvavel : AppCompatActivity() {
    var kuralList: RecyclerView? = null
    var prefs: SharedPreferences? = null
    var dbHelper: DatabaseHelper? = null
    var favourites: FavoriteDatabaseHelper? = null
    var searchBox: EditText? = null
    /**
     * Starts as Tamil and is then read from preferences with Tamil as the fallback; any other
     * value gets English radio labels, but the adapter binds row text only for exactly Tamil or
     * English.
     */
    var language: String? = "Tamil"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_list)
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
        dbHelper = DatabaseHelper(this)
        language = prefs!!.getString("Lang_chosen", "Tamil")
        val fontSize = SettingPrefer.getFontSize(this, "Font_Size")
        (findViewById<View>(R.id.title) as TextView).setTextSize (fontSize.toFloat())
        // Only the exact mode string NIGHT selects the dark drawables and a white title; every
        // other value gets the light drawables and a black title.
        if(SettingPrefer.getMode(this, "MODE").equals("NIGHT"))
        {
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.dark_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_dark)
            (findViewById<View>(R.id.title) as TextView).setTextColor(Color.WHITE)
        }
        else{
            findViewById<View>(R.id.toolbar).background = resources.getDrawable(R.drawable.white_topbar)
            findViewById<View>(R.id.background).background = resources.getDrawable(R.drawable.bg_white)
            (findViewById<View>(R.id.title) as TextView).setTextColor(Color.BLACK)
        }
        val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
        radioGroup.visibility = View.VISIBLE
        // Sets the three search-mode labels to match the chosen language; the title text that
        // follows is set in Tamil whatever the language.
        if (language == "Tamil") {
            (findViewById<View>(R.id.radioButton) as RadioButton).setText("குறள் வார்த்தை")
            (findViewById<View>(R.id.radioButton2) as RadioButton).setText("குறள் எண்")
            (findViewById<View>(R.id.radioButton3) as RadioButton).setText("குறள் அதிகாரம்")
        } else {
            (findViewById<View>(R.id.radioButton) as RadioButton).setText("By Letter")
            (findViewById<View>(R.id.radioButton2) as RadioButton).setText("By Number")
            (findViewById<View>(R.id.radioButton3) as RadioButton).setText("By Chapter")
        }
        (findViewById<View>(R.id.title) as TextView).setText("தேடல்...")
        // The back button gets type DEFAULT_TYPE (0), while the search button and radio group
        // below are given type 1.
        findViewById<ImageView>(R.id.back)!!.setOnClickListener(ButtonClickListener(this,DEFAULT_TYPE))
        kuralList = findViewById<View>(R.id.catagory_list) as RecyclerView?
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        kuralList!!.setLayoutManager(layoutManager)
        kuralList!!.setItemAnimator(DefaultItemAnimator())
        val kuralArrayList = ArrayList<Kural>()
        // If opening or reading the database throws, the trace is printed and the screen still
        // builds with whatever rows were copied so far, which may be none.
        try {
            dbHelper!!.openDatabase()
            val kuralCursor = dbHelper!!.getAllKurals()
            // The loop runs getCount times, moving one row forward after each copy, so an empty
            // cursor gives an empty list.
            kuralCursor.moveToFirst()
            // Copy every row of the cursor into a Kural
            for (i in 0 until kuralCursor.getCount()) {
                val k = Kural()
                // id is what the rows display (as id plus one) and what the favourites lookup
                // uses; number is only stored.
                k.id = kuralCursor.getInt(kuralCursor.getColumnIndex("id"))
                k.number = kuralCursor.getInt(kuralCursor.getColumnIndex("number"))
                k.tamilIyal = kuralCursor.getString(kuralCursor.getColumnIndex("இயல்கள்"))
                k.tamilPaal = kuralCursor.getString(kuralCursor.getColumnIndex("பால்கள்"))
                k.tamilAdhikaram = kuralCursor.getString(kuralCursor.getColumnIndex("அதிகாரங்கள்"))
                k.tamilKural = kuralCursor.getString(kuralCursor.getColumnIndex("குறள்கள்"))
                k.muVaUrai = kuralCursor.getString(kuralCursor.getColumnIndex("முவஉரை"))
                k.salamanPappaiyaUrai = kuralCursor.getString(kuralCursor.getColumnIndex("சாலமன்பாப்பையாஉரை"))
                k.kalaignarUrai = kuralCursor.getString(kuralCursor.getColumnIndex("கலைஞர்உரை"))
                k.chapterGroup = kuralCursor.getString(kuralCursor.getColumnIndex("Chapter_Group"))
                k.section = kuralCursor.getString(kuralCursor.getColumnIndex("Section"))
                k.chapter = kuralCursor.getString(kuralCursor.getColumnIndex("Chapter"))
                k.kurals = kuralCursor.getString(kuralCursor.getColumnIndex("Kurals"))
                k.explanation = kuralCursor.getString(kuralCursor.getColumnIndex("Explanation"))
                kuralArrayList.add(k)
                kuralCursor.moveToNext()
            }
            kuralCursor.close()
            dbHelper!!.closeDatabase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The animation adapter wraps kuralAdapter for display only; the search listener below
        // gets the inner kuralAdapter itself.
        val animationAdapter: AnimationAdapter
        val kuralAdapter =
            KuralAdapter(this, kuralArrayList, language!!, KuralClickListener())

        animationAdapter = ScaleInAnimationAdapter(kuralAdapter)
        // firstOnly makes each row animate only the first time it appears, not every time it
        // scrolls back into view; rows scale in over 1000 ms with a mild 0.5 overshoot.
        animationAdapter.firstOnly = (true)
        animationAdapter.duration = 1000
        animationAdapter.interpolator = OvershootInterpolator(0.5f)
        kuralList!!.setAdapter(animationAdapter)
        searchBox = findViewById<View>(R.id.search) as EditText?
        searchBox!!.visibility = View.VISIBLE
        // Hides the soft keyboard for whatever view holds focus, if any; the searchBox token is
        // hidden again a few lines below.
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        radioGroup.setOnCheckedChangeListener(RadioCheckListener(this,1))
        // The search button is hidden yet still gets a listener; searching is started from
        // search_kural, which gets the unwrapped adapter.
        findViewById<View>(R.id.search_button).setVisibility(View.GONE)
        findViewById<View>(R.id.search_button).setOnClickListener(ButtonClickListener(this,1))
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchBox!!.getWindowToken(), 0)
        findViewById<View>(R.id.search_kural).setOnClickListener(SearchClickListener(1,this,kuralAdapter))

    }
    var selectedRadio : RadioButton? = null

    inner class KuralAdapter(
        val context: Context,
        kuralArrayList: ArrayList<Kural>,
        val language: String,
        onItemClickListener: OnItemClickListener
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * kurals is a separate ArrayList filled from kuralsAll in init, so clearing or refilling
         * it leaves the full list intact.
         */
        lateinit var kurals: ArrayList<Kural>
        val kuralsAll: ArrayList<Kural>
        /**
         * filtered exposes the display list and list exposes the full list to code that holds the
         * adapter.
         */
        val filtered get() = kurals
        val list get() = kuralsAll
        /**
         * A single view type, returned for every position by getItemViewType.
         */
        val viewType = 1
        var listener: OnItemClickListener

        init {
            kuralsAll = kuralArrayList
            this.listener = onItemClickListener
            kurals = ArrayList()
            kurals.addAll(kuralsAll)
        }

        /**
         * Row text, favourite state and both click listeners come from kurals at the bound
         * position, and that position is handed to both listeners as it stood when the row was
         * bound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {


            // Creates a new favourites helper on every bind and stores it in the activity field,
            // replacing the previous one.
            favourites = FavoriteDatabaseHelper(context)
            // Titles show id plus one, so a kural with id 0 is labelled குறள் - 1; body text is
            // set only when the chosen column is non-null and non-empty.
            if (language == "Tamil") {
                (holder as KuralViewHolder).titleText.setText("குறள் - " + (kurals[position].id +1))
                if (kurals[position].tamilKural != null && kurals[position].tamilKural != "")
                    holder.bodyText.setText(kurals[position].tamilKural)
            } else if (language == "English") {
                (holder as KuralViewHolder).titleText.setText("Kural - " + (kurals[position].id +1))
                // English rows take their body from the Kurals column instead of குறள்கள்.
                if (kurals[position].kurals != null && kurals[position].kurals != "")
                    holder.bodyText.setText(kurals[position].kurals)
            }
            // A kural already saved as a favourite shows the filled icon
            if (favourites!!.countById(kurals[position].id)!! > 0)
                (holder as KuralViewHolder).favButton.setImageResource(R.drawable.ic_fav_filled)
            else
                (holder as KuralViewHolder).favButton.setImageResource(R.drawable.ic_fav)

            (holder as KuralViewHolder).favButton.setOnClickListener(FavIconClickListener(this@SearchVelvavel,this,position,
                holder,1))
            (holder as KuralViewHolder).itemLayout.setOnClickListener(AdapterRowClickListener(this@SearchVelvavel,this,position,1))
        }
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder{
            // Every row inflates the same layout, in line with the single view type.
            val view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.catagory_list_raw1, parent, false)
            return KuralViewHolder(view, this.listener!!)
        }
        override fun getItemCount(): Int {
            return kurals.size
        }
        /**
         * The looked-up kural is not used; every position returns viewType 1.
         */
        override fun getItemViewType(position: Int): Int {
            val kural = kurals[position]
            return this.viewType
        }

        inner class KuralViewHolder(v: View, onItemClickListener: OnItemClickListener) :
            RecyclerView.ViewHolder(v), View.OnClickListener {
            val titleText: TextView
            val favButton: AppCompatImageView
            val bodyText: TextView
            val itemLayout: LinearLayout

            init {
                // Writes back the listener it was built with, which onCreateViewHolder passes in
                // from this same adapter, so the adapter's listener stays the same.
                this@KuralAdapter.listener = onItemClickListener
                v.setOnClickListener(this)
                bodyText = v.findViewById<View>(R.id.text) as TextView
                titleText = v.findViewById<View>(R.id.text1) as TextView
                itemLayout = v.findViewById<View>(R.id.layoutItem) as LinearLayout
                favButton = v.findViewById<View>(R.id.favList) as AppCompatImageView
            }

            /**
             * A click on the row root sends the holder's current adapter position to the adapter's
             * listener; the inner itemLayout gets its own click listener in onBindViewHolder.
             */
            override fun onClick(v: View) {
                this@KuralAdapter.listener.onItemClick(adapterPosition)
            }
        }

    }

    /**
     * Passed to the adapter in onCreate; its onItemClick has an empty body, so root-view clicks
     * routed here have no effect.
     */
    class KuralClickListener : OnItemClickListener {
        override fun onItemClick(position: Int) {

        }
    }

    /**
     * Type code passed with the back button listener, in contrast to the 1 passed to the search,
     * radio and row listeners.
     */
    companion object{
        const val DEFAULT_TYPE = 0
    }
}
