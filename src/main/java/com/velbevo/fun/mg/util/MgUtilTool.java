/*
 * Collects static helpers for an ad SDK. The largest keeps a per-key hour stamp so callers can
 * tell whether a new day or a new hour has begun since the last call. resolveMark reads the stamp
 * from a private SharedPreferences file; when it is absent, syncMarkWithSdcard recovers it from an
 * empty marker file under MOGO_AUDIANCE on external storage, whose name carries the stamp.
 * writeMarkFile rewrites that marker, and getCurrentHourStamp supplies the yyMMddHH clock value
 * both use. getPlatformInfo turns a numeric platform id into adapter class names per ad format,
 * and the remaining methods are independent helpers for hashing, WebView zoom, downloads, assets,
 * JSON and APK archives.
 */
package com.velbevo.fun.mg.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.velbevo.fun.mg.controller.service.UpdateService;
import com.velbevo.fun.mg.model.PlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * Has no fields and every member is static, so the only state shared between calls is the
 * preferences file and the marker directory that the stamp methods read and rewrite.
 */
public class MgUtilTool {

    /**
     * Returns 1 when no stamp was stored yet or the stored day lies after today. It returns 2 when
     * the day has advanced, 3 when the hour has advanced within the same day, and 0 when the
     * current hour equals or precedes the stored hour on the same day. The stored mark is the key,
     * the literal text "Delimiter", then a yyMMddHH stamp. Because the method is synchronized on
     * the class, two threads in one process cannot interleave their read, compare and write of a
     * mark.
     */
    public static synchronized int resolveMark(Context ctx, String adType) {
        // Stays 1 unless a branch below sets it, so a stored day later than today also yields 1.
        int tag = 1;
        // The parameter is reused as the key: package name, then the ad type, then the MAC-derived
        // id with its colons removed. This one string names both the preferences file and the
        // subdirectory on external storage, so marks of different ad types or apps never share a
        // file or directory.
        adType = GetUserInfo.getPackageName(ctx) + adType + GetUserInfo.getIDByMAC(ctx).replaceAll(":", "");
        // MODE_PRIVATE limits the file to this app; each key gets its own file holding a single
        // "mark" entry.
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(adType, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Empty when the preferences file is new or was cleared; that case is handed to the
        // external-storage copy below.
        String mark = sharedPreferences.getString("mark", "");

        if (TextUtils.isEmpty(mark)) {
            // The first call after the preferences are lost does not simply return 1. It looks for
            // a marker file and compares that file's stamp instead.
            return syncMarkWithSdcard(adType, editor);
        } else {
            // arr[0] is the key and arr[1] the stamp, provided the key itself holds no "Delimiter"
            // text.
            String[] arr = mark.split("Delimiter");
            // The stamp is yyMMddHH, so calledDay holds the date part and calledHour the hour.
            // "25010209" gives 250102 and 9. Both parts fit an int, and a later day compares
            // higher within the same two-digit century.
            int calledDay = Integer.parseInt(arr[1].substring(0, arr[1].length() - 2)),
                    calledHour = Integer.parseInt(arr[1].substring(arr[1].length() - 2, arr[1].length()));
            // Read once and reused for every comparison and write below, so all branches work from
            // the same hour.
            String curHourStamp = getCurrentHourStamp();
            int curDay = Integer.parseInt(curHourStamp.substring(0, curHourStamp.length() - 2)),
                    curHour = Integer.parseInt(curHourStamp.substring(curHourStamp.length() - 2, curHourStamp.length()));

            // A current day below the stored one (clock set back) rewrites the mark to now and
            // returns 1, so later calls compare against the new stamp. For example, stored date
            // part 250103 with current 250102 gives 1.
            if (curDay < calledDay) {
                mark = arr[0] + "Delimiter" + curHourStamp;
                editor.putString("mark", mark);
                editor.commit();
                writeMarkFile(adType, mark);
            } else if (curDay > calledDay) {
                mark = arr[0] + "Delimiter" + curHourStamp;
                editor.putString("mark", mark);
                editor.commit();
                writeMarkFile(adType, mark);
                tag = 2;
            } else if (curHour > calledHour) {
                mark = arr[0] + "Delimiter" + curHourStamp;
                editor.putString("mark", mark);
                editor.commit();
                writeMarkFile(adType, mark);
                tag = 3;
            } else if (Integer.parseInt(arr[1]) == Integer.parseInt(curHourStamp)) {
                writeMarkFile(adType, mark);
                tag = 0;
            } else {
                tag = 0;
            }
        }

        return tag;
    }

    /**
     * Called only when the preferences hold no mark. It builds the path root/MOGO_AUDIANCE/key and
     * either creates a fresh marker or reads back the single file already there, leaving the
     * result in the preferences through the given editor. Return values follow resolveMark: 1 for
     * a fresh or reset stamp, 2 for a new day, 3 for a new hour, 0 for the same or an earlier
     * hour.
     */
    private static int syncMarkWithSdcard(String adType, SharedPreferences.Editor editor) {
        String sdcardPath = GetUserInfo.getSDcardPath();
        int tag = 1;

        // Without a storage path, only the preferences get the new stamp (the final else branch),
        // and 1 is returned.
        if (!TextUtils.isEmpty(sdcardPath)) {
            sdcardPath += "/MOGO_AUDIANCE";
            File mogo = new File(sdcardPath);
            // mkdir creates one level only, so the storage root itself must already exist for this
            // to succeed.
            if (!mogo.exists()) {
                mogo.mkdir();
                sdcardPath += "/" + adType;
                File adTypeDir = new File(sdcardPath);
                adTypeDir.mkdir();
                // The marker is an empty file whose name is the mark itself: key, "Delimiter",
                // stamp. Its content is never read; the name carries the data.
                File markFile = new File(sdcardPath + "/" + adType + "Delimiter" + getCurrentHourStamp());
                try {
                    // A failure here is only printed. The preferences are still updated below, so
                    // the stored mark moves on even without a marker.
                    markFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                editor.putString("mark",
                        adType + "Delimiter" + getCurrentHourStamp());
                editor.commit();
            } else {
                sdcardPath += "/" + adType;
                File adTypeDir = new File(sdcardPath);
                // Same creation steps as the branch above, for a key seen for the first time under
                // an existing base directory.
                if (!adTypeDir.exists()) {
                    adTypeDir.mkdir();
                    File markFile = new File(sdcardPath + "/" + adType + "Delimiter" + getCurrentHourStamp());
                    try {
                        markFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    editor.putString("mark",
                            adType + "Delimiter" + getCurrentHourStamp());
                    editor.commit();
                } else {
                    // An existing key directory is expected to hold exactly one marker; zero or
                    // several files are treated as unusable and replaced.
                    File[] list = adTypeDir.listFiles();
                    // Empty directory: a fresh stamp is stored and writeMarkFile leaves exactly
                    // one marker in it; the result is 1.
                    if (list.length == 0) {
                        String mark = adType + "Delimiter" + getCurrentHourStamp();
                        editor.putString("mark", mark);
                        editor.commit();
                        writeMarkFile(adType, mark);
                    } else if (list.length > 1) {
                        String mark = adType + "Delimiter" + getCurrentHourStamp();
                        editor.putString("mark", mark);
                        editor.commit();
                        writeMarkFile(adType, mark);
                    } else {
                        // With exactly one file, its name is taken as the lost mark. It is
                        // compared against the clock the same way resolveMark compares the stored
                        // preference.
                        String mark = list[0].getName();
                        String[] arr = mark.split("Delimiter");
                        int calledDay = Integer.parseInt(arr[1].substring(0, arr[1].length() - 2)),
                                calledHour = Integer.parseInt(arr[1].substring(arr[1].length() - 2, arr[1].length()));
                        String curHourStamp = getCurrentHourStamp();
                        int curDay = Integer.parseInt(curHourStamp.substring(0, curHourStamp.length() - 2)),
                                curHour = Integer.parseInt(curHourStamp.substring(curHourStamp.length() - 2, curHourStamp.length()));

                        if (curDay < calledDay) {
                            mark = arr[0] + "Delimiter" + curHourStamp;
                            editor.putString("mark", mark);
                            editor.commit();
                            writeMarkFile(adType, mark);
                        } else if (curDay > calledDay) {
                            mark = arr[0] + "Delimiter" + curHourStamp;
                            editor.putString("mark", mark);
                            editor.commit();
                            writeMarkFile(adType, mark);
                            tag = 2;
                        } else if (curHour > calledHour) {
                            mark = arr[0] + "Delimiter" + curHourStamp;
                            editor.putString("mark", mark);
                            editor.commit();
                            writeMarkFile(adType, mark);
                            tag = 3;
                        } else if (Integer.parseInt(arr[1]) == Integer.parseInt(curHourStamp)) {
                            editor.putString("mark", mark);
                            editor.commit();
                            tag = 0;
                        } else {
                            tag = 0;
                        }
                    }
                }
            }
        } else {
            // No external storage: the mark lives only in the preferences, and later calls go
            // through resolveMark's own comparison.
            editor.putString("mark",
                    adType + "Delimiter" + getCurrentHourStamp());
            editor.commit();
        }

        return tag;
    }

    /**
     * Never returns null: an unknown id reaches default and comes back as a new PlatformInfo with
     * no fields assigned here. Each case fills, per ad format, a numeric type, an API adapter
     * class name, an SDK adapter class name and often an option flag. Formats a case does not
     * mention keep the values PlatformInfo starts with. The names are plain strings; nothing here
     * checks that those classes exist.
     */
    public static PlatformInfo getPlatformInfo(int platformID) {
        // Logs every lookup under the SDK tag, including ids that match no case.
        L.i("AdsMOGO SDK", "getPlatformInfo type:" + platformID);
        PlatformInfo platformInfo = new PlatformInfo();
        switch (platformID) {
            // Type 1 is paired here with an API adapter name and an empty SDK name, for both
            // banner and interstitial.
            case 2000:
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.MgS2sAdapter";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 1;
                platformInfo.interstitialApiAdapter = "com.velbevo.fun.mg.adp.a2.MgItlAdapter";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialOption = 1;
                break;
            // Type 0 is paired here with an SDK adapter name and an empty API name.
            case 1:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.GoogleServiceAdMobAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.GoogleServiceInterstitialAdMobAdapter";
                platformInfo.interstitialOption = 1;
                break;
            // Only the interstitial SDK name is set; the banner type is 0, but both banner names
            // are empty.
            case 88:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MixInterstitialAdapter";
                platformInfo.interstitialOption = 0;
                break;
            // This case assigns no interstitialOption, so that field keeps its starting value.
            case 35:
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.SXmXaXaXtXoAdapter";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 39:
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.AnMobAPIAdapter";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialOption = 0;
                break;
            case 91:
                // Type 2 is set here with only the API name filled; compare id 21 below, where
                // type 2 comes with both names.
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.MojivaAdapter";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            // Fills banner, interstitial, video and splash, as does the shared group further down.
            // The video SDK name reuses the interstitial SDK class name.
            case 21:
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.AXdXCXhXiXnXaApiAdapter";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdChinaAdapter";
                platformInfo.interstitialType = 2;
                platformInfo.interstitialApiAdapter = "com.velbevo.fun.mg.adp.a2.AXdXCXhXiXnXaXInterstitalApiAdapter";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdChinaInterstitalAdapter";
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdChinaInterstitalAdapter";
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdChinaSplashAdapter";
                platformInfo.interstitialOption = 1;
                platformInfo.videoOption = 1;
                break;
            case 46:
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.LXmXMXoXbAPIAdapter";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 1;
                platformInfo.interstitialApiAdapter = "com.velbevo.fun.mg.adp.a2.LXmXMXoXbInterstitialAPIAdapter";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialOption = 1;
                break;
            case 70:
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.AXdXfXoXnXiXcAdapter";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 60:
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.AXdXuXuAdapter";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdAduuAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdAduuInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 115:
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.BeiJingMobileApiAdapter";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.BeiJingMoblieAdAdapter";
                platformInfo.interstitialType = 2;
                platformInfo.interstitialApiAdapter = "com.velbevo.fun.mg.adp.a2.BeiJingMobileInterstitialApiAdapter";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.BeiJingMoblieAdInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            // Five ids fall through to one configuration. The video API name reuses the
            // interstitial class and the splash API name reuses the banner class, so those two
            // classes serve more than one format.
            case 9:
            case 45:
            case 48:
            case 27:
            case 54:
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.PublicCustomAdapter";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 1;
                platformInfo.interstitialApiAdapter = "com.velbevo.fun.mg.adp.a2.PublicCustomInterstitialAdapter";
                platformInfo.interstitialSdkAdapter = "";

                platformInfo.videoType = 1;
                platformInfo.videoApiAdapter = "com.velbevo.fun.mg.adp.a2.PublicCustomInterstitialAdapter";
                platformInfo.videoSdkAdapter = "";
                platformInfo.interstitialOption = 1;
                platformInfo.videoOption = 1;


                platformInfo.splashType = 1;
                platformInfo.splashApiAdapter = "com.velbevo.fun.mg.adp.a2.PublicCustomAdapter";
                platformInfo.splashSdkAdapter = "";
                break;
            case 23:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.WoobooAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.WoobooInterstitialAdapter";
                platformInfo.interstitialOption = 0;
                break;
            case 6:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MillennialAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MillennialInterstitialAdapter";
                platformInfo.interstitialOption = 0;
                break;
            case 7:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.GreystripeAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.GreystripeInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 74:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.ChartboostInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 24:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.YoumiAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.YoumiInterstitialAdapter";
                platformInfo.interstitialOption = 0;
                break;
            case 63:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MidiAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 53:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MobWINAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 18:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.InmobiSdkAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.InmobiInterstitialSdkAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 57:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdAderInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 56:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.WeiQianAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.WeiQianInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 22:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.WiyunAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 66:
                platformInfo.bannerType = 1;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.APIAdapter";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 31:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MobiSageAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MobiSageInterstitialAdapter";
                platformInfo.interstitialOption = 1;

                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MobiSageSplashAdapter";
                break;
            case 12:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MdotMAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 80:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.PingCooAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.PingCooInterstitialAdapter";
                platformInfo.interstitialOption = 0;
                break;
            case 104:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.OtomodAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.OtomodInterstitialAdapter";
                platformInfo.interstitialOption = 0;

                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.velbevo.fun.mg.adp.sdk.OtomodSplashAdapter";
                break;
            case 107:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.GuangDianTongAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.GuangDianTongInterstitialAdapter";
                platformInfo.interstitialOption = 1;

                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.velbevo.fun.mg.adp.sdk.GuangDianTongSplashAdapter";

                break;
            case 30:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.VponCNAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.VponCNInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 32:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AirAdAdapter";

                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 20:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.ZestAdzAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 90:
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.MobFoxBannerApiAdapter";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MobFoxBannerAdapter";

                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MobFoxInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 108:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdsameAdapter";
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdsameSplashAdapter";
                break;
            case 34:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.LSenseAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.LSenseInterstitialAdapter";
                platformInfo.interstitialOption = 0;
                break;
            case 79:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.PunchBoxAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.PunchBoxInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 47:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.ZhidianAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 75:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.GuoMengAdapter";

                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.GuoMengInterstitialAdapter";
                platformInfo.interstitialOption = 0;
                break;
            case 99:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdarriveAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdarriveInterstitialAdapter";
                platformInfo.interstitialOption = 1;

                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdarriveSplashAdapter";
                break;
            case 36:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AppMediaAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 29:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.DomobAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.DomobInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.velbevo.fun.mg.adp.sdk.DomobSplashAdapter";
                break;
            // Types 2 and 1 are set here although every adapter name is empty.
            case 40:
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.IZPAdAdapter";
                platformInfo.interstitialType = 1;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialOption = 1;
                break;
            // Sets only the video fields; banner, interstitial and splash keep their starting
            // values.
            case 92:
                platformInfo.videoType = 0;
                platformInfo.videoApiAdapter = "";
                platformInfo.videoSdkAdapter = "com.velbevo.fun.mg.adp.sdk.VungleVideoAdapter";
                platformInfo.videoOption = 0;
                break;
            case 95:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.HaoBaiAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialOption = 0;
                break;
            // Type 3 appears with every adapter name empty, here and in ids 83 and 81.
            case 82:
                platformInfo.bannerType = 3;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 3;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialOption = 1;
                break;
            case 44:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.BaiduJsonAdapter";

                platformInfo.interstitialType = 2;
                platformInfo.interstitialApiAdapter = "com.velbevo.fun.mg.adp.a2.BaiDuInterstitialApiAdapter";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.BaiduInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 26:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.SmartMADAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.SmartMADInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 83:
                platformInfo.bannerType = 3;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 3;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialOption = 1;
                break;
            case 89:
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.LeadboltAdapter";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 67:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.JuDianAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 50:
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.FXrXaXcXtXaXlAdapter";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.FractalSDKAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.FractalInterstitialSDKAdapter";
                platformInfo.interstitialOption = 0;
                break;
            case 114:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdWalkerInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 59:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AllYesAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 28:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdTouchAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 81:
                platformInfo.bannerType = 3;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "";
                platformInfo.interstitialType = 3;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                platformInfo.interstitialOption = 1;
                break;
            case 77:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.YJFAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.YJFInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 33:
                platformInfo.bannerType = 2;
                platformInfo.bannerApiAdapter = "com.velbevo.fun.mg.adp.a2.AXdXwXoApiAdapter";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdwoAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdwoInterstitialAdapter";
                platformInfo.interstitialOption = 1;

                platformInfo.splashType = 0;
                platformInfo.splashApiAdapter = "";
                platformInfo.splashSdkAdapter = "com.velbevo.fun.mg.adp.sdk.AdwoSplashAdapter";
                break;
            case 69:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.MomarkAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            case 85:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.LomarkAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "com.velbevo.fun.mg.adp.sdk.LomarkInterstitialAdapter";
                platformInfo.interstitialOption = 1;
                break;
            case 62:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.UmengWWWAdapter";
                platformInfo.interstitialType = 0;
                platformInfo.interstitialApiAdapter = "";
                platformInfo.interstitialSdkAdapter = "";
                break;
            // Sets banner fields only; no interstitial type or option is assigned.
            case 106:
                platformInfo.bannerType = 0;
                platformInfo.bannerApiAdapter = "";
                platformInfo.bannerSdkAdapter = "com.velbevo.fun.mg.adp.sdk.IiSenseAdapter";
                break;
            // Unknown ids are not an error; the object is returned untouched.
            default:
                break;
        }
        return platformInfo;
    }

    /**
     * Formats the current time as eight digits, yyMMddHH, using the default time zone and locale,
     * with HH running 00 to 23. Day boundaries follow the device zone, so changing the zone can
     * move the stamp back or forward. A new formatter on each call means no SimpleDateFormat
     * instance, which is not thread-safe, is shared between callers.
     */
    private static String getCurrentHourStamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHH");
        Date nowDate = new Date();
        return simpleDateFormat.format(nowDate);
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex digits, or null when MD5 or UTF-8 is
     * unavailable.
     */
    public static String md5(String source) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(source.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        byte[] result = md.digest();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < result.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255. A value below 16 gives one
            // hex digit, so a 0 is prefixed: byte 0x0A gives "a" and is written "0a", while byte
            // -1 gives 255, written "ff".
            if (Integer.toHexString(0xFF & result[i]).length() == 1) {
                sb.append("0").append(Integer.toHexString(0xFF & result[i]));
            } else {
                sb.append(Integer.toHexString(0xFF & result[i]));
            }
        }
        return sb.toString();
    }

    /**
     * On API level 11 and later, the setting hides the on-screen zoom buttons directly. Older
     * levels have no such setting, so a new ZoomButtonsController with its controls set to GONE is
     * written into the WebView's private mZoomButtonsController field by reflection. Any
     * reflection failure is printed and leaves the WebView unchanged; settings is not used on that
     * path.
     */
    public static void disableZoomControls(final WebSettings settings, WebView webview) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        } else {
            try {
                // getDeclaredField finds only fields declared on WebView itself, not on its
                // superclasses; a missing field lands in the NoSuchFieldException handler.
                Field zoomcontrls = WebView.class
                        .getDeclaredField("mZoomButtonsController");
                zoomcontrls.setAccessible(true);

                ZoomButtonsController zoomButtonsController =
                        new ZoomButtonsController(webview);

                // The controls are hidden on this new controller before it replaces the WebView's
                // own one.
                zoomButtonsController.getZoomControls().setVisibility(View.GONE);
                try {
                    zoomcontrls.set(webview, zoomButtonsController);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes everything below a directory depth-first, but the directory passed in stays in
     * place, because the loop deletes only children; a plain file passed in is deleted. In
     * writeMarkFile this leaves the key directory present and empty.
     */
    private static void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
                child.delete();
            }
        else
            fileOrDirectory.delete();
    }

    /**
     * Makes sure root/MOGO_AUDIANCE/adType exists and holds exactly one empty file named
     * markContent, removing any earlier markers first. Here adType is the full key built in
     * resolveMark and markContent is the whole mark, so the key appears both as the directory name
     * and at the start of the file name. Failures are printed, not thrown, so the preferences can
     * hold a mark that has no marker.
     */
    private static void writeMarkFile(String adType, String markContent) {
        String sdcardPath = GetUserInfo.getSDcardPath();
        sdcardPath += "/MOGO_AUDIANCE";
        File mogo = new File(sdcardPath);
        if (!mogo.exists()) {
            mogo.mkdir();
        }
        sdcardPath += "/" + adType;
        File adTypeDir = new File(sdcardPath);
        if (!adTypeDir.exists()) {
            adTypeDir.mkdir();
            File markFile = new File(sdcardPath + "/" + markContent);
            try {
                markFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Clearing before writing keeps the one-file rule that syncMarkWithSdcard depends on
            // when it reads list[0].
            deleteRecursive(adTypeDir);
            // The directory survives deleteRecursive, so this mkdir normally returns false without
            // effect.
            adTypeDir.mkdir();
            File markFile = new File(sdcardPath + "/" + markContent);
            try {
                markFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing for a null context. With a usable URL, it shows a short toast naming the title
     * and starts UpdateService with the title under mogo_title and the URL under mogo_link. An
     * empty or null URL only shows an error toast with the title.
     */
    public static void startDownload(String url, String title, Context context, final String pPackageName, final String pIconLabel, final String pRedirectUrl, final String pReportUrl) {
        if (context != null) {
            if (url != null && !url.equals("")) {
                // The title is wrapped in double quotes inside the toast text.
                Toast.makeText(context, "\"" + title + "\"开始下载", Toast.LENGTH_SHORT).show();
                Intent updateintent = new Intent(context, UpdateService.class);
                updateintent.putExtra("mogo_title", title);
                updateintent.putExtra("mogo_link", url);
                // The four optional extras travel together: if any one is non-empty, all four are
                // put, so the service may receive null for the others. If all are empty, none is
                // put.
                if (!TextUtils.isEmpty(pReportUrl) || !TextUtils.isEmpty(pIconLabel) || !TextUtils.isEmpty(pRedirectUrl) || !TextUtils.isEmpty(pPackageName)) {
                    updateintent.putExtra("durl", pReportUrl);
                    // The parameter named pIconLabel is sent under the key iurl.
                    updateintent.putExtra("iurl", pIconLabel);
                    updateintent.putExtra("rurl", pRedirectUrl);
                    updateintent.putExtra("pkg", pPackageName);
                }
                // startService hands the intent to UpdateService and returns; this method does not
                // wait for any result.
                context.startService(updateintent);
            } else {
                Toast.makeText(context, "\"" + title + "\"下载地址存在异常", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens a file from the app's assets by name, returning null and logging when it is missing or
     * unreadable. The caller owns a returned stream and must close it.
     */
    public static InputStream openAssetStream(Context activity, String imgName) {
        InputStream is = null;
        AssetManager amanager = activity.getResources()
                .getAssets();
        try {
            is = amanager.open(imgName);
        } catch (IOException e) {
            e.printStackTrace();
            L.e("AdsMOGO SDK", "Read assets images error" + e.getMessage());
        }
        return is;
    }

    /**
     * True only when the text parses as a JSON object that has an "rts" key, whatever its value.
     * Null input, non-JSON text or a JSON array all yield false, since every exception is
     * swallowed.
     */
    public static boolean hasRtsField(String receivedContent) {
        try {
            JSONObject json = new JSONObject(receivedContent);
            if (json.has("rts"))
                return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Hashes the string's bytes in the platform default charset with MD5 and returns 32 lowercase
     * hex digits; null or empty input returns "". For ASCII text, this matches md5(), which uses
     * UTF-8.
     */
    public static String convertToHex(String string) {
        try {
            if (!TextUtils.isEmpty(string)) {
                // This all-zero input is not hashed; it returns 32 zeros, the same length as a hex
                // digest.
                if (string.equals("000000000000000")) {
                    return string + string + "00";
                }

                byte[] pstrSrc = string.getBytes();

                MessageDigest md = MessageDigest.getInstance("MD5");

                byte[] pstrDest = md.digest(pstrSrc);

                StringBuffer resultSb = new StringBuffer();
                for (int i = 0; i < pstrDest.length; i++) {
                    int v = pstrDest[i];
                    // Adding 256 maps a negative byte into 0 to 255, the same as masking with
                    // 0xFF: -1 becomes 255, written "ff", and 10 is padded to "0a".
                    if (v < 0) {
                        v += 256;
                    }
                    if (v < 16) {
                        resultSb.append("0");
                    }
                    resultSb.append(Integer.toHexString(v));
                }
                return resultSb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider also ends in the empty-string return below.
            e.printStackTrace();
        }


        return "";
    }


    /**
     * platformId and a2PackageName are ignored; this starts the plain download with none of the
     * optional extras.
     */
    public static void downloadAPK(int platformId, String a2PackageName, String url, String title, Context context) {
        startDownload(url, title, context, null, null, null, null);
    }

    /**
     * Computes the MD5 of the default-charset bytes and writes each of the 16 digest bytes as two
     * characters, high nibble first. Each nibble is looked up in the local table instead of
     * standard hex digits. The result is always 32 characters, or null without MD5, and does not
     * equal md5() for the same input.
     */
    public static String encrypt(String content) {
        byte[] b = content.getBytes();
        MessageDigest md5 = null;
        char[] hex = {'9', '0', '6', 'e', 'd', 'c', '1', 'b', '3', '8', '7', '2', 'a', '5',
                'f', '4'};
        char[] str = new char[32];

        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(b);
            b = md5.digest();

            int k = 0;
            byte byte0;
            for (int i = 0; i < 16; i++) {
                byte0 = b[i];
                // The byte is sign-extended to an int, yet >>> 4 followed by & 0xf still yields
                // the high nibble. Byte 0xA7 (-89) becomes 0xFFFFFFA7, shifts to 0x0FFFFFFA and
                // masks to 10, so table index 10 is used, then index 7 for the low nibble.
                str[k++] = hex[byte0 >>> 4 & 0xf];
                str[k++] = hex[byte0 & 0xf];
            }
            return new String(str);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Parses the APK at pathFile without installing it and returns its declared package name, or
     * null when the file cannot be parsed. GET_ACTIVITIES also reads the activity list, which this
     * method does not use.
     */
    public static String getApkPackageName(Context context, String pathFile) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(pathFile, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            return info.applicationInfo.packageName;
        }
        return null;
    }


}
