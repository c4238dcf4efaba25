/*
 * Shows the user's addresses as a paged list, with every load going through the injected
 * presenter. getAddressList requests the page in currentPage, which is shared with
 * BaseListActivity. The presenter answers through addressList, which either replaces the rows or
 * appends to them depending on that page. Setting a default re-requests page 0. A delete is sent
 * to the server and its row is removed locally at once. Both actions report back through the
 * result callbacks.
 */
package com.calravel.chaguli.ui.activity.me;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calravel.chaguli.R;
import com.calravel.chaguli.model.me.Address;
import com.calravel.chaguli.mvp.interactor.me.AddreessInteractor;
import com.calravel.chaguli.mvp.presenter.me.AddressPresenter;
import com.calravel.chaguli.mvp.viewer.me.AddressViewer;
import com.calravel.chaguli.ui.activity.BaseListActivity;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewBaseAdapter;
import com.calravel.chaguli.ui.baseAdapter.RecycleViewHolder;
import com.calravel.softstaolibrary.library.widget.LZToast;
import com.wangjie.androidinject.annotation.annotations.mvp.AIPresenter;

import java.util.List;

/**
 * The shipping addresses, reloaded on every resume. "新增" and a tap open AddAddressActivity
 * (flag 1 new, flag 0 edit); a long press offers setting the default and deleting.
 */
public class AddressListActivity extends BaseListActivity<Address> implements AddressViewer {

    /**
     * The presenter is injected through the annotation together with its interactor. Requests go
     * out through it, and results come back through the AddressViewer methods below.
     */
    @AIPresenter(interactor = AddreessInteractor.class, presenter = AddressPresenter.class)
    AddressPresenter presenter;

    @Override
    public int _ContentView() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initView() {
        super.initView();
        initTitle("收货地址");
        titleBar.setRightText("新增");
        titleBar.setRightTextViewOnClick(v -> startActivity(new Intent(context, AddAddressActivity.class).putExtra("flag", 1)));
        // The built-in two-line row shows contact and mobile on top. Below them is province, city,
        // district and street joined without separators.
        adapter = new RecycleViewBaseAdapter<Address>(datas, android.R.layout.simple_list_item_2) {
            @Override
            public void convert(RecycleViewHolder holder, Address item) {
                holder.setText(android.R.id.text1, item.getContactman() + "  " + item.getMobile())
                        .setText(android.R.id.text2, item.getProvince() + item.getCity() + item.getDistrict() + item.getAddress());
            }
        };
        adapter.setListener(position -> startActivity(new Intent(context, AddAddressActivity.class)
                .putExtra("flag", 0).putExtra("address", datas.get(position))));
        // The dialog item index picks the action: 0 sets the default, and any other index deletes.
        // The id is read before the row is removed, so it always belongs to the pressed row.
        adapter.setLongClickListener(position -> new AlertDialog.Builder(context)
                .setItems(new String[]{"设为默认", "删除"}, (dialog, which) -> {
                    String id = datas.get(position).getId();
                    if (which == 0) {
                        defaultAddress(id);
                    } else {
                        deleteAddress(id);
                        // The row disappears immediately without waiting for the server.
                        // deleteResutl only shows a toast and does not reload the list.
                        datas.remove(position);
                        adapter.notifyItemRemoved(position);
                    }
                }).create().show());
        mRecycleView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting to page 0 makes the next addressList call replace the rows, so an address
        // added or edited in AddAddressActivity appears on return.
        currentPage = 0;
        getAddressList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        adapter.notifyDataSetChanged();
        getAddressList();
    }

    @Override
    public void onLoad() {
        super.onLoad();
        getAddressList();
    }

    @Override
    public void getAddressList() {
        loading.setVisibility(View.VISIBLE);
        // The page sent is whatever currentPage holds, as set by onResume, defaultResult or the
        // base refresh and load handlers.
        presenter.getAddressList(currentPage);
    }

    @Override
    public void addressList(List<Address> addresses) {
        loading.setVisibility(View.GONE);
        // Page 0 replaces the whole list, and a null result counts as empty. For example, 0
        // addresses shows the empty layout, while 3 addresses hides it. The "more" view is hidden
        // in both cases.
        if (currentPage == 0) {
            datas.clear();
            if (addresses != null) {
                datas.addAll(addresses);
            }
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
            more.setVisibility(View.GONE);
        } else if (addresses == null || addresses.isEmpty()) {
            more.setVisibility(View.VISIBLE);
        } else {
            // New rows are announced as a range starting at the old size. For example, 10 existing
            // rows plus 5 new ones inserts positions 10 to 14.
            int size = datas.size();
            datas.addAll(addresses);
            adapter.notifyItemRangeInserted(size, addresses.size());
        }
    }

    @Override
    public void deleteAddress(String id) {
        presenter.deleteAddress(id);
    }

    @Override
    public void deleteResutl(Object object) {
        LZToast.getInstance(context).showToast("删除成功");
    }

    @Override
    public void defaultAddress(String id) {
        presenter.defaultAddress(id);
    }

    @Override
    public void defaultResult(Object object) {
        LZToast.getInstance(context).showToast("设置成功");
        // The list is reloaded from the first page so the new default is reflected.
        currentPage = 0;
        getAddressList();
    }

    @Override
    protected void error(String msg) {
        super.error(msg);
        // Hiding the spinner here keeps a failed request from leaving it on screen.
        loading.setVisibility(View.GONE);
    }
}
