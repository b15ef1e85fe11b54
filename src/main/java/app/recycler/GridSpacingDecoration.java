/*
 * Computes per-item offsets for a RecyclerView grid so each gap between neighbouring cells is
 * split evenly across both cells, while the grid's outer edges get none. The span count comes from
 * the parent's GridLayoutManager, and each item's column and row are derived from its adapter
 * position.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
  public final int verticalSpacing;
  public final int horizontalSpacing;

  public GridSpacingDecoration(int verticalSpacing, int horizontalSpacing) {
    this.verticalSpacing = verticalSpacing;
    this.horizontalSpacing = horizontalSpacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(state, "state");
    int position = parent.getChildAdapterPosition(view);

    // The cast throws if the parent uses another layout manager, and the null check throws if none
    // is set.
    GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
    Intrinsics.checkNotNull(layoutManager);
    int spanCount = layoutManager.getSpanCount();

    // With 3 spans, position 4 gives column 1, so it gets half spacing on both its left and right.
    int column = position % spanCount;

    // Inner edges get half the spacing on each side; outer edges of the grid get none.
    if (column != 0) {
      outRect.left = horizontalSpacing / 2;
    }
    if (column != spanCount - 1) {
      outRect.right = horizontalSpacing / 2;
    }

    if (position < spanCount) {
      outRect.top = 0;
    } else {
      outRect.top = verticalSpacing / 2;
    }

    // With 6 items and 3 spans, positions 3 to 5 get no bottom offset.
    if (position >= state.getItemCount() - spanCount) {
      outRect.bottom = 0;
    } else {
      outRect.bottom = verticalSpacing / 2;
    }
  }
}
