/*
 * Feeds gyroscope readings into an AdWebView. Each sensor event converts the three rates from
 * radians to degrees and stores them in the view's shared gyroscope array. It then pushes a
 * device-motion JavaScript string built from that array and the view's stored linear-acceleration
 * and accelerometer arrays.
 */
package com.velbevo.fun.mg.ycm.android.ads.views;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class GyroscopeListener implements SensorEventListener {
    private AdWebView webView;

    GyroscopeListener(AdWebView webView) {
        this.webView = webView;
    }


    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Math.toDegrees turns a rate of 1.0 rad/s into about 57.3.
        webView.gyroscope_values[0] = (float) Math.toDegrees(event.values[0]);
        webView.gyroscope_values[1] = (float) Math.toDegrees(event.values[1]);
        webView.gyroscope_values[2] = (float) Math.toDegrees(event.values[2]);

        // The gyroscope values are passed in the order 1, 2, 0, so devicemotionJs must expect them
        // that way. The acceleration values are read from the view's arrays as last stored, not
        // from this event.
        webView.loadSensorJS(webView.motionSensorSupport, String.format(webView.devicemotionJs,
                webView.linear_acceleration_values[0],
                webView.linear_acceleration_values[1],
                webView.linear_acceleration_values[2],
                webView.accelerometer_values[0],
                webView.accelerometer_values[1],
                webView.accelerometer_values[2],
                webView.gyroscope_values[1],
                webView.gyroscope_values[2],
                webView.gyroscope_values[0]));
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
