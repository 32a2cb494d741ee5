package com.velbevo.fun.mg.util;

import android.util.Log;

/**
 * Log lines of the ad-support part.
 */
public class L {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
