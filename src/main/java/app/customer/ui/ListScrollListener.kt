package app.customer.ui

import androidx.recyclerview.widget.FastScroller
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min

class ListScrollListener(private val type: Int, private val target: Any) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (type) {
            0 -> {
                // Paging happens only on downward scrolls. With 20 items, paging starts once
                // position 18 is the last visible item.
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    val fragment = target as InfoFragment
                    val viewModel = fragment.viewModel
                    // A null loading value counts as idle here.
                    if (viewModel.loading.value != true && lastVisibleItem >= totalItemCount - 2) {
                        viewModel.loadPage(fragment.title, fragment.tenantName, false)
                    }
                }
            }
            1 -> {
                if (dy > 0) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    val fragment = target as HomeFragment
                    val viewModel = fragment.viewModelOrder
                    // Unlike type 0, a null loading value blocks paging here.
                    if (viewModel.loading.value == false && lastVisibleItem >= totalItemCount - 2) {
                        viewModel.loadPage(false)
                    }
                }
            }
            else -> {
                val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
                val verticalOffset = recyclerView.computeVerticalScrollOffset()
                val resource = target as FastScroller
                val verticalRange = resource.mRecyclerView.computeVerticalScrollRange()
                val verticalLength = resource.mRecyclerViewHeight
                val minimumRange = resource.mScrollbarMinimumRange
                // A scrollbar is needed only when the content is longer than the view and the view
                // is at least the minimum range.
                resource.mNeedVerticalScrollbar = verticalRange - verticalLength > 0 && verticalLength >= minimumRange
                val horizontalRange = resource.mRecyclerView.computeHorizontalScrollRange()
                val horizontalLength = resource.mRecyclerViewWidth
                resource.mNeedHorizontalScrollbar = horizontalRange - horizontalLength > 0 && horizontalLength >= minimumRange

                val verticalVisible = resource.mNeedVerticalScrollbar
                val horizontalVisible = resource.mNeedHorizontalScrollbar
                if (verticalVisible || horizontalVisible) {
                    if (verticalVisible) {
                        // For example, length 1000, range 4000 and offset 0 give a centre of (500
                        // + 0) * 1000 / 4000 = 125 and a height of min(1000, 250) = 250. The
                        // height uses integer division.
                        resource.mVerticalThumbCenterY = ((verticalLength / 2f + verticalOffset) * verticalLength / verticalRange).toInt()
                        resource.mVerticalThumbHeight = min(verticalLength, verticalLength * verticalLength / verticalRange)
                    }
                    if (horizontalVisible) {
                        resource.mHorizontalThumbCenterX = ((horizontalLength / 2f + horizontalOffset) * horizontalLength / horizontalRange).toInt()
                        resource.mHorizontalThumbWidth = min(horizontalLength, horizontalLength * horizontalLength / horizontalRange)
                    }
                    val state = resource.mState
                    // States other than 0 and 1 are left unchanged.
                    if (state == 0 || state == 1) {
                        resource.setState(1)
                    }
                } else if (resource.mState != 0) {
                    resource.setState(0)
                }
            }
        }
    }
}
