// Stand-in for the maker's library class LZImageView: a plain ImageView.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LZImageView extends ImageView {

    public LZImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
