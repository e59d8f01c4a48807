/*
 * Serves the toolbar buttons of VelvavelSpecial. Action 0 shows a centered, screen-wide dialog
 * made from settings_layout with only the font size controls visible. Any other action calls
 * onBackPressed. SpecialFontSizeListener instances on the dialog's buttons change the activity's
 * position field and the shared label.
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
import com.sylevik.thirukkuralbook.activity.velvavel.VelvavelSpecial;
import com.sylevik.thirukkuralbook.model.SettingPrefer;

import kotlin.jvm.internal.Intrinsics;

public final class SpecialToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final VelvavelSpecial activity;

    @Override
    public final void onClick(View view) {

        VelvavelSpecial velvavelSpecial = activity;
        switch (action) {
            case 0:
                 {
                    // Opens the font size settings dialog
                    Dialog dialog = new Dialog(velvavelSpecial);
                    dialog.setContentView(R.layout.settings_layout);
                    Window window = dialog.getWindow();
                    // getWindow is nullable, so checkNotNull fails at once if the dialog has no
                    // window.
                    Intrinsics.checkNotNull(window);
                    // The dialog is full width, and its height wraps its content.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only the layout's own background shows behind the dialog.
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    window.setGravity(Gravity.CENTER);
                    dialog.show();
                    // The views are looked up after show(). The mode and
                    // brightness controls are hidden and only the font size row remains.
                    dialog.findViewById(R.id.mode_layout).setVisibility(View.GONE);
                    dialog.findViewById(R.id.brightness_mode).setVisibility(View.GONE);
                    ImageView imageView = (ImageView) dialog.findViewById(R.id.ic_minus);
                    ImageView imageView2 = (ImageView) dialog.findViewById(R.id.ic_plus);
                    TextView textView = (TextView) dialog.findViewById(R.id.font_size);
                    SettingPrefer settingPrefer = SettingPrefer.INSTANCE;
                    // The stored size is read into position first, so the first tap steps from the
                    // saved value.
                    velvavelSpecial.position = settingPrefer.getFontSize(velvavelSpecial, "Font_Size");
                    textView.setText(String.valueOf(velvavelSpecial.position));
                    // Both listeners write to this textView, so the label tracks every tap. 0
                    // wires minus to decrease and 1 wires plus to increase.
                    imageView.setOnClickListener(new SpecialFontSizeListener(velvavelSpecial, textView, 0));
                    imageView2.setOnClickListener(new SpecialFontSizeListener(velvavelSpecial, textView, 1));
                    return;
                } 
            default:
                 {
                    velvavelSpecial.onBackPressed();
                    return;
                } 
        }

    }


    /**
     * i chooses the action: 0 for the font size dialog, and any other value for back.
     */
    public SpecialToolbarClickListener(VelvavelSpecial velvavelSpecial, int i) {
        action = i;
        activity = velvavelSpecial;
    }
}
