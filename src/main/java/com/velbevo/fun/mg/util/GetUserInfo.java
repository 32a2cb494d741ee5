package com.velbevo.fun.mg.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Environment;

/**
 * Facts about the app and the device that the ad-support part keys its records on.
 */
public class GetUserInfo {

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The Wi-Fi MAC address, or "" when the device reports none.
     */
    public static String getIDByMAC(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String mac = wifi.getConnectionInfo().getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * The external storage path when it is mounted, else "".
     */
    public static String getSDcardPath() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return "";
    }
}
