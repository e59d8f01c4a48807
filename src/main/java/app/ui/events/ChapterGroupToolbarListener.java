package app.ui.events;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.chapter.ChapterGroup;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

/**
 * The kinds are the reverse of ChapterToolbarListener: kind 0 opens the font-size dialog and any
 * other kind goes back.
 */
public final class ChapterGroupToolbarListener implements View.OnClickListener {
    public final ChapterGroup group;
    public final int kind;

    public ChapterGroupToolbarListener(ChapterGroup group, int kind) {
        this.kind = kind;
        this.group = group;
    }

        @Override
        public final void onClick(View view) {
            int i = this.kind;
            ChapterGroup this$0 = this.group;
            switch (i) {
                case 0:
                    int defaultSection = ChapterGroup.defaultSection;
                    Dialog dialog = new Dialog(this$0);
                    dialog.setContentView(R.layout.settings_layout);
                    dialog.getWindow();
                    Window window = dialog.getWindow();
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. ColorDrawable(0)
                    // is transparent and gravity 17 is CENTER.
                    window.setLayout(-1, -2);
                    Window window2 = dialog.getWindow();
                    window2.setBackgroundDrawable(new ColorDrawable(0));
                    Window window3 = dialog.getWindow();
                    window3.setGravity(17);
                    dialog.show();
                    // Only the font-size controls stay visible in this dialog.
                    dialog.findViewById(R.id.mode_layout).setVisibility(View.GONE);
                    dialog.findViewById(R.id.brightness_mode).setVisibility(View.GONE);
                    ImageView icMinus = (ImageView) dialog.findViewById(R.id.ic_minus);
                    ImageView icPlus = (ImageView) dialog.findViewById(R.id.ic_plus);
                    TextView font_size = (TextView) dialog.findViewById(R.id.font_size);
                    // The saved size is loaded into the group before the buttons change it, so
                    // they step from the stored value.
                    this$0.fontSize = SettingPrefer.INSTANCE.getFontSize(this$0, "Font_Size");
                    font_size.setText("" + this$0.fontSize);

                    icMinus.setOnClickListener(new ChapterGroupFontSizeListener(this$0, font_size, 0));
                    icPlus.setOnClickListener(new ChapterGroupFontSizeListener(this$0, font_size, 1));
                    return;
                default:
                    int defaultSection2 = ChapterGroup.defaultSection;
                    this$0.onBackPressed();
                    return;
            }
        }
}
