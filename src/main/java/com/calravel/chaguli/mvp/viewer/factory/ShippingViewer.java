/*
 * getCompany pairs with shippingCompany, which receives a ShippingCompany list; shipping takes no
 * arguments and its callback receives an untyped Object.
 */
package com.calravel.chaguli.mvp.viewer.factory;

import com.calravel.chaguli.model.shop.ShippingCompany;
import com.calravel.chaguli.mvp.viewer.BaseViewer;

import java.util.List;

public interface ShippingViewer extends BaseViewer {
    void getCompany();

    void shippingCompany(List<ShippingCompany> shippingCompanies);

    void shipping();

    void shippingResult(Object o);
}
