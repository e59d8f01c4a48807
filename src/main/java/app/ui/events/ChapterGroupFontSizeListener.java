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
        // kind 0 shrinks the font by one and any other kind grows it by one. The value is not
        // clamped here.
        int i = this.kind;
        TextView textView = this.fontSizeLabel;
        final ChapterGroup this$0 = this.group;
        switch (i) {
            case 0:
                int defaultSection = ChapterGroup.defaultSection;
                this$0.fontSize--;
                textView.setText("" + this$0.fontSize);
                // The size is saved before applyTheme, so the theme and later dialogs read the new
                // value.
                SettingPrefer.INSTANCE.setFontSize(this$0, "Font_Size", this$0.fontSize);
                this$0.applyTheme();
                return;
            default:
                int defaultSection2 = ChapterGroup.defaultSection;
                this$0.fontSize++;
                textView.setText("" + this$0.fontSize);
                SettingPrefer.INSTANCE.setFontSize(this$0, "Font_Size", this$0.fontSize);
                this$0.applyTheme();
                return;
        }
    }
}
