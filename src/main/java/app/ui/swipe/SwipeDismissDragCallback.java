/*
 * Drag callback that lets a view be swiped sideways under a SwipeDismissBehavior. tryCapture
 * accepts one pointer at a time, and onCaptured records that pointer and the view's starting left
 * edge in startX. The later calls all measure from startX: clampHorizontal confines movement to
 * the directions allowed by the behavior's d, and onPositionChanged fades the view by distance.
 * onReleased either settles the view back to startX or slides it a full width away, and hands the
 * outcome to SwipeSettleTask. Vertical movement is pinned to the current top.
 */
package app.ui.swipe;

import anim.SwipeSettleTask;

import drag.DragCallback;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import compat.ViewSupport;

import java.util.WeakHashMap;

public final class SwipeDismissDragCallback extends DragCallback {

    /**
     * The view's left edge at capture, used as the reference for clamping, fading and the release
     * decision.
     */
    public int startX;
    public final SwipeDismissBehavior swipeBehavior;
    /**
     * -1 means no pointer holds the view; it is set on capture and reset on release.
     */
    public int activePointerId;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.swipeBehavior = swipeDismissBehavior;
        this.activePointerId = -1;
    }

    @Override
    public final int clampHorizontal(int left, View view) {
        WeakHashMap weakHashMap = ViewSupport.viewTagMap;
        boolean isRtl = view.getLayoutDirection() == 1;
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        int start = this.startX;
        int direction = swipeDismissBehavior.d;
        int min;
        int max;
        // With d 0 the view moves only toward the end side: right in left-to-right layouts, left
        // in right-to-left layouts (layout direction 1). d 1 mirrors this, and any other value
        // allows both sides. Example: startX 0, width 300, d 0 and left-to-right give the range
        // 0..300, so a drag to left -50 clamps to 0.
        if (direction == 0) {
            if (isRtl) {
                min = start - view.getWidth();
                max = start;
            } else {
                min = start;
                max = view.getWidth() + start;
            }
        } else if (direction != 1) {
            min = start - view.getWidth();
            max = view.getWidth() + start;
        } else if (isRtl) {
            min = start;
            max = view.getWidth() + start;
        } else {
            min = start - view.getWidth();
            max = start;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampVertical(int top, View view) {
        // Returning the current top keeps the view from moving vertically.
        return view.getTop();
    }

    @Override
    public final int getHorizontalRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onCaptured(int pointerId, View view) {
        this.activePointerId = pointerId;
        this.startX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
            // The behavior's c is true only while the request runs and is cleared right after.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.c = false;
        }
    }

    @Override
    public final void onStateChanged(int state) {
    }

    @Override
    public final void onPositionChanged(View view, int left, int top) {
        float width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        float startFraction = swipeDismissBehavior.e;
        // The view stays opaque up to width*e of travel and is fully transparent from width*f.
        // Example: width 300, e 0.1 and f 0.6 give 30 and 180; at distance 105 alpha is 1 - 75/150
        // = 0.5.
        float fadeStart = width * startFraction;
        float fadeEnd = view.getWidth() * swipeDismissBehavior.f;
        float distance = Math.abs(left - this.startX);
        if (distance <= fadeStart) {
            view.setAlpha(1.0f);
        } else if (distance >= fadeEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - fadeStart) / (fadeEnd - fadeStart))), 1.0f));
        }
    }

    @Override
    public final void onReleased(View view, float xVelocity, float yVelocity) {
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        boolean dismiss = true;
        int targetLeft;
        settle: {
            // A fling is judged by its direction, while a release at rest is judged by how far the
            // view moved.
            if (xVelocity != 0.0f) {
                WeakHashMap weakHashMap = ViewSupport.viewTagMap;
                boolean isRtl = view.getLayoutDirection() == 1;
                int direction = swipeDismissBehavior.d;
                // a fling that does not point in an allowed direction settles back to the start
                if (direction != 2 && (direction == 0 ? isRtl ? !(xVelocity < 0.0f) : !(xVelocity > 0.0f)
                        : direction != 1 || (isRtl ? !(xVelocity > 0.0f) : !(xVelocity < 0.0f)))) {
                    targetLeft = this.startX;
                    dismiss = false;
                    break settle;
                }
            } else {
                int distance = view.getLeft() - this.startX;
                // Half the width, rounded. With width 300 the threshold is 150, so a drag of 100
                // px settles back and a drag of 150 px or more dismisses.
                int threshold = Math.round(view.getWidth() * 0.5f);
                if (Math.abs(distance) < threshold) {
                    targetLeft = this.startX;
                    dismiss = false;
                    break settle;
                }
            }
            // A negative velocity always targets one width to the left; otherwise the side the
            // view was released on picks the target. For example, startX 0, width 300 and left 40
            // give a target of 300.
            if (!(xVelocity < 0.0f)) {
                int left = view.getLeft();
                int start = this.startX;
                if (left >= start) {
                    targetLeft = start + width;
                } else {
                    targetLeft = this.startX - width;
                }
            } else {
                targetLeft = this.startX - width;
            }
        }
        // The settle task is posted for the next animation frame when settleAt returns true, and
        // run at once when the view already sits at the target. It carries whether this release
        // dismisses.
        if (swipeDismissBehavior.a.settleAt(targetLeft, view.getTop())) {
            SwipeSettleTask settleTask = new SwipeSettleTask(swipeDismissBehavior, view, dismiss);
            WeakHashMap weakHashMap2 = ViewSupport.viewTagMap;
            view.postOnAnimation(settleTask);
        } else {
            new SwipeSettleTask(swipeDismissBehavior, view, dismiss).run();
        }
    }

    @Override
    public final boolean tryCapture(int pointerId, View view) {
        int currentPointerId = this.activePointerId;
        // The behavior's r must also accept the view.
        return (currentPointerId == -1 || currentPointerId == pointerId) && this.swipeBehavior.r(view);
    }
}
