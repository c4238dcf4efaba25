// Stand-in for the maker's library class TitleBar: a title bar fragment (back icon, title, right icon/text, search field, divider), built in code;
// its back icon is the placeholder image in stubs/res.
package com.calravel.softstaolibrary.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calravel.softstaolibrary.R;

public class TitleBar extends Fragment {

    private LinearLayout main;
    private ImageView leftIcon, rightIcon;
    private TextView title, rightText;
    private EditText searchView;
    private View divider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = main(inflater.getContext());
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        return v;
    }

    private LinearLayout main(Context c) {
        if (main != null) return main;
        float d = c.getResources().getDisplayMetrics().density;
        int h = (int) (48 * d), pad = (int) (12 * d);
        main = new LinearLayout(c);
        main.setOrientation(LinearLayout.VERTICAL);
        main.setBackgroundColor(Color.WHITE);
        FrameLayout bar = new FrameLayout(c);
        main.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        divider = new View(c);
        divider.setBackgroundColor(0xFFE0E0E0);
        main.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) d)));

        leftIcon = new ImageView(c);
        leftIcon.setPadding(pad, pad, pad, pad);
        leftIcon.setImageResource(R.mipmap.titlebar_back);
        leftIcon.setOnClickListener(v -> {
            if (getActivity() != null) getActivity().onBackPressed();
        });
        bar.addView(leftIcon, new FrameLayout.LayoutParams(h, h, Gravity.START | Gravity.CENTER_VERTICAL));

        title = new TextView(c);
        title.setTextSize(17);
        title.setTextColor(0xFF333333);
        title.setSingleLine(true);
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        searchView = new EditText(c);
        searchView.setSingleLine(true);
        searchView.setTextSize(14);
        searchView.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        lp.leftMargin = h;
        lp.rightMargin = (int) (64 * d);
        bar.addView(searchView, lp);

        rightIcon = new ImageView(c);
        rightIcon.setPadding(pad, pad, pad, pad);
        rightIcon.setVisibility(View.GONE);
        bar.addView(rightIcon, new FrameLayout.LayoutParams(h, h, Gravity.END | Gravity.CENTER_VERTICAL));

        rightText = new TextView(c);
        rightText.setTextSize(15);
        rightText.setTextColor(0xFF333333);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(pad, 0, pad, 0);
        rightText.setVisibility(View.GONE);
        bar.addView(rightText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        return main;
    }

    private LinearLayout main() {
        return main(getActivity());
    }

    public View getMainView() {
        return main();
    }

    public View getDivider() {
        main();
        return divider;
    }

    public void setBackgroundColor(int color) {
        main().setBackgroundColor(color);
    }

    public void setFontColor(int color) {
        main();
        title.setTextColor(color);
        rightText.setTextColor(color);
    }

    public void setTitle(String text) {
        main();
        title.setText(text);
    }

    public void setLeftIcon(int resId) {
        main();
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(View.VISIBLE);
    }

    public void setLeftIconOnClick(View.OnClickListener listener) {
        main();
        leftIcon.setOnClickListener(listener);
    }

    public void setRightIcon(int resId) {
        main();
        rightIcon.setImageResource(resId);
        rightIcon.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
    }

    public void setRightIconOnClick(View.OnClickListener listener) {
        main();
        rightIcon.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        main();
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.GONE);
    }

    public void setRightTextViewOnClick(View.OnClickListener listener) {
        main();
        rightText.setOnClickListener(listener);
    }

    public void setSearchViewVisible() {
        main();
        searchView.setVisibility(View.VISIBLE);
        // Shown, the field holds the focus once the bar's view is in its place.
        searchView.post(searchView::requestFocus);
        title.setVisibility(View.GONE);
    }

    public EditText getSearchView() {
        main();
        return searchView;
    }

    public String getSearchContent() {
        main();
        return searchView.getText().toString().trim();
    }
}
