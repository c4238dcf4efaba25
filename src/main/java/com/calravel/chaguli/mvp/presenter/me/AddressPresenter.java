/*
 * Lists addresses by page, deletes one by id and marks one as default. Each interactor callback is
 * forwarded to the AddressViewer.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.mvp.interactor.me.AddreessInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.AddressViewer;

import java.util.List;

public class AddressPresenter extends BasePresenter<AddressViewer, AddreessInteractor> {


    /*
    * 地址列表
    * */
    public void getAddressList(int page) {
        interactor.getAddressList(page, (o) -> {
            viewer.addressList((List) o);
        });
    }

    /*
    * 删除
    * */
    public void deleteAddress(String addressId) {
        interactor.deleteAddress(addressId, (o) -> {
            viewer.deleteResutl(o);
        });
    }

    /*
    * 设为默认
    * */
    public void defaultAddress(String addressId) {
        // The method reference reads viewer now, so the viewer attached when defaultAddress runs
        // receives the result, and a null viewer throws immediately rather than in the callback.
        interactor.defaultAddress(addressId, viewer::defaultResult);
    }

}
