package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.activity.velvavel.Velvavel;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

/**
 * Font-size buttons for the Velvavel settings dialog: action 0 lowers the size by one, anything
 * else raises it by one.
 */
public final class FontSizeChangeListener implements View.OnClickListener {

    public final int action;
    public final Velvavel activity;
    public final TextView fontSizeView;

    public FontSizeChangeListener(Velvavel activity, TextView fontSizeView, int action) {
        this.action = action;
        this.activity = activity;
        this.fontSizeView = fontSizeView;
    }


    @Override
    public void onClick(View v) {

        switch (this.action){
            case  0:
                final TextView textView = this.fontSizeView;
                Velvavel velvavel = this.activity;
                // Handle onClick decrement font size
                // The pre-decrement changes the counter before it is shown; at 18, one tap shows
                // and stores 17.
                textView.setText("" + --velvavel.lastPosition);
                SettingPrefer settingPrefer = SettingPrefer.INSTANCE;
                // The counter, label and preference are kept equal, and only then does the
                // activity re-apply its theme.
                settingPrefer.setFontSize(velvavel, "Font_Size", velvavel.lastPosition);
                velvavel.applyTheme();
                return;
            default:

                final TextView textViews = this.fontSizeView;
                Velvavel velvavelActivity = this.activity;
                // Handle onClick increment font size
                // Each tap adds exactly one; at 18 the label and the stored value become 19.
                velvavelActivity.lastPosition++;
                textViews.setText("" + velvavelActivity.lastPosition);
                SettingPrefer settingPrefer2 = SettingPrefer.INSTANCE;
                settingPrefer2.setFontSize(velvavelActivity, "Font_Size", velvavelActivity.lastPosition);
                velvavelActivity.applyTheme();
        }

    }
}
