/*
 * Stand-in for the recyclerview-animators scale-in adapter (not served here); see AnimatedAdapter.
 */
package animation;

import androidx.recyclerview.widget.RecyclerView;

public class AnimatedAdapterWrapper extends AnimatedAdapter {
    public AnimatedAdapterWrapper(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }
}
