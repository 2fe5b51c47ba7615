/*
 * Static helpers reading and writing the share_data preferences file: Boolean values are stored as
 * booleans and everything else as its String.valueOf text, so get returns a Boolean or a String,
 * never the original numeric type.
 */
package dalvenix.tjtech.cc.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences读写, 布尔值存为boolean, 其它值存为字符串
 */
public class SharePreferenceHelper {

    private static final String FILE_NAME = "share_data";

    private SharePreferenceHelper() {
        throw new UnsupportedOperationException("SharePreferenceHelper工具类不能New");
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // E.g. putting Integer 5 stores "5", and a null value stores "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        }
        // A non-Boolean default is turned into text, so reading a missing key with default 0
        // returns "0".
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}
