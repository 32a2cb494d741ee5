/*
 * Runs PictureRequest through a Volley queue against the picture site and checks HtmlUtil's parse
 * rules directly. Listeners append to lists, and Site.waitFor polls those lists because Volley
 * delivers on its own thread. A listing request yields gallery entries, and an entry's children
 * URL is then requested for its pictures.
 */
package com.velbevo.lib.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.velbevo.fun.Site;
import com.velbevo.lib.fun.items.Picture;
import com.velbevo.lib.fun.items.PictureEntry;
import com.velbevo.lib.fun.utils.HtmlUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureRequestTest {

    /**
     * A fresh queue is built in setUp for each test.
     */
    private RequestQueue queue;
    /**
     * A list that stops being empty is the signal that a response has arrived.
     */
    private final List<PictureEntry> entries = new ArrayList<>();
    private final List<Picture> pictures = new ArrayList<>();
    private final List<VolleyError> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Site.up();
        queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listingThenItsScrollPage() throws Exception {
        PictureRequest.getGifEntries(queue, entries::addAll, errors::add);
        assertTrue(Site.waitFor(() -> !entries.isEmpty()));

        // The listing holds two galleries, and the first one's fields are checked below.
        assertEquals(2, entries.size());
        PictureEntry first = entries.get(0);
        assertEquals("Jumpers", first.getTitle());
        assertEquals("09:30", first.getTimeTxt());
        assertEquals("Cats that jump", first.getComment());
        assertEquals("2P", first.getNumTxt());
        assertTrue(first.getImageUrl().endsWith("/pics/red.gif"));
        // Concatenating the int gives decimal, so 0x2010a = 131072 + 256 + 10 appears as
        // "131338.html".
        assertEquals(FunConstants.PIC_URL + 0x2010a + ".html", first.getChildrenUrl());

        // The second gallery's scroll page yields three pictures, the first one blue.gif, and no
        // errors.
        PictureRequest.getPics(entries.get(1).getChildrenUrl(), queue, pictures::addAll, errors::add);
        assertTrue(Site.waitFor(() -> !pictures.isEmpty()));
        assertEquals(3, pictures.size());
        assertTrue(pictures.get(0).getImageUrl().endsWith("/pics/blue.gif"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void missingPageReachesTheErrorListener() throws Exception {
        // A page that is not served reaches the error listener with status 404 and no pictures.
        PictureRequest.getPics(FunConstants.PIC_URL + "1.html", queue, pictures::addAll, errors::add);
        assertTrue(Site.waitFor(() -> !errors.isEmpty()));
        assertEquals(404, errors.get(0).networkResponse.statusCode);
        assertTrue(pictures.isEmpty());
    }

    @Test
    public void parseRules() {
        // Each %s fills in the box's link and the text of its fl span.
        String box = "<li class=\"box\"><em><a href=\"%s\">T</a> 08:00</em><span class=\"fl\">%s</span>"
                + "<span class=\"fr\">1P</span><img src=\"x.png\"></li>";
        // Two boxes go in, one with an empty fl span and a deeper link path, and only one entry
        // comes out, with children URL PIC_URL + "0.html".
        ArrayList<PictureEntry> parsed = HtmlUtil.extractPicEntries(
                String.format(box, "http://tu.duowan.com/a/b.html", "c") + String.format(box, "http://tu.duowan.com/a/1/2/3.html", ""));
        assertEquals(1, parsed.size());
        assertEquals(FunConstants.PIC_URL + "0.html", parsed.get(0).getChildrenUrl());

        // A pic-box with an empty comment is dropped. The image URL of the kept one is taken as
        // written, with no host added.
        ArrayList<Picture> pics = HtmlUtil.extractPics("<div class=\"pic-box\"><span class=\"comment\"></span><img src=\"a.png\"></div>"
                + "<div class=\"pic-box\"><span class=\"comment\">c</span><img src=\"b.png\"></div>");
        assertEquals(1, pics.size());
        assertEquals("b.png", pics.get(0).getImageUrl());
    }
}
