/*
 * Maps browse records between the BROWSE_RECORD_BEAN table and BrowseRecordBean objects, with one
 * row per book keyed by its book id. Each Properties ordinal has to agree with three other places:
 * the column order in createTable, the bind index (ordinal + 1) in both bindValues overloads, and
 * the cursor offsets in both readEntity methods. BOOK_ID is the primary key, so two rows for the
 * same book cannot exist side by side. The key is a primitive long, so it is never null.
 */
package d.lichao.bigmaibook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BROWSE_RECORD_BEAN" (greenDAO 3 生成代码的写法).
 */
public class BrowseRecordBeanDao extends AbstractDao<BrowseRecordBean, Long> {

    public static final String TABLENAME = "BROWSE_RECORD_BEAN";

    /**
     * Properties of entity BrowseRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key. It uses primitive long, so an
         * entity has no unset-key state and the column is declared NOT NULL.
         */
        public final static Property BookId = new Property(0, long.class, "bookId", true, "BOOK_ID");
        /**
         * Ordinals 1 to 6 are String columns with no NOT NULL constraint, so each one can be
         * written and read back as null.
         */
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property AuthorName = new Property(2, String.class, "authorName", false, "AUTHOR_NAME");
        public final static Property Brief = new Property(3, String.class, "brief", false, "BRIEF");
        public final static Property CoverImg = new Property(4, String.class, "coverImg", false, "COVER_IMG");
        /**
         * The column is TEXT, so sorting on it compares strings. It orders records by time only if
         * the stored strings share one fixed-width format.
         */
        public final static Property AddTime = new Property(5, String.class, "addTime", false, "ADD_TIME");
        public final static Property KeyWords = new Property(6, String.class, "keyWords", false, "KEY_WORDS");
    }

    public BrowseRecordBeanDao(DaoConfig config) {
        super(config);
    }

    public BrowseRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // If ifNotExists is false, running this on a database that already has the table makes
        // SQLite raise an error instead of skipping the statement.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here defines the cursor positions that readKey and readEntity read, so
        // reorder it only together with the Properties ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"BROWSE_RECORD_BEAN\" (" + //
                "\"BOOK_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: bookId
                "\"BOOK_NAME\" TEXT ," + // 1: bookName
                "\"AUTHOR_NAME\" TEXT ," + // 2: authorName
                "\"BRIEF\" TEXT ," + // 3: brief
                "\"COVER_IMG\" TEXT ," + // 4: coverImg
                "\"ADD_TIME\" TEXT ," + // 5: addTime
                "\"KEY_WORDS\" TEXT);"); // 6: keyWords
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // If ifExists is true, dropping a table that does not exist succeeds; if false, it raises
        // an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BROWSE_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrowseRecordBean entity) {
        // The statement is reused for many entities and null fields are skipped below. Clearing
        // first makes a skipped field go in as NULL instead of the previous entity's value.
        stmt.clearBindings();
        // The primitive key is bound unconditionally at index 1, which is ordinal 0 + 1.
        stmt.bindLong(1, entity.getBookId());

        // Bind index is ordinal + 1: bookName has ordinal 1, so it binds at 2, and keyWords
        // (ordinal 6) binds at 7.
        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(3, authorName);
        }

        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(4, brief);
        }

        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(5, coverImg);
        }

        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(6, addTime);
        }

        String keyWords = entity.getKeyWords();
        if (keyWords != null) {
            stmt.bindString(7, keyWords);
        }
    }

    /**
     * This overload does the same mapping on Android's own SQLiteStatement. Any column change must
     * be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BrowseRecordBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getBookId());

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String authorName = entity.getAuthorName();
        if (authorName != null) {
            stmt.bindString(3, authorName);
        }

        String brief = entity.getBrief();
        if (brief != null) {
            stmt.bindString(4, brief);
        }

        String coverImg = entity.getCoverImg();
        if (coverImg != null) {
            stmt.bindString(5, coverImg);
        }

        String addTime = entity.getAddTime();
        if (addTime != null) {
            stmt.bindString(6, addTime);
        }

        String keyWords = entity.getKeyWords();
        if (keyWords != null) {
            stmt.bindString(7, keyWords);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check here, because BOOK_ID is NOT NULL. The key sits at the first column of
        // this entity's block.
        return cursor.getLong(offset + 0);
    }

    @Override
    public BrowseRecordBean readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor. With offset 3, bookId is read
        // from column 3 and keyWords from column 9 (3 + 6). The null checks keep empty TEXT
        // columns as null instead of passing them to getString.
        BrowseRecordBean entity = new BrowseRecordBean( //
            cursor.getLong(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authorName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // brief
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // coverImg
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // addTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // keyWords
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BrowseRecordBean entity, int offset) {
        // Refreshes an existing instance in place, reading the same positions in the same order as
        // the constructor path above.
        entity.setBookId(cursor.getLong(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthorName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBrief(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCoverImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAddTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setKeyWords(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(BrowseRecordBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's rowid is the column value itself. So rowId
        // equals the stored bookId, and writing it back keeps the entity in step with the row.
        entity.setBookId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BrowseRecordBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrowseRecordBean entity) {
        // Always throws. A primitive key has no "not yet stored" value to test, so callers cannot
        // use hasKey with this entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
