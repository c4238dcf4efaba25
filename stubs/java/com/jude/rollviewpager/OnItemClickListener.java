// Stand-in for the RollViewPager library's OnItemClickListener: a tap on a banner page.
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
