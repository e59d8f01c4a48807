/*
 * One object plays three roles for AudioActivity: the swipe listener, and Volley's success and
 * error callbacks for a JSON array request. Every answer ends in finish, which uses progressDialog
 * and swipeRefresh, so both must exist on the activity before a request is answered.
 */
package notification

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Response
import com.android.volley.VolleyError
import com.sylevik.thirukkuralbook.fragment.AudioActivity
import org.json.JSONArray
import wallpaper.AudioItem

/**
 * Loads the audio list: a pull to refresh runs the screen's load; the server's answer is stored
 * entry by entry and shown; either way the Loading dialog and the refresh spinner end.
 */
class AudioReloadListener(private val activity: AudioActivity) : SwipeRefreshLayout.OnRefreshListener,
    Response.Listener<JSONArray>, Response.ErrorListener {

    override fun onRefresh() {
        activity.loadAudioList()
        // The spinner is cleared at once here, and finish clears it again when the answer arrives.
        activity.swipeRefresh.isRefreshing = false
    }

    override fun onResponse(response: JSONArray) {
        val list = ArrayList<AudioItem>()
        for (i in 0 until response.length()) {
            val entry = response.getJSONObject(i)
            val item = AudioItem()
            item.sno = entry.optString("sno")
            item.audioName = entry.optString("audio_name")
            item.audioLink = entry.optString("audio_link")
            // Each entry is written to the local database as it is parsed; an element that is not
            // an object throws out of the loop before showAudioList runs.
            activity.database.addAudio(item)
            list.add(item)
        }
        activity.showAudioList(list)
        finish()
    }

    override fun onErrorResponse(error: VolleyError) {
        error.printStackTrace()
        finish()
    }

    private fun finish() {
        activity.progressDialog.dismiss()
        activity.swipeRefresh.isRefreshing = false
    }
}
