/*
 * Opens a font-size dialog on the Velvavel screen, or goes back. The dialog's minus and plus
 * buttons are wired to FontSizeChangeListener instances that share this activity and the dialog's
 * size label. Each tap therefore updates the activity's lastPosition, the label and the stored
 * preference together.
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
import com.sylevik.thirukkuralbook.activity.velvavel.Velvavel;
import com.sylevik.thirukkuralbook.model.SettingPrefer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the Velvavel list screen: action 0 opens the font-size dialog, anything
 * else goes back.
 */
public final class VelvavelActionListener implements View.OnClickListener {

    public final int action;
    public final Velvavel activity;
    public VelvavelActionListener(Velvavel activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (this.action){

            case 0:
                Velvavel velvavel = this.activity;
                // Show the settings dialog with only the font size control
                Dialog dialog = new Dialog(velvavel);
                dialog.setContentView(R.layout.settings_layout);
                Window window = dialog.getWindow();
                Intrinsics.checkNotNull(window);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.CENTER);
                dialog.show();
                dialog.findViewById(R.id.mode_layout).setVisibility(View.GONE);
                dialog.findViewById(R.id.brightness_mode).setVisibility(View.GONE);
                final ImageView imageView = (ImageView) dialog.findViewById(R.id.ic_minus);
                final ImageView imageView2 = (ImageView) dialog.findViewById(R.id.ic_plus);
                final TextView textView = (TextView) dialog.findViewById(R.id.font_size);
                // lastPosition is reloaded from the Font_Size preference each time the dialog
                // opens, before the buttons are wired. Both listeners change it relative to its
                // current value, so otherwise the first tap would start from whatever lastPosition
                // held before and write that result to the preference.
                velvavel.lastPosition = SettingPrefer.INSTANCE.getFontSize(velvavel, "Font_Size");
                textView.setText("" + velvavel.lastPosition);
                // The minus button gets action 0 and the plus button action 1, matching
                // FontSizeChangeListener's decrement and increment branches.
                imageView.setOnClickListener(new FontSizeChangeListener(velvavel, textView, 0));
                imageView2.setOnClickListener(new FontSizeChangeListener(velvavel, textView, 1));
                return;

            default:
                Velvavel velvavelBack = this.activity;
                // Go back
                velvavelBack.onBackPressed();
                return;
        }

    }
}
