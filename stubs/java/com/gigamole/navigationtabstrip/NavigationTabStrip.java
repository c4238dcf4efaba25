// Stand-in bridge for the NavigationTabStrip library's old package name: the callers import com.gigamole.library.navigationtabstrip; drop this once CustomTabStrip imports that package.
package com.gigamole.navigationtabstrip;

import android.content.Context;
import android.util.AttributeSet;

public class NavigationTabStrip extends com.gigamole.library.navigationtabstrip.NavigationTabStrip {

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
