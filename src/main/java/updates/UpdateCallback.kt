/*
 * Receives download progress for a flexible in-app update and writes each report, bytes so far
 * against the total, to the debug log.
 */
package updates

import android.util.Log
import com.sanojpunchihewa.updatemanager.UpdateManager

/** Progress of a flexible update's download (id 17: the home screen's update), logged. */
class UpdateCallback(private val id: Int) : UpdateManager.FlexibleUpdateDownloadListener {
    override fun onDownloadProgress(bytesDownloaded: Long, totalBytes: Long) {
        Log.d("InAppUpdateManager", "Downloading update: $bytesDownloaded of $totalBytes")
    }
}
