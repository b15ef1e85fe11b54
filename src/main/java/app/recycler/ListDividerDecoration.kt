/*
 * Draws a thin grey line under every row of a RecyclerView except the last. getItemOffsets
 * reserves the line's height below each such row, and onDraw paints a rectangle into exactly that
 * gap, spanning the list's inner width. The paint and height are built once in init from the
 * application's display density.
 */
package app.recycler


import com.lantelio.app.b.MyApplication
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration : RecyclerView.ItemDecoration() {

    private val dividerPaint: Paint
    private val dividerHeight: Int

    init {
        val color = Color.parseColor("#BBBBBB")
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.FILL
        paint.color = color
        dividerPaint = paint

        // The height is computed once from the application's resources, so a later density change
        // is not picked up by an existing instance.
        val displayMetrics = MyApplication.instance().resources.displayMetrics
        val density = displayMetrics.density
        // Half a dp rounded to the nearest pixel: density 2.0 gives 1.5, truncated to 1 px;
        // density 3.0 gives 2.0, so 2 px; density 0.75 gives 0.875, so 0 px.
        dividerHeight = (0.5f * density + 0.5f).toInt()
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // state.itemCount is the count for the current layout pass, the same count onDraw compares
        // against, so both methods agree on which row is last.
        val itemCount = state.itemCount

        // No divider after the last item
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition != itemCount - 1) {
            outRect.bottom = dividerHeight
        }

    }


    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val itemCount = state.itemCount

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val childView = parent.getChildAt(i)
            val itemPosition = parent.getChildAdapterPosition(childView)
            if (itemPosition != itemCount - 1) {
                val params = childView.layoutParams as RecyclerView.LayoutParams
                // The line starts under the child's bottom margin, inside the space getItemOffsets
                // added below it.
                val top = childView.bottom + params.bottomMargin
                val bottom = top + dividerHeight
                // Drawn in onDraw, the line is painted before the child views, so it only shows
                // where no child covers the gap.
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), dividerPaint)
            }

        }
    }
}
