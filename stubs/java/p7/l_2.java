/*
 * Stand-in for Firebase Auth's refresh scheduler under its obfuscated name: c the handler, d the
 * refresh.
 */
package p7;

import android.os.Handler;

public final class l_2 {
    public Handler c;
    public Runnable d;
}
