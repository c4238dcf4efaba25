// Stand-in for the maker's library class Business: one cell of the emoji panel (a face with its "[name]" code, or the delete key).
package com.calravel.softstaolibrary.library.widget.face;

public class Business {

    public static final int Del_Type = 1;

    private final int type;
    private final String name;
    private final int imgId;

    Business(int type, String name, int imgId) {
        this.type = type;
        this.name = name;
        this.imgId = imgId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }
}
