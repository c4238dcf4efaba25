/*
 * Wraps a list of Recharge entries, which is null when never filled.
 */
package com.calravel.chaguli.model.me;

import java.util.List;

public class RechargeMoney {
    private List<Recharge> list;

    public List<Recharge> getList() {
        return list;
    }
}
