/*
 * Stand-in for Play services' Task implementation (under its obfuscated name): a task that is
 * already complete, successfully or with a failure; listeners run at once.
 */
package c5;

import android.app.Activity;

public class w extends i_2 {
    private final Exception exception;

    private w(Exception exception) {
        this.exception = exception;
    }

    /** A finished task: failed when exception is not null. */
    public static w done(Exception exception) {
        return new w(exception);
    }

    @Override
    public boolean n() {
        return exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public i_2 c(d_2 listener) {
        listener.b(this);
        return this;
    }

    @Override
    public i_2 b(Activity activity, d_2 listener) {
        listener.b(this);
        return this;
    }
}
