/*
 * Keeps a local SQLite table of favourite Kural records, with one text column for each of the 23
 * fields copied from a Kural. addFavorite inserts a new row inside a transaction, countById
 * reports how many rows carry a given id, and removeFavorite deletes every row with that id. The
 * insert itself never checks for an existing row, so a caller can consult countById first.
 * Exceptions in these methods are caught and printed, so a failure shows up only as a missing row
 * or a count of zero.
 */
package app.velvavel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import database.Kural;

public final class FavoriteDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Each string serves as both a column name in the CREATE statement and the ContentValues key,
     * so renaming one changes the stored schema. Existing installs only see the change after a
     * version bump, since onCreate runs just when the database is first made.
     */
    public final String idColumn = "id";
    /**
     * SQLite accepts non-ASCII characters in identifiers, so these Tamil-script names work as
     * unquoted column names.
     */
    public final String tamilIyalColumn = "இயல்கள்";
    public final String tamilPaalColumn = "பால்கள்";
    public final String tamilAdhikaramColumn = "அதிகாரங்கள்";
    public final String numberColumn = "number";
    public final String tamilKuralColumn = "குறள்கள்";
    public final String muVaUraiColumn = "முவஉரை";
    public final String salamanPappaiyaUraiColumn = "சாலமன்பாப்பையாஉரை";
    public final String kalaignarUraiColumn = "கலைஞர்உரை";
    public final String parimelazhagarUraiColumn = "பரிமேலழகர்";
    public final String chapterGroupColumn = "Chapter_Group";
    public final String sectionColumn = "Section";
    public final String chapterColumn = "Chapter";
    public final String kuralsColumn = "Kurals";
    public final String explanationColumn = "Explanation";
    public final String descriptionColumn = "description";
    public final String contentColumn1 = "content1";
    public final String contentColumn2 = "content2";
    public final String contentColumn3 = "content3";
    public final String contentColumn4 = "content4";
    public final String contentColumn5 = "content5";
    public final String specialColumn = "special";
    public final String specialColumn1 = "special1";

    public FavoriteDatabaseHelper(Context context) {
        // Version 1; raising it runs onUpgrade, which drops the table and every saved favourite
        // with it.
        super(context, "VelvavelFavDatabase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // All 23 columns are TEXT, and there is no primary key or unique constraint, so the table
        // accepts repeated rows for the same id.
        db.execSQL("CREATE TABLE " + "FavoriteVelvavel" + "(" + idColumn + " TEXT," + tamilIyalColumn +  " TEXT," + tamilPaalColumn +  " TEXT," + tamilAdhikaramColumn +  " TEXT," + numberColumn + " TEXT," + tamilKuralColumn +  " TEXT," + muVaUraiColumn +  " TEXT," + salamanPappaiyaUraiColumn +  " TEXT" + "," + kalaignarUraiColumn +  " TEXT" + "," + parimelazhagarUraiColumn +  " TEXT" + "," + chapterGroupColumn +  " TEXT"  + "," + sectionColumn +  " TEXT"+ "," + chapterColumn +  " TEXT"+ "," + kuralsColumn +  " TEXT"+ "," + explanationColumn +  " TEXT"+ "," + descriptionColumn +  " TEXT"+ "," + contentColumn1 +  " TEXT"+ "," + contentColumn2 +  " TEXT"+ "," + contentColumn3 +  " TEXT"+ "," + contentColumn4 +  " TEXT"+ "," + contentColumn5 +  " TEXT"+ "," + specialColumn +  " TEXT"+ "," + specialColumn1 +  " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS " + "FavoriteVelvavel");
        onCreate(db);
    }

    public void addFavorite(Kural kural){
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            db.beginTransaction();

            ContentValues cv1 = new ContentValues();

            cv1.put(idColumn, kural.id);
            cv1.put(tamilIyalColumn, kural.tamilIyal);
            cv1.put(tamilPaalColumn, kural.tamilPaal);
            cv1.put(tamilAdhikaramColumn, kural.tamilAdhikaram);
            cv1.put(numberColumn, kural.number);
            cv1.put(tamilKuralColumn, kural.tamilKural);
            cv1.put(muVaUraiColumn, kural.muVaUrai);
            cv1.put(salamanPappaiyaUraiColumn, kural.salamanPappaiyaUrai);
            cv1.put(kalaignarUraiColumn, kural.kalaignarUrai);
            cv1.put(parimelazhagarUraiColumn, kural.parimelazhagarUrai);
            cv1.put(chapterGroupColumn, kural.chapterGroup);
            cv1.put(sectionColumn, kural.section);
            cv1.put(chapterColumn, kural.chapter);
            cv1.put(kuralsColumn, kural.kurals);
            cv1.put(explanationColumn, kural.explanation);
            cv1.put(descriptionColumn, kural.description);
            cv1.put(contentColumn1, kural.content1);
            cv1.put(contentColumn2, kural.content2);
            cv1.put(contentColumn3, kural.content3);
            cv1.put(contentColumn4, kural.content4);
            cv1.put(contentColumn5, kural.content5);
            cv1.put(specialColumn, kural.special);
            cv1.put(specialColumn1, kural.special1);

            db.insert("FavoriteVelvavel", null, cv1);
            db.setTransactionSuccessful();
            // Calling endTransaction after setTransactionSuccessful commits the single insert.
            db.endTransaction();


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Runs a SELECT with the id bound as an argument and returns the cursor's row count. A result
     * of 0 means the record is not a favourite, and a value above 1 means it was added more than
     * once. A caught exception also yields 0.
     */
    public Integer countById(int id){
       Integer result = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String sql = "SELECT * FROM " + "FavoriteVelvavel" + " WHERE " + idColumn + " =? ";
            // The id is passed as text to match the TEXT column, so an id of 42 is compared as
            // '42'.
            Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(id)});
             result = cursor.getCount();
             cursor.close();
        }catch (Exception e){
            e.printStackTrace();
            result = 0;
        }
        return result;
    }

    public void removeFavorite(Kural kural){
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Matches on id alone, so every row saved with that id is removed, not just one; the
            // Kural's other fields play no part.
            db.delete("FavoriteVelvavel", idColumn + " = ?",
                    new String[]{String.valueOf(kural.id)});
        }catch (Exception e){
            e.printStackTrace();
        }
    }



 }
