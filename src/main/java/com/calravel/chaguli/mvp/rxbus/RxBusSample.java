/*
 * Single callback that takes a posted object plus a separate type object.
 */
package com.calravel.chaguli.mvp.rxbus;

public interface RxBusSample {
    void onPostAccept(Object o, Object type);
}
