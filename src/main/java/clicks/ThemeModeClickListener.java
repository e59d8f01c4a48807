/*
 * Each instance is built with the dialog it sits in and a fixed button id, and onClick branches on
 * that id alone, whatever view was clicked. The theme ids write the mode through SettingPrefer and
 * then ask HomeActivity to reapply its look. The language ids write home's preferences editor,
 * then set the text of ten home views and the pictures of three image views directly.
 */
package clicks;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

/**
 * Buttons of the home screen's dialogs: 0 and 1 choose the day or night look (settings dialog),
 * 2 and 3 choose Tamil or English (language dialog) and relabel the home screen in it. Each
 * closes its dialog.
 */
public final class ThemeModeClickListener implements View.OnClickListener {
    /**
     * These are view ids to relabel, and the i-th id takes the i-th string of TAMIL or ENGLISH, so
     * a new label must be added to all three arrays at the same index.
     */
    private static final int[] LABELS = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.audio_name,
            R.id.image_name, R.id.news_name, R.id.search_text, R.id.setting_title, R.id.favourite_title};
    private static final String[] TAMIL = {"கதைகள்", "குறிப்புகள்", "வரலாறு", "சிறப்புகள்", "ஆடியோ",
            "படங்கள்", "செய்திகள்", "தேடல்", "அமைப்பு", "உங்களுக்கு பிடித்தவை"};
    private static final String[] ENGLISH = {"Stories", "Velvavel", "History", "Facts", "Audio",
            "Images", "News", "Search", "Settings", "Your Favourite"};

    public final HomeActivity home;
    public final Dialog dialog;
    public final int id;

    public ThemeModeClickListener(HomeActivity home, Dialog dialog, int id) {
        this.home = home;
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 0:
            case 1:
                // commit blocks until the value is stored, so the mode is already saved when
                // applyFontSizeAndTheme runs; id 0 stores "DAY" and id 1 stores "NIGHT".
                SettingPrefer.INSTANCE.setMode(home, "MODE", id == 0 ? "DAY" : "NIGHT");
                home.applyFontSizeAndTheme();
                break;
            default:
                // Every id other than 0 and 1 lands here, and only 2 means Tamil, so any other id,
                // such as 5, is treated as English.
                boolean tamil = id == 2;
                home.editor.putString("Lang_chosen", tamil ? "Tamil" : "English");
                home.editor.commit();
                // The button names the language it switches to.
                home.languageButton.setText(tamil ? "English" : "Tamil");
                String[] labels = tamil ? TAMIL : ENGLISH;
                for (int i = 0; i < LABELS.length; i++) {
                    ((TextView) home.findViewById(LABELS[i])).setText(labels[i]);
                }
                ((ImageView) home.findViewById(R.id.images)).setImageResource(tamil ? R.drawable.iyalgal : R.drawable.chapter_grp);
                ((ImageView) home.findViewById(R.id.images1)).setImageResource(tamil ? R.drawable.muppaal : R.drawable.section);
                ((ImageView) home.findViewById(R.id.images2)).setImageResource(tamil ? R.drawable.athigaram : R.drawable.chapter);
                // language is read back from appPreferences rather than set from tamil, and falls
                // back to "Tamil" when the key is absent there.
                home.language = home.appPreferences.getString("Lang_chosen", "Tamil");
                break;
        }
        dialog.dismiss();
    }
}
