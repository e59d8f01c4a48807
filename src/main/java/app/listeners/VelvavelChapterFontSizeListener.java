/*
 * Steps the VelvavelChapter font size by one per tap, down for action 0 and up otherwise. It then
 * shows the new value in the dialog label, saves it under Font_Size and calls applyTheme.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelChapter;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

public final class VelvavelChapterFontSizeListener implements View.OnClickListener {

    public final int action;
    public final VelvavelChapter chapter;
    public final TextView fontView;

    public VelvavelChapterFontSizeListener(VelvavelChapter chapter, TextView fontView, int action) {
        this.action = action;
        this.chapter = chapter;
        this.fontView = fontView;
    }

    @Override
    public void onClick(View v) {

        switch (this.action){

            case 0:
        final TextView textView = this.fontView;
                VelvavelChapter velvavelChapter = this.chapter;

                // The pre-decrement changes position before it is shown, so at 16 one tap shows
                // and stores 15.
                textView.setText("" + --velvavelChapter.position);
                SettingPrefer settingPrefer = SettingPrefer.INSTANCE;
                settingPrefer.setFontSize(velvavelChapter, "Font_Size", velvavelChapter.position);
                velvavelChapter.applyTheme();
                return;

            default:
                // Handle onClick  increment font size
                final TextView textViewAll = this.fontView;
                VelvavelChapter chapterActivity = this.chapter;
                // The increment happens before the label and preference are set, so 16 becomes 17
                // in both.
                chapterActivity.position++;
                textViewAll.setText("" + chapterActivity.position);
                SettingPrefer settingPrefer2 = SettingPrefer.INSTANCE;
                settingPrefer2.setFontSize(chapterActivity, "Font_Size", chapterActivity.position);
                chapterActivity.applyTheme();
        }

    }
}
