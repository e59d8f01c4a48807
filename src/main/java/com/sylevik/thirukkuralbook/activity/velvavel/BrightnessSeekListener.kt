/*
 * Handles the brightness slider in a dialog over TabLayout2. Dragging only updates the activity's
 * brightness field, and the value is applied when the thumb is released. If the app may write
 * system settings, release stores the value, sets it on the window and closes the dialog.
 * Otherwise it asks the user for confirmation and changes nothing.
 */
package com.sylevik.thirukkuralbook.activity.velvavel

import android.app.AlertDialog
import android.app.Dialog
import android.provider.Settings
import android.widget.SeekBar
import app.home.clicks.DismissClickListener
import app.listeners.SettingsDialogListener

class BrightnessSeekListener(val layout: TabLayout2, val dialog: Dialog) :
    SeekBar.OnSeekBarChangeListener {


    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Values at or below 20 are raised to 20, so progress 0 or 5 gives 20, while 150 stays
        // 150.
        layout.brightness = if (progress <= 20) 20 else progress
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (Settings.System.canWrite(layout)) {
            Settings.System.putInt(layout.resolver, "screen_brightness", layout.brightness)
            val params = layout.getWindow().attributes
            // Window brightness is a 0..1 fraction, so the 0..255 value is scaled: 255 gives 1.0
            // and the minimum 20 gives about 0.078.
            params.screenBrightness = layout.brightness / 255.0f
            layout.getWindow().attributes = params
            dialog.dismiss()
        } else {
            val builder = AlertDialog.Builder(layout)
            builder.setTitle("Brightness Setting Modify")
            builder.setMessage("Are you sure You wanted to change brightness for this app")
            builder.setPositiveButton("Yes", SettingsDialogListener(layout, 1))
            builder.setNegativeButton("No", DismissClickListener(4))
            builder.create().show()
        }
    }
}
