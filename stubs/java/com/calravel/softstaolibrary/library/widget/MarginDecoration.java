// Stand-in for the maker's library class MarginDecoration: a 4dp margin round each grid item.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int left, top, right, bottom;

    public MarginDecoration(Context context) {
        this(context, 4, 4, 4, 4);
    }

    MarginDecoration(Context context, int left, int top, int right, int bottom) {
        float d = context.getResources().getDisplayMetrics().density;
        this.left = (int) (left * d);
        this.top = (int) (top * d);
        this.right = (int) (right * d);
        this.bottom = (int) (bottom * d);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
