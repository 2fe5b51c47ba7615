/*
 * Maps BookData objects to the BOOK_DATA table for greenDAO. Properties names each column with its
 * position, and createTable and dropTable manage the schema. bindValues writes an entity into
 * statement slots 1 to 8, and the readEntity overloads build or refill an entity from cursor
 * columns offset+0 to offset+7. BOOK_ID is an INTEGER PRIMARY KEY, so a null id lets SQLite assign
 * one, which updateKeyAfterInsert copies back. Property ordinals, statement slots, cursor offsets
 * and the CREATE column order must all move together when a column is added.
 */
package d.lichao.bigmaibook.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import d.lichao.bigmaibook.bookcity.bean.BookData;

/**
 * DAO for table "BOOK_DATA" (greenDAO 3 生成代码的写法).
 */
public class BookDataDao extends AbstractDao<BookData, Long> {

    /**
     * Same table name as the one written literally in createTable and dropTable, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "BOOK_DATA";

    /**
     * Properties of entity BookData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal 0 is the column's position used by readKey and readEntity, and true marks
         * bookId as the primary key.
         */
        public final static Property BookId = new Property(0, Long.class, "bookId", true, "BOOK_ID");
        public final static Property BookName = new Property(1, String.class, "bookName", false, "BOOK_NAME");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Cover = new Property(3, String.class, "cover", false, "COVER");
        public final static Property Introduce = new Property(4, String.class, "introduce", false, "INTRODUCE");
        /**
         * state is a primitive int, so its column is NOT NULL and it is always bound, unlike the
         * nullable text columns.
         */
        public final static Property State = new Property(5, int.class, "state", false, "STATE");
        public final static Property Tags = new Property(6, String.class, "tags", false, "TAGS");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
    }

    public BookDataDao(DaoConfig config) {
        super(config);
    }

    public BookDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this against a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_DATA\" (" + //
                "\"BOOK_ID\" INTEGER PRIMARY KEY ," + // 0: bookId
                "\"BOOK_NAME\" TEXT ," + // 1: bookName
                "\"AUTHOR\" TEXT ," + // 2: author
                "\"COVER\" TEXT ," + // 3: cover
                "\"INTRODUCE\" TEXT ," + // 4: introduce
                "\"STATE\" INTEGER NOT NULL ," + // 5: state
                "\"TAGS\" TEXT ," + // 6: tags
                "\"TYPE\" TEXT);"); // 7: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookData entity) {
        // The statement is reused for many entities, so old bindings must be cleared. Without
        // that, a null field would keep the previous entity's value instead of being NULL.
        stmt.clearBindings();

        Long bookId = entity.getBookId();
        // A null id leaves slot 1 as NULL, which for an INTEGER PRIMARY KEY makes SQLite generate
        // the key on insert.
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }

        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(5, introduce);
        }
        // state is declared int in Properties and NOT NULL in the schema, so it is bound with no
        // null check, widened to long by bindLong.
        stmt.bindLong(6, entity.getState());

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tags);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
    }

    /**
     * Same slot layout as the DatabaseStatement overload, for the plain Android SQLiteStatement
     * path, so any binding change has to be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookData entity) {
        stmt.clearBindings();

        Long bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindLong(1, bookId);
        }

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(2, bookName);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(4, cover);
        }

        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(5, introduce);
        }
        stmt.bindLong(6, entity.getState());

        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(7, tags);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so every column index is
        // shifted by it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BookData readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match columns 0 to 7.
        // state is read with getInt and no null check because its column is NOT NULL.
        BookData entity = new BookData( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bookId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cover
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // introduce
            cursor.getInt(offset + 5), // state
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // tags
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookData entity, int offset) {
        // Refills an existing instance in place with the same column mapping as the constructor
        // path, so both must change together.
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBookName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntroduce(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setState(cursor.getInt(offset + 5));
        entity.setTags(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(BookData entity, long rowId) {
        // For an INTEGER PRIMARY KEY the rowid is the key, so the generated value is written back.
        // For example, inserting with a null id into an empty table yields rowId 1, and bookId
        // becomes 1.
        entity.setBookId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BookData entity) {
        // A null entity gives a null key here instead of an exception.
        if (entity != null) {
            return entity.getBookId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BookData entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
