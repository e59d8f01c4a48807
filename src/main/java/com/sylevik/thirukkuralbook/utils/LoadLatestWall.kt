/*
 * onPreExecute notifies the listener. doInBackground downloads and parses the page off the main
 * thread into the wallpapers field. onPostExecute then hands that same list back with the status.
 * As an AsyncTask, each instance can be executed only once.
 */
package com.sylevik.thirukkuralbook.utils

import android.os.AsyncTask
import org.json.JSONObject
import wallpaper.ItemWallpaper
import java.net.HttpURLConnection
import java.net.URL

/**
 * Fetches one page of wallpapers: {"wallpapers": [{"category", "views", "hash_tags", "rating",
 * "image"}]}. A failed request ends with status "0" and no wallpapers.
 */
class LoadLatestWall(private val listener: LatestWallListener) : AsyncTask<String, Void, String>() {
    /**
     * Filled on the background thread, and read only in onPostExecute, after doInBackground has
     * returned.
     */
    private val wallpapers = ArrayList<ItemWallpaper>()

    override fun onPreExecute() {
        listener.onStart()
    }

    override fun doInBackground(vararg urls: String): String {
        try {
            val connection = URL(urls[0]).openConnection() as HttpURLConnection
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            // A body without a "wallpapers" array throws and ends as "0"; entries added before a
            // later error stay in the list that onEnd receives.
            val items = JSONObject(body).getJSONArray("wallpapers")
            for (i in 0 until items.length()) {
                val entry = items.getJSONObject(i)
                val item = ItemWallpaper()
                item.category = entry.optString("category")
                item.views = entry.optString("views")
                item.hashTags = entry.optString("hash_tags")
                // Missing text keys become empty strings and a missing rating becomes 0.0, so
                // incomplete entries are still added.
                item.rating = entry.optDouble("rating", 0.0)
                item.imageUrl = entry.optString("image")
                wallpapers.add(item)
            }
            return "1"
        } catch (e: Exception) {
            e.printStackTrace()
            return "0"
        }
    }

    override fun onPostExecute(status: String) {
        listener.onEnd(status, wallpapers)
    }
}
