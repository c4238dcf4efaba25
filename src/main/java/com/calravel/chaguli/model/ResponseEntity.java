/*
 * Holds one decoded server reply. fromJson fills the fields from an org.json object and the
 * getters hand them back, with the data getters treating an empty-string data value as empty. The
 * nested ERROR enum turns the integer error code into a named constant.
 */
package com.calravel.chaguli.model;

import com.kymjs.rxvolley.rx.Result;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseEntity {
    private int error;
    private int msg_type;
    private String msg;
    private Object data;
    private Integer notify;
    private Integer notify_focus;
    private String url;
    private Integer cart_notify;


    /**
     * Missing or non-numeric integer keys become 0 and a missing msg becomes "", so after this
     * call notify, notify_focus and cart_notify are never null. data is null only when its key is
     * absent. url is not read here and keeps any value given through setUrl.
     */
    public void fromJson(JSONObject jsonObject){
        error = jsonObject.optInt("error");
        msg_type = jsonObject.optInt("msg_type");

        msg = jsonObject.optString("msg");
        data = jsonObject.opt("data");

        notify = jsonObject.optInt("notify");
        notify_focus = jsonObject.optInt("notify_focus");
        cart_notify = jsonObject.optInt("cart_notify");
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setError(int error) {
        this.error = error;
    }

    public Object getData() {

        // An empty string stands for no data, so callers get a fresh empty JSONArray instead,
        // while a null data is returned as null.
        if(data instanceof String && data.equals("")) return new JSONArray();

        return data;
    }

    public String getDataString() {

        if(data instanceof String && data.equals("")) return "";

        // Every pair of empty quotes in the text form becomes null, so {"a":""} yields {"a":null}.
        return data.toString().replace("\"\"","null");
    }

    /**
     * Applies the same empty-string rule as getData().
     */
    public Object getData(Result result) {
        if(data instanceof String && data.equals("")) return new JSONArray();
        return data;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public String getMsg() {
        return msg;
    }

    public int getError() {
        return error;
    }

    public Integer getNotify() {
        return notify;
    }

    public void setNotify(Integer notify) {
        this.notify = notify;
    }

    public Integer getNotify_focus() {
        return notify_focus;
    }

    public void setNotify_focus(Integer notify_focus) {
        this.notify_focus = notify_focus;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getCart_notify() {
        return cart_notify;
    }

    public void setCart_notify(Integer cart_notify) {
        this.cart_notify = cart_notify;
    }

    public enum ERROR{
        SUCCESS(0),
        FAILED(1),
        NOT_LOGIN(-100);

        ERROR(int value) {
            fId=value;
        }
        /**
         * Codes other than 0, 1 and -100 fall back to SUCCESS, so 5 maps to SUCCESS just as 0
         * does.
         */
        public static ERROR integerToEnum(int n) {
            switch (n) {
                case 0:   return SUCCESS;
                case -100: return NOT_LOGIN;
                case 1: return FAILED;
                default: return SUCCESS;
            }
        }
        public final int fId;
    }
}
