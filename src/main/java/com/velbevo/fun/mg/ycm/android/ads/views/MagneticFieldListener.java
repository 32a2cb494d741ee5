/*
 * Feeds magnetic-field readings into an AdWebView. Under the view's magneticObject lock, each
 * event copies the three axis values into the view's shared array and buckets the field strength
 * into a level from 1 to 4. After the lock is released, it pushes a formatted magnetic-field
 * JavaScript string with that level and the three values.
 */
package com.velbevo.fun.mg.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class MagneticFieldListener implements SensorEventListener {
    private AdWebView webView;

    MagneticFieldListener(AdWebView webView) {
        this.webView = webView;
    }


    @Override
    public final void onSensorChanged(SensorEvent event) {
        synchronized (webView.magneticObject) {
            webView.magnetic_field_values[0] = event.values[0];
            webView.magnetic_field_values[1] = event.values[1];
            webView.magnetic_field_values[2] = event.values[2];

            // The strength is the vector length truncated to int; axes 30, 40 and 0 give 50, which
            // falls in level 1.
            int sqrt = (int) Math.sqrt(webView.magnetic_field_values[0] * webView.magnetic_field_values[0] +
                    webView.magnetic_field_values[1] * webView.magnetic_field_values[1] +
                    webView.magnetic_field_values[2] * webView.magnetic_field_values[2]);

            // Below 150 gives level 1, 150 to 299 gives 2, 300 to 499 gives 3, and 500 and up
            // gives 4.
            if (sqrt < 150) {
                webView.magneticLevel = 1;
            } else if (sqrt >= 150 && sqrt < 300) {
                webView.magneticLevel = 2;
            } else if (sqrt >= 300 && sqrt < 500) {
                webView.magneticLevel = 3;
            } else if (sqrt >= 500) {
                webView.magneticLevel = 4;
            }
        }

        webView.loadSensorJS(webView.magneticSensorSupport, String.format(webView.devicemagneticfieldJs,
                webView.magneticLevel,
                webView.magnetic_field_values[0],
                webView.magnetic_field_values[1],
                webView.magnetic_field_values[2]));
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
