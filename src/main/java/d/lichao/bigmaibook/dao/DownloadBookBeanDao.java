/*
 * Keeps download requests in DOWNLOAD_BOOK_BEAN under a nullable, auto-incremented _id. An entity
 * inserted with a null _id gets its id from SQLite through updateKeyAfterInsert, after which
 * hasKey returns true. CHAPTER_ID and BOOK_ID are required but neither is unique, so the same
 * chapter can be stored more than once. The column order in createTable, the bind indexes (ordinal
 * + 1) and the cursor offsets must all agree.
 */
package d.lichao.bigmaibook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import d.lichao.bigmaibook.bookcity.bean.DownloadBookBean;

/**
 * DAO for table "DOWNLOAD_BOOK_BEAN" (greenDAO 3 生成代码的写法).
 */
public class DownloadBookBeanDao extends AbstractDao<DownloadBookBean, Long> {

    public static final String TABLENAME = "DOWNLOAD_BOOK_BEAN";

    /**
     * Properties of entity DownloadBookBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long, so null marks an entity that has not yet been inserted.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * chapterId is a 64-bit long, while bookId (ordinal 2) is an int read with getInt.
         */
        public final static Property ChapterId = new Property(1, long.class, "chapterId", false, "CHAPTER_ID");
        public final static Property BookId = new Property(2, int.class, "bookId", false, "BOOK_ID");
        public final static Property RequestContent = new Property(3, String.class, "requestContent", false, "REQUEST_CONTENT");
    }

    public DownloadBookBeanDao(DaoConfig config) {
        super(config);
    }

    public DownloadBookBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_BOOK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 1: chapterId
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 2: bookId
                "\"REQUEST_CONTENT\" TEXT);"); // 3: requestContent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_BOOK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadBookBean entity) {
        // Clearing makes a null _id or requestContent bind as NULL. A NULL _id lets SQLite assign
        // the key.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Both primitive fields are bound every time: chapterId at index 2 and bookId at index 3,
        // widened from int to long.
        stmt.bindLong(2, entity.getChapterId());
        stmt.bindLong(3, entity.getBookId());

        String requestContent = entity.getRequestContent();
        if (requestContent != null) {
            stmt.bindString(4, requestContent);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep the two in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadBookBean entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getChapterId());
        stmt.bindLong(3, entity.getBookId());

        String requestContent = entity.getRequestContent();
        if (requestContent != null) {
            stmt.bindString(4, requestContent);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DownloadBookBean readEntity(Cursor cursor, int offset) {
        // Argument order is _id, chapterId, bookId, requestContent. With offset 2, these are read
        // from columns 2 to 5.
        DownloadBookBean entity = new DownloadBookBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getLong(offset + 1), // chapterId
            cursor.getInt(offset + 2), // bookId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // requestContent
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadBookBean entity, int offset) {
        // In-place refresh using the same column positions as the constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapterId(cursor.getLong(offset + 1));
        entity.setBookId(cursor.getInt(offset + 2));
        entity.setRequestContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadBookBean entity, long rowId) {
        // rowId is the id SQLite just assigned, because _id aliases the rowid. Storing it lets
        // later updates and deletes find the row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadBookBean entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadBookBean entity) {
        // A null _id counts as "not yet stored".
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
