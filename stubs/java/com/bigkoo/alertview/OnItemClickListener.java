// Stand-in for the AlertView library's OnItemClickListener: the tapped button's position, -1 for cancel.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
