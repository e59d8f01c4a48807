/*
 * Handles the toolbar buttons of a ChapterGroup screen: kind 0 opens a font-size settings dialog
 * and any other kind goes back. The dialog uses the shared settings layout and loads the saved
 * "Font_Size" value into the screen's fontSize field. Its minus and plus icons are wired to
 * ChapterGroupFontSizeListener instances, which share that field and the dialog's size label.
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
import com.sylevik.thirukkuralbook.activity.chapter.ChapterGroup;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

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
            ChapterGroup activity = this.group;
            switch (i) {
                case 0:
                    // Each tap builds and shows a new Dialog.
                    Dialog dialog = new Dialog(activity);
                    dialog.setContentView(R.layout.settings_layout);
                    Window window = dialog.getWindow();
                    // The dialog is full width, as tall as its content, centred, and drawn on a
                    // transparent background so only the layout's own views cover the screen.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(Gravity.CENTER);
                    dialog.show();
                    // The mode and brightness rows are hidden on this screen, and only the
                    // font-size controls below are wired.
                    dialog.findViewById(R.id.mode_layout).setVisibility(View.GONE);
                    dialog.findViewById(R.id.brightness_mode).setVisibility(View.GONE);
                    ImageView icMinus = (ImageView) dialog.findViewById(R.id.ic_minus);
                    ImageView icPlus = (ImageView) dialog.findViewById(R.id.ic_plus);
                    TextView font_size = (TextView) dialog.findViewById(R.id.font_size);
                    // The field is reloaded from preferences before the icons are wired, so the
                    // first step starts from the saved value. For example, a stored 18 shows "18"
                    // and one minus tap gives 17.
                    activity.fontSize = SettingPrefer.INSTANCE.getFontSize(activity, "Font_Size");
                    font_size.setText("" + activity.fontSize);

                    icMinus.setOnClickListener(new ChapterGroupFontSizeListener(activity, font_size, 0));
                    icPlus.setOnClickListener(new ChapterGroupFontSizeListener(activity, font_size, 1));
                    return;
                default:
                    activity.onBackPressed();
                    return;
            }
        }
}
