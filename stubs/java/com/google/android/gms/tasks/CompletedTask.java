/*
 * Stand-in for Play services' Task implementation: a task that is already complete, successfully
 * or with a failure; listeners run at once.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

public class CompletedTask extends Task {
    private final Exception exception;

    private CompletedTask(Exception exception) {
        this.exception = exception;
    }

    /** A finished task: failed when exception is not null. */
    public static CompletedTask done(Exception exception) {
        return new CompletedTask(exception);
    }

    @Override
    public boolean isSuccessful() {
        return exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }

    @Override
    public Task addOnCompleteListener(OnCompleteListener listener) {
        // Calls the listener at once on the caller's thread, while real Play services tasks post
        // it to the main thread.
        listener.onComplete(this);
        return this;
    }

    @Override
    public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        listener.onComplete(this);
        return this;
    }
}
