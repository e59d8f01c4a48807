/*
 * A single-method callback that receives only the position, not the view.
 */
package callbacks;

/**
 * A tap on the row at this adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
