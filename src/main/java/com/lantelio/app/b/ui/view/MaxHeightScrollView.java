/*
 * A ScrollView whose height is capped at maxHeight pixels whenever that value is positive; 0, the
 * default, leaves measuring unchanged. The cap comes from the maxHeight XML attribute or from the
 * two setters, each of which requests a new layout.
 */
package com.lantelio.app.b.ui.view;

import com.lantelio.app.b.R;


import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MaxHeightScrollView extends ScrollView {
    public static final int $stable = 8;
    private int maxHeight;

    /**
     * Defaults constructor: bit 2 of the mask replaces the attribute set with null and bit 4
     * replaces the style with 0. The one-argument constructor passes 6 and the two-argument one
     * passes 4.
     */
    public MaxHeightScrollView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures once normally, then again with the height size clamped to the cap and the mode
        // kept. For a size of 800 and a cap of 500, the second pass uses 500.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.maxHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int limit = this.maxHeight;
            if (size > limit) {
                size = limit;
            }
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(size, MeasureSpec.getMode(heightMeasureSpec)));
        }
    }

    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    public final void setMaxHeightDp(float dp) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // Converts dp to pixels, rounded to nearest: at density 2.0, 120dp gives 240 plus 0.5,
        // which truncates to 240.
        this.maxHeight = (int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f);
        requestLayout();
    }

    public MaxHeightScrollView(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    public MaxHeightScrollView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MaxHeightScrollView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.MaxHeightScrollView, 0, 0);
            this.maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, this.maxHeight);
            typedArray.recycle();
        }
    }
}
