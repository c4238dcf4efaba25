/*
 * Fetches the goods category list with a GET and no parameters; a Gson TypeToken carries
 * List<Categories> as the type, since a class literal cannot express it.
 */
package com.calravel.chaguli.mvp.interactor.category;

import com.calravel.chaguli.model.goods.Categories;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CategoryInteractor extends BaseInteractor {

    /**
     * Answers a List of Categories, empty rather than null.
     */
    public void getCategory(Action1<Object> action) {
        // The wrapped action replaces a null answer with an empty ArrayList before calling the
        // caller's action, so callers can iterate without a null check.
        builder.setAction(o -> action.call(o == null ? new ArrayList<Categories>() : o))
                .setType(new TypeToken<List<Categories>>() {
                }.getType())
                .setUrl("http://api.shop.example/api.php?app=goods&act=category")
                .getVolley()
                .get();
    }
}
