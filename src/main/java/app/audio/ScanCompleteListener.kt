/*
 * Logs the path and content Uri from the media scanner under the ExternalStorage tag; a null path
 * or Uri is logged as the text null.
 */
package app.audio

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log

/**
 * The media scan of a downloaded file finished (id 0: an offline song).
 */
class ScanCompleteListener(private val id: Int) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Log.i("ExternalStorage", "Scanned $path: -> uri=$uri")
    }
}
