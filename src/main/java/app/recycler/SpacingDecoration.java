/*
 * Adds a pixel offset after list items, choosing by kind between a gap to the right of each item
 * except the last and a gap below every item. Both branches convert a fixed dp value to pixels
 * with the display density, adding 0.5 before truncating so the result rounds to the nearest
 * pixel.
 */
package app.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds spacing after items: 5dp to the right of every item but the last (kind 0),
 * or 12dp below every item (other kinds).
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

  public final int kind;

  public SpacingDecoration(int kind) {
    this.kind = kind;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    switch (kind) {

      case 0: {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(state, "state");

        int itemPosition = parent.getChildAdapterPosition(view);

        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter the count is 0, so the last position is -1 and no real position matches
        // it; every item then gets the right gap.
        int itemCount = adapter != null? adapter.getItemCount() : 0;
        int lastItemPosition = itemCount - 1;

        if (itemPosition != lastItemPosition) {
          int spacing = 5;
          Context context = parent.getContext();
          Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
          Resources resources = context.getResources();
          DisplayMetrics metrics = resources.getDisplayMetrics();
          // At density 2.75, 5 times 2.75 is 13.75, plus 0.5 gives 14.25, truncated to 14 pixels.
          outRect.right = (int) (spacing * metrics.density + 0.5f);
        }

        break;
      }

      default: {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(state, "state");

        int position = parent.getChildAdapterPosition(view);

        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter != null? adapter.getItemCount() : 0;

        int spacing = 12;
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // At density 2.75 this is 33 plus 0.5, truncated to 33 pixels; the offset applies to every
        // item, including the last.
        outRect.bottom = (int) (spacing * metrics.density + 0.5f);

        break;
      }

    }

  }
}
