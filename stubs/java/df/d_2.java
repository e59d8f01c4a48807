/*
 * Stand-in for the tap-target prompt under its obfuscated name: a layer over the screen, in the
 * prompt's colours, with its two texts; a tap anywhere dismisses it. g_2 is its builder.
 */
package df;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class d_2 {
    public final ef.c_2 options;
    public LinearLayout view;

    public d_2(ef.c_2 options) {
        this.options = options;
    }

    /** Shows the prompt; onDismissed runs after the tap that dismisses it. */
    public void show(Runnable onDismissed) {
        ViewGroup root = (ViewGroup) options.activity.getWindow().getDecorView();
        view = new LinearLayout(options.activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.argb(0xE6, Color.red(options.g), Color.green(options.g), Color.blue(options.g)));
        int padding = (int) (24 * options.activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        TextView primary = new TextView(options.activity);
        primary.setText(options.d);
        primary.setTextColor(options.h);
        primary.setTextSize(20);
        TextView secondary = new TextView(options.activity);
        secondary.setText(options.e_3);
        secondary.setTextColor(options.h);
        view.addView(primary);
        view.addView(secondary);
        view.setOnClickListener(tap -> {
            root.removeView(view);
            onDismissed.run();
        });
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class g_2 extends ef.c_2 {
        public g_2(android.app.Activity activity) {
            super(activity);
        }
    }
}
