/*
 * Serializable holder for one picture string, read through getPic and never set in Java code.
 */
package com.calravel.chaguli.model.goods;

import java.io.Serializable;

public class Pics implements Serializable {

    private String pic;

    public String getPic() {
        return pic;
    }
}
