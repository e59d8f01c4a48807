package wallpaper

/**
 * One entry of the audio list: its serial number, name and link (the Audio_list columns), which
 * the screens call radioId, title and url.
 */
class AudioItem {
    @JvmField var sno: String? = null
    @JvmField var audioName: String? = null
    @JvmField var audioLink: String? = null

    var radioId: String? by this::sno
    var title: String? by this::audioName
    var url: String? by this::audioLink
}
