/*
 * Stand-in for the recyclerview-animators scale-in adapter (not served here); see AnimationAdapter.
 */
package jp.wasabeef.recyclerview.adapters;

import androidx.recyclerview.widget.RecyclerView;

public class ScaleInAnimationAdapter extends AnimationAdapter {
    /**
     * Takes no starting scale, unlike the library's version, which also accepts one.
     */
    public ScaleInAnimationAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }
}
