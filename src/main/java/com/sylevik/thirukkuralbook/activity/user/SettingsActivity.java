/*
 * Shows the settings screen: the toolbar becomes the action bar with an up arrow, its navigation
 * click goes to a DispatchingClickListener with action 9, and a MyPreferenceFragment is placed in
 * the content container.
 */
package com.sylevik.thirukkuralbook.activity.user;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.fragment.MyPreferenceFragment;

import app.listeners2.DispatchingClickListener;

/**
 * Activity which displays the app settings to the user.
 */
public final class SettingsActivity extends AppCompatActivity {
    public Toolbar toolbar;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_settings);
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.toolbar = toolbar;
        this.getDelegate().setSupportActionBar(toolbar);
        // setSupportActionBar must run first; without it getSupportActionBar can return null and
        // the next line would throw.
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar = this.getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        toolbar = this.toolbar;
        toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 9));
        // Uses the platform fragment manager; a new fragment replaces whatever sits in
        // R.id.content, and commit applies the change asynchronously.
        this.getFragmentManager().beginTransaction().replace(R.id.content, new MyPreferenceFragment()).commit();
    }
}
