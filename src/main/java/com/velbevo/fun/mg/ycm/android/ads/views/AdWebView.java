package com.velbevo.fun.mg.ycm.android.ads.views;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.webkit.WebView;

/**
 * Web view of an ad. While it is attached to a window it forwards the gyroscope (through
 * GyroscopeListener) and the magnetic field sensor (through MagneticFieldListener) to the page as
 * devicemotion and devicemagneticfield events.
 */
public class AdWebView extends WebView {

    float[] gyroscope_values = new float[3];
    float[] linear_acceleration_values = new float[3];
    float[] accelerometer_values = new float[3];
    float[] magnetic_field_values = new float[3];
    final Object magneticObject = new Object();
    int magneticLevel;
    boolean motionSensorSupport;
    boolean magneticSensorSupport;

    // Placeholders: acceleration x, y, z; acceleration with gravity x, y, z; rotation about the
    // y, z and x axes, which the W3C event calls gamma, alpha and beta.
    final String devicemotionJs = "javascript:(function(){var e=document.createEvent('Event');"
            + "e.initEvent('devicemotion',true,true);"
            + "e.acceleration={x:%f,y:%f,z:%f};"
            + "e.accelerationIncludingGravity={x:%f,y:%f,z:%f};"
            + "e.rotationRate={gamma:%f,alpha:%f,beta:%f};"
            + "window.dispatchEvent(e);})()";

    // Placeholders: level 1 to 4, then the x, y and z axes.
    final String devicemagneticfieldJs = "javascript:(function(){var e=document.createEvent('Event');"
            + "e.initEvent('devicemagneticfield',true,true);"
            + "e.level=%d;e.x=%f;e.y=%f;e.z=%f;"
            + "window.dispatchEvent(e);})()";

    private final GyroscopeListener gyroscopeListener = new GyroscopeListener(this);
    private final MagneticFieldListener magneticListener = new MagneticFieldListener(this);

    public AdWebView(Context context) {
        super(context);
    }

    void loadSensorJS(boolean supported, String js) {
        if (supported) {
            loadUrl(js);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        motionSensorSupport = gyroscope != null;
        if (motionSensorSupport) {
            sensorManager.registerListener(gyroscopeListener, gyroscope, SensorManager.SENSOR_DELAY_UI);
        }
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        magneticSensorSupport = magnetic != null;
        if (magneticSensorSupport) {
            sensorManager.registerListener(magneticListener, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SensorManager sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        sensorManager.unregisterListener(gyroscopeListener);
        sensorManager.unregisterListener(magneticListener);
        super.onDetachedFromWindow();
    }
}
