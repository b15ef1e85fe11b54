package app.util;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerUtil {
    /** Adds decoration once: a list rebound with a new one (a recycled card) keeps a single one. */
    public static void addDecoration(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(decoration);
    }
}
