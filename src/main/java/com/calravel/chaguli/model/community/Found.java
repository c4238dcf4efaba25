/*
 * Couples a list of Flashes from the shared library with a list of Article; each getter gives null
 * when its list was absent.
 */
package com.calravel.chaguli.model.community;

import com.calravel.softstaolibrary.library.model.Flashes;

import java.util.List;

public class Found {

    private List<Flashes> flashes;
    private List<Article> articles;

    public List<Flashes> getFlashes() {
        return flashes;
    }

    public List<Article> getArticles() {
        return articles;
    }
}
