/*
 * Shows a list of audio rows, each with a 1-based position, a title in a Tamil font, a play button
 * and a download button, and downloads a song to a folder on external storage. onCreateViewHolder
 * inflates one row layout into AudioViewHolder, and onBindViewHolder fills it from the AudioItem
 * at that position and sets the two button handlers. SongDownloadTask runs as an AsyncTask:
 * onPreExecute and onPostExecute run on the main thread, and doInBackground runs on a worker
 * thread between them. The folder path built in onBindViewHolder and in doInBackground must stay
 * identical, because a file existing there is what hides a row's download button.
 */
package app.audio

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.media.MediaScannerConnection
import android.os.AsyncTask
import android.os.Environment
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import callbacks.OnItemClickListener
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.sylevik.thirukkuralbook.R
import com.sylevik.thirukkuralbook.fragment.AudioActivity
import com.sylevik.thirukkuralbook.fragment.AudioItemClickListener
import app.listeners.AdapterRowClickListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import wallpaper.AudioItem

class  AudioAdapter(val activity: Activity, val items: List<Any>, listener: AudioItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>()  {
    /**
     * The only view type, and getItemViewType returns it for every item.
     */
    private val imageViewType: Int = 1

    private val layoutId: Int = R.layout.item_list_audio

    /**
     * Row clicks are delivered through this field, which starts as the constructor's listener and
     * is handed to each new holder.
     */
    private var listener: OnItemClickListener = listener

    /**
     * Inner so it can reach the adapter's listener field; a click on the row view goes to onClick,
     * while the play and download buttons get their own handlers in onBindViewHolder.
     */
    inner class  AudioViewHolder(view: View, listener: OnItemClickListener) : RecyclerView.ViewHolder(view),
        View.OnClickListener {
        val titleView: TextView = view.findViewById(R.id.card_view_image_title) as TextView
        val positionView: TextView = view.findViewById(R.id.position) as TextView
        val playButton: ImageView = view.findViewById(R.id.play) as ImageView
        val downloadButton: ImageView = view.findViewById(R.id.download) as ImageView
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar) as ProgressBar

        /**
         * The constructor parameter is visible only in initializers, so this reads the adapter's
         * listener field; adapterPosition is the holder's current position in the adapter, which
         * may differ from the position it was bound at.
         */
        override fun onClick(view: View) {
            listener.onItemClick(adapterPosition)
        }

        init {
            // The holder's listener replaces the adapter's listener
            this@AudioAdapter.listener = listener
            view.setOnClickListener(this)
        }
    }

    /**
     * Each position must hold an AudioItem, because the cast below applies to every row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        val item = items[position] as AudioItem

        when (viewType) {
            imageViewType -> {
                val audioViewHolder = holder as AudioViewHolder
                // Shows a 1-based index, so position 0 reads "1".
                audioViewHolder.positionView.text = (position + 1).toString() + ""

                // A null or empty title shows no text, and a set title gets two leading spaces.
                if (item.audioName != null && item.audioName != "") {
                    // The typeface is loaded from assets again on each bind that has a title.
                    val tamilFont = Typeface.createFromAsset(activity.assets, "fonts/tamil.ttf")
                    audioViewHolder.titleView.typeface = tamilFont;
                    audioViewHolder.titleView.text = "  "+ item.audioName
                } else {
                    audioViewHolder.titleView.text = ""
                }

                // Only .mp3 URLs can be downloaded, and any other URL, or none, hides both the
                // button and the bar.
                if (item.audioLink?.endsWith(".mp3") == true) {
                    if (item.audioName != null && item.audioName != "") {
                        val fileName = item.audioName
                        // Same folder that doInBackground writes to, so an audioName of "Song 1"
                        // is looked up as Song 1 inside the app-named folder's Offline Songs
                        // directory, and an existing file there counts as downloaded.
                        val mediaDirectory = File(Environment.getExternalStorageDirectory().toString() + "/" + activity.resources.getString(R.string.app_name) + "/Offline Songs")
                        // mkdirs does nothing and returns false when the folder already exists, so
                        // only the first bind creates it.
                        mediaDirectory.mkdirs()
                        val outputFile = File(mediaDirectory, fileName)
                        if (!outputFile.exists()) {
                            audioViewHolder.downloadButton.visibility = View.VISIBLE
                        } else {
                            audioViewHolder.downloadButton.visibility = View.GONE
                        }
                        // INVISIBLE keeps the bar's space in the row layout, while the button uses
                        // GONE and gives its space up.
                        audioViewHolder.progressBar.visibility = View.INVISIBLE
                    }
                } else {
                    audioViewHolder.downloadButton.visibility = View.GONE
                    audioViewHolder.progressBar.visibility = View.INVISIBLE
                }

                // Both button handlers are set on every bind, so a recycled holder's buttons act
                // on the item it now shows; the download handler gets the holder, while the play
                // handler gets the position.
                audioViewHolder.downloadButton.setOnClickListener(FavoriteClickListener(item, this, holder, 0))
                audioViewHolder.playButton.setOnClickListener(AdapterRowClickListener(item, this, position, 2))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ids equal positions, so an id names a row slot rather than a particular item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Both branches return imageViewType, so the item's class never changes the type.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return when (true) {
            (item is AudioItem) -> imageViewType
            else -> imageViewType
        }
    }

    /**
     * Each new holder receives the adapter's current listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = inflater.inflate(layoutId, parent, false)
        return AudioViewHolder(view, listener)
    }

    /**
     * Nested rather than inner, so it holds no reference to the adapter; it needs the file name
     * plus the row's button and bar, and takes the download URL as the first execute argument.
     */
    class SongDownloadTask(private val context: Activity, private val fileName: String, private val button: ImageView, private val bar: ProgressBar) : AsyncTask<String, Int, String>() {
        private lateinit var url: URL
        /**
         * Assigned in doInBackground only after the URL parses, which is why the catch block
         * checks whether it is initialised before deleting.
         */
        private lateinit var outputFile: File
        private lateinit var wakeLock: PowerManager.WakeLock
        companion object {
            /**
             * Index of the URL within the execute arguments.
             */
            const val DEFAULT_STATUS = 0
        }
        override fun onPreExecute() {
            super.onPreExecute()
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // A partial wake lock keeps the CPU running with the screen off; the timeout of 10 ×
            // 60 × 1000 = 600000 ms lets the lock lapse by itself if it is never released.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                SongDownloadTask::class.java.name)
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/)
            // Swaps the download button for the progress bar before the background work starts.
            button.visibility = View.GONE
            bar.visibility = View.VISIBLE
            Toast.makeText(context, "Downloading File From Server", Toast.LENGTH_SHORT).show()
        }

        override fun doInBackground(vararg params: String): String? {
            try {
                // MalformedURLException is an IOException, so a bad URL lands in the catch block
                // while outputFile is still unset.
                url = URL(params[DEFAULT_STATUS])
                val mediaDirectory = File(Environment.getExternalStorageDirectory().toString() + "/" + context.resources.getString(R.string.app_name) + "/Offline Songs")
                mediaDirectory.mkdirs()
                outputFile = File(mediaDirectory, fileName)
                // A file that already exists is not fetched again; the null return makes
                // onPostExecute report it just like a failure.
                if(!outputFile.exists()) {
                    // The connection is wrapped by Firebase Performance's instrument call before
                    // use; connect and the stream reads throw IOException on network errors, which
                    // the catch block handles.
                    val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                    connection.doInput = true
                    connection.connect()
                    val inputStream = connection.inputStream
                    // The size the server reports, used below as the base for the percentage.
                    val fileLength = connection.contentLength
                    val outputStream = FileOutputStream(outputFile)
                    // Reads in chunks of 4096 bytes.
                    val data = ByteArray(1024 * 4)
                    var total: Long = 0
                    while (true) {
                        val bufferLength = inputStream.read(data)
                        if (bufferLength == -1) {
                            break
                        }
                        // Cancellation is checked once per chunk, after the read and before the
                        // write, so the chunk just read is dropped along with the partial file.
                        if (isCancelled) {
                            inputStream.close()
                            outputStream.close()
                            outputFile.delete()
                            return null
                        }
                        total += bufferLength.toLong()
                        // Percent done so far: for a 10000-byte file, the first 4096-byte chunk
                        // publishes 4096 × 100 / 10000 = 40; multiplying before dividing keeps the
                        // integer result from truncating to 0.
                        publishProgress((total * 100 / fileLength).toInt())
                        outputStream.write(data, 0, bufferLength)
                    }
                    outputStream.flush()
                    outputStream.close()
                    inputStream.close()
                    connection.disconnect()
                    // Asks the media scanner to index the new file; with null MIME types the
                    // scanner infers the type from the file name, and ScanCompleteListener
                    // receives the callback.
                    MediaScannerConnection.scanFile(context, arrayOf(outputFile.absolutePath), null,
                        ScanCompleteListener(0)
                    )
                } else {
                    return null
                }
            } catch (ioException: IOException) {
                ioException.printStackTrace()
                // A partial file would hide the download icon for good.
                if (::outputFile.isInitialized) {
                    outputFile.delete()
                }
                return null
            }
            // After a finished download, report progress in steps from 0 to 50
            var counter = 0;
            // Runs 51 times, for counter 0 through 50, sleeping 50 ms each time, which is about
            // 2.55 seconds before onPostExecute; an interrupted sleep skips the increment, so that
            // step repeats.
            while (counter <= 50) {
                try {
                    Thread.sleep(50)
                    publishProgress(counter)
                    counter = counter + 1
                } catch (exception: Exception) {

                }
            }
            // Only a finished download reports success.
            return "success"
        }

        /**
         * Runs on the main thread with doInBackground's result, where null covers both an
         * IOException and a file that already existed.
         */
        override fun onPostExecute(result: String?) {
            // Releases the lock taken in onPreExecute before the row controls are hidden, unless
            // it has lapsed after its ten minutes.
            if (wakeLock.isHeld) wakeLock.release()
            bar.visibility = View.GONE
            if (result == null) {
                // Brings the download button back so the row can be tried again.
                button.visibility = View.VISIBLE
                Toast.makeText(context, "Download Failed", Toast.LENGTH_SHORT).show()
                return
            }
            button.visibility = View.GONE
            Toast.makeText(context, "Successfully Download From Server", Toast.LENGTH_SHORT).show()
        }
    }
}
