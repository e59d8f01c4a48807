/*
 * doInBackground downloads the URL passed to execute into a file, off the main thread, and returns
 * the file or null. onPostExecute then acts on the main thread according to mode. Only "save"
 * writes to the public pictures folder; every other mode writes to a "shared" folder in the
 * external cache, or in the internal cache when there is none. Since the modes are compared
 * exactly, an unknown mode downloads and then opens the chooser like "share".
 */
package tasks

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.os.StrictMode
import android.widget.Toast
import com.sylevik.thirukkuralbook.R
import java.io.File
import java.net.URL

/**
 * Downloads a wallpaper, then by mode: "share" offers it to any app, "save" keeps it in the
 * pictures folder, "whatsapp" sends it to WhatsApp.
 */
class WallpaperTask(private val context: Context, private val mode: String) : AsyncTask<String?, Void, File?>() {

    override fun doInBackground(vararg urls: String?): File? {
        return try {
            // A null URL returns null at once and ends in the failure toast.
            val link = urls[0] ?: return null
            val folder = if (mode == "save") {
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name))
            } else {
                File(context.externalCacheDir ?: context.cacheDir, "shared")
            }
            folder.mkdirs()
            // The name comes from the link's last path segment, so ".../img/tree.jpg" is saved as
            // "wallpaper_tree.jpg", and a later download with the same name overwrites it.
            val file = File(folder, "wallpaper_" + Uri.parse(link).lastPathSegment)
            // use closes both streams even when the copy throws, and any failure lands in the
            // catch and yields null.
            URL(link).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onPostExecute(file: File?) {
        if (file == null) {
            Toast.makeText(context, "Image could not be downloaded", Toast.LENGTH_SHORT).show()
            return
        }
        if (mode == "save") {
            Toast.makeText(context, "Image Download Successfully", Toast.LENGTH_SHORT).show()
            return
        }
        // The picture is handed on as a file link, which the receiving app reads.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val send = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        if (mode == "whatsapp") {
            // This limits the send to that one package; if it is not installed, startActivity
            // throws and the catch shows a toast.
            send.setPackage("com.whatsapp")
            try {
                context.startActivity(send)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(context, "WhatsApp is not installed", Toast.LENGTH_SHORT).show()
            }
        } else {
            // The chooser lets the user pick any app that accepts an image.
            context.startActivity(Intent.createChooser(send, context.getString(R.string.share_using)))
        }
    }
}
