// Stand-in for the maker's library class FaceLayout: the emoji panel shown under a comment box.
package com.calravel.softstaolibrary.library.widget.face;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FaceLayout extends FrameLayout {

    private final PageView page;

    public FaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        page = new PageView(context);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setActfaceItemListener(PageView.OnFaceItemListener listener) {
        page.setOnFaceItemListener(listener);
    }
}
