/*
 * Lazily created singleton whose synchronized methods all guard one shared HashMap, so a put from
 * one thread is seen by a later get on another thread.
 */
package d.lichao.bigmaibook.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 在页面之间传递大对象: 发送方以 key 存入, intent 只带 key, 接收方按 key 取出.
 */
public class BitIntentDataManager {

    private static BitIntentDataManager instance;
    private final Map<String, Object> bigData = new HashMap<>();

    public static synchronized BitIntentDataManager getInstance() {
        if (instance == null) {
            instance = new BitIntentDataManager();
        }
        return instance;
    }

    private BitIntentDataManager() {
    }

    /**
     * Returns null when nothing was stored under key.
     */
    public synchronized Object getData(String key) {
        return bigData.get(key);
    }

    /**
     * An existing key is overwritten, and this class offers no way to remove entries.
     */
    public synchronized void putData(String key, Object data) {
        bigData.put(key, data);
    }
}
