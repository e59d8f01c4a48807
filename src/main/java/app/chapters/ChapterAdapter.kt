/*
 * Lists chapters as two-line rows, with a numbered heading over the chapter name, in Tamil or
 * English depending on the language string given at construction. onCreateViewHolder inflates
 * catagory_list_raw_1 into ChapterViewHolder, whose row click passes the adapter position to the
 * shared OnItemClickListener. onBindViewHolder reads each Kural and picks either its Tamil or its
 * English fields.
 */
package app.chapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.OnItemClickListener
import com.sylevik.thirukkuralbook.R
import database.Kural

class  ChapterAdapter(private val messages: List<Any>, private val language: String, private var listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * The only view type, returned for every item.
     */
    private val CONTACT_TYPE: Int = 1

    inner class  ChapterViewHolder(view: View, listener: OnItemClickListener) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val titleView: TextView = view.findViewById(R.id.text) as TextView
        val headingView: TextView = view.findViewById(R.id.text1) as TextView

        /**
         * The constructor parameter is visible only in initializers, so this reads the adapter's
         * listener field.
         */
        override fun onClick(view: View) {
            listener.onItemClick(adapterPosition)
        }

        init {
            // The holder's listener replaces the adapter's listener
            this@ChapterAdapter.listener = listener
            view.setOnClickListener(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Each position must hold a Kural; only the exact strings "Tamil" and "English" fill the
        // row, and any other language leaves the views as the layout or an earlier bind left them.
        val kural = messages[position] as Kural

        when (viewType) {
            CONTACT_TYPE -> {
                when(language) {
                    "Tamil" -> {
                        val chapterViewHolder = holder as ChapterViewHolder
                        // The heading number comes from the data rather than the list position, so
                        // a kural.number of 5 shows "அதிகாரம் - 5" wherever that row sits in the
                        // list.
                        val name = "அதிகாரம் - " + kural.number
                        chapterViewHolder.headingView.text = name
                        // The title is set only for a non-null, non-empty name.
                        if (kural.tamilAdhikaram != null && kural.tamilAdhikaram != "") {
                            val tamilName = kural.tamilAdhikaram
                            chapterViewHolder.titleView.text = tamilName
                        }
                    }
                    "English" -> {
                        val chapterViewHolder = holder as ChapterViewHolder
                        val name = "Chapter - " + kural.number
                        chapterViewHolder.headingView.text = name
                        // Same rule as the Tamil branch, using the English chapter field instead.
                        if (kural.chapter != null && kural.chapter != "") {
                            val englishName = kural.chapter
                            chapterViewHolder.titleView.text = englishName
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * Ids equal positions, so they follow the row slot rather than the item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val message = messages[position]

        return when (true) {
            (message is Kural) -> CONTACT_TYPE
            else -> CONTACT_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.catagory_list_raw_1, parent, false)
        return ChapterViewHolder(view, listener)
    }
}
