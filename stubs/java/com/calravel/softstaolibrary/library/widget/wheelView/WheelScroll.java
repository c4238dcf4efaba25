// Stand-in for the maker's library class WheelScroll: a vertical wheel of text items; the middle row is the selection.
package com.calravel.softstaolibrary.library.widget.wheelView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelScroll extends ScrollView {

    private final LinearLayout column;
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selected;

    public WheelScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        setVerticalScrollBarEnabled(false);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column);
    }

    public void setOffset(int offset) {
        this.offset = offset;
        build();
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        build();
    }

    public void setSeletion(int position) {
        selected = Math.max(0, Math.min(position, items.size() - 1));
        scrollTo(0, selected * itemHeight);
        refresh();
    }

    public String getSeletedItem() {
        return items.isEmpty() ? "" : items.get(selected);
    }

    private void build() {
        column.removeAllViews();
        for (int i = -offset; i < items.size() + offset; i++) {
            final int position = i;
            TextView t = new TextView(getContext());
            t.setGravity(Gravity.CENTER);
            t.setTextSize(16);
            if (i >= 0 && i < items.size()) {
                t.setText(items.get(i));
                t.setOnClickListener(v -> setSeletion(position));
            }
            column.addView(t, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < column.getChildCount(); i++) {
            ((TextView) column.getChildAt(i)).setTextColor(i - offset == selected ? 0xFF333333 : 0xFFBBBBBB);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(0, selected * itemHeight);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int position = Math.max(0, Math.min(Math.round((float) t / itemHeight), items.size() - 1));
        if (position != selected) {
            selected = position;
            refresh();
        }
    }
}
