// Stand-in for the AlertView library's AlertView: a Dialog with title, message, extra views and buttons (destructive, others, then cancel = -1).
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {
    /**
     * Only Alert is offered, and the style argument is never read; the library also has an
     * ActionSheet style.
     */
    public enum Style {
        Alert
    }

    private final Dialog dialog;
    private final LinearLayout extContainer;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        // A platform Dialog is shown here, so test tools can find it as the latest dialog; the
        // library's AlertView instead adds its own view to the activity's content view.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) (270 * dp));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * dp);
        root.setBackground(bg);
        if (title != null) root.addView(text(context, title, 18, Color.BLACK, dp));
        if (msg != null) root.addView(text(context, msg, 14, Color.DKGRAY, dp));
        extContainer = new LinearLayout(context);
        extContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(extContainer);
        int position = 0;
        for (String[] group : new String[][]{destructive, others}) {
            if (group == null) continue;
            for (String label : group) {
                addButton(root, label, group == destructive ? Color.RED : 0xFF007AFF, position++, onItemClickListener, dp);
            }
        }
        if (cancel != null) addButton(root, cancel, 0xFF007AFF, -1, onItemClickListener, dp);
        dialog.setContentView(root);
        if (dialog.getWindow() != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
    }

    private TextView text(Context context, String s, int size, int color, float dp) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(size);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        return tv;
    }

    private void addButton(LinearLayout root, String label, int color, int position, OnItemClickListener listener, float dp) {
        TextView button = text(root.getContext(), label, 16, color, dp);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(this, position);
            dismiss();
        });
        root.addView(button);
    }

    public AlertView addExtView(View extView) {
        if (extView.getParent() instanceof ViewGroup) ((ViewGroup) extView.getParent()).removeView(extView);
        extContainer.addView(extView);
        return this;
    }

    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
