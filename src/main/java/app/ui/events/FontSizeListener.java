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
        // kind 0 shrinks the font by one and any other kind grows it by one. The value is not
        // clamped here.
        int i = this.kind;
        TextView textView = this.fontSizeLabel;
        final Chapter this$0 = this.chapter;
        switch (i) {
            case 0:
                int defaultSection2 = Chapter.defaultSection;
                this$0.selectedSection--;
                textView.setText("" + this$0.selectedSection);
                // The size is saved before applyTheme, so the theme and later dialogs read the new
                // value.
                SettingPrefer.INSTANCE.setFontSize(this$0, "Font_Size", this$0.selectedSection);
                this$0.applyTheme();
                return;
            default:
                int defaultSection = Chapter.defaultSection;
                this$0.selectedSection++;
                textView.setText("" + this$0.selectedSection);
                SettingPrefer.INSTANCE.setFontSize(this$0, "Font_Size", this$0.selectedSection);
                this$0.applyTheme();
                return;
        }
    }
}
