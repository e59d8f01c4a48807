/*
 * Steps the font size of a Chapter screen for the settings dialog's minus and plus icons. The
 * value is kept in the screen's selectedSection field, which ChapterToolbarListener loads from
 * preferences before it wires these listeners.
 */
package app.ui.events;

import android.view.View;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.activity.chapter.Chapter;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

public final class FontSizeListener implements View.OnClickListener {
    public final Chapter chapter;
    public final int kind;
    public final TextView fontSizeLabel;
    public FontSizeListener(Chapter chapter, TextView fontSizeLabel, int kind) {
        this.kind = kind;
        this.chapter = chapter;
        this.fontSizeLabel = fontSizeLabel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        TextView textView = this.fontSizeLabel;
        final Chapter activity = this.chapter;
        // kind 0 subtracts one and any other kind adds one. The new value, for example 14 becoming
        // 13, is shown on the label, saved under "Font_Size", and then applyTheme is called.
        switch (i) {
            case 0:
                activity.selectedSection--;
                textView.setText("" + activity.selectedSection);
                SettingPrefer.INSTANCE.setFontSize(activity, "Font_Size", activity.selectedSection);
                activity.applyTheme();
                return;
            default:
                activity.selectedSection++;
                textView.setText("" + activity.selectedSection);
                SettingPrefer.INSTANCE.setFontSize(activity, "Font_Size", activity.selectedSection);
                activity.applyTheme();
                return;
        }
    }
}
