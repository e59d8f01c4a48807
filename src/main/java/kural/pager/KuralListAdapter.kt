/*
 * Shows a list of Kural entries in a RecyclerView, all in one row layout. Each row gets a numbered
 * title and the verse text in Tamil or English, chosen by the language string. Each row also gets
 * a favourite icon, filled when FavoriteDatabaseHelper counts a saved row for that Kural's id. A
 * click on a row sends its adapter position to the listener. A click on the favourite button goes
 * to a FavoriteClickListener built with this adapter, the Kural and the holder.
 */
package kural.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import app.audio.FavoriteClickListener
import app.listeners.VelvavelItemClickListener
import app.velvavel.FavoriteDatabaseHelper

import callbacks.OnItemClickListener

import com.sylevik.thirukkuralbook.R

import database.Kural

import util.StringFormat

class KuralListAdapter(
  val context: Context,
  val items: List<Any>,
  val language: String,
  listener: VelvavelItemClickListener
) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Each KuralViewHolder writes its constructor listener back into this field. onCreateViewHolder
   * passes this same field in, so the value does not change.
   */
  var listener: OnItemClickListener = listener
  val viewType: Int
  var dbHelper: FavoriteDatabaseHelper? = null

  inner class KuralViewHolder(view: View, listener: OnItemClickListener) :
    RecyclerView.ViewHolder(view), View.OnClickListener {
    val favButton: AppCompatImageView
    val meaningText: TextView
    val titleText: TextView

    init {
      this@KuralListAdapter.listener = listener
      view.setOnClickListener(this)
      meaningText = view.findViewById(R.id.text)
      titleText = view.findViewById(R.id.text1)
      favButton = view.findViewById(R.id.favList)
    }

    override fun onClick(view: View) {
      listener.onItemClick(adapterPosition)
    }
  }

  override fun getItemCount(): Int {
    return this.items.size
  }

  /**
   * Uses the position as the id, so ids follow positions rather than items.
   */
  override fun getItemId(i: Int): Long {
    return i.toLong()
  }

  override fun getItemViewType(position: Int): Int {
    // Every item uses the same layout, whatever its type
    val isKural = items[position] is Kural
    // Always 1, the value set in init, which matches the single layout built by
    // onCreateViewHolder.
    return this.viewType
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    getItemViewType(position)
    // Each bind creates a new FavoriteDatabaseHelper and stores it in dbHelper.
    dbHelper = FavoriteDatabaseHelper(
      context
    )
    // Any item that is not a Kural throws a ClassCastException here, even though items is typed
    // List<Any>.
    val velvavelModel = items[position] as Kural
    if (language == "Tamil") {
      val kuralViewHolder =  holder as KuralViewHolder
      // The title number is id + 1, so the Kural with id 0 is labelled as number 1.
      kuralViewHolder.titleText.text =
        StringFormat.format("குறள் - ", velvavelModel.id + 1)
      val string = velvavelModel.tamilKural
      // A null or empty verse leaves the recycled view's earlier text in place.
      if (string != null && string != "") {
        kuralViewHolder.meaningText.text = string
      }
    } else if (language == "English") {
      val kuralViewHolder =  holder as KuralViewHolder
      kuralViewHolder.titleText.text =
        StringFormat.format("Kural - ", velvavelModel.id + 1)
      val string = velvavelModel.kurals
      if (string != null && string != "") {
        kuralViewHolder.meaningText.setText(string)
      }
    }
    // The !! throws if countById returns null. Any count above zero marks the Kural as a
    // favourite.
    val payment_name = dbHelper!!.countById(velvavelModel.id)!!

    val favDrawable = if (payment_name > 0) R.drawable.ic_fav_filled else R.drawable.ic_fav
    (holder as KuralViewHolder).favButton.setImageResource(favDrawable)

    holder.favButton.setOnClickListener(
      FavoriteClickListener(this, velvavelModel, holder, 1)
    )
  }

  override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
    return KuralViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.catagory_list_raw1, parent, false),
      listener
    )
  }

  init {
    viewType = 1
  }
}
