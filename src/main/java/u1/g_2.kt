package u1

import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.sylevik.thirukkuralbook.retrofit.config.Config
import org.json.JSONArray

/**
 * The audio list request: a JSON array of {"sno", "audio_name", "audio_link"} from
 * Config.AUDIO_URL.
 */
class g_2(listener: Response.Listener<JSONArray>, errorListener: Response.ErrorListener) :
    JsonArrayRequest(Config.AUDIO_URL, listener, errorListener)
