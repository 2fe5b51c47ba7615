/*
 * Samples the accelerometer for the whole process. get returns a lazily created singleton.
 * getValue registers the listener through a reference count, polls up to about one second for a
 * reading, formats the latest three axis values to one decimal, and then releases its count. start
 * and stop share mCount, so overlapping getValue callers keep a single registration.
 */
package com.midevio.stat.newstat;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.midevio.stat.SNC;

import java.text.DecimalFormat;

public final class MySensorManager implements SensorEventListener {
    /**
     * Created on the first get using that call's application context. The Context passed to any
     * later get is ignored.
     */
    private static MySensorManager sInstance;
    private SensorManager mSensorManager = null;
    private int mCount;
    private int eventReceived = 0;
    private float [] mEventValue = new float[3];
    private DecimalFormat      mDecimalFormat = new DecimalFormat("0.0");
    /**
     * Holds only the application context. If that is null, mSensorManager stays null, start and
     * stop do nothing, and getValue waits the full second before returning "0.0, 0.0, 0.0".
     */
    private MySensorManager(Context context) {
        final Context appContext = context.getApplicationContext();
        if (appContext != null) {
            mSensorManager = (SensorManager) appContext.getSystemService(Context.SENSOR_SERVICE);
        }
    }

    public static MySensorManager get(Context context) {
        if (sInstance == null) {
            synchronized (MySensorManager.class) {
                if (sInstance == null) {
                    sInstance = new MySensorManager(context);
                }
            }
        }
        return sInstance;
    }

    private synchronized void start() {
        try {
            if (mSensorManager != null) {
                // Only the first active caller registers the listener. If registration fails,
                // mCount is not incremented, so the next start tries again.
                if (mCount == 0) {
                    Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                    // 注册监听器
                    if (!mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
                        return;
                    }
                }
                mCount++;
            }
        } catch (Exception e) {
            if (SNC.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void stop() {
        try {
            // 注册失败的start没有计数, 对应的stop也不减
            if (mSensorManager != null && mCount > 0) {
                mCount--;
                // Unregisters only when the last active caller releases, so another caller still
                // waiting keeps receiving events.
                if (mCount == 0) {
                    mSensorManager.unregisterListener(this);
                }
            }
        } catch (Exception e) {
            if (SNC.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onSensorChanged never calls notify, so the loop wakes every 100 ms to check the flag. At
     * most 10 checks are made, about one second in total. The string is built in finally, so an
     * interrupted wait still returns one. For example, readings 9.81, 0.12 and -0.34 give "9.8,
     * 0.1, -0.3".
     */
    public String getValue() {
        this.start();
        int t = 0;
        String value;
        try {
            synchronized (this) {
                while (eventReceived == 0 && t < 10) { // 最多等待1秒
                    t++;
                    wait(100L);
                }
            }
        } catch (Exception e) {
            if (SNC.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            value = mDecimalFormat.format(mEventValue[0]) + ", " + mDecimalFormat.format(mEventValue[1]) + ", " + mDecimalFormat.format(mEventValue[2]);
            this.stop();
            // Resetting the flag makes the next call wait for a new event. mEventValue is not
            // reset, so a call that sees no event reports the last values again.
            eventReceived = 0;
        }
        return value;
    }
    @Override
    public void onAccuracyChanged(Sensor s, int a) {
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Runs on the sensor delivery thread without taking this object's monitor. getValue sees
        // the flag on its next 100 ms poll rather than being woken.
        mEventValue = event.values;
        eventReceived = 1;
    }
}
