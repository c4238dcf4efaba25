/*
 * Sends a new or edited Address to the interactor and passes the raw callback result to the
 * viewer's addResult or editResult.
 */
package com.calravel.chaguli.mvp.presenter.me;

import com.calravel.chaguli.model.me.Address;
import com.calravel.chaguli.mvp.interactor.me.AddAddressInteractor;
import com.calravel.chaguli.mvp.presenter.BasePresenter;
import com.calravel.chaguli.mvp.viewer.me.AddAddressViewer;

public class AddAddressPresenter extends BasePresenter<AddAddressViewer, AddAddressInteractor> {
    /*
* 添加地址
* */
    public void addAddress(Address address) {
        interactor.addAddress(address, (o) -> {
            viewer.addResult(o);
        });
    }

    /*
* 编辑地址
* */
    public void editAddress(Address address) {
        // Both methods pass the callback value through unchanged, leaving its interpretation to
        // the viewer.
        interactor.editAddress(address, (o) -> {
            viewer.editResult(o);
        });
    }


}
