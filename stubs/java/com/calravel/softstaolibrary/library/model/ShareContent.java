// Stand-in for the maker's library class ShareContent: what a ShareDialog shares.
package com.calravel.softstaolibrary.library.model;

public class ShareContent {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
}
