package com.calravel.chaguli.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.ListAdapter;

import com.calravel.softstaolibrary.library.widget.face.Business;
import com.calravel.softstaolibrary.library.widget.face.PageView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the face panel's "[name]" codes in a text as their pictures.
 */
public class FaceConversionUtil {
    private static final Pattern FACE = Pattern.compile("\\[[^\\[\\]]+\\]");
    private final Context context;
    private final Map<String, Integer> faces = new HashMap<>();

    public FaceConversionUtil(Context context) {
        this.context = context;
        ListAdapter panel = new PageView(context).getAdapter();
        for (int i = 0; i < panel.getCount(); i++) {
            Business b = (Business) panel.getItem(i);
            if (b.getType() != Business.Del_Type) faces.put(b.getName(), b.getImgId());
        }
    }

    public SpannableString getExpressionString(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        Matcher m = FACE.matcher(spannable);
        while (m.find()) {
            Integer id = faces.get(m.group());
            if (id == null) continue;
            Drawable d = context.getResources().getDrawable(id);
            d.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(d), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
