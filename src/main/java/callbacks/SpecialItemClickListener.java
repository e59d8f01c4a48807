/*
 * Logs the tapped position under the SpecialItemClick debug tag and keeps no state.
 */
package callbacks;

import android.util.Log;

/**
 * Row taps on the facts list. A fact has no screen of its own, so a tap is only logged.
 */
public final class SpecialItemClickListener implements OnItemClickListener {
    @Override
    public void onItemClick(int position) {
        Log.d("SpecialItemClick", "fact " + position);
    }
}
