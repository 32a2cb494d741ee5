package com.velbevo.lib.fun.utils;

import android.util.Log;

/**
 * Writes the library's debug lines under one tag.
 */
public class LogUtil {
    private static final String TAG = "velbevo-fun";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
