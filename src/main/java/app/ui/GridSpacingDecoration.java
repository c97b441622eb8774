/*
 * Adds spacing between RecyclerView grid items and paints it in a color. The Builder holds the two
 * colors and the divider width and height. The constructor copies the colors into two fill paints,
 * so later color changes on the builder do not reach them, while width and height are read from
 * the builder on every pass. getItemOffsets splits the divider width across columns and gives each
 * item outside the last row a bottom gap, and onDraw fills bars below and to the right of each
 * visible child. Both depend on getSpanCount, which knows only grid and staggered grid layout
 * managers.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * 间距配置，使用Builder来设置
     */
    public static class Builder {

        public Context context;

        /**
         * 横向的颜色
         */
        public int horizontalColor;
        /**
         * 竖向的颜色
         */
        public int verticalColor;
        /**
         * 垂直分割线宽度
         */
        public int dividerWidth;
        /**
         * 水平分割线宽度
         */
        public int dividerHeight;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Takes a color resource id rather than a color value, resolves it through the context's
         * resources and uses it for both line directions; call it before building the decoration,
         * whose constructor reads the colors once.
         */
        public Builder setColor(int color) {
            horizontalColor = context.getResources().getColor(color);
            verticalColor = context.getResources().getColor(color);
            return this;
        }

    }

    /**
     * 当前的设置
     */
    public Builder mBuilder;
    /**
     * 横向的画笔
     */
    public Paint mHorizontalPaint;
    /**
     * 竖向的画笔
     */
    public Paint mVerticalPaint;

    public GridSpacingDecoration(Builder builder) {
        this.mBuilder = builder;

        // init horizontal paint
        mHorizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHorizontalPaint.setStyle(Paint.Style.FILL);
        mHorizontalPaint.setColor(mBuilder.horizontalColor);

        // init vertical paint
        mVerticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mVerticalPaint.setStyle(Paint.Style.FILL);
        mVerticalPaint.setColor(mBuilder.verticalColor);
    }

    /**
     * 获取列数
     */
    public final int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Any layout manager other than the two grid types leaves this at -1.
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //获取列数
        int spanCount = getSpanCount(parent);
        //获取子项数量
        int childCount = parent.getAdapter().getItemCount();
        //获取当前子项的ViewLayoutPosition，以确定要实现的边框样式
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // A view with no layout position keeps the zero offsets set by super.
        if (position < 0) {
            return;
        }

        int column = position % spanCount;
        // The divider width is shared so every column gives up the same total width. Example with
        // width 30 and span 3: column 0 gets left 0 and right 20, column 1 gets 10 and 10, column
        // 2 gets 20 and 0, so each pair of neighbours adds up to 30 and the outer edges get none.
        int left = (column * mBuilder.dividerWidth) / spanCount;
        int right = mBuilder.dividerWidth - ((column + 1) * mBuilder.dividerWidth) / spanCount;
        int bottom;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        boolean isLastRow = false;
        if (layoutManager instanceof GridLayoutManager) {
            if (((GridLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL) {
                // Items from the last multiple of spanCount below childCount onward count as the
                // last row. For example, with 7 items in 3 columns, that is positions 6 and up.
                if (position >= (childCount - 1) / spanCount * spanCount) {
                    //如果是最后一行，则不需要绘制底部
                    isLastRow = true;
                }
            } else if (position >= childCount - childCount % spanCount) {
                // Horizontal grid: with 7 items and span 3, positions 6 and up count as last; when
                // the count divides evenly, such as 6, the threshold is 6 and no position is
                // marked.
                isLastRow = true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A vertical staggered grid uses the same remainder rule as the horizontal grid; a
            // horizontal one marks each item that ends a group of spanCount, such as positions 2,
            // 5 and 8 with span 3.
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (position >= childCount - childCount % spanCount) {
                    //如果是最后一行，则不需要绘制底部
                    isLastRow = true;
                }
            } else if ((position + 1) % spanCount == 0) {
                //如果是最后一行，则不需要绘制底部
                isLastRow = true;
            }
        }
        // Rows are separated only by the bottom gap of the row above, so the top offset set below
        // is always 0.
        if (isLastRow) {
            bottom = 0;
        } else {
            bottom = mBuilder.dividerHeight;
        }
        //设置间距
        outRect.set(left, 0, right, bottom);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        //绘制横向线条
        for (int i = 0; i < childCount; i++) {
            //childView相当于RecyclerView的一个item的view
            View childView = parent.getChildAt(i);
            // Other children get a bar dividerHeight tall directly under their bottom margin,
            // spanning their width plus both side margins.
            int viewType = parent.getChildViewHolder(childView).getItemViewType();
            if (viewType != 1) { //类型为1的view不绘制下分割线
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
                int left = childView.getLeft() - layoutParams.leftMargin;
                int right = childView.getRight() + layoutParams.rightMargin;
                int top = childView.getBottom() + layoutParams.bottomMargin;
                int bottom = top + mBuilder.dividerHeight;
                //绘制底部
                c.drawRect(left, top, right, bottom, mHorizontalPaint);
            }

        }
        childCount = parent.getChildCount();
        // 绘制竖向线条
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            // This test uses the adapter position, unlike the layout position used for offsets,
            // and asks for the span count per child. With span 3, positions 2, 5 and 8 are
            // skipped; a child with no adapter position (-1) also gives 0 and is skipped.
            if ((parent.getChildViewHolder(childView).getAdapterPosition() + 1) % getSpanCount(parent) == 0) { //最后一列不绘制竖线
                continue;
            }
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childView.getLayoutParams();
            int top = childView.getTop() - layoutParams.topMargin;
            // The bar reaches dividerHeight below the child so it also covers the corner where it
            // meets the bottom bar.
            int bottom = childView.getBottom() + layoutParams.bottomMargin + mBuilder.dividerHeight;
            int left = childView.getRight() + layoutParams.rightMargin;
            int right = left + mBuilder.dividerWidth;
            c.drawRect(left, top, right, bottom, mVerticalPaint);
        }
    }
}
