/*
 * Stores cached chapter bodies in CHAPTER_CACHE_BEAN under a nullable, auto-incremented _id. When
 * an entity with a null _id is inserted, column 1 is left unbound, SQLite assigns the next id, and
 * updateKeyAfterInsert copies it back into the entity. From then on hasKey is true and the row can
 * be updated or deleted by key. BOOK_ID is required but not unique, so one book can own many
 * cached rows.
 */
package d.lichao.bigmaibook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import d.lichao.bigmaibook.bookcity.bean.ChapterCacheBean;

/**
 * DAO for table "CHAPTER_CACHE_BEAN" (greenDAO 3 生成代码的写法).
 */
public class ChapterCacheBeanDao extends AbstractDao<ChapterCacheBean, Long> {

    public static final String TABLENAME = "CHAPTER_CACHE_BEAN";

    /**
     * Properties of entity ChapterCacheBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A boxed Long, so null can mark an entity that has not yet been inserted.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * bookId is an int in the entity and is read with getInt, although it is stored as an
         * SQLite INTEGER.
         */
        public final static Property BookId = new Property(1, int.class, "bookId", false, "BOOK_ID");
        public final static Property Body = new Property(2, String.class, "body", false, "BODY");
    }

    public ChapterCacheBeanDao(DaoConfig config) {
        super(config);
    }

    public ChapterCacheBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never hands out the id of a deleted row again, so ids only
        // grow.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_CACHE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BOOK_ID\" INTEGER NOT NULL ," + // 1: bookId
                "\"BODY\" TEXT);"); // 2: body
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_CACHE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterCacheBean entity) {
        // Clearing matters here: a null _id leaves index 1 unbound, which binds NULL. For an
        // INTEGER PRIMARY KEY, NULL makes SQLite choose the id.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // The primitive bookId is always bound at index 2, widened from int to long.
        stmt.bindLong(2, entity.getBookId());

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(3, body);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterCacheBean entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getBookId());

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(3, body);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the id column is NULL, matching the nullable Long key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChapterCacheBean readEntity(Cursor cursor, int offset) {
        // Constructor argument order is _id, bookId, body. With offset 4, these are read from
        // columns 4, 5 and 6.
        ChapterCacheBean entity = new ChapterCacheBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // bookId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // body
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChapterCacheBean entity, int offset) {
        // Refreshes an existing instance using the same column positions as the constructor path.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookId(cursor.getInt(offset + 1));
        entity.setBody(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChapterCacheBean entity, long rowId) {
        // rowId is the id SQLite just assigned, because _id is the rowid alias. Storing it lets
        // later updates and deletes find the row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChapterCacheBean entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterCacheBean entity) {
        // A null _id counts as "not yet stored".
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
