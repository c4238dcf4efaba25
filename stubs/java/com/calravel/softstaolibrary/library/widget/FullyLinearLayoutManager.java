// Stand-in for the maker's library class FullyLinearLayoutManager: a vertical list manager that measures all rows, for lists inside a ScrollView.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private final Rect insets = new Rect();

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /** The list is measured by onMeasure below, not from the rows a first layout happened to fill. */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    /** onMeasure measures the rows the adapter holds now, so no layout runs with the positions before a change. */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    /**
     * Measures every row at the list's width and takes their heights together, decorations and margins included, so
     * the list lays them all out and the scrolling page around it scrolls them.
     */
    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec), height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < state.getItemCount(); i++) {
            View row = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) row.getLayoutParams();
            calculateItemDecorationsForChild(row, insets);
            int used = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + insets.left + insets.right;
            row.measure(getChildMeasureSpec(width, View.MeasureSpec.getMode(widthSpec), used, lp.width, false),
                    getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, lp.height, true));
            height += row.getMeasuredHeight() + lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
            recycler.recycleView(row);
        }
        setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), getMinimumWidth()),
                chooseSize(heightSpec, height, getMinimumHeight()));
    }
}
