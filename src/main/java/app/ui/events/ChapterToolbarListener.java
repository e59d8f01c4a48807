package app.ui.events;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.chapter.Chapter;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

/**
 * kind 0 goes back. Any other kind opens the font-size settings dialog.
 */
public final class ChapterToolbarListener implements View.OnClickListener {

    public final Chapter chapter;
    public final int kind;

    public ChapterToolbarListener(Chapter chapter, int kind) {
        this.kind = kind;
        this.chapter = chapter;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Chapter this$0 = this.chapter;
        switch (i) {
            case 0:
                int defaultSection2 = Chapter.defaultSection;
                this$0.onBackPressed();
                return;
            default:
                int defaultSection = Chapter.defaultSection;
                Dialog dialog = new Dialog(this$0);
                dialog.setContentView(R.layout.settings_layout);
                dialog.getWindow();
                Window window = dialog.getWindow();
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. ColorDrawable(0) is
                // transparent and gravity 17 is CENTER.
                window.setLayout(-1, -2);
                Window window2 = dialog.getWindow();
                window2.setBackgroundDrawable(new ColorDrawable(0));
                Window window3 = dialog.getWindow();
                window3.setGravity(17);
                dialog.show();
                // Only the font-size controls stay visible in this dialog.
                dialog.findViewById(R.id.mode_layout).setVisibility(View.GONE);
                dialog.findViewById(R.id.brightness_mode).setVisibility(View.GONE);
                ImageView icMinus = dialog.findViewById(R.id.ic_minus);
                ImageView icPlus = dialog.findViewById(R.id.ic_plus);
                TextView font_size = dialog.findViewById(R.id.font_size);
                // The label and both buttons start from the saved size, so the first tap changes
                // the stored value, not a stale one.
                this$0.selectedSection = SettingPrefer.INSTANCE.getFontSize(this$0, "Font_Size");
                font_size.setText("" + this$0.selectedSection);
                icMinus.setOnClickListener(new FontSizeListener(this$0, font_size, 0));

                icPlus.setOnClickListener(new FontSizeListener(this$0, font_size, 1));
                return;
        }
    }

}
