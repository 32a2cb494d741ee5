/*
 * Reports Volley request failures. ToastAndLog shows a network-broken toast with an icon and then
 * logs, while Log only logs. Both write a header line with the tag, then the raw response body
 * when a network response exists, then the error message when it is not null.
 */
package com.velbevo.fun.utils;

import android.content.Context;

import com.android.volley.VolleyError;
import com.velbevo.fun.R;
import com.velbevo.lib.fun.utils.LogUtil;

public class VolleyErrorUtil {
    private VolleyErrorUtil(){}

    /**
     * @Description toast and log the VolleyError
     */
    public static void ToastAndLog(Context context, VolleyError error, String tag){
        ToastUtil.showWithDrawable(context, R.string.network_broken, R.drawable.ic_network_unavailable);
        //log
        LogUtil.log("------ call VolleyError : " + tag + " -----");
        // An error without a server response has a null networkResponse, so only the message can
        // be logged.
        if (error.networkResponse != null){
            // The body bytes are decoded with the platform default charset.
            LogUtil.log("------ VolleyError : " + tag + " -----" + new String(error.networkResponse.data));
        }
        if (error.getMessage() != null){
            LogUtil.log("------ VolleyError : " + tag + " ----- " + error.getMessage());
        }
    }

    /**
     * @Description log the VolleyError
     */
    public static void Log(VolleyError error, String tag){
        //log
        LogUtil.log("------ call VolleyError : " + tag + " -----");
        if (error.networkResponse != null){
            LogUtil.log("------ VolleyError : " + tag + " -----" + new String(error.networkResponse.data));
        }
        if (error.getMessage() != null){
            LogUtil.log("------ VolleyError : " + tag + " ----- " + error.getMessage());
        }
    }
}
