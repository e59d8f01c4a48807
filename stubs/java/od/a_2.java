/*
 * Stand-in for the recyclerview-animators adapter wrapper under its obfuscated name: g is
 * "first only", d the duration, e the interpolator (see animation.AnimatedAdapter).
 */
package od;

import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import animation.AnimatedAdapter;

public abstract class a_2 extends AnimatedAdapter {
    protected a_2(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }

    public boolean getG() {
        return getFirstOnly();
    }

    public void setG(boolean firstOnly) {
        setFirstOnly(firstOnly);
    }

    public int getD() {
        return getDuration();
    }

    public void setD(int duration) {
        setDuration(duration);
    }

    public Interpolator getE() {
        return getInterpolator();
    }

    public void setE(Interpolator interpolator) {
        setInterpolator(interpolator);
    }
}
