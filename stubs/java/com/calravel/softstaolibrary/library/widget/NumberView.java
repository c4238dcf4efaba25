// Stand-in for the maker's library class NumberView: a quantity stepper ( - number + ), never below 1.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberView extends LinearLayout {

    private final TextView numberText;
    private int number = 1;
    private OnNumberButtonClickListener listener;

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int w = (int) (32 * context.getResources().getDisplayMetrics().density);
        TextView minus = button(context, "-");
        numberText = button(context, "1");
        TextView plus = button(context, "+");
        addView(minus, new LayoutParams(w, LayoutParams.MATCH_PARENT));
        addView(numberText, new LayoutParams(w * 3 / 2, LayoutParams.MATCH_PARENT));
        addView(plus, new LayoutParams(w, LayoutParams.MATCH_PARENT));
        minus.setOnClickListener(v -> {
            int old = number;
            setNumber(old - 1);
            if (listener != null) listener.onDecreaseButtonClick(v, old - 1, old);
        });
        plus.setOnClickListener(v -> {
            setNumber(number + 1);
            if (listener != null) listener.onIncreaseButtonClick(v, number);
        });
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF333333);
        return view;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = Math.max(1, number);
        numberText.setText(String.valueOf(this.number));
    }

    public void setListener(OnNumberButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnNumberButtonClickListener {
        void onDecreaseButtonClick(View buttonLeft, int textNum, int number);

        void onIncreaseButtonClick(View buttonLeft, int number);
    }
}
