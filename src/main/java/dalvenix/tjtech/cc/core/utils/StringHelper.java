/*
 * Static string check that treats null, empty and whitespace-only text as empty.
 */
package dalvenix.tjtech.cc.core.utils;

/**
 * 字符串工具类
 */
public class StringHelper {

    private StringHelper() {
        throw new UnsupportedOperationException("StringHelper工具类不能New");
    }

    /**
     * null, 空串和只有空白的串都算空
     */
    public static Boolean isEmpty(String text) {
        // trim drops leading and trailing spaces, so three spaces count as empty.
        return text == null || text.trim().length() == 0;
    }
}
