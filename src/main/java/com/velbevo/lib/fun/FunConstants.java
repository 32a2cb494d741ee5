/*
 * Holds the base address of the scroll picture pages, to which HtmlUtil appends a number and
 * .html. Also holds the category entry-list pages fetched by PictureRequest.
 */
package com.velbevo.lib.fun;

public class FunConstants {
    public static final String PIC_URL = "http://tu.duowan.com/scroll/";

    public static final String GIF_ENTRY_URL = "http://tu.duowan.com/m/bxgif";

    public static final String BAOZOU_ENTRY_URL = "http://tu.duowan.com/m/bzmh";

    public static final String COLD_ENTRY_URL = "http://tu.duowan.com/tag/23515.html";

    public static final String TUCAO_ENTRY_URL = "http://tu.duowan.com/m/tucao";
}
