// Stand-in for the MagicIndicator library's IPagerIndicator: marks the selected tab title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void onPageSelected(int position, View titleView);
}
