/*
 * Keeps chapter-list entries in CHAPTER_LIST_BEAN, keyed by the chapter URL string instead of by a
 * numeric rowid. The key has ordinal 2, not 0. So readKey reads offset + 2, bindValues binds the
 * key at index 3, and updateKeyAfterInsert ignores the row id SQLite returns. NOTE_URL is neither
 * unique nor required, so many chapters can share one noteUrl and are told apart by their URL. The
 * index is a required int.
 */
package d.lichao.bigmaibook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import d.lichao.bigmaibook.bookshelf.ChapterListBean;

/**
 * DAO for table "CHAPTER_LIST_BEAN" (greenDAO 3 生成代码的写法).
 */
public class ChapterListBeanDao extends AbstractDao<ChapterListBean, String> {

    public static final String TABLENAME = "CHAPTER_LIST_BEAN";

    /**
     * Properties of entity ChapterListBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is not the key here. The primary-key flag is set on ordinal 2.
         */
        public final static Property NoteUrl = new Property(0, String.class, "noteUrl", false, "NOTE_URL");
        /**
         * Stored as NOT NULL and bound unconditionally, because the entity field is a primitive
         * int.
         */
        public final static Property DurChapterIndex = new Property(1, int.class, "durChapterIndex", false, "DUR_CHAPTER_INDEX");
        /**
         * The only key property. A String key means identity comes from the chapter URL, not from
         * an insert-assigned number.
         */
        public final static Property DurChapterUrl = new Property(2, String.class, "durChapterUrl", true, "DUR_CHAPTER_URL");
        public final static Property DurChapterName = new Property(3, String.class, "durChapterName", false, "DUR_CHAPTER_NAME");
    }

    public ChapterListBeanDao(DaoConfig config) {
        super(config);
    }

    public ChapterListBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // DUR_CHAPTER_URL is a TEXT primary key, so it does not alias the rowid. Inserting a null
        // URL breaks its NOT NULL constraint, and inserting the same URL twice breaks uniqueness.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAPTER_LIST_BEAN\" (" + //
                "\"NOTE_URL\" TEXT ," + // 0: noteUrl
                "\"DUR_CHAPTER_INDEX\" INTEGER NOT NULL ," + // 1: durChapterIndex
                "\"DUR_CHAPTER_URL\" TEXT PRIMARY KEY NOT NULL ," + // 2: durChapterUrl
                "\"DUR_CHAPTER_NAME\" TEXT);"); // 3: durChapterName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAPTER_LIST_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChapterListBean entity) {
        // Clearing makes each null field skipped below bind as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(1, noteUrl);
        }
        // durChapterIndex is bound at index 2 every time, widened from int to long.
        stmt.bindLong(2, entity.getDurChapterIndex());

        // A null URL leaves index 3 as NULL, which the NOT NULL key column rejects on insert.
        String durChapterUrl = entity.getDurChapterUrl();
        if (durChapterUrl != null) {
            stmt.bindString(3, durChapterUrl);
        }

        String durChapterName = entity.getDurChapterName();
        if (durChapterName != null) {
            stmt.bindString(4, durChapterName);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; change both together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChapterListBean entity) {
        stmt.clearBindings();

        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(1, noteUrl);
        }
        stmt.bindLong(2, entity.getDurChapterIndex());

        String durChapterUrl = entity.getDurChapterUrl();
        if (durChapterUrl != null) {
            stmt.bindString(3, durChapterUrl);
        }

        String durChapterName = entity.getDurChapterName();
        if (durChapterName != null) {
            stmt.bindString(4, durChapterName);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the third column of the entity's block. With offset 0 it comes from column 2;
        // with offset 5, from column 7.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    public ChapterListBean readEntity(Cursor cursor, int offset) {
        // Argument order follows the ordinals: noteUrl, durChapterIndex, durChapterUrl,
        // durChapterName. Only the int is read without a null check.
        ChapterListBean entity = new ChapterListBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // noteUrl
            cursor.getInt(offset + 1), // durChapterIndex
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // durChapterUrl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // durChapterName
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChapterListBean entity, int offset) {
        // In-place refresh using the same positions as the constructor path.
        entity.setNoteUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDurChapterIndex(cursor.getInt(offset + 1));
        entity.setDurChapterUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDurChapterName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(ChapterListBean entity, long rowId) {
        // rowId is ignored, because the key is the text URL the entity already carries.
        return entity.getDurChapterUrl();
    }

    @Override
    public String getKey(ChapterListBean entity) {
        if (entity != null) {
            return entity.getDurChapterUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChapterListBean entity) {
        // An entity whose URL is null counts as having no key.
        return entity.getDurChapterUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
