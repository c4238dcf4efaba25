package com.calravel.chaguli.goods;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calravel.chaguli.AppTest;
import com.calravel.chaguli.R;
import com.calravel.chaguli.ui.activity.MainActivity;
import com.calravel.chaguli.ui.activity.category.GoodsListActivity;
import com.calravel.chaguli.ui.fragment.CategoryFragment;
import com.calravel.softstaolibrary.library.widget.CustomGridView;

import java.util.List;

/** Ways into the goods screens as a user takes them: category tab, a category's list, a goods in it. */
abstract class GoodsScreens extends AppTest {

    /** The category tab of the main screen, its tree loaded. */
    static CategoryFragment categoryTab() {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.category_radio).performClick();
        CategoryFragment f = null;
        for (Fragment x : main.getSupportFragmentManager().getFragments()) if (x instanceof CategoryFragment) f = (CategoryFragment) x;
        RecyclerView rows = f.getView().findViewById(R.id.content);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        return f;
    }

    /** Taps sub-category cell of a category row and opens the goods list it asks for, loaded. */
    static GoodsListActivity openSub(CategoryFragment f, int row, int cell) {
        RecyclerView rows = laidOut(f.getView().findViewById(R.id.content));
        CustomGridView grid = rows.getChildAt(row).findViewById(R.id.category_view);
        grid.performItemClick(null, cell, cell);
        return loaded(next(f.getActivity(), GoodsListActivity.class));
    }

    static GoodsListActivity loaded(GoodsListActivity list) {
        waitUntil(() -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
        return list;
    }

    static List<String> names(GoodsListActivity list) {
        return column(list.findViewById(R.id.goods_view), R.id.goods_name);
    }
}
