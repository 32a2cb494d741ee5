/*
 * Parses page HTML with Jsoup into items. extractPicEntries reads each element of class box into a
 * PictureEntry and rewrites its link into a scroll page address through adaptImageUrl. extractPics
 * reads each pic-box element into a Picture. Boxes whose comment text is empty are skipped, and
 * both methods log and return a list that is empty rather than null when nothing matches.
 */
package com.velbevo.lib.fun.utils;

import com.velbevo.lib.fun.FunConstants;
import com.velbevo.lib.fun.items.Picture;
import com.velbevo.lib.fun.items.PictureEntry;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlUtil {

    public static ArrayList<PictureEntry> extractPicEntries(String html){
        ArrayList<PictureEntry> result = new ArrayList<PictureEntry>();
        Document doc = Jsoup.parse(html);
        /*
          <li class="box">
                <em><a href="...">date</a> time</em>
                <span class="fl">comment</span>
                <span class="fr"><span class="mid_num">count</span>...</span>
                <a href="..."></a>
                <img class="lazy" data-src="..." src="...">
            </li>
         */
        Elements boxes = doc.getElementsByClass("box");
        for (Element eachBox : boxes) {

            // Jsoup's text() returns an empty string, not null, when nothing matches, so the
            // isEmpty check is what filters out boxes.
            String comment = eachBox.select(".fl").text();
            if(comment!=null && !comment.isEmpty()){

                String numTxt = eachBox.select(".fr").text();
                // attr takes the first matching anchor that has an href, which is the one inside
                // em when present rather than the bare link.
                String childrenUrl = eachBox.select("a").attr("href");

                //x.html -> scroll/n.html
                childrenUrl = adaptImageUrl(childrenUrl);

                String imageUrl = eachBox.select("img").attr("src");
                String title = eachBox.select("em").select("a").text();
                // Takes the second space-separated token of the em text; em text without a space
                // throws ArrayIndexOutOfBoundsException.
                String timeTxt = eachBox.select("em").text().split(" ")[1];
                PictureEntry oneEntry = new PictureEntry(title, timeTxt, comment, numTxt, childrenUrl, imageUrl);
                result.add(oneEntry);
            }
        }


        LogUtil.log("---- extractPicEntries ----" + result);
        return result;
    }

    /**
     * Joins the last three path segments, reads them as a hex number and
     * builds the scroll page url from it.
     */
    private static String adaptImageUrl(String childrenUrl) {
        String sub = childrenUrl.replace("http://tu.duowan.com/", "").replace(".html", "");
        LogUtil.log("---- adaptImageUrl sub ----" + sub);
        String[] strSplit = sub.split("/");
        String hex = "0";
        // Any other segment count leaves hex at 0, which yields scroll page 0.
        if(strSplit.length == 4){
            hex = strSplit[1] + strSplit[2] + strSplit[3];
        }

        // For segments a/12/34/ab after the prefix, hex is 1234ab, which parses to 1193131.
        // Non-hex characters or a value above 7fffffff throw NumberFormatException.
        int numRes = Integer.parseInt(hex, 16);
        return FunConstants.PIC_URL + numRes + ".html";
    }




    public static ArrayList<Picture> extractPics(String html){
        ArrayList<Picture> result = new ArrayList<Picture>();
        Document doc = Jsoup.parse(html);

        /*
        <div class="pic-box">
                <div class="progress_outside" style="display:none"></div>
                <span class="comment"><a href="..." target="_blank" class="autolink">comment</a> </span>
                <img class="lazy observed updated" data-preload="1" alt="..." data-src="..." width="982" height="736" src="...">

            </div>
         */
        Elements boxes = doc.getElementsByClass("pic-box");
        for (Element eachBox : boxes) {

            String comment = eachBox.select(".comment").text();
            if(comment!=null && !comment.isEmpty()){
                // Reads the img src attribute, not data-src.
                String imageUrl = eachBox.select("img").attr("src");
                result.add(new Picture(comment, imageUrl));
            }
        }
        LogUtil.log("---- extractPics ----" + result);
        return result;
    }
}
