/*
 * A category record that nests a list of more Categories, so the data forms a tree. Being
 * Serializable, the whole tree is written along with it.
 */
package com.calravel.chaguli.model.goods;

import java.io.Serializable;
import java.util.List;

public class Categories implements Serializable {

    private String id;
    private String name;
    private String pic;
    /**
     * Null for an entry with no nested categories in the data.
     */
    private List<Categories> categories;
    /**
     * pics is an int, unlike the String pic; name and pics are the only fields with setters.
     */
    private int pics;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public List<Categories> getCategories() {
        return categories;
    }

    public int getPics() {
        return pics;
    }

    public void setPics(int pics) {
        this.pics = pics;
    }
}
