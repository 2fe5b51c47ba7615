/*
 * Holds a static debug flag, initialised to false, that callers read through isDebug.
 */
package com.midevio.stat;

/**
 * 统计库的调试开关: 打开时各采集类打印异常
 */
public class SNC {

    private static boolean debug = false;

    public static boolean isDebug() {
        return debug;
    }
}
