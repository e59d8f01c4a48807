/*
 * Wraps a database open helper to expose read queries over Thirukkural tables as cursors. The
 * constructor builds the helper, createDatabase asks it to create the database, and openDatabase
 * stores the readable handle that every query method depends on. Queries filter or group the
 * velvavel table by either its Tamil or its English category columns, chosen by a language string.
 * The stored handle is the shared state: closeDatabase invalidates it, and a query made before
 * openDatabase dereferences null.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.util.Objects;

public class DatabaseHelper {
    /**
     * Column names for reading cursors from the velvavel table.
     */
    public static final String special = "special";
    public static final String special1 = "special1";
    public static final String number = "number";
    public static final String Chapter = "Chapter";
    public static final String Chapter_Group = "Chapter_Group";
    public static final String Section = "Section";
    public static final String Explanation = "Explanation";
    public static final String Kurals = "Kurals";
    /**
     * Tamil column names. The getContent queries pair Iyalgal, Paalgal and Adhikarangal with
     * Chapter_Group, Section and Chapter.
     */
    public static final String Iyalgal = "இயல்கள்";
    public static final String Paalgal = "பால்கள்";
    public static final String Adhikarangal = "அதிகாரங்கள்";
    public static final String Kuralgal = "குறள்கள்";
    public static final String MuVaUrai = "முவஉரை";
    public static final String SalamanPappaiyaUrai = "சாலமன்பாப்பையாஉரை";
    public static final String KalaignarUrai = "கலைஞர்உரை";
    public static final String Parimelazhagar = "பரிமேலழகர்";
    public static final String id = "id";
    public static final String description = "description";
    public static final String content1 = "content1";
    public static final String content2 = "content2";
    public static final String content3 = "content3";
    public static final String content4 = "content4";
    public static final String content5 = "content5";
    private DatabaseOpenHelper mDbHelper;
    /**
     * Null until openDatabase succeeds; every query method calls it directly without a check.
     */
    private SQLiteDatabase sqLiteDatabase;
    private Context context;

    public DatabaseHelper(Context context) {
        this.context = context;
        // Building the helper also deletes or copies the asset database as needed. A failure is
        // printed and passed on to the caller.
        try {
            mDbHelper = new DatabaseOpenHelper(context);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;

        }

    }

    /**
     * Any exception from the helper, checked or unchecked, is logged and turned into an Error. An
     * Error is not an Exception, so callers catching Exception or the declared SQLException will
     * not catch it.
     */
    public void createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (Exception mIOException) {
            Log.e("Error :", mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
    }

    public DatabaseHelper openDatabase() throws SQLException {
        try {
            // The helper is opened and then closed before getReadableDatabase, so the handle kept
            // for queries is the one obtained last.
            mDbHelper.openDataBase();
            mDbHelper.close();
            sqLiteDatabase = mDbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e("Error :", "open >>" + mSQLException.toString());
            throw mSQLException;

        }
        // Returning this lets a caller chain calls, e.g. new
        // DatabaseHelper(ctx).openDatabase().getAllKurals().
        return this;

    }

    public DatabaseOpenHelper getOpenHelper() {
        return mDbHelper;
    }

    public SQLiteDatabase getDatabase() {
        return sqLiteDatabase;
    }

    /**
     * Also closes the handle the queries use, so openDatabase() must be called again before querying.
     */
    public void closeDatabase() {
        mDbHelper.close();
    }
    /**
     * All query methods need openDatabase() first. The caller owns and must close the returned cursor.
     */
    public Cursor  getAllKurals()
    {
        return sqLiteDatabase.rawQuery("select * from velvavel", null);
    }
    public Cursor  getVelvavelSpecial()
    {
        return sqLiteDatabase.rawQuery("select * from thirukkuralspecial", null);
    }
    public Cursor  queryAll()
    {
        return sqLiteDatabase.rawQuery("select * from Velvavel_Histroy", null);
    }
    public Cursor getChapter_Group(){
        // With select * and GROUP BY, SQLite returns one row per distinct Iyal value, taking the
        // other columns from an arbitrary row of that group. ORDER BY then sorts these
        // representative rows by their id.
        return sqLiteDatabase.rawQuery("select * from velvavel GROUP BY இயல்கள் ORDER BY id ASC", null);
    }
    public Cursor getSection(){
        return sqLiteDatabase.rawQuery("select * from velvavel GROUP BY பால்கள் ORDER BY id ASC", null);
    }
    public Cursor getChapter(){
        return sqLiteDatabase.rawQuery("select * from velvavel GROUP BY அதிகாரங்கள் ORDER BY id ASC", null);
    }
    /**
     * Select_Position is matched as a category value, not as an index. With "Tamil" and value X,
     * this returns one row per chapter whose Iyal equals X. It returns null below KITKAT, where
     * java.util.Objects is unavailable, and for any language other than exactly "Tamil" or
     * "English". Callers must handle the null.
     */
    public Cursor queryChapters(String Select_Position,String Language){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(Language, "Tamil")) {
                return sqLiteDatabase.rawQuery("select * from velvavel WHERE இயல்கள் = ? GROUP BY அதிகாரங்கள் ORDER BY id ASC", new String[]{Select_Position});
            } else if (Objects.equals(Language, "English")) {
                return sqLiteDatabase.rawQuery("select * from velvavel WHERE Chapter_Group = ? GROUP BY Chapter ORDER BY id ASC", new String[]{Select_Position});
            }
        }
       return null;
    }
    /**
     * Same pattern as queryChapters, but it filters by section (Paal) instead of chapter group,
     * giving one row per chapter within that section.
     */
    public Cursor queryChapterList(String Select_Position,String Language){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(Language, "Tamil")) {
                return sqLiteDatabase.rawQuery("select * from velvavel WHERE பால்கள் = ? GROUP BY அதிகாரங்கள் ORDER BY id ASC", new String[]{Select_Position});
            } else if (Objects.equals(Language, "English")) {
                return sqLiteDatabase.rawQuery("select * from velvavel WHERE Section = ? GROUP BY Chapter ORDER BY id ASC", new String[]{Select_Position});
            }
        }
        return null;
    }
    /**
     * There is no GROUP BY, so this returns every kural row of the named chapter in id order. The
     * same null cases as the other language-switched queries apply.
     */
    public Cursor getKuralsByCategory(String Select_Position,String Language){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Objects.equals(Language, "Tamil")) {
                return sqLiteDatabase.rawQuery("select * from velvavel WHERE அதிகாரங்கள் = ? ORDER BY id ASC", new String[]{Select_Position});
            } else if (Objects.equals(Language, "English")) {
                return sqLiteDatabase.rawQuery("select * from velvavel WHERE Chapter = ? ORDER BY id ASC", new String[]{Select_Position});
            }
        }
        return null;
    }

    /**
     * This is a non-static inner class, so creating it requires an enclosing DatabaseHelper
     * instance.
     */
    public class SQLiteHelper extends SQLiteOpenHelper {
        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Creates no tables; the only work on creation is enabling foreign key enforcement.
            db.execSQL("PRAGMA foreign_keys=ON;");
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        }
    }


}
