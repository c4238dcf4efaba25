// Stand-in for the NavigationTabStrip library's tab strip: a row of title tabs, the selected one coloured and underlined.
package com.gigamole.library.navigationtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NavigationTabStrip extends LinearLayout {

    private String[] titles = new String[0];
    private int index = -1;
    private OnTabStripSelectedIndexListener listener;
    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.GRAY;
    private int selectedColor = 0xFF8BC34A;

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        stripPaint.setColor(selectedColor);
    }

    public void setTitles(String... titles) {
        this.titles = titles == null ? new String[0] : titles;
        removeAllViews();
        for (int i = 0; i < this.titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(this.titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(v -> setTabIndex(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (index >= this.titles.length) index = -1;
        updateTabs();
    }

    public int getTabIndex() {
        return index;
    }

    public void setTabIndex(int tabIndex) {
        setTabIndex(tabIndex, false);
    }

    public void setTabIndex(int tabIndex, boolean isForce) {
        if (titles.length == 0) return;
        tabIndex = Math.max(0, Math.min(tabIndex, titles.length - 1));
        if (tabIndex == index && !isForce) return;
        index = tabIndex;
        updateTabs();
        // Here onStartTabSelected and onEndTabSelected fire back to back as soon as the index
        // changes, with no animation. The real NavigationTabStrip animates its indicator, calling
        // onStartTabSelected when the move begins and onEndTabSelected only once the animation
        // finishes.
        if (listener != null) {
            listener.onStartTabSelected(titles[index], index);
            listener.onEndTabSelected(titles[index], index);
        }
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
            ((TextView) child).setTextColor(i == index ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (index < 0 || index >= getChildCount()) return;
        View tab = getChildAt(index);
        float h = getResources().getDisplayMetrics().density * 2;
        canvas.drawRect(tab.getLeft(), getHeight() - h, tab.getRight(), getHeight(), stripPaint);
    }

    public interface OnTabStripSelectedIndexListener {
        void onStartTabSelected(String title, int index);

        void onEndTabSelected(String title, int index);
    }
}
