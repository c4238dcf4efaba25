// Stand-in for the maker's library class LZUtils: small number and phone helpers.
package com.calravel.softstaolibrary.library.utils;

import android.content.Context;

import java.util.Locale;

public class LZUtils {

    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    public static int dipToPix(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String priceFormat(double price) {
        return String.format(Locale.US, "%.2f", price);
    }
}
