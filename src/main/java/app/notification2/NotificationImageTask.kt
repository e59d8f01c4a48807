/*
 * doInBackground runs off the main thread and fills helper.bitmap through downloadBitmap.
 * onPostExecute runs on the main thread and rebuilds helper.notification from helper.builder,
 * using the bitmap as both the large icon and the big picture.
 */
package app.notification2

import android.os.AsyncTask
import androidx.core.app.NotificationCompat

/**
 * Downloads the notification's image and, when it arrives, posts the notification again with
 * the picture. A missing image link leaves the notification as it is.
 */
class NotificationImageTask(private val helper: NotificationHelper, private val imageUrl: String?) : AsyncTask<String?, Void?, Boolean>() {

    override fun doInBackground(vararg params: String?): Boolean {
        // The literal text null is also treated as no link.
        if (imageUrl.isNullOrEmpty() || imageUrl == "null") {
            return false
        }
        helper.downloadBitmap(imageUrl)
        return helper.bitmap != null
    }

    override fun onPostExecute(result: Boolean) {
        if (result) {
            helper.notification = helper.builder!!.setLargeIcon(helper.bitmap)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(helper.bitmap)).build()
            // Posting again under id 200 replaces a notification already shown with that id.
            // builder and notificationManager must be set, or !! throws.
            helper.notificationManager!!.notify(200, helper.notification)
        }
    }
}
