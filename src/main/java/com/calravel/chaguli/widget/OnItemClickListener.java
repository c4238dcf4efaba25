/*
 * Callback that reports which item, by its index, was clicked.
 */
package com.calravel.chaguli.widget;

public interface OnItemClickListener{
    void onItemClick(int position);
}
