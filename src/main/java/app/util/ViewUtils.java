package app.util;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ViewUtils {
    /** A click that hands the view to action, ignored within 500 ms of the last debounced click. */
    public static void setOnClick(View view, Function1 action) {
        view.setOnClickListener(new DebouncedClickListener(500L, v -> action.invoke(v)));
    }
}
