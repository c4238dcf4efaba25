// Stand-in for the maker's library class FullyGridLayoutManager: a grid manager that measures all rows, for grids inside a ScrollView.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
