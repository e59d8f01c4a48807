/*
 * Stores audio entries in one local SQLite table whose three text columns hold an item's sno, name
 * and link. addAudio writes one AudioItem per call inside a transaction, and getAudioList reads
 * every row back in table order. Both open the database through SQLiteOpenHelper, which runs
 * onCreate on first use and onUpgrade when the constructor's version number rises.
 */
package app.velvavel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import wallpaper.AudioItem;

public final class AudioDatabaseHelper extends SQLiteOpenHelper {

    public final String snoColumn = "sno";
    public final String audioNameColumn = "audio_name";
    public final String audioLinkColumn = "audio_link";

    public AudioDatabaseHelper(Context context) {
        // Raising this version number makes onUpgrade drop the table, so every stored audio row is
        // lost.
        super(context, "VelvavelAudioDatabase", null, 11);
    }

    @Override
    public void onCreate(SQLiteDatabase Audiodb) {

        Audiodb.execSQL("CREATE TABLE " + "Audio_list" + "(" + snoColumn + " TEXT," + audioNameColumn +  " TEXT," + audioLinkColumn +  " TEXT )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase Audiodb, int i, int i1) {
        Audiodb.execSQL("DROP TABLE IF EXISTS " + "Audio_list");
        onCreate(Audiodb);

    }

    public void addAudio(AudioItem audioItem){
        try {

            SQLiteDatabase Audiodb = this.getWritableDatabase();
            Audiodb.beginTransaction();

            ContentValues cv1 = new ContentValues();

            cv1.put(snoColumn, audioItem.sno);
            cv1.put(audioNameColumn, audioItem.audioName);
            cv1.put(audioLinkColumn, audioItem.audioLink);
            // The table has no key or unique constraint, so adding the same item twice stores two
            // rows.
            Audiodb.insert("Audio_list", null, cv1);
            Audiodb.setTransactionSuccessful();
            Audiodb.endTransaction();


        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public ArrayList<AudioItem> getAudioList(){

        try {
            ArrayList<AudioItem> arrayList = new ArrayList<>();
            String fetchQuery = "SELECT * FROM " + "Audio_list";
            SQLiteDatabase Audiodb = this.getReadableDatabase();
            Cursor cur = Audiodb.rawQuery(fetchQuery, null);
            // Columns are read by index 0, 1 and 2, which lines up with sno, name and link because
            // SELECT * returns columns in their declared order.
            if (cur.moveToFirst()) {
                do {
                    AudioItem audioItem = new AudioItem();
                    audioItem.sno = cur.getString(0);
                    audioItem.audioName = cur.getString(1);
                    audioItem.audioLink = cur.getString(2);
                    arrayList.add(audioItem);

                } while ((cur.moveToNext()));
            }
            cur.close();
            return arrayList;

        }catch (Exception e){
            e.printStackTrace();
        }
        // Reached only when an exception was caught, so callers get null here rather than an empty
        // list.
        return null;
    }



 }
