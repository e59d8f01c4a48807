/*
 * Handles the minus and plus taps in a ChapterGroup screen's font-size dialog. Each tap changes
 * the screen's shared fontSize field by one, shows the new number on the dialog label, saves it
 * under the "Font_Size" preference and then calls the screen's applyTheme.
 */
package app.ui.events;

import android.view.View;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.activity.chapter.ChapterGroup;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

public final class ChapterGroupFontSizeListener implements View.OnClickListener {
    public final ChapterGroup group;
    public final int kind;
    public final TextView fontSizeLabel;
    public ChapterGroupFontSizeListener(ChapterGroup chapter, TextView fontSizeLabel, int kind) {
        this.kind = kind;
        this.group = chapter;
        this.fontSizeLabel = fontSizeLabel;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        TextView textView = this.fontSizeLabel;
        final ChapterGroup activity = this.group;
        // kind 0 lowers the size and every other kind raises it. For example, 16 becomes 15 or 17,
        // and the label, the stored preference and applyTheme all receive that same value.
        switch (i) {
            case 0:
                activity.fontSize--;
                textView.setText("" + activity.fontSize);
                SettingPrefer.INSTANCE.setFontSize(activity, "Font_Size", activity.fontSize);
                activity.applyTheme();
                return;
            default:
                activity.fontSize++;
                textView.setText("" + activity.fontSize);
                SettingPrefer.INSTANCE.setFontSize(activity, "Font_Size", activity.fontSize);
                activity.applyTheme();
                return;
        }
    }
}
