/*
 * Gives every RecyclerView item the same inset on all four sides, read once in pixels from the
 * item_margin dimension.
 */
package tormezo.soulit.build.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import tormezo.soulit.build.R;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(Context context) {
        spacing  = context.getResources().getDimensionPixelSize(R.dimen.item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Adjacent insets add up, so a spacing of 8 px leaves 16 px between neighbours and 8 px at
        // the edges.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}
