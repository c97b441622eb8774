/*
 * Reserves a fixed gap before the first item and after every item of a RecyclerView, then fills
 * those gaps with a solid color. getItemOffsets sizes the gaps along the scroll axis, and
 * onDrawOver reads the same orientation to paint rectangles over them. Offsets are set only when
 * the layout manager is a LinearLayoutManager.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * spacing is the gap in pixels; the single divider drawable is reused for every rectangle by
 * resetting its bounds before each draw.
 */
class ColorDividerDecoration(val spacing: Int, val divider: ColorDrawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as RecyclerView.LayoutParams
        // The layout position picks the first item, so only position 0 gets a leading gap.
        val childPos = params.viewLayoutPosition

        if(parent.layoutManager is LinearLayoutManager) {
            val orientation = (parent.layoutManager as LinearLayoutManager).orientation

            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.apply {
                    // Example: spacing 8 with three items gives 8 before the first and 8 after
                    // each, 32 pixels in all.
                    left = if (childPos == 0) spacing else 0
                    right = spacing
                    top  = 0 //top and  bottom spacing can still be done with margins
                    bottom = 0 //top and  bottom spacing can still be done with margins
                }
            } else {
                outRect.apply {
                    left = 0
                    right = 0
                    top  = if (childPos == 0) spacing else 0
                    bottom = spacing
                }
            }
        }
    }


    /**
     * Runs after the children draw, so dividers paint over anything overlapping the gaps.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val orientation = (parent.layoutManager as LinearLayoutManager).orientation

        // draw one divider to the right/below each child, starting with the first child
        for (i in 0..parent.childCount.dec()) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val childStartWithMargin = child.top - params.topMargin
            val childEndWithMargin   = child.bottom + params.bottomMargin
            val childLeftWithMargin  = child.left
            val childRightWithMargin = child.right

            if (orientation == LinearLayoutManager.HORIZONTAL) {
                if(i == 0) {
                    // Divider to the LEFT of the first item
                    divider.setBounds(childLeftWithMargin - params.leftMargin - spacing, childStartWithMargin, childLeftWithMargin - params.leftMargin, childEndWithMargin+spacing)
                    divider.draw(c)
                }

                // This just covers the RIGHT side
                divider.setBounds(childRightWithMargin + params.rightMargin, childStartWithMargin, childRightWithMargin + params.rightMargin + spacing, childEndWithMargin+spacing)
                divider.draw(c)
            } else {
                if(i == 0) {
                    // Divider ABOVE the first item
                    divider.setBounds(childLeftWithMargin, childStartWithMargin, childRightWithMargin, childStartWithMargin + spacing)
                    divider.draw(c)
                }
                // This just deals BELOW the item
                divider.setBounds(childLeftWithMargin, childEndWithMargin, childRightWithMargin, childEndWithMargin + spacing)
                divider.draw(c)
            }
        }
    }

}
