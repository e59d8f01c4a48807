/*
 * Handles taps on audio rows. When a network connection is active it opens RadioPlayActivity with
 * the tapped item's sno and position, otherwise it shows a toast. It runs inside the activity's
 * scope, so system services and startActivity come from the passed AudioActivity.
 */
package com.sylevik.thirukkuralbook.fragment

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.Toast

import com.sylevik.thirukkuralbook.activity.profile.RadioPlayActivity

import callbacks.OnItemClickListener

import wallpaper.AudioItem

class AudioItemClickListener(private val items: ArrayList<AudioItem>, private val activity: AudioActivity) : OnItemClickListener {
    override fun onItemClick(position: Int) {
        activity.run {
            try {
                // The position indexes the list given to the constructor, so it must follow the
                // adapter's order. An index out of range throws and is only logged below.
                val radioID = items[position].sno
                val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                // activeNetworkInfo is null when there is no active network, which counts as
                // offline here.
                if (activeNetwork != null && activeNetwork.isConnected) {
                    val intent = Intent(this, RadioPlayActivity::class.java)
                    intent.putExtra("Radio_id", radioID)
                    intent.putExtra("Radio_position", position)
                    intent.putExtra("favorite_activity", 0)
                    startActivity(intent)
                } else {
                    Toast.makeText(applicationContext, "Network is Not Available", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
