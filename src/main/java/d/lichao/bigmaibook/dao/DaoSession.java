/*
 * Builds one DAO per entity over a shared Database, giving each DAO its own copy of the DaoConfig
 * from DaoMaster's map. The session registers each DAO under its entity class, so generic session
 * calls reach the right DAO. Each config holds an identity scope, the per-DAO cache of loaded
 * entities, and clear() empties all seven. Configs are cloned and scoped before any DAO is
 * constructed, because each DAO receives its config in the constructor.
 */
package d.lichao.bigmaibook.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import d.lichao.bigmaibook.bookcity.bean.BookData;
import d.lichao.bigmaibook.bookcity.bean.ChapterCacheBean;
import d.lichao.bigmaibook.bookcity.bean.DownloadBookBean;
import d.lichao.bigmaibook.bookshelf.BookInfoBean;
import d.lichao.bigmaibook.bookshelf.BookShelfBean;
import d.lichao.bigmaibook.bookshelf.ChapterListBean;

/**
 * 持有本应用所有DAO的会话 (greenDAO 3 生成代码的写法).
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The configs are kept as fields so clear() can reach each identity scope later.
     */
    private final DaoConfig bookShelfBeanDaoConfig;
    private final DaoConfig bookInfoBeanDaoConfig;
    private final DaoConfig chapterListBeanDaoConfig;
    private final DaoConfig browseRecordBeanDaoConfig;
    private final DaoConfig chapterCacheBeanDaoConfig;
    private final DaoConfig downloadBookBeanDaoConfig;
    private final DaoConfig bookDataDaoConfig;

    /**
     * Created once per session. Every getter returns the same instance for the session's lifetime.
     */
    private final BookShelfBeanDao bookShelfBeanDao;
    private final BookInfoBeanDao bookInfoBeanDao;
    private final ChapterListBeanDao chapterListBeanDao;
    private final BrowseRecordBeanDao browseRecordBeanDao;
    private final ChapterCacheBeanDao chapterCacheBeanDao;
    private final DownloadBookBeanDao downloadBookBeanDao;
    private final BookDataDao bookDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and cache instead of sharing one with the
        // master's map or another session. initIdentityScope then sets up that cache for the
        // chosen type.
        bookShelfBeanDaoConfig = daoConfigMap.get(BookShelfBeanDao.class).clone();
        bookShelfBeanDaoConfig.initIdentityScope(type);

        bookInfoBeanDaoConfig = daoConfigMap.get(BookInfoBeanDao.class).clone();
        bookInfoBeanDaoConfig.initIdentityScope(type);

        chapterListBeanDaoConfig = daoConfigMap.get(ChapterListBeanDao.class).clone();
        chapterListBeanDaoConfig.initIdentityScope(type);

        browseRecordBeanDaoConfig = daoConfigMap.get(BrowseRecordBeanDao.class).clone();
        browseRecordBeanDaoConfig.initIdentityScope(type);

        chapterCacheBeanDaoConfig = daoConfigMap.get(ChapterCacheBeanDao.class).clone();
        chapterCacheBeanDaoConfig.initIdentityScope(type);

        downloadBookBeanDaoConfig = daoConfigMap.get(DownloadBookBeanDao.class).clone();
        downloadBookBeanDaoConfig.initIdentityScope(type);

        bookDataDaoConfig = daoConfigMap.get(BookDataDao.class).clone();
        bookDataDaoConfig.initIdentityScope(type);

        // Passing this gives each DAO a reference back to the session.
        bookShelfBeanDao = new BookShelfBeanDao(bookShelfBeanDaoConfig, this);
        bookInfoBeanDao = new BookInfoBeanDao(bookInfoBeanDaoConfig, this);
        chapterListBeanDao = new ChapterListBeanDao(chapterListBeanDaoConfig, this);
        browseRecordBeanDao = new BrowseRecordBeanDao(browseRecordBeanDaoConfig, this);
        chapterCacheBeanDao = new ChapterCacheBeanDao(chapterCacheBeanDaoConfig, this);
        downloadBookBeanDao = new DownloadBookBeanDao(downloadBookBeanDaoConfig, this);
        bookDataDao = new BookDataDao(bookDataDaoConfig, this);

        // Maps each entity class to its DAO. Session methods that receive only an entity use this
        // map to find the DAO for that entity.
        registerDao(BookShelfBean.class, bookShelfBeanDao);
        registerDao(BookInfoBean.class, bookInfoBeanDao);
        registerDao(ChapterListBean.class, chapterListBeanDao);
        registerDao(BrowseRecordBean.class, browseRecordBeanDao);
        registerDao(ChapterCacheBean.class, chapterCacheBeanDao);
        registerDao(DownloadBookBean.class, downloadBookBeanDao);
        registerDao(BookData.class, bookDataDao);
    }

    /**
     * After clearing, later loads build fresh objects. Entities callers already hold are not
     * changed.
     */
    public void clear() {
        bookShelfBeanDaoConfig.clearIdentityScope();
        bookInfoBeanDaoConfig.clearIdentityScope();
        chapterListBeanDaoConfig.clearIdentityScope();
        browseRecordBeanDaoConfig.clearIdentityScope();
        chapterCacheBeanDaoConfig.clearIdentityScope();
        downloadBookBeanDaoConfig.clearIdentityScope();
        bookDataDaoConfig.clearIdentityScope();
    }

    public BookShelfBeanDao getBookShelfBeanDao() {
        return bookShelfBeanDao;
    }

    public BookInfoBeanDao getBookInfoBeanDao() {
        return bookInfoBeanDao;
    }

    public ChapterListBeanDao getChapterListBeanDao() {
        return chapterListBeanDao;
    }

    public BrowseRecordBeanDao getBrowseRecordBeanDao() {
        return browseRecordBeanDao;
    }

    public ChapterCacheBeanDao getChapterCacheBeanDao() {
        return chapterCacheBeanDao;
    }

    public DownloadBookBeanDao getDownloadBookBeanDao() {
        return downloadBookBeanDao;
    }

    public BookDataDao getBookDataDao() {
        return bookDataDao;
    }

}
