/*
 * Handles the minus and plus taps in the font size dialog of VelvavelChapter1. Action 0 lowers the
 * activity's shared position field by one, and any other action raises it. Each tap then shows the
 * new number, saves it under "Font_Size" and calls applyTheme. The field is the same one the
 * toolbar dialog fills from settings, so both buttons edit a single value.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelChapter1;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

public final class Chapter1FontSizeListener implements View.OnClickListener {
    public final int action;
    public final VelvavelChapter1 activity;
    public final TextView fontSizeView;

    @Override
    public final void onClick(View view) {

        TextView textView = fontSizeView;

        VelvavelChapter1 velvavelChapter1 = activity;
        // Only 0 takes the decrease branch, so 1 and every other value increase.
        switch (action) {
            case 0:
                 {
                    velvavelChapter1.position--;
                    textView.setText(String.valueOf(velvavelChapter1.position));
                    // The new size is saved before applyTheme runs, so the stored value already
                    // matches the label.
                    SettingPrefer.INSTANCE.setFontSize(velvavelChapter1, "Font_Size", velvavelChapter1.position);
                    velvavelChapter1.applyTheme();
                    return;
                } 
            default:
                 {
                    velvavelChapter1.position++;
                    textView.setText(String.valueOf(velvavelChapter1.position));
                    SettingPrefer.INSTANCE.setFontSize(velvavelChapter1, "Font_Size", velvavelChapter1.position);
                    velvavelChapter1.applyTheme();
                    return;
                } 
        }

    }


    /**
     * i picks the direction: 0 decreases and anything else increases.
     */
    public Chapter1FontSizeListener(VelvavelChapter1 velvavelChapter1, TextView textView, int i) {
        action = i;
        activity = velvavelChapter1;
        fontSizeView = textView;
    }
}
