// Stand-in for the maker's library class VerticalTextView: a notice bar that shows its lines in turn, each sliding up into place.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.calravel.softstaolibrary.library.model.Flashes;

import java.util.ArrayList;
import java.util.List;

public class VerticalTextView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<Flashes> textList = new ArrayList<>();
    private int index = -1;
    private long stillTime = 3000;
    private long animTime = 300;
    private boolean running;
    private OnItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show(index + 1);
            if (running) handler.postDelayed(this, stillTime);
        }
    };

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(v -> {
            if (listener != null && index >= 0 && index < textList.size()) listener.onItemClick(index);
        });
    }

    public void setText(float textSize, int padding, int textColor) {
        setTextSize(textSize);
        int p = (int) (padding * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        try {
            setTextColor(getResources().getColor(textColor));
        } catch (Resources.NotFoundException e) {
            setTextColor(textColor);
        }
    }

    private void show(int i) {
        if (textList.isEmpty()) return;
        index = i % textList.size();
        setText(textList.get(index).getName());
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animTime);
        startAnimation(in);
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    public void setAnimTime(long time) {
        animTime = time;
    }

    public void setTextList(List<Flashes> list) {
        textList = list;
        show(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void startAutoScroll() {
        running = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, stillTime);
    }

    public void stopAutoScroll() {
        running = false;
        handler.removeCallbacks(next);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
