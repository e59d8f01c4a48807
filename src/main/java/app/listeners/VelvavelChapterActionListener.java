/*
 * Does for VelvavelChapter what VelvavelActionListener does for Velvavel: action 0 opens the
 * settings dialog showing only the font-size row, and any other action goes back. The chapter's
 * position field holds the font size here. It is loaded from the Font_Size preference when the
 * dialog opens, then stepped by the pair of VelvavelChapterFontSizeListener instances attached to
 * the minus and plus buttons.
 */
package app.listeners;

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
import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelChapter;
import com.sylevik.thirukkuralbook.model.SettingPrefer;
import kotlin.jvm.internal.Intrinsics;

public final class VelvavelChapterActionListener implements View.OnClickListener {

    public final int action;
    public final VelvavelChapter chapter;
    public VelvavelChapterActionListener(VelvavelChapter chapter, int action) {
        this.action = action;
        this.chapter = chapter;
    }

    @Override
    public void onClick(View v) {

        switch (this.action){
            case 0:
                VelvavelChapter velvavelChapter = this.chapter;

                Dialog dialog = new Dialog(velvavelChapter);
                dialog.setContentView(R.layout.settings_layout);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                dialog.show();
                // Hiding mode_layout and brightness_mode leaves only the font row of the shared
                // settings layout.
                dialog.findViewById(R.id.mode_layout).setVisibility(View.GONE);
                dialog.findViewById(R.id.brightness_mode).setVisibility(View.GONE);
                final ImageView imageView = (ImageView) dialog.findViewById(R.id.ic_minus);
                final ImageView imageView2 = (ImageView) dialog.findViewById(R.id.ic_plus);
                final TextView textView = (TextView) dialog.findViewById(R.id.font_size);
                // The stored size is read before the buttons are wired, so the first tap steps
                // from the saved value; for example, a stored 16 gives 15 or 17.
                velvavelChapter.position = SettingPrefer.INSTANCE.getFontSize(velvavelChapter, "Font_Size");
                textView.setText("" + velvavelChapter.position);
                // Action 0 on the minus button decrements, and action 1 on the plus button
                // increments.
                imageView.setOnClickListener(new VelvavelChapterFontSizeListener(velvavelChapter, textView, 0));
                imageView2.setOnClickListener(new VelvavelChapterFontSizeListener(velvavelChapter, textView, 1));
                return;
            default:
                VelvavelChapter chapterBack = this.chapter;
                // Go back
                chapterBack.onBackPressed();
                return;
        }

    }
}
