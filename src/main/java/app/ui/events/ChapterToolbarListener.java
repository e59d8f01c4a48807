/*
 * Handles the toolbar buttons of a Chapter screen, with the kinds reversed from
 * ChapterGroupToolbarListener: kind 0 goes back and any other kind opens the same font-size
 * settings dialog. Here the size lives in the screen's selectedSection field, which
 * FontSizeListener steps and saves.
 */
package app.ui.events;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.chapter.Chapter;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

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
        Chapter activity = this.chapter;
        switch (i) {
            case 0:
                activity.onBackPressed();
                return;
            default:
                // Each tap builds and shows a new Dialog. Its minus and plus icons get
                // FontSizeListener instances bound to this screen and to the dialog's size label.
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.settings_layout);
                Window window = dialog.getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                dialog.show();
                // The mode and brightness rows are hidden, which leaves the font-size controls
                // wired below.
                dialog.findViewById(R.id.mode_layout).setVisibility(View.GONE);
                dialog.findViewById(R.id.brightness_mode).setVisibility(View.GONE);
                ImageView icMinus = dialog.findViewById(R.id.ic_minus);
                ImageView icPlus = dialog.findViewById(R.id.ic_plus);
                TextView font_size = dialog.findViewById(R.id.font_size);
                // On this screen selectedSection holds the font size. It is loaded from the
                // "Font_Size" preference so the label and both icons start from the saved value;
                // for example, a stored 18 shows "18".
                activity.selectedSection = SettingPrefer.INSTANCE.getFontSize(activity, "Font_Size");
                font_size.setText("" + activity.selectedSection);
                icMinus.setOnClickListener(new FontSizeListener(activity, font_size, 0));

                icPlus.setOnClickListener(new FontSizeListener(activity, font_size, 1));
                return;
        }
    }

}
