/*
 * Builds the screen from the preferences XML, then attaches NotificationPreferenceListener to the
 * preference keyed "notifications", passing in the fragment itself.
 */
package com.sylevik.thirukkuralbook.fragment;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.sylevik.thirukkuralbook.R;

import app.notification.NotificationPreferenceListener;

/**
 * The settings screen's preferences: the notifications switch subscribes to the "global" topic
 * or unsubscribes from it.
 */
public class MyPreferenceFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // findPreference returns null when the XML has no such key, so this key must match the
        // resource or this line throws.
        findPreference("notifications").setOnPreferenceChangeListener(new NotificationPreferenceListener(this));
    }
}
