/*
 * Maps BookInfoBean objects to the BOOK_INFO_BEAN table, where all ten columns are text. The key
 * is the noteUrl string supplied by the caller, not one generated by SQLite. bindValues fills
 * slots 1 to 10 in column order, readEntity reads offset+0 to offset+9, and updateKeyAfterInsert
 * only reports the existing noteUrl. BOOK_SHELF_BEAN uses the same NOTE_URL text key, so rows of
 * the two tables can be matched on that column.
 */
package d.lichao.bigmaibook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import d.lichao.bigmaibook.bookshelf.BookInfoBean;

/**
 * DAO for table "BOOK_INFO_BEAN" (greenDAO 3 生成代码的写法).
 */
public class BookInfoBeanDao extends AbstractDao<BookInfoBean, String> {

    public static final String TABLENAME = "BOOK_INFO_BEAN";

    /**
     * Properties of entity BookInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is text and NOT NULL in the schema, so noteUrl must be set before
         * insert. An unbound slot 1 is NULL, and the insert is then rejected.
         */
        public final static Property NoteUrl = new Property(0, String.class, "noteUrl", true, "NOTE_URL");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Tag = new Property(2, String.class, "tag", false, "TAG");
        public final static Property ChapterUrl = new Property(3, String.class, "chapterUrl", false, "CHAPTER_URL");
        public final static Property FinalRefreshData = new Property(4, String.class, "finalRefreshData", false, "FINAL_REFRESH_DATA");
        public final static Property CoverUrl = new Property(5, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Author = new Property(6, String.class, "author", false, "AUTHOR");
        public final static Property Introduce = new Property(7, String.class, "introduce", false, "INTRODUCE");
        /**
         * state is a String stored as TEXT here, whereas BookDataDao declares state as int.
         */
        public final static Property State = new Property(8, String.class, "state", false, "STATE");
        public final static Property LastestChapter = new Property(9, String.class, "lastestChapter", false, "LASTEST_CHAPTER");
    }

    public BookInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public BookInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here fixes the cursor positions that readKey and readEntity depend on.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_INFO_BEAN\" (" + //
                "\"NOTE_URL\" TEXT PRIMARY KEY NOT NULL ," + // 0: noteUrl
                "\"NAME\" TEXT ," + // 1: name
                "\"TAG\" TEXT ," + // 2: tag
                "\"CHAPTER_URL\" TEXT ," + // 3: chapterUrl
                "\"FINAL_REFRESH_DATA\" TEXT ," + // 4: finalRefreshData
                "\"COVER_URL\" TEXT ," + // 5: coverUrl
                "\"AUTHOR\" TEXT ," + // 6: author
                "\"INTRODUCE\" TEXT ," + // 7: introduce
                "\"STATE\" TEXT ," + // 8: state
                "\"LASTEST_CHAPTER\" TEXT);"); // 9: lastestChapter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookInfoBean entity) {
        // Clearing is needed because the statement is reused; otherwise a null field would keep
        // the value bound for the previous entity.
        stmt.clearBindings();

        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(1, noteUrl);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }

        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(4, chapterUrl);
        }

        String finalRefreshData = entity.getFinalRefreshData();
        if (finalRefreshData != null) {
            stmt.bindString(5, finalRefreshData);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(6, coverUrl);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }

        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(8, introduce);
        }

        // Every field in this table is nullable text, so each one, state included, is bound only
        // when present.
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }

        String lastestChapter = entity.getLastestChapter();
        if (lastestChapter != null) {
            stmt.bindString(10, lastestChapter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BookInfoBean entity) {
        // Mirror of the DatabaseStatement overload for SQLiteStatement, and the slot numbers must
        // stay identical in both.
        stmt.clearBindings();

        String noteUrl = entity.getNoteUrl();
        if (noteUrl != null) {
            stmt.bindString(1, noteUrl);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(3, tag);
        }

        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(4, chapterUrl);
        }

        String finalRefreshData = entity.getFinalRefreshData();
        if (finalRefreshData != null) {
            stmt.bindString(5, finalRefreshData);
        }

        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(6, coverUrl);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }

        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(8, introduce);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(9, state);
        }

        String lastestChapter = entity.getLastestChapter();
        if (lastestChapter != null) {
            stmt.bindString(10, lastestChapter);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key reads back as null, though the schema does not allow one in a stored row.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BookInfoBean readEntity(Cursor cursor, int offset) {
        // Ten string arguments in column order; because all share one type, a misordered argument
        // would compile and silently swap fields.
        BookInfoBean entity = new BookInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // noteUrl
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tag
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // chapterUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // finalRefreshData
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // coverUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // author
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // introduce
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // state
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // lastestChapter
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookInfoBean entity, int offset) {
        // In-place refill with the same mapping as the constructor path.
        entity.setNoteUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChapterUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFinalRefreshData(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCoverUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuthor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIntroduce(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setState(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastestChapter(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(BookInfoBean entity, long rowId) {
        // The key is the caller's text rather than the rowid, so rowId is ignored and the entity
        // is left unchanged.
        return entity.getNoteUrl();
    }

    @Override
    public String getKey(BookInfoBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getNoteUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookInfoBean entity) {
        // An entity without noteUrl counts as keyless; entity itself is dereferenced, so it must
        // not be null.
        return entity.getNoteUrl() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
