// Stand-in for the maker's library class ChangeAddressBottomDialog: picks province, city and district from a small built-in region list.
package com.calravel.softstaolibrary.library.widget.addressChoose;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChangeAddressBottomDialog extends Dialog {

    // province|city:district,district;city:district,...
    private static final String[] REGIONS = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,静安区,浦东新区",
            "广东省|广州市:荔湾区,越秀区,海珠区,天河区;深圳市:福田区,罗湖区,南山区;东莞市:莞城区,南城区",
            "福建省|厦门市:思明区,湖里区,集美区;福州市:鼓楼区,台江区,仓山区;泉州市:鲤城区,丰泽区,安溪县",
            "浙江省|杭州市:上城区,西湖区,滨江区;宁波市:海曙区,江北区",
            "云南省|昆明市:五华区,盘龙区,官渡区;普洱市:思茅区,宁洱县"};

    private final ListView provinceList, cityList, districtList;
    private int province, city, district;
    private OnAddressCListener listener;

    public ChangeAddressBottomDialog(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView ok = new TextView(context);
        ok.setText("确定");
        ok.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        ok.setPadding((int) (16 * d), 0, (int) (16 * d), 0);
        ok.setOnClickListener(v -> {
            if (listener != null) listener.onClick(provinces().get(province), cities(province).get(city), districts(province, city).get(district));
            dismiss();
        });
        root.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * d)));
        LinearLayout lists = new LinearLayout(context);
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (240 * d)));
        provinceList = column(lists);
        cityList = column(lists);
        districtList = column(lists);
        provinceList.setOnItemClickListener((p, v, i, id) -> select(i, 0, 0));
        cityList.setOnItemClickListener((p, v, i, id) -> select(province, i, 0));
        districtList.setOnItemClickListener((p, v, i, id) -> select(province, city, i));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        select(0, 0, 0);
    }

    private ListView column(LinearLayout parent) {
        ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        parent.addView(list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return list;
    }

    private static List<String> provinces() {
        List<String> names = new ArrayList<>();
        for (String region : REGIONS) names.add(region.split("\\|")[0]);
        return names;
    }

    private static String[] cityEntries(int p) {
        return REGIONS[p].split("\\|")[1].split(";");
    }

    private static List<String> cities(int p) {
        List<String> names = new ArrayList<>();
        for (String entry : cityEntries(p)) names.add(entry.split(":")[0]);
        return names;
    }

    private static List<String> districts(int p, int c) {
        return Arrays.asList(cityEntries(p)[c].split(":")[1].split(","));
    }

    private void select(int p, int c, int d) {
        province = p;
        city = c;
        district = d;
        fill(provinceList, provinces(), p);
        fill(cityList, cities(p), c);
        fill(districtList, districts(p, c), d);
    }

    private void fill(ListView list, List<String> names, int checked) {
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        list.setItemChecked(checked, true);
        list.setSelection(checked);
    }

    public void setAddress(String provinceName, String cityName, String districtName) {
        int p = Math.max(0, provinces().indexOf(provinceName));
        int c = Math.max(0, cities(p).indexOf(cityName));
        select(p, c, Math.max(0, districts(p, c).indexOf(districtName)));
    }

    public void setAddresskListener(OnAddressCListener listener) {
        this.listener = listener;
    }

    public interface OnAddressCListener {
        void onClick(String province, String city, String district);
    }
}
