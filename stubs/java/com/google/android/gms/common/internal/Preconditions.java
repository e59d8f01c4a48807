/*
 * Stand-in for Play services' Preconditions: checkNotEmpty.
 */
package com.google.android.gms.common.internal;

public final class Preconditions {
    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
