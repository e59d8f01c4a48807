/*
 * Answers a dialog button press in one of three ways, chosen by action. Actions 0 and 1 send the
 * user to the system screen that grants this app permission to modify system settings, from a
 * TabLayout1 or a TabLayout2 host. Any other value deletes the stored notifications of a
 * NotificationActivity and closes it. Each branch casts the activity to the type its action
 * expects, so a mismatched pair throws ClassCastException before anything else runs.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout1;
import com.sylevik.thirukkuralbook.activity.velvavel.TabLayout2;
import com.sylevik.thirukkuralbook.activity.ui.NotificationActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {

    public final AppCompatActivity activity;
    public final int action;

    public SettingsDialogListener( AppCompatActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (this.action){
            case 0:
                TabLayout1 tabLayout1 = (TabLayout1)this.activity;
                // Open the system write-settings screen for this app
                Intrinsics.checkNotNullParameter(dialog, "dialog1");
                // The dialog is dismissed only after startActivity returns. If no activity handles
                // the intent, the exception is printed and the dialog stays open.
                try {
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent.setData(Uri.parse("package:" + tabLayout1.getPackageName()));
                    tabLayout1.startActivity(intent);
                    dialog.dismiss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                TabLayout2 tabLayout2 = (TabLayout2) this.activity;
                // Open the system write-settings screen for this app
                Intrinsics.checkNotNullParameter(dialog, "dialog1");
                try {
                    Intent intent2 = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                    intent2.setData(Uri.parse("package:" + tabLayout2.getPackageName()));
                    tabLayout2.startActivity(intent2);
                    dialog.dismiss();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;

            default:
                NotificationActivity notificationActivity = (NotificationActivity) this.activity;
                // Delete all stored notifications and close the screen
                SQLiteOpenHelper sQLiteOpenHelper = notificationActivity.database;
                // checkNotNull throws NullPointerException outside the try if the activity's
                // helper was never set. The database is then untouched and finish is not reached.
                Intrinsics.checkNotNull(sQLiteOpenHelper);
                try {
                    SQLiteDatabase writableDatabase = sQLiteOpenHelper.getWritableDatabase();
                    writableDatabase.execSQL("delete from "+"News");
                    writableDatabase.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                // finish runs whether or not the delete succeeded, because the catch above only
                // prints the error.
                notificationActivity.finish();
                return;
        }

    }
}
