/*
 * Steps the home screen's font size by one on each click. It shows the new number in the given
 * TextView, saves it as a preference and asks the activity to re-apply font size and theme.
 */
package app.home.clicks;

import android.view.View;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

public final class FontSizeClickListener implements View.OnClickListener {
    /**
     * With 0, each click decreases the size; with any other value, each click increases it.
     */
    public final int action;
    public final HomeActivity activity;
    public final TextView textView;

    public FontSizeClickListener(HomeActivity homeActivity, TextView textView, int action) {
        this.action = action;
        this.activity = homeActivity;
        this.textView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        switch (this.action) {
            case 0:
                // The field is changed first so the label, the saved preference and
                // applyFontSizeAndTheme all read the same new value, for example 14 becomes 13.
                activity.fontSize = activity.fontSize - 1;
                textView.setText(String.valueOf(activity.fontSize));
                SettingPrefer.INSTANCE.setFontSize(activity, "Font_Size", activity.fontSize);
                activity.applyFontSizeAndTheme();
                break;
            default:
                activity.fontSize = activity.fontSize + 1;
                textView.setText(String.valueOf(activity.fontSize));
                SettingPrefer.INSTANCE.setFontSize(activity, "Font_Size", activity.fontSize);
                activity.applyFontSizeAndTheme();
                break;
        }
    }
}
