/*
 * Shows the kurals saved in the favourites table as a scrolling list, styled by the saved day or
 * night mode and language. onCreate themes the toolbar, background and title, labels the sort
 * radio buttons, and calls loadFavourites. loadFavourites reads every FavoriteVelvavel row into a
 * Kural and wraps a FavouriteAdapter in a scale-in animation adapter. On each bind the adapter
 * shows the row's number and its Tamil or English text, and looks up the favourites table again to
 * pick the heart icon. Clicks on the back, search, heart and row views, and radio changes, go to
 * listener objects built with this activity and an integer code.
 */
package com.sylevik.thirukkuralbook.activity.velvavel

import android.content.Context
import android.content.SharedPreferences
import android.database.sqlite.SQLiteOpenHelper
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
import app.listeners.FavIconClickListener
import app.listeners.RadioCheckListener
import app.listeners.SearchClickListener
import app.velvavel.FavoriteDatabaseHelper

import callbacks.OnItemClickListener
import database.DatabaseHelper
import database.Kural

import jp.wasabeef.recyclerview.adapters.AnimationAdapter
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter

import java.util.ArrayList

/**
 * The field values are shared with the adapter and with the listener objects, which receive this
 * activity as a reference.
 */
class FavouriteVelvavel : AppCompatActivity() {
    lateinit var adapter: FavouriteAdapter
    lateinit var favDbHelper: FavoriteDatabaseHelper
    /**
     * Holds the "MyPrefsFile" preferences, which are read here only for the chosen language.
     */
    lateinit var prefs : SharedPreferences
    /**
     * Stays "Tamil" if nothing was saved, because getString falls back to that default.
     */
    var language:String?="Tamil"
    lateinit var recyclerView : RecyclerView
    lateinit var searchInput: EditText
    var sortRadio: RadioButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.category_list)
        favDbHelper = FavoriteDatabaseHelper(this)
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
        DatabaseHelper(this)
        language= prefs.getString("Lang_chosen", "Tamil")
        // The returned number is used directly as the title's text size.
        val font =  SettingPrefer.getFontSize(this,"Font_Size")
        findViewById<TextView>(R.id.title).textSize= font.toFloat()
        // Only the exact string "NIGHT" selects the dark drawables and white title; any other mode
        // value gives the light theme.
        if(SettingPrefer.getMode(this,"MODE").equals("NIGHT")){
            findViewById<View>(R.id.toolbar).background=resources.getDrawable(R.drawable.dark_topbar)
            findViewById<View>(R.id.background).background=resources.getDrawable(R.drawable.bg_dark)
            findViewById<TextView>(R.id.title).setTextColor(Color.WHITE)
        }else{
            findViewById<View>(R.id.toolbar).background=resources.getDrawable(R.drawable.white_topbar)
            findViewById<View>(R.id.background).background=resources.getDrawable(R.drawable.bg_white)
            findViewById<TextView>(R.id.title).setTextColor(Color.BLACK)
        }
        var radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
        radioGroup.setVisibility(View.VISIBLE)
        // Any language other than "Tamil" gets the English sort labels.
        if(language.equals("Tamil")){
            findViewById<RadioButton>(R.id.radioButton).setText("குறள் வார்த்தை")
            findViewById<RadioButton>(R.id.radioButton2).setText("குறள் எண்")
            findViewById<RadioButton>(R.id.radioButton3).setText("குறள் அதிகாரம்")
        }else {
            findViewById<RadioButton>(R.id.radioButton).setText("By Letter")
            findViewById<RadioButton>(R.id.radioButton2).setText("By Number")
            findViewById<RadioButton>(R.id.radioButton3).setText("By Chapter")
        }
        // The title is set to the same Tamil text whichever language is chosen.
        findViewById<TextView>(R.id.title).setText("உங்களுக்கு பிடித்தவை")
        findViewById<ImageView>(R.id.back).setOnClickListener(SearchClickListener(this,0))
        // recyclerView must be assigned before loadFavourites, which sets its layout manager and
        // adapter.
        recyclerView=findViewById(R.id.catagory_list)
        loadFavourites()
        searchInput=findViewById<EditText>(R.id.search)
        searchInput.setVisibility(View.VISIBLE)
        val view = getCurrentFocus()
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        radioGroup.setOnCheckedChangeListener(RadioCheckListener(this,0))
        findViewById<View>(R.id.search_button).visibility= View.GONE
        // The search button is hidden, but it still gets a click listener here.
        findViewById<View>(R.id.search_button).setOnClickListener(SearchClickListener(this,1))
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0)
        findViewById<View>(R.id.search_kural).setOnClickListener(SearchClickListener(this,2))
    }

    /**
     * Builds the list from the database on the calling thread and replaces any adapter already set
     * on recyclerView.
     */
    private fun loadFavourites() {
        val layoutManager = LinearLayoutManager(this)
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        val helper: SQLiteOpenHelper = favDbHelper
        // Reads every saved favourite row; a failed read leaves the list null
        val values: ArrayList<Kural>? = try {
            val list = ArrayList<Kural>()
            // SELECT * returns the table's columns in their declared order, and the indexes below
            // depend on that order.
            val cursor = helper.readableDatabase.rawQuery("SELECT * FROM FavoriteVelvavel", null)
            if (cursor.moveToFirst()) {
                do {
                    val kural = Kural()
                    // Columns are read by position, for example index 5 into tamilKural and 13
                    // into kurals. Inserting or reordering a table column would shift every later
                    // field.
                    kural.id = cursor.getInt(0)
                    kural.tamilIyal = cursor.getString(1)
                    kural.tamilPaal = cursor.getString(2)
                    kural.tamilAdhikaram = cursor.getString(3)
                    kural.number = cursor.getInt(4)
                    kural.tamilKural = cursor.getString(5)
                    kural.muVaUrai = cursor.getString(6)
                    kural.salamanPappaiyaUrai = cursor.getString(7)
                    kural.kalaignarUrai = cursor.getString(8)
                    kural.parimelazhagarUrai = cursor.getString(9)
                    kural.chapterGroup = cursor.getString(10)
                    kural.section = cursor.getString(11)
                    kural.chapter = cursor.getString(12)
                    kural.kurals = cursor.getString(13)
                    kural.explanation = cursor.getString(14)
                    kural.description = cursor.getString(15)
                    kural.content1 = cursor.getString(16)
                    kural.content2 = cursor.getString(17)
                    kural.content3 = cursor.getString(18)
                    kural.content4 = cursor.getString(19)
                    kural.content5 = cursor.getString(20)
                    kural.special = cursor.getString(21)
                    kural.special1 = cursor.getString(22)
                    list.add(kural)
                } while (cursor.moveToNext())
            }
            // The cursor is closed only on the success path; if a read throws, control jumps to
            // the catch block.
            cursor.close()
            list
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The adapter takes the loaded list and the chosen language; its row-view clicks go to a
        // listener that does nothing.
        adapter = FavouriteAdapter(
            this,
            values!!, language!!, NoOpItemListener()
        )
        // The wrapper plays a one-second scale-in with a mild overshoot; firstOnly keeps it to the
        // first time each item appears, not on every rebind.
        val animationAdapter: AnimationAdapter = ScaleInAnimationAdapter(adapter)
        animationAdapter.firstOnly = true
        animationAdapter.duration = 1000
        animationAdapter.interpolator = OvershootInterpolator(0.5f)
        recyclerView.adapter = animationAdapter
    }

    /**
     * Satisfies the adapter's listener parameter when the plain row-view click should have no
     * effect.
     */
    class NoOpItemListener : OnItemClickListener {
        override fun onItemClick(position: Int) {

        }
    }


    /**
     * Inner class, so it can reach the activity's favDbHelper and pass this@FavouriteVelvavel to
     * its click listeners.
     */
    inner class FavouriteAdapter(private val context: Context, var items: MutableList<Kural>,
                                 val language: String, private var listener: OnItemClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val viewType: Int = 1
        /**
         * Keeps the list passed in. init then points items at a fresh copy, so adding or removing
         * entries in one list does not change the other, though both hold the same Kural objects.
         */
        val sourceItems: MutableList<Kural> = items

        init {
            this.items = ArrayList()
            this.items.addAll(sourceItems)
        }

        /**
         * Sets the text, heart icon and click handlers afresh each time a recycled row is reused.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Replaces the activity's favDbHelper with a new helper built from the adapter's
            // context before the favourite lookup.
            favDbHelper = FavoriteDatabaseHelper(context)
            // The label is id + 1; for example, a row whose id is 0 shows "குறள் - 1".
            if(this.language.equals("Tamil")){
                (holder as FavouriteViewHolder).kuralText.text = "குறள் - " + (this.items[position].id+1)
                // A null or empty text shows no heading.
                holder.headingText.text = ""
                if (this.items[position].tamilKural != null && this.items[position].tamilKural != "") {
                    val headingList = this.items[position].tamilKural
                    holder.headingText.text = headingList
                }
            }else if(this.language.equals("English")){
                (holder as FavouriteViewHolder).kuralText.text = "Kural - " +  (this.items[position].id+1)
                holder.headingText.text = ""
                if (this.items[position].kurals != null && this.items[position].kurals != "") {
                    val headingList = this.items[position].kurals
                    holder.headingText.text = headingList
                }
            }
            // Asks the favourites table for this id each bind, so the icon follows the current
            // stored state rather than the list. A count of 1 or more shows the filled heart.
            val isFavorite: Int = favDbHelper.countById(this.items[position].id)!!
            (holder as FavouriteViewHolder).favIcon.setImageResource(
                if (isFavorite > 0) R.drawable.ic_fav_filled else R.drawable.ic_fav
            )
            // Built with the activity, this adapter, the position and the holder, so the listener
            // can act on both the activity and this row.
            val favClickNew: View.OnClickListener = FavIconClickListener(
                this@FavouriteVelvavel,
                this,
                position,
                holder,
                0
            )
            (holder as FavouriteViewHolder).favIcon.setOnClickListener(favClickNew)
            // Handles clicks on the item layout separately from the holder's root-view click.
            val rowClick: View.OnClickListener = AdapterRowClickListener(
                this@FavouriteVelvavel,
                this,
                position,
                0
            )

            (holder as FavouriteViewHolder).itemLayout.setOnClickListener(rowClick)
        }

        /**
         * Counts the copied items list, not sourceItems.
         */
        override fun getItemCount(): Int = items.size

        /**
         * Every position gets the same view type, so onCreateViewHolder always inflates one
         * layout.
         */
        override fun getItemViewType(position: Int): Int {
            val item: Kural = items[position]

            return viewType
        }


        /**
         * Ignores viewType and passes the adapter's listener on to the holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView=            LayoutInflater.from(parent.context)
                .inflate(R.layout.catagory_list_raw1, parent, false)

            return FavouriteViewHolder(itemView, listener)
        }

        /**
         * Looks up its four views once per inflated row, so onBindViewHolder only sets values.
         */
        inner class FavouriteViewHolder(view: View, listener: OnItemClickListener ) :
            RecyclerView.ViewHolder(view), View.OnClickListener {
            val headingText: TextView = view.findViewById<TextView>(R.id.text)
            val kuralText: TextView = view.findViewById<TextView>(R.id.text1)
            val itemLayout: LinearLayout = view.findViewById<LinearLayout>(R.id.layoutItem)
            val favIcon: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.favList)
            init {
                // Row clicks are reported through the adapter's listener
                this@FavouriteAdapter.listener = listener
                view.setOnClickListener(this)
            }
            /**
             * adapterPosition is the row's current position in the adapter, which can differ from
             * the position it was bound at.
             */
            override fun onClick(v: View) {
                this@FavouriteAdapter.listener.onItemClick(this.adapterPosition)
            }
        }
    }

}
