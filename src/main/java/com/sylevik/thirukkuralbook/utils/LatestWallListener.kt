/*
 * LoadLatestWall calls onStart on the main thread before fetching, then calls onEnd with "1" or
 * "0".
 */
package com.sylevik.thirukkuralbook.utils

import wallpaper.ItemWallpaper

/** A page load of wallpapers starts, and ends with its status and the page's wallpapers. */
interface LatestWallListener {
    fun onStart()
    fun onEnd(status: String, list: ArrayList<ItemWallpaper>)
}
