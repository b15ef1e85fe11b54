package clicks;

import android.view.View;

import kotlin.jvm.functions.Function1;

/** Hands the clicked view to its callback; kind only tells instances apart. */
public final class ClickAction implements View.OnClickListener {
    public final int kind;
    public final Function1 callback;

    public ClickAction(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.invoke(view);
    }
}
