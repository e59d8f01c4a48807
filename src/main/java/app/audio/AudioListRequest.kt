package app.audio

import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.sylevik.thirukkuralbook.retrofit.config.Config
import org.json.JSONArray

/**
 * The audio list request: a JSON array of {"sno", "audio_name", "audio_link"} from
 * Config.AUDIO_URL.
 */
class AudioListRequest(listener: Response.Listener<JSONArray>, errorListener: Response.ErrorListener) :
    JsonArrayRequest(Config.AUDIO_URL, listener, errorListener)
