/*
 * Holds one process-wide DaoSession over a single database file opened through DevOpenHelper. init
 * must run first; before it, getInstance returns null.
 */
package d.lichao.bigmaibook.dao;

import android.content.Context;

/**
 * 数据库单例: 应用启动时由MyApplication调用init(Context)打开数据库, 之后通过getInstance().getmDaoSession()取得会话.
 */
public class DbHelper {
    private static final String DB_NAME = "bigmaibook.db";
    private static DbHelper instance;

    private final DaoMaster.DevOpenHelper mHelper;
    private final DaoSession mDaoSession;

    private DbHelper(Context context) {
        mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        // Opening the writable database runs onCreate or onUpgrade before the session exists. One
        // session then serves the whole process, so its entity cache is shared by all callers.
        mDaoSession = new DaoMaster(mHelper.getWritableDatabase()).newSession();
    }

    /**
     * 以应用的Context打开(或新建)数据库, 每个应用实例调用一次.
     */
    public static synchronized void init(Context context) {
        // 再次调用时(新的应用实例)先关掉旧连接
        if (instance != null) {
            instance.mHelper.close();
        }
        instance = new DbHelper(context.getApplicationContext());
    }

    public static DbHelper getInstance() {
        return instance;
    }

    public DaoSession getmDaoSession() {
        return mDaoSession;
    }
}
