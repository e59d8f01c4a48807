/*
 * Lists chapter groups in the same two-line row layout that ChapterAdapter uses, in Tamil or
 * English depending on the language string given at construction. The constructor takes a
 * ChapterGroupItemListener and stores it as an OnItemClickListener, which each
 * ChapterGroupViewHolder calls with its adapter position on a row click. onBindViewHolder reads
 * the group names from each Kural.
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
import app.ui.events.ChapterGroupItemListener

class  ChapterGroupAdapter(private val messages: List<Any>, private val language: String, listener: ChapterGroupItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * Assigning a ChapterGroupItemListener here compiles only because it is a subtype of
     * OnItemClickListener; holders share this one field.
     */
    private var listener: OnItemClickListener = listener
    private val CONTACT_TYPE: Int = 1

    inner class  ChapterGroupViewHolder(view: View, listener: OnItemClickListener) : RecyclerView.ViewHolder(view),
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
            this@ChapterGroupAdapter.listener = listener
            view.setOnClickListener(this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        // Each position must hold a Kural; a language other than "Tamil" or "English" leaves the
        // row's views unchanged.
        val kural = messages[position] as Kural

        when (viewType) {
            CONTACT_TYPE -> {
                when(language) {
                    "Tamil" -> {
                        val chapterGroupViewHolder = holder as ChapterGroupViewHolder
                        // The heading number comes from the list position, not the data, so
                        // position 0 shows "இயல் - 1" and the list order sets the numbering.
                        val name = "இயல் - " + (position + 1)
                        chapterGroupViewHolder.headingView.text = name
                        // The title is set only for a non-null, non-empty group name.
                        if (kural.tamilIyal != null && kural.tamilIyal != "") {
                            val tamilName = kural.tamilIyal
                            chapterGroupViewHolder.titleView.text = tamilName
                        }
                    }
                    "English" -> {
                        val chapterGroupViewHolder = holder as ChapterGroupViewHolder
                        // Same 1-based numbering, so position 2 gives "Chapter Group - 3".
                        val name = "Chapter Group - " + (position + 1)
                        chapterGroupViewHolder.headingView.text = name
                        if (kural.chapterGroup != null && kural.chapterGroup != "") {
                            val englishName = kural.chapterGroup
                            chapterGroupViewHolder.titleView.text = englishName
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every item maps to CONTACT_TYPE, whatever its class.
     */
    override fun getItemViewType(position: Int): Int {
        val message = messages[position]

        return when (true) {
            (message is Kural) -> CONTACT_TYPE
            else -> CONTACT_TYPE
        }
    }

    /**
     * Each new holder receives the adapter's current listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(R.layout.catagory_list_raw_1, parent, false)
        return ChapterGroupViewHolder(view, listener)
    }
}
