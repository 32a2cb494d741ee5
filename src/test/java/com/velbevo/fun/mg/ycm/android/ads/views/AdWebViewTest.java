/*
 * Checks that an AdWebView attached to an activity passes gyroscope and magnetic-field events to
 * its page as JavaScript loaded through loadUrl, and that it stops listening once detached.
 * Sensors are added to the shadow sensor manager before the view is attached. Each event's script
 * is read back as the view's last loaded URL.
 */
package com.velbevo.fun.mg.ycm.android.ads.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {

    /**
     * setup drives the activity through resume, so setContentView attaches the view to a live
     * window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));

    /**
     * Makes the manager report a sensor of this type. It must run before attach so the view finds
     * it.
     */
    private Sensor add(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    /**
     * Delivers one event to every listener registered with the manager.
     */
    private void send(Sensor sensor, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    private AdWebView attach() {
        AdWebView view = new AdWebView(activity);
        activity.setContentView(view);
        return view;
    }

    @Test
    public void gyroscopeReachesThePageInDegrees() {
        Sensor gyroscope = add(Sensor.TYPE_GYROSCOPE);
        AdWebView view = attach();
        // Radians become degrees: pi gives 180 for beta, pi/2 gives 90 for gamma, and 0 gives
        // alpha. Acceleration is reported as zeros and every number has six decimals.
        send(gyroscope, (float) Math.PI, (float) (Math.PI / 2), 0f);
        String js = shadowOf(view).getLastLoadedUrl();
        assertTrue(js, js.contains("'devicemotion'"));
        assertTrue(js, js.contains("e.acceleration={x:0.000000,y:0.000000,z:0.000000}"));
        assertTrue(js, js.contains("e.rotationRate={gamma:90.000000,alpha:0.000000,beta:180.000000}"));
    }

    @Test
    public void magneticFieldLevels() {
        Sensor magnetic = add(Sensor.TYPE_MAGNETIC_FIELD);
        AdWebView view = attach();
        send(magnetic, 30f, 40f, 0f);
        // The reading (30, 40, 0) reports level 1, and the later (0, 0, 400) reports level 3.
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("e.level=1;e.x=30.000000;e.y=40.000000;e.z=0.000000;"));
        send(magnetic, 0f, 0f, 400f);
        String js = shadowOf(view).getLastLoadedUrl();
        assertTrue(js, js.contains("'devicemagneticfield'") && js.contains("e.level=3;"));
    }

    @Test
    public void noGyroscopeLoadsNothingAndDetachUnregisters() {
        add(Sensor.TYPE_MAGNETIC_FIELD);
        AdWebView view = attach();
        // Only the magnetic sensor exists, so one listener is registered.
        assertEquals(1, sensors.getListeners().size());
        // A gyroscope event fed straight to a hand-built listener loads no script, because the
        // manager reports no gyroscope.
        new GyroscopeListener(view).onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)).setValues(new float[] {1f, 1f, 1f}).build());
        assertNull(shadowOf(view).getLastLoadedUrl());

        // Replacing the content view detaches the AdWebView, which removes its listener.
        activity.setContentView(new FrameLayout(activity));
        assertEquals(0, sensors.getListeners().size());
    }
}
