/*
 * Mutable holder for one wallpaper; being Serializable, whole items can pass through Java
 * serialization such as intent extras, and every field starts null.
 */
package wallpaper

import java.io.Serializable

/**
 * One wallpaper of a category list: its category, views, hashtags, rating and image link.
 */
class ItemWallpaper : Serializable {
    var category: String? = null
    var views: String? = null
    var hashTags: String? = null
    var rating: Double? = null
    var imageUrl: String? = null
}
