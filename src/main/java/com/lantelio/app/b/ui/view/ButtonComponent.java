/*
 * A rounded button view that inflates a horizontal row holding an icon and a text label. It fills
 * its styling fields from defaults and then from XML attributes, and applies them once in the
 * constructor. The background is a GradientDrawable built from the color, radius and stroke
 * fields, and the icon is shown only when a resource is set. After construction, only
 * applyBackground and applyIconSize reread the fields; nothing shown reapplies the text styling.
 */
package com.lantelio.app.b.ui.view;

import com.lantelio.app.b.R;

import databinding.ComponentButtonBinding;


import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ButtonComponent extends FrameLayout {
    /**
     * Holds the icon, the inflated row that is its root, and the label; it is assigned once in the
     * constructor.
     */
    public final ComponentButtonBinding binding;
    public int backgroundColor;
    public float cornerRadius;
    public int strokeWidth;
    public int strokeColor;
    public int textColor;
    public String text;
    public float textSize;
    public boolean textBold;
    public int iconResId;
    public int iconWidth;
    public int iconHeight;
    /**
     * Horizontal padding in pixels. Only the row's left and right padding use it; top and bottom
     * keep the layout's values.
     */
    public float padding;

    public ButtonComponent(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        this.backgroundColor = Color.parseColor("#083888");
        // 22dp rounded to the nearest pixel: at density 3.0, 22 * 3 = 66, plus 0.5 gives 66.5,
        // which truncates to 66.
        this.cornerRadius = (int) ((context.getResources().getDisplayMetrics().density * 22.0f) + 0.5f);
        this.strokeColor = Color.parseColor("#083888");
        this.text = "";
        this.textColor = Color.parseColor("#FFFFFF");
        this.textSize = AppUtils.spToPx(context, 14.0f);
        this.textBold = true;
        this.iconWidth = AppUtils.spToPx(context, 20.0f);
        this.iconHeight = AppUtils.spToPx(context, 20.0f);
        this.padding = AppUtils.spToPx(context, 16.0f);
        // Inflated without attaching, so the binding can be built from this root. It is added to
        // this view only after both required children are found.
        View inflate = LayoutInflater.from(context).inflate(R.layout.comp_button, this, false);
        int missingId;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.icon);
        if (imageView != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.text);
            if (textView != null) {
                this.binding = new ComponentButtonBinding(imageView, linearLayout, textView);
                addView(inflate);
                // With attributes present, any unset attribute takes the defaults below, not the
                // ones above. The border color becomes #CCCCCC and the text is not bold, while a
                // view built without attributes keeps a bold label.
                if (attributeSet != null) {
                    Context styledContext = getContext();
                    Intrinsics.checkNotNullExpressionValue(styledContext, "getContext(...)");
                    TypedArray typedArray = styledContext.obtainStyledAttributes(attributeSet, R.styleable.ButtonComponent, 0, 0);
                    this.backgroundColor = typedArray.getColor(R.styleable.ButtonComponent_backgroundColor, Color.parseColor("#083888"));
                    this.cornerRadius = typedArray.getDimension(R.styleable.ButtonComponent_cornerRadius, this.cornerRadius);
                    this.strokeColor = typedArray.getColor(R.styleable.ButtonComponent_borderColor, Color.parseColor("#CCCCCC"));
                    // A border width of 0 makes applyBackground skip the stroke entirely.
                    this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ButtonComponent_borderWidth, 0);
                    String text = typedArray.getString(R.styleable.ButtonComponent_text);
                    if (text == null) {
                        text = "";
                    }
                    this.text = text;
                    this.textColor = typedArray.getColor(R.styleable.ButtonComponent_textColor, Color.parseColor("#FFFFFF"));
                    this.textSize = typedArray.getDimension(R.styleable.ButtonComponent_textSize, this.textSize);
                    this.textBold = typedArray.getBoolean(R.styleable.ButtonComponent_textBold, false);
                    // 0 means no icon; the image view is then set to GONE so it takes no space in
                    // the row.
                    this.iconResId = typedArray.getResourceId(R.styleable.ButtonComponent_iconSrc, 0);
                    this.iconWidth = typedArray.getDimensionPixelSize(R.styleable.ButtonComponent_iconWidth, this.iconWidth);
                    this.iconHeight = typedArray.getDimensionPixelSize(R.styleable.ButtonComponent_iconHeight, this.iconHeight);
                    this.padding = typedArray.getDimension(R.styleable.ButtonComponent_paddingHorizontal, this.padding);
                    typedArray.recycle();
                }
                applyBackground();
                applyBackground();
                applyBackground();
                applyBackground();
                Intrinsics.checkNotNullParameter(this.text, "text");
                this.binding.text.setText(this.text);
                textView.setTextColor(this.textColor);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
                textView.setTypeface(this.textBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                applyIconSize();
                if (this.iconResId != 0) {
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(this.iconResId);
                    applyIconSize();
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // The float padding is truncated to whole pixels, so 16.8 becomes 16.
                int paddingPx = (int) this.padding;
                linearLayout.setPadding(paddingPx, linearLayout.getPaddingTop(), paddingPx, linearLayout.getPaddingBottom());
                return;
            }
            missingId = R.id.text;
        } else {
            missingId = R.id.icon;
        }
        // Reached when the icon or text child is missing; the message names the missing resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * Builds a fresh drawable on each call and sets it on the inner row rather than on this
     * FrameLayout, so the rounded shape follows the row's bounds.
     */
    public final void applyBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(this.cornerRadius);
        gradientDrawable.setColor(this.backgroundColor);
        int width = this.strokeWidth;
        if (width > 0) {
            gradientDrawable.setStroke(width, this.strokeColor);
        }
        this.binding.root.setBackground(gradientDrawable);
    }

    /**
     * Writes the size only when the icon's layout params are LinearLayout params; otherwise the
     * width and height are left as they are.
     */
    public final void applyIconSize() {
        ComponentButtonBinding buttonBinding = this.binding;
        ViewGroup.LayoutParams layoutParams = buttonBinding.icon.getLayoutParams();
        LinearLayout.LayoutParams layoutParams2 = null;
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
        }

        if (layoutParams2 != null) {
            layoutParams2.width = this.iconWidth;
        }

        if (layoutParams2 != null) {
            layoutParams2.height = this.iconHeight;
        }

        buttonBinding.icon.setLayoutParams(layoutParams2);
    }
}
