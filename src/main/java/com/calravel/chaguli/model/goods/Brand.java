/*
 * An id and a name, both strings, with getters only.
 */
package com.calravel.chaguli.model.goods;

public class Brand {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
