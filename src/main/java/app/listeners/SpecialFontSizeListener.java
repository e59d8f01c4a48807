/*
 * Changes the font size for VelvavelSpecial when the dialog's minus or plus button is tapped.
 * Action 0 decrements the activity's position field, and any other action increments it. The
 * number is then written to the label, stored under "Font_Size" and applied with applyTheme. The
 * toolbar dialog loads position from settings before these buttons are wired, so counting starts
 * at the saved size.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelSpecial;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

public final class SpecialFontSizeListener implements View.OnClickListener {
    public final int action;
    public final VelvavelSpecial activity;
    public final TextView fontSizeView;

    @Override
    public final void onClick(View view) {

        TextView textView = fontSizeView;

        VelvavelSpecial velvavelSpecial = activity;
        // Every action other than 0, not just 1, increases the size.
        switch (action) {
            case 0:
                 {
                    velvavelSpecial.position--;
                    textView.setText(String.valueOf(velvavelSpecial.position));
                    // The new size is saved before applyTheme runs, so the stored value already
                    // matches the label.
                    SettingPrefer.INSTANCE.setFontSize(velvavelSpecial, "Font_Size", velvavelSpecial.position);
                    velvavelSpecial.applyTheme();
                    return;
                } 
            default:
                 {
                    velvavelSpecial.position++;
                    textView.setText(String.valueOf(velvavelSpecial.position));
                    SettingPrefer.INSTANCE.setFontSize(velvavelSpecial, "Font_Size", velvavelSpecial.position);
                    velvavelSpecial.applyTheme();
                    return;
                } 
        }

    }


    /**
     * i chooses the step: 0 means minus and any other value means plus.
     */
    public SpecialFontSizeListener(VelvavelSpecial velvavelSpecial, TextView textView, int i) {
        action = i;
        activity = velvavelSpecial;
        fontSizeView = textView;
    }
}
