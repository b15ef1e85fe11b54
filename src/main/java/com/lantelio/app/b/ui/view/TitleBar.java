/*
 * A title bar that inflates its layout directly into this FrameLayout, attaches a
 * ShareActionListener to the back button and shows an optional title from XML. setTitle replaces
 * the title text later.
 */
package com.lantelio.app.b.ui.view;

import com.lantelio.app.b.R;


import app.listeners.ShareActionListener;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TitleBar extends FrameLayout {

    public final TextView titleView;
    public static final int DEFAULT_VALUE = 0;

    public TitleBar(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with attach set to true is what lets findViewById on this view find the
        // children right after.
        LayoutInflater.from(context).inflate(R.layout.comp_title_bar, this, true);

        View backView = findViewById(R.id.btn_back);
        Intrinsics.checkNotNullExpressionValue(backView, "findViewById(...)");
        ImageView backButton = (ImageView) backView;

        View titleText = findViewById(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(titleText, "findViewById(...)");
        this.titleView = (TextView) titleText;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TitleBar, DEFAULT_VALUE, DEFAULT_VALUE);

        String title = typedArray.getString(R.styleable.TitleBar_title);
        // A missing or empty title attribute leaves whatever text the layout defines.
        if (title != null && title.length() != 0) {
            setTitle(title);
        }
        typedArray.recycle();

        backButton.setOnClickListener(new ShareActionListener(2));
    }

    public final void setTitle(@NotNull String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.titleView.setText(title);
    }
}
