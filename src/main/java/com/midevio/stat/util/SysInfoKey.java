package com.midevio.stat.util;

/**
 * Lists six system-information fields, each tied to a fixed integer code from 1 to 6.
 */
public enum SysInfoKey {
    DOMAIN_NAME(1),
    MACHINE(2),
    NODE_NAME(3),
    RELEASE(4),
    SYS_NAME(5),
    VERSION(6);

    /**
     * The code field is package-private and has no getter, so only code in this package can read
     * it.
     */
    int code;

    private SysInfoKey(int code) {

        this.code = code;
    }

}
