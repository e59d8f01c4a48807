/*
 * Mutable row holder; @JvmField lets Java code read and set each nullable field directly.
 */
package wallpaper

/**
 * One entry of the audio list: its serial number, name and link (the Audio_list columns).
 */
class AudioItem {
    @JvmField var sno: String? = null
    @JvmField var audioName: String? = null
    @JvmField var audioLink: String? = null
}
