// Stand-in for the maker's library class MarginDecoration2: a 5dp gap after each chip.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;

public class MarginDecoration2 extends MarginDecoration {

    public MarginDecoration2(Context context) {
        super(context, 0, 0, 5, 5);
    }
}
