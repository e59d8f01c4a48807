/*
 * Binds a list of wallpaper items into RecyclerView rows, each inflated from one layout and held
 * in a WallpaperViewHolder. Binding fills in the category, view count, hash tags and rating text,
 * loads the image with Glide, and attaches a new WallpaperClickListener to four views in each row.
 * Those listeners read this adapter's context, items and listener back when clicked, so these
 * three fields are state shared with the click handling.
 */
package wallpaper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.activity.profile.WallpaperByCatActivity
import callbacks.OnItemClickListener
import ellenex.WallpaperItemListener

class WallpaperAdapter(
    context: WallpaperByCatActivity,
    items: ArrayList<Any?>,
    listener: WallpaperItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept as the activity passed in; Glide loads images with it, and the click listener hands it
     * to WallpaperTask.
     */
    val context: Context = context
    /**
     * Holds the caller's ArrayList by reference, so every entry must be an ItemWallpaper for
     * binding and clicks to cast it.
     */
    val items: List<Any?> = items
    /**
     * The activity's WallpaperItemListener is kept as an OnItemClickListener and is given the
     * position of tapped images.
     */
    val listener: OnItemClickListener = listener
    val imageViewType = 1

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ids are just positions, so an item that moves to another position gets a different id.
     */
    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position]!! is ItemWallpaper && position >= 0 && position == items.size) {
            EmptyViewHolder.VIEW_TYPE_EMPTY
        } else imageViewType
    }

    /**
     * Every view type gets the same layout and a WallpaperViewHolder, which the cast in
     * onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view=inflater.inflate(R.layout.wall_layout_image_wall,parent,false)
        return WallpaperViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as WallpaperViewHolder
        getItemViewType(position)
        // An entry that is not an ItemWallpaper throws ClassCastException here.
        val itemObject = items[position] as ItemWallpaper
        vh.categoryText.text = itemObject.category
         // When views is null, the count is blank.
         vh.viewsText.text = ""
         itemObject.views?.let {
             vh.viewsText.text = "$it Views"
         }
        vh.hashTagsText.visibility = View.GONE
        itemObject.hashTags?.let {
            vh.hashTagsText.text = "$it"
        }


        val  rating  =  itemObject.rating
        vh.ratingText.text = ""
        if (rating != null) {

            // Ratings are truncated to Int, so 3.7 shows "3". A null or negative rating shows no
            // text.
            if  (rating.toInt() >   1)  vh.ratingText.text =  rating.toInt().toString()
            else if (rating.toInt()==1) vh.ratingText.text=rating.toInt().toString()
            else if (rating.toInt()==0) vh.ratingText.text="0"
        }

        //Load image using Glide
        Glide.with(context)
            .load(itemObject.imageUrl)
            .placeholder(R.drawable.placeholder)
            .into(vh.wallpaperImage)


        // Action codes 0 to 3 select share, save, opening through the listener, and WhatsApp; each
        // bind replaces the listeners left on a recycled row.
        vh.shareButton.setOnClickListener(WallpaperClickListener(this, vh, 0))
        vh.downloadButton.setOnClickListener(WallpaperClickListener(this, vh, 1))
        vh.wallpaperImage.setOnClickListener(WallpaperClickListener(this, vh, 2))
        vh.whatsappButton.setOnClickListener(WallpaperClickListener(this, vh, 3))
    }

    inner class WallpaperViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val wallpaperImage: RoundedImageView
        val ratingText: TextView
        val hashTagsText: TextView
        val viewsText: TextView
        val shareButton: ImageView
        val downloadButton: ImageView
        val whatsappButton: ImageView
        val categoryText: TextView

        /**
         * Looks up each child view once per inflated row, so binding does not search the view tree
         * again.
         */
        init {
            val layout = itemView.findViewById<RelativeLayout>(R.id.rootlayout)
            wallpaperImage = itemView.findViewById(R.id.iv_wall)
            ratingText = itemView.findViewById(R.id.rating_details)
            hashTagsText = itemView.findViewById(R.id.iv_hash_tags)
            viewsText = itemView.findViewById(R.id.tv_wall_details_views)
            shareButton = itemView.findViewById(R.id.share)
            downloadButton = itemView.findViewById(R.id.download)
            whatsappButton = itemView.findViewById(R.id.whatsapp)
            categoryText = itemView.findViewById(R.id.tv_wall_cat)

            val fullLayout = itemView.findViewById<View>(R.id.view_wall)
        }

        /**
         * Forwards the holder's current adapter position to the adapter's listener.
         */
        override fun onClick(view: View) {
            listener.onItemClick(adapterPosition)
        }
    }

    // passes a null item view to the base holder
    class EmptyViewHolder protected constructor() : RecyclerView.ViewHolder(View::class.java.cast(null)) {
        companion object {
            /**
             * Zero, kept apart from imageViewType, which is 1.
             */
            const val VIEW_TYPE_EMPTY = 0
        }
    }


}
