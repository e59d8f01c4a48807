/*
 * Stand-in for Play services' Task (under its obfuscated name): n = isSuccessful,
 * c = addOnCompleteListener, b = addOnCompleteListener(activity, listener).
 */
package c5;

import android.app.Activity;

public abstract class i_2 {
    public abstract boolean n();

    public abstract Exception getException();

    public abstract i_2 c(d_2 listener);

    public abstract i_2 b(Activity activity, d_2 listener);
}
