/*
 * Ships a prebuilt SQLite file in the assets and copies it into the app's databases directory the
 * first time, and again whenever DATABASE_VERSION differs from the number saved in the default
 * preferences. Construction does all of this: the constructor sets the shared DB_PATH, and
 * initialize deletes an outdated copy and calls createDataBase. createDataBase opens and closes
 * the helper once, then copyDataBase streams the asset over the file. After that, openDataBase
 * gives a read-write handle kept in mDataBase, and close releases both that handle and the
 * helper's own.
 */
package database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The hard-coded "/data/data/" paths below would otherwise trip the SdCardPath lint check.
 */
@SuppressLint("SdCardPath")
public class DatabaseOpenHelper extends SQLiteOpenHelper {
    /**
     * The key under which copyDataBase stores the copied version in the default preferences, and
     * which initialize reads back.
     */
    private static final String SP_KEY_DB_VER = "db_ver";
    /**
     * Static and reassigned by every constructor, so all instances share the last value set.
     */
    private static String DB_PATH = "";

    //Save the name of your database.
    private static String DB_NAME = "Velvavel.sqlite";

    /**
     * Set only by openDataBase and null until then, which is why close checks it.
     */
    private SQLiteDatabase mDataBase;
    private final Context mContext;
    /**
     * Raising this makes initialize delete the copied file and copy the asset again. It is
     * compared with the number saved in preferences, not with the file's own schema version.
     */
    private static final int DATABASE_VERSION = 10;

    public DatabaseOpenHelper(Context context) {
        // The helper gets the same file name, so getReadableDatabase in createDataBase opens the
        // very file that the copy then overwrites.
        super(context, DB_NAME, null, DATABASE_VERSION);

        //The default system path of your application database.
        if (android.os.Build.VERSION.SDK_INT >= 4.2) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
        }
        this.mContext = context;
        // Runs inside the constructor, so creating a helper may delete files and copy the whole
        // asset on the calling thread.
        initialize();
    }

    private void initialize() {

        // checkDataBase is static and reads the shared DB_PATH, which this constructor has just
        // set.
        if (checkDataBase()) {
            // Defaults to 1, so an existing file with no saved number counts as out of date unless
            // DATABASE_VERSION is 1.
            int db_ver = PreferenceManager.getDefaultSharedPreferences(mContext).getInt(SP_KEY_DB_VER, 1);
            if (DATABASE_VERSION != db_ver) {
                File db_dir = new File(DB_PATH + DB_NAME);
                // If deletion fails, the old file stays in use and no new copy is made.
                if (db_dir.delete()) {
                } else {
                    Log.w("ContentValues", "Unable to update database");
                }
            }
        }
        // Checked again because the branch above may have deleted the file, so a first install and
        // an outdated copy both reach createDataBase here.
        if (!checkDataBase()) {
            createDataBase();
        }
    }

    /**
     * Public, and it repeats the existence check, so calling it while the file is present does
     * nothing.
     */
    public void createDataBase() {
        //If the database does not exist, copy it from the assets.

        if (!checkDataBase()) {
            // Opening through the helper creates the databases directory and file so the output
            // path below exists. Closing it releases the file before it is overwritten.
            this.getReadableDatabase();
            this.close();
            try {
                //Copy the database from assets
                copyDataBase();
            } catch (Exception e) {
                // Thrown as an Error, so callers that catch only Exception will not stop it.
                throw new Error("Error copying database");
            }
        }
    }

    //Check that the database exists in the databases directory
    public static boolean checkDataBase() {
        // Only existence is tested, so a partly written file counts as present; only the unsaved
        // version number gets it replaced on the next start.
        File dbFile = new File(DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    //Copy the database from assets
    public void copyDataBase() throws IOException {
        String outFileName = DB_PATH + DB_NAME;
        // try-with-resources closes both streams whether the copy ends normally or throws.
        try (InputStream mInput = mContext.getAssets().open(DB_NAME);
             OutputStream mOutput = new FileOutputStream(outFileName)) {
            Log.i("DB", "InputStream created");
            Log.i("DB", "outfilename : " + outFileName);
            // The copy moves 1024-byte chunks: a 3000-byte asset is written as 1024, 1024 and 952
            // bytes, with progress logged as 0, 1 and 2.
            byte[] mBuffer = new byte[1024];
            Log.i("DB", "Transfer Start");
            int mLength;
            int i = 0;
            // read returns -1 at the end of the asset, which ends the loop.
            while ((mLength = mInput.read(mBuffer)) > 0) {
                Log.i("DB", "Transfer Read : " + mLength);
                mOutput.write(mBuffer, 0, mLength);
                Log.i("DB", "Transfer Progress : " + i);
                i++;
            }
            mOutput.flush();
        } catch (IOException e) {
            Log.e("DB", "Error : " + e.getMessage());
            e.printStackTrace();
            // The version stays unsaved, so the next start deletes and copies the file again.
            throw e;
        }
        // Saving the number lets initialize skip the delete and copy until DATABASE_VERSION
        // changes.
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putInt(SP_KEY_DB_VER, DATABASE_VERSION).apply();

    }

    /**
     * Opens the file by its absolute path rather than through getReadableDatabase, so this handle
     * never runs onCreate or onUpgrade.
     */
    public boolean openDataBase() throws SQLException {
        //Open the database from the databases directory
        String myPath = DB_PATH + DB_NAME;
        // Throws SQLException if the file cannot be opened. The handle is kept until close().
        mDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        // openDatabase throws instead of returning null on failure, so this is true whenever it
        // returns.
        return mDataBase != null;
    }

    /**
     * Closes the handle from openDataBase first, then any database the helper opened itself.
     */
    @Override
    public synchronized void close() {
        if (mDataBase != null)
            mDataBase.close();
        super.close();

    }

    /**
     * Left empty because tables and rows come from the copied asset, and version changes are
     * handled in initialize.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
    }

    /**
     * Nothing is migrated in place; a schema change arrives only as a fresh copy of the asset.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
