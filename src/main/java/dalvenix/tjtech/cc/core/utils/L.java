/*
 * Wraps android.util.Log so that every call is dropped while the public static isDebug flag is
 * false. One-argument methods log under a fixed tag, and two-argument methods log under the
 * caller's tag.
 */
package dalvenix.tjtech.cc.core.utils;

import android.util.Log;

public class L {
    //调试开关
    public static boolean isDebug = true;
    private static final String TAG = "============";

    /**
     * Throws, so the class cannot be instantiated even through reflection.
     */
    private L() {
        throw new UnsupportedOperationException("L工具类不能New");
    }

    //设定日志级别不关心输出的tag是什么可以使用本提供的
    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.d(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    //关心msg输出的msg是什么
    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(tag, msg);
        }
    }
}
