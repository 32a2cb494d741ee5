/*
 * Fetches pages over Volley and hands the parsed items to callers. getPicEntries queues a
 * CustomStringRequest whose response HtmlUtil.extractPicEntries parses into PictureEntry objects,
 * and the four named getters only pass it a fixed FunConstants address. getPics does the same for
 * one scroll page, which HtmlUtil.extractPics parses into Picture objects. Results and errors
 * arrive asynchronously through the listener interfaces, and nothing is returned to the caller.
 */
package com.velbevo.lib.fun;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.velbevo.lib.fun.items.Picture;
import com.velbevo.lib.fun.items.PictureEntry;
import com.velbevo.lib.fun.utils.HtmlUtil;
import com.velbevo.lib.fun.utils.LogUtil;

import java.util.ArrayList;

public class PictureRequest {
    /**
     * Only queues the request and returns at once; the parsing happens later, when the queue
     * delivers the response.
     */
    public static void getPicEntries(String url, RequestQueue requestQueue, final OnPicEntryFetchedListener successListener,
                                     Response.ErrorListener errorListener){
        LogUtil.log("---- call getPicEntries ---- url -- " + url );
        CustomStringRequest stringRequest = new CustomStringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtil.log("---- getPicEntries result ----" + response);
                        // A null response or a null success listener drops the result silently,
                        // and errorListener is not called in that case.
                        if(response != null && successListener != null){
                            // Parsing runs inside the response callback, which Volley delivers on
                            // the main thread by default, so the whole page is parsed there.
                            ArrayList<PictureEntry> listGifs = HtmlUtil.extractPicEntries(response);
                            successListener.onFetched(listGifs);
                        }
                    }
                }, errorListener);
        requestQueue.add(stringRequest);
    }

    /**
     * http://tu.duowan.com/m/bxgif
     */
    public static void getGifEntries(RequestQueue requestQueue, final OnPicEntryFetchedListener successListener,
                                     Response.ErrorListener errorListener){
        getPicEntries(FunConstants.GIF_ENTRY_URL, requestQueue, successListener, errorListener);
    }

    public static void getTucaoEntries(RequestQueue requestQueue, final OnPicEntryFetchedListener successListener,
                                     Response.ErrorListener errorListener){
        getPicEntries(FunConstants.TUCAO_ENTRY_URL, requestQueue, successListener, errorListener);
    }

    public static void getColdEntries(RequestQueue requestQueue, final OnPicEntryFetchedListener successListener,
                                       Response.ErrorListener errorListener){
        getPicEntries(FunConstants.COLD_ENTRY_URL, requestQueue, successListener, errorListener);
    }

    public static void getBaozouEntries(RequestQueue requestQueue, final OnPicEntryFetchedListener successListener,
                                      Response.ErrorListener errorListener){
        getPicEntries(FunConstants.BAOZOU_ENTRY_URL, requestQueue, successListener, errorListener);
    }

    /**
     * Expects a scroll page address, such as the childrenUrl that HtmlUtil builds, and passes
     * failures straight to errorListener.
     */
    public static void getPics(String url, RequestQueue requestQueue, final OnPicFetchedListener successListener,
                                     Response.ErrorListener errorListener){
        LogUtil.log("---- call getPics ----" + url);
        CustomStringRequest stringRequest = new CustomStringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LogUtil.log("---- getPics result ----" + response);
                        if(response != null && successListener != null){
                            ArrayList<Picture> listGifs = HtmlUtil.extractPics(response);
                            successListener.onFetched(listGifs);
                        }
                    }
                }, errorListener);
        requestQueue.add(stringRequest);
    }

    /**
     * Receives the list of entries for one category page; the list is empty when no box has
     * comment text.
     */
    public interface OnPicEntryFetchedListener {
        public void onFetched(ArrayList<PictureEntry> picEntries);
    }

    /**
     * Receives the pictures of one scroll page; the list is empty when no pic-box has comment
     * text.
     */
    public interface OnPicFetchedListener {
        public void onFetched(ArrayList<Picture> pics);
    }
}
