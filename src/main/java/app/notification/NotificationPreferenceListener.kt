/*
 * Handles the notification switch: turning it on shows a toast, checks Google Play services, then
 * subscribes to the "global" messaging topic, while turning it off unsubscribes and shows a toast.
 */
package app.notification

import android.preference.Preference
import android.widget.Toast
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.sylevik.thirukkuralbook.fragment.MyPreferenceFragment

class NotificationPreferenceListener(private val fragment: MyPreferenceFragment) : Preference.OnPreferenceChangeListener
{
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        // The cast throws if the new value is null or not a Boolean.
        if (newValue as Boolean) {
            Toast.makeText(
                fragment.activity,
                "User CAN receive notifications ",
                Toast.LENGTH_SHORT
            ).show()
            // Googleサービスが使えるか確認？
            val googleApiAvailability = GoogleApiAvailability.getInstance()
            val value: Int = googleApiAvailability.isGooglePlayServicesAvailable(fragment.activity)
            if (value != ConnectionResult.SUCCESS) {
                val requestResult: Boolean =
                    googleApiAvailability.isUserResolvableError(value)
                val activity = fragment.activity
                // A fixable error shows the service dialog with request code 1000; otherwise the
                // host activity is closed.
                if (requestResult) {
                    googleApiAvailability
                        .getErrorDialog(activity, value, 1000)!!
                        .show()
                } else {
                    activity.finish()
                }
            }
            // This runs after either branch above, so subscribing is attempted even when services
            // are unavailable.
            FirebaseMessaging.getInstance().subscribeToTopic("global")
        } else {
            FirebaseMessaging.getInstance().unsubscribeFromTopic("global")
            Toast.makeText(
                fragment.activity,
                "User CANNOT receive notifications",
                Toast.LENGTH_SHORT
            ).show()
        }
        // Returning true lets the switch store its new value whatever the check found.
        return true
    }
}
