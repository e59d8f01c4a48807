/*
 * Opens the VelvavelNewsDatabase SQLite file at version 1 and creates the News table on first use.
 * getCount and getSeenState each close their cursor before returning. deleteNotification removes
 * the row whose id matches the record's id. Raising the version runs onUpgrade, which drops the
 * table with every stored notification and recreates it empty.
 */
package app.velvavel;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stores the pushed notifications in the News table. The notification list reads rows by column
 * position, so the columns keep this order: id, name, body, image, link, is_seen, dateformat.
 */
public final class NewsDatabaseHelper extends SQLiteOpenHelper {

    public NewsDatabaseHelper(Context context) {
        super(context, "VelvavelNewsDatabase", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE News (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, body TEXT, image TEXT, link TEXT, is_seen TEXT, dateformat TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL("DROP TABLE IF EXISTS News");
        onCreate(db);
    }

    /** All stored notifications, seen or not. */
    public int getCount() {
        // Only the id column is fetched, because only the row count is needed.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM News", null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** "Y" once the notification was opened, else null. */
    public String getSeenState(int id) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT is_seen FROM News WHERE id = ?", new String[]{String.valueOf(id)});
        // A missing id gives null, the same as a row that was never marked seen.
        String state = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return state;
    }

    public void deleteNotification(NotificationRecord record) {
        getWritableDatabase().delete("News", "id = ?", new String[]{String.valueOf(record.id)});
    }
}
