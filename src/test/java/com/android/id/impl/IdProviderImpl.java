package com.android.id.impl;

import android.content.Context;

/**
 * Test fixture standing in for the vendor id provider that OaidHelper looks up by reflection
 * (present on some vendors' ROMs only). Answers the ids a test sets; none by default.
 */
public class IdProviderImpl {

    public static String oaid;

    public String getOAID(Context context) {
        return oaid;
    }
}
