/*
 * Posts a single big-text notification and can fetch an image over HTTP for it. showNotification
 * wraps the caller's intent in a one-shot PendingIntent and builds the notification on the
 * "myChannel" channel, creating that channel first on API 26 and above. It then posts the
 * notification under the fixed id 200 and starts a NotificationImageTask with this helper and the
 * image URL. downloadBitmap decodes the fetched image into the shared bitmap field. The builder,
 * style, notification and manager fields hold the objects from the latest showNotification call.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.Html

import androidx.core.app.NotificationCompat

import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.activity.home.HomeActivity

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap

class NotificationHelper(val context: Context) {
  /**
   * Maps the key "MainActivity" to HomeActivity; the entry is filled in once, at construction.
   */
  private val UI_CLASS_MAP: HashMap<String, Class<*>> = HashMap()
  var bigTextStyle: NotificationCompat.BigTextStyle? = null
  var bitmap: Bitmap? = null
  var builder: NotificationCompat.Builder? = null
  var notification: Notification? = null
  var notificationManager: NotificationManager? = null

  init {
    UI_CLASS_MAP["MainActivity"] = HomeActivity::class.java
  }

  /**
   * Replaces each space with %20 before building the URL, so "a b.png" becomes "a%20b.png". On an
   * IOException the stack trace is printed and bitmap keeps its earlier value.
   */
  fun downloadBitmap(imageUrl: String) {
    try {
      val openConnection: HttpURLConnection =
        URL(imageUrl.replace(
          " ",
          "%20"
        )).openConnection() as HttpURLConnection
      openConnection.doInput = true
      openConnection.connect()
      // `use` closes the stream after decoding, before the connection is disconnected.
      bitmap = openConnection.inputStream.use { BitmapFactory.decodeStream(it) }
      openConnection.disconnect()
    } catch (e: IOException) {
      e.printStackTrace()
    }
  }

  fun showNotification(
    title: String?,
    content: String?,
    imageUrl: String?,
    intent: Intent?
  ) {
    // Request code 0 with FLAG_UPDATE_CURRENT makes each call reuse the same PendingIntent and
    // replace its extras with those of the new intent.
    val activity = PendingIntent.getActivity(
      context,
      0,
      intent,
      PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    builder = NotificationCompat.Builder(
      context,
      "myChannel"
    )
    bigTextStyle = NotificationCompat.BigTextStyle()
    bigTextStyle!!.setBigContentTitle(title)
    // Html.fromHtml strips any markup from content, so the summary shows plain text.
    bigTextStyle!!.setSummaryText(
      Html.fromHtml(
        content
      ).toString()
    )

    notification = builder!!.setSmallIcon(R.mipmap.ic_launcher).setTicker(
      title
    ).setWhen(0).setAutoCancel(true).setContentTitle(
      title
    ).setContentIntent(activity).setStyle(bigTextStyle).setNumber(1)
      .setSmallIcon(R.drawable.splash_image)
      .setContentText(content)
      .setChannelId("myChannel").setOnlyAlertOnce(true).build()
    notificationManager =
      context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    // The channel must exist before notify on API 26 and above.
    if (Build.VERSION.SDK_INT >= 26) {
      notificationManager!!.createNotificationChannel(
        NotificationChannel(
          "myChannel",
          "myChannelName",
          NotificationManager.IMPORTANCE_DEFAULT
        )
      )
    }
    // The fixed id 200 makes each new notification replace the one already shown.
    notificationManager!!.notify(200, notification)
    NotificationImageTask(
      this, imageUrl
    ).execute(*arrayOfNulls<String>(0))
  }
}
