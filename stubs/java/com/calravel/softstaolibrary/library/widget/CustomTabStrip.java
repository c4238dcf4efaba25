// Stand-in for the maker's library class CustomTabStrip: a NavigationTabStrip that also reports a tap on the tab already selected.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gigamole.library.navigationtabstrip.NavigationTabStrip;

public class CustomTabStrip extends NavigationTabStrip {

    private TabStripOnClick stripOnClick;

    public CustomTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setTitles(String... titles) {
        super.setTitles(titles);
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> {
                if (position == getTabIndex()) {
                    if (stripOnClick != null) stripOnClick.onClick(position);
                } else {
                    setTabIndex(position);
                }
            });
        }
    }

    public void setStripOnClick(TabStripOnClick stripOnClick) {
        this.stripOnClick = stripOnClick;
    }

    public interface TabStripOnClick {
        void onClick(int index);
    }
}
