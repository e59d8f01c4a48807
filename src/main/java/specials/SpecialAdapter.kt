/*
 * Binds each Kural in facts to a one-text row, choosing the field by the language fixed at
 * construction. A tap on a row passes that row's adapter position to the shared
 * OnItemClickListener.
 */
package specials

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.OnItemClickListener
import com.sylevik.thirukkuralbook.R
import database.Kural

/**
 * The facts list: each row shows the fact in the chosen language ("Tamil" or "English").
 */
class SpecialAdapter(private val facts: List<Kural>, private val language: String, private val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Declared inner so that onClick can reach the adapter's listener.
     */
    inner class SpecialViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val textView: TextView = view.findViewById(R.id.text)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // adapterPosition is the row's current place in the list, and it is NO_POSITION (-1)
            // while the adapter is being updated.
            listener.onItemClick(adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SpecialViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.catagory_list_raw, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fact = facts[position]
        // Any language other than these two exact strings leaves the text unset, so a recycled row
        // keeps the text it showed before.
        when (language) {
            "Tamil" -> (holder as SpecialViewHolder).textView.text = fact.special
            "English" -> (holder as SpecialViewHolder).textView.text = fact.special1
        }
    }

    override fun getItemCount(): Int {
        return facts.size
    }
}
