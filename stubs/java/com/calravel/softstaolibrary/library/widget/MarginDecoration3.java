// Stand-in for the maker's library class MarginDecoration3: a 10dp gap under each list row.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;

public class MarginDecoration3 extends MarginDecoration {

    public MarginDecoration3(Context context) {
        super(context, 0, 0, 0, 10);
    }
}
