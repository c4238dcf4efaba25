// Stand-in for the MagicIndicator library's LinePagerIndicator: a line under the selected title (mode 1: as wide as its text, else the whole title).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private Integer[] colors;
    private int position;
    private View titleView;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
        invalidate();
    }

    @Override
    public void onPageSelected(int position, View titleView) {
        this.position = position;
        this.titleView = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleView == null) return;
        float left = titleView.getLeft(), right = titleView.getRight();
        // Mode 1 is the library's wrap-content mode; its exact-width mode 2 draws across the whole
        // title here, since no line width can be set.
        if (mode == 1 && titleView instanceof TextView) {
            TextView tv = (TextView) titleView;
            float w = Math.min(tv.getPaint().measureText(tv.getText().toString()), right - left);
            left = (left + right - w) / 2;
            right = left + w;
        }
        if (colors != null && colors.length > 0) paint.setColor(colors[position % colors.length]);
        float h = 3 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - h, right, getHeight(), paint);
    }
}
