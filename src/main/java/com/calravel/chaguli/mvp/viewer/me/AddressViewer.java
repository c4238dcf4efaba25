/*
 * Fetching the list takes no argument and yields Address models; delete and set-default take a
 * String id, and their results arrive as untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.me;

import com.calravel.chaguli.model.me.Address;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface AddressViewer extends BaseViewer{

    void getAddressList();

    void addressList(List<Address> addresses);

    void deleteAddress(String id);

    void deleteResutl(Object object);

    void defaultAddress(String id);

    void defaultResult(Object object);

}
