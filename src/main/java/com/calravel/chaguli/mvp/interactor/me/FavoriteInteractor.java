/*
 * Lists the user's favorites from one URL, telling goods from shops by the type_id parameter: 1
 * asks for List<Goods>, 2 for List<Shop>.
 */
package com.calravel.chaguli.mvp.interactor.me;

import com.google.gson.reflect.TypeToken;
import com.calravel.chaguli.model.goods.Goods;
import com.calravel.chaguli.model.shop.Shop;
import com.calravel.chaguli.mvp.interactor.BaseInteractor;
import com.calravel.chaguli.utils.MyHttpParams;

import java.util.List;

import rx.functions.Action1;

public class FavoriteInteractor extends BaseInteractor {

    public void FavoriteGoods(int page, Action1<Object> action){
        // Goods paging is handed to get(params, page), while FavoriteShop computes pagesize and
        // offset itself, so the two lists send paging in different forms.
        MyHttpParams params = new MyHttpParams("type_id", "1");
        builder.setAction(action)
                .setType(new TypeToken<List<Goods>>(){}.getType())
                .setIsList(true)
                .setUrl("http://api.example/api.php?app=favorite&act=index")
                .getVolley()
                .get(params,page);
    }

    public void FavoriteShop(int page, Action1<Object> action){
        // Offset is page times 16; page 1 requests rows 16 to 31.
        MyHttpParams params = new MyHttpParams("type_id", "2","pagesize","16","offset",page*16);
        builder.setAction(action)
                .setType(new TypeToken<List<Shop>>(){}.getType())
                .setIsList(true)
                .setUrl("http://api.example/api.php?app=favorite&act=index")
                .getVolley()
                .get(params);
    }
}
