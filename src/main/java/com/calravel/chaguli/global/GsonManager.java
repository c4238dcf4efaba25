/*
 * Holds one Gson, made once when the class loads, that every caller of getInstance() shares for
 * JSON work.
 */
package com.calravel.chaguli.global;

import com.google.gson.Gson;

public class GsonManager {
    private static final GsonManager instance = new GsonManager();
    private final Gson gson = new Gson();

    public static GsonManager getInstance() {
        return instance;
    }

    public Gson getGson() {
        return gson;
    }
}
