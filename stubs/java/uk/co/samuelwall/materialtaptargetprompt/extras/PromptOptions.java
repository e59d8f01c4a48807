/*
 * Stand-in for the tap-target prompt's options: the target view, the primary and secondary texts,
 * the colours of the focal circle, background and text, and the interpolator; create builds the
 * prompt.
 */
package uk.co.samuelwall.materialtaptargetprompt.extras;

import android.app.Activity;
import android.view.View;
import android.view.animation.Interpolator;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class PromptOptions {
    public final Activity activity;
    public View target;
    public CharSequence primaryText;
    public CharSequence secondaryText;
    public int focalColour;
    public int backgroundColour;
    public int textColour;
    public Interpolator animationInterpolator;

    public PromptOptions(Activity activity) {
        this.activity = activity;
    }

    public PromptOptions setTarget(View target) {
        this.target = target;
        return this;
    }

    public PromptOptions b() {
        return this;
    }

    /**
     * Always builds a prompt here; the library's create gives null when no target or text is set.
     */
    public MaterialTapTargetPrompt create() {
        return new MaterialTapTargetPrompt(this);
    }
}
