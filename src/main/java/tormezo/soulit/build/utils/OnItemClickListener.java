/*
 * Callback pair that RecyclerItemClickListener calls with the touched child view and its adapter
 * position.
 */
package tormezo.soulit.build.utils;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
}
