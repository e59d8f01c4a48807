/*
 * Stand-in for Play services' Task.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Non-generic here, unlike Play services' Task<TResult>.
 */
public abstract class Task {
    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract Task addOnCompleteListener(OnCompleteListener listener);

    public abstract Task addOnCompleteListener(Activity activity, OnCompleteListener listener);
}
