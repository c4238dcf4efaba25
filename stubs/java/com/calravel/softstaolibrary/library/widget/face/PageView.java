// Stand-in for the maker's library class PageView: one page of the emoji panel, a grid of faces and the delete key.
package com.calravel.softstaolibrary.library.widget.face;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;

public class PageView extends GridView {

    static final List<Business> FACES = Arrays.asList(
            new Business(0, "[星星]", android.R.drawable.btn_star_big_on),
            new Business(0, "[在线]", android.R.drawable.presence_online),
            new Business(0, "[忙碌]", android.R.drawable.presence_busy),
            new Business(0, "[离开]", android.R.drawable.presence_away),
            new Business(0, "[提示]", android.R.drawable.ic_dialog_info),
            new Business(0, "[警告]", android.R.drawable.ic_dialog_alert),
            new Business(0, "[邮件]", android.R.drawable.ic_dialog_email),
            new Business(0, "[地图]", android.R.drawable.ic_dialog_map),
            new Business(0, "[电话]", android.R.drawable.ic_menu_call),
            new Business(0, "[相机]", android.R.drawable.ic_menu_camera),
            new Business(0, "[闹钟]", android.R.drawable.ic_lock_idle_alarm),
            new Business(0, "[喜欢]", android.R.drawable.star_big_on),
            new Business(0, "[分享]", android.R.drawable.ic_menu_share),
            new Business(Business.Del_Type, "", android.R.drawable.ic_input_delete));

    private OnFaceItemListener listener;

    public PageView(Context context) {
        super(context);
        setNumColumns(7);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setVerticalSpacing(pad);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return FACES.size();
            }

            @Override
            public Object getItem(int position) {
                return FACES.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
                image.setImageResource(FACES.get(position).getImgId());
                image.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, pad * 4));
                return image;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.clickItem(FACES.get(position));
        });
    }

    void setOnFaceItemListener(OnFaceItemListener listener) {
        this.listener = listener;
    }

    public interface OnFaceItemListener {
        void clickItem(Business business);
    }
}
