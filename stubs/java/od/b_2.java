/*
 * Stand-in for the recyclerview-animators scale-in adapter under its obfuscated name.
 */
package od;

import androidx.recyclerview.widget.RecyclerView;

public class b_2 extends a_2 {
    public b_2(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        super(adapter);
    }
}
