/*
 * Runs on the IntentService worker thread and copies the URL in the mogo_link extra into the
 * external Downloads folder, named after mogo_title plus ".apk". It then opens the package
 * installer on that file through a FileProvider URI. If an IOException occurs during the download
 * it only logs and returns, so no installer appears.
 */
package com.velbevo.fun.mg.controller.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.velbevo.fun.mg.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Started by MgUtilTool.startDownload: downloads "mogo_link" into the download folder of external
 * storage as "<mogo_title>.apk", then hands the file to the package installer.
 */
public class UpdateService extends IntentService {

    public UpdateService() {
        super("UpdateService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String link = intent.getStringExtra("mogo_link");
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File apk = new File(dir, intent.getStringExtra("mogo_title") + ".apk");
        // Try-with-resources closes both streams before the installer starts, so the file is
        // complete when it is read; if mkdirs failed, opening the output throws here.
        try (InputStream in = new URL(link).openStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            L.e("AdsMOGO SDK", "download failed " + link + " " + e);
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".files", apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service, and the read grant lets the
        // installer open the content URI.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
