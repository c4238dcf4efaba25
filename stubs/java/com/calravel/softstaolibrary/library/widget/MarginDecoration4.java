// Stand-in for the maker's library class MarginDecoration4: a 6dp gap under each picture.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;

public class MarginDecoration4 extends MarginDecoration {

    public MarginDecoration4(Context context) {
        super(context, 0, 0, 0, 6);
    }
}
