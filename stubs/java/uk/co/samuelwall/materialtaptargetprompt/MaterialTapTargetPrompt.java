/*
 * Stand-in for the tap-target prompt: a layer over the screen, in the prompt's colours, with its
 * two texts; a tap anywhere dismisses it.
 */
package uk.co.samuelwall.materialtaptargetprompt;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uk.co.samuelwall.materialtaptargetprompt.extras.PromptOptions;

public class MaterialTapTargetPrompt {
    public final PromptOptions options;
    public LinearLayout view;

    public MaterialTapTargetPrompt(PromptOptions options) {
        this.options = options;
    }

    /** Shows the prompt; onDismissed runs after the tap that dismisses it. */
    public void show(Runnable onDismissed) {
        ViewGroup root = (ViewGroup) options.activity.getWindow().getDecorView();
        view = new LinearLayout(options.activity);
        view.setOrientation(LinearLayout.VERTICAL);
        // Covers the whole screen and ignores the target, the focal colour and the interpolator;
        // the library draws an animated focal circle around the target.
        view.setBackgroundColor(Color.argb(0xE6, Color.red(options.backgroundColour), Color.green(options.backgroundColour), Color.blue(options.backgroundColour)));
        int padding = (int) (24 * options.activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        TextView primary = new TextView(options.activity);
        primary.setText(options.primaryText);
        primary.setTextColor(options.textColour);
        primary.setTextSize(20);
        TextView secondary = new TextView(options.activity);
        secondary.setText(options.secondaryText);
        secondary.setTextColor(options.textColour);
        view.addView(primary);
        view.addView(secondary);
        view.setOnClickListener(tap -> {
            root.removeView(view);
            onDismissed.run();
        });
        root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public static class Builder extends PromptOptions {
        public Builder(android.app.Activity activity) {
            super(activity);
        }
    }
}
