/*
 * Builder whose factory method a gets a context, looper, settings, options and listeners for
 * making a d4.a_2.e client.
 */
package auth.api;

import android.content.Context;
import android.os.Looper;

public final class SignInClientBuilder extends d4.a_2.a_3<a5.a_2, UnsupportedOptions> {
    @Override
    public final d4.a_2.e a(Context context, Looper looper, f4.c_2 settings, d4.a_2.c_2 options, d4.d_2.a_2 callbacks, d4.d_2.b_2 failureListener) {
        // A ClassCastException is thrown here if the options are not UnsupportedOptions.
        UnsupportedOptions unsupportedOptions = (UnsupportedOptions) options;
        throw null;
    }
}
