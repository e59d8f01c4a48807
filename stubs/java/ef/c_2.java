/*
 * Stand-in for the tap-target prompt's options under their obfuscated names: c sets the target
 * view, d the primary text, e_3 the secondary text, f and g the colours of the focal circle and
 * background, h the text colour, p the interpolator; a builds the prompt.
 */
package ef;

import android.app.Activity;
import android.view.View;
import android.view.animation.Interpolator;

public class c_2 {
    public final Activity activity;
    public View target;
    public CharSequence d;
    public CharSequence e_3;
    public int f;
    public int g;
    public int h;
    public Interpolator p;

    public c_2(Activity activity) {
        this.activity = activity;
    }

    public c_2 c(View target) {
        this.target = target;
        return this;
    }

    public c_2 b() {
        return this;
    }

    public df.d_2 a() {
        return new df.d_2(this);
    }
}
