/*
 * An image view that clips its drawing to a rounded rectangle or a circle and can stroke a border
 * over it. Radii, border and circle mode are read from XML attributes once, in the constructor.
 * Circle mode also forces a square measure, and when no radius is set, onSizeChanged takes half
 * the smaller side as the radius. onDraw rebuilds the clip and border paths each time, clips, lets
 * the image draw, then strokes the border on top.
 */
package com.lantelio.app.b.ui.view;

import com.lantelio.app.b.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoundImageView extends AppCompatImageView {
    public final Path path;
    public final RectF contentBounds;
    public final Path borderPath;
    public final RectF borderBounds;
    public final Paint borderPaint;
    /**
     * Stroke width in pixels; half of it also insets the border path and grows the clip radii.
     */
    public final float borderWidth;
    public float cornerRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public final boolean circle;

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        float divisor = 2;
        float halfBorder = this.borderWidth / divisor;

        // Clipping happens only when some radius is positive; with all radii at 0, the image draws
        // unclipped.
        if (this.cornerRadius > 0.0f || this.topLeftRadius > 0.0f || this.topRightRadius > 0.0f || this.bottomLeftRadius > 0.0f || this.bottomRightRadius > 0.0f) {
            this.path.reset();
            this.borderPath.reset();
            if (this.circle) {
                // The circle is centred at (radius, radius) from the view's top-left corner, which
                // matches the centre when the radius is half the side of a square view.
                float radius = this.cornerRadius;
                this.path.addCircle(radius, radius, radius, Path.Direction.CW);
            } else {
                // Corners without their own radius fall back to the common corner radius
                float topLeft = this.topLeftRadius;
                if (topLeft == 0.0f) {
                    topLeft = this.cornerRadius;
                }
                // Because the fallback is written back into the field, a corner once filled from
                // cornerRadius keeps that value even if cornerRadius changes later.
                this.topLeftRadius = topLeft;
                float topRight = this.topRightRadius;
                if (topRight == 0.0f) {
                    topRight = this.cornerRadius;
                }
                this.topRightRadius = topRight;
                float bottomLeft = this.bottomLeftRadius;
                if (bottomLeft == 0.0f) {
                    bottomLeft = this.cornerRadius;
                }
                this.bottomLeftRadius = bottomLeft;
                float bottomRight = this.bottomRightRadius;
                if (bottomRight == 0.0f) {
                    bottomRight = this.cornerRadius;
                }
                this.bottomRightRadius = bottomRight;
                // Path takes an x and a y radius per corner, clockwise from top-left, so
                // bottom-right comes before bottom-left.
                float[] radii = new float[8];
                radii[0] = this.topLeftRadius;
                radii[1] = this.topLeftRadius;
                radii[2] = this.topRightRadius;
                radii[3] = this.topRightRadius;
                radii[4] = this.bottomRightRadius;
                radii[5] = this.bottomRightRadius;
                radii[6] = this.bottomLeftRadius;
                radii[7] = this.bottomLeftRadius;
                // The border rectangle is inset by half the stroke, so the whole stroke stays
                // inside the padded area.
                this.borderBounds.set(getPaddingLeft() + halfBorder, getPaddingTop() + halfBorder, (getMeasuredWidth() - getPaddingRight()) - halfBorder, (getMeasuredHeight() - getPaddingBottom()) - halfBorder);
                this.borderPath.addRoundRect(this.borderBounds, radii, Path.Direction.CW);

                // The clip keeps the full bounds but grows each positive radius by half the
                // stroke. With borderWidth 4 and radius 10, the border path has radius 10 on a
                // rectangle inset by 2, and the clip has radius 12.
                if (halfBorder > 0.0f) {
                    for (int i = 0; i < 8; i++) {
                        float value = radii[i];
                        if (value > 0.0f) {
                            radii[i] = value + halfBorder;
                        }
                    }
                }
                this.contentBounds.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
                this.path.addRoundRect(this.contentBounds, radii, Path.Direction.CW);
            }
            canvas.clipPath(this.path);
        }

        super.onDraw(canvas);

        if (this.borderWidth > 0.0f && this.borderPaint != null) {
            if (this.circle) {
                float radius = this.cornerRadius;
                // The border circle shrinks by half the stroke so the stroke fits inside the clip
                // circle.
                canvas.drawCircle(radius, radius, radius - (this.borderWidth / divisor), this.borderPaint);
            } else {
                canvas.drawPath(this.borderPath, this.borderPaint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int size2 = MeasureSpec.getSize(heightMeasureSpec);
        // In circle mode, when both sizes are known and differ, the view becomes a square of the
        // smaller size, skipping the image's own measuring. For example, 300 by 200 becomes 200 by
        // 200.
        if (this.circle && size > 0 && size2 > 0 && size != size2) {
            if (size > size2) {
                size = size2;
            }
            setMeasuredDimension(size, size);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Fills the radius only if none was set, so an explicit cornerRadius wins; once filled, it
        // stays. For example, 200 by 150 gives 75.
        if (this.circle && this.cornerRadius <= 0.0f) {
            this.cornerRadius = (width > height ? height : width) / 2.0f;
        }
    }

    public RoundImageView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");

        this.path = new Path();
        this.contentBounds = new RectF();
        this.borderPath = new Path();
        this.borderBounds = new RectF();

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.RoundImageView, 0, 0);
        this.circle = typedArray.getBoolean(R.styleable.RoundImageView_isCircle, false);
        // The border color defaults to 0, which is fully transparent.
        int color = typedArray.getColor(R.styleable.RoundImageView_borderColor, 0);
        this.borderWidth = typedArray.getDimension(R.styleable.RoundImageView_borderWidth, 0.0f);
        this.cornerRadius = typedArray.getDimension(R.styleable.RoundImageView_cornerRadius, 0.0f);
        this.topLeftRadius = typedArray.getDimension(R.styleable.RoundImageView_topLeftRadius, 0.0f);
        this.topRightRadius = typedArray.getDimension(R.styleable.RoundImageView_topRightRadius, 0.0f);
        this.bottomLeftRadius = typedArray.getDimension(R.styleable.RoundImageView_bottomLeftRadius, 0.0f);
        this.bottomRightRadius = typedArray.getDimension(R.styleable.RoundImageView_bottomRightRadius, 0.0f);
        typedArray.recycle();

        this.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint paint = this.borderPaint;
        paint.setColor(color);
        paint.setStrokeWidth(this.borderWidth);
        paint.setStyle(Paint.Style.STROKE);
    }
}
