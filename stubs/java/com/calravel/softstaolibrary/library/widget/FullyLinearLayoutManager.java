// Stand-in for the maker's library class FullyLinearLayoutManager: a vertical list manager that measures all rows, for lists inside a ScrollView.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
