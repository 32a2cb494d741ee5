/*
 * Fixes the method to GET and passes the listeners straight to StringRequest, which delivers the
 * page text or the error.
 */
package com.velbevo.lib.fun;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * GET request for a page as text.
 */
public class CustomStringRequest extends StringRequest {

    public CustomStringRequest(String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(Method.GET, url, listener, errorListener);
    }
}
