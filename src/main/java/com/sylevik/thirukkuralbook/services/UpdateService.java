/*
 * Shows a random kural on the home-screen widget. Each start command runs a background task that
 * reads every row from DatabaseHelper.getAllKurals into the shared kurals list. Back on the main
 * thread, it picks one entry, fills RemoteViews for every UpdatingWidget instance, and stops the
 * service. onCreate must build dbHelper before any task runs. The list is never cleared, so rows
 * from earlier starts stay in it, and every access locks on the list itself.
 */
package com.sylevik.thirukkuralbook.services;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.services.widget.UpdatingWidget;

import java.util.ArrayList;
import java.util.Random;

import database.DatabaseHelper;
import database.Kural;

public final class UpdateService extends Service {
    /**
     * Set in onCreate and then used from the task's background thread.
     */
    public DatabaseHelper dbHelper;
    /**
     * Written on the worker thread and read on the main thread, so all access synchronizes on this
     * list.
     */
    public final ArrayList<Kural> kurals = new ArrayList<>();

    /**
     * doInBackground runs off the main thread, and its Boolean goes to onPostExecute on the main
     * thread.
     */
    public final class LoadKuralsTask extends AsyncTask<Object, Void, Boolean> {
        @Override
        public final Boolean doInBackground(Object[] params) {
            // Rows are gathered locally and merged under the lock only once, in the finally block.
            ArrayList<Kural> arrayList = new ArrayList<>();
            try {
                UpdateService.this.dbHelper.openDatabase();
                Cursor cursor = UpdateService.this.dbHelper.getAllKurals();
                // On an empty result the count is 0, so the loop is skipped and the task still
                // returns TRUE.
                cursor.moveToFirst();
                int count = cursor.getCount();
                for (int row = 0; row < count; row++) {
                    Kural kural = new Kural();
                    // Every column name, including the Tamil headers, must match the table
                    // exactly.
                    kural.id = cursor.getInt(cursor.getColumnIndex("id"));
                    kural.tamilIyal = cursor.getString(cursor.getColumnIndex("இயல்கள்"));
                    kural.tamilPaal = cursor.getString(cursor.getColumnIndex("பால்கள்"));
                    kural.number = cursor.getInt(cursor.getColumnIndex("number"));
                    kural.tamilAdhikaram = cursor.getString(cursor.getColumnIndex("அதிகாரங்கள்"));
                    kural.tamilKural = cursor.getString(cursor.getColumnIndex("குறள்கள்"));
                    kural.muVaUrai = cursor.getString(cursor.getColumnIndex("முவஉரை"));
                    kural.salamanPappaiyaUrai = cursor.getString(cursor.getColumnIndex("சாலமன்பாப்பையாஉரை"));
                    kural.kalaignarUrai = cursor.getString(cursor.getColumnIndex("கலைஞர்உரை"));
                    kural.chapterGroup = cursor.getString(cursor.getColumnIndex("Chapter_Group"));
                    kural.section = cursor.getString(cursor.getColumnIndex("Section"));
                    kural.chapter = cursor.getString(cursor.getColumnIndex("Chapter"));
                    kural.kurals = cursor.getString(cursor.getColumnIndex("Kurals"));
                    kural.explanation = cursor.getString(cursor.getColumnIndex("Explanation"));
                    arrayList.add(kural);
                    cursor.moveToNext();
                }
                cursor.close();
                UpdateService.this.dbHelper.closeDatabase();
                return Boolean.TRUE;
            } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                e.printStackTrace();
                return Boolean.FALSE;
            } catch (Exception e) {
                e.printStackTrace();
                return Boolean.FALSE;
            } finally {
                // Whatever was read before a failure is still kept
                synchronized (UpdateService.this.kurals) {
                    UpdateService.this.kurals.addAll(arrayList);
                }
            }
        }

        @Override
        public final void onPostExecute(Boolean result) {
            // On FALSE the widget keeps its old content, but the service still stops.
            if (result.booleanValue()) {
                Kural kural;
                synchronized (UpdateService.this.kurals) {
                    // nextInt(1330) gives 0 to 1329, so the list needs at least 1330 entries or
                    // get throws IndexOutOfBoundsException.
                    kural = UpdateService.this.kurals.get(new Random().nextInt(1330));
                }
                // Not one-shot, so every tap on the widget opens the home screen.
                PendingIntent pendingIntentMain = PendingIntent.getActivity(UpdateService.this, 0, new Intent(UpdateService.this, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                RemoteViews updatingWidgetViews = new RemoteViews(UpdateService.this.getPackageName(), R.layout.updating_widget);
                updatingWidgetViews.setTextViewText(R.id.title, "அதிகாரம் - " + kural.number);
                // Shows id plus one, so id 0 appears as "குறள் - 1".
                updatingWidgetViews.setTextViewText(R.id.title_1, "குறள் - " + (kural.id + 1));
                // Concatenating with "" turns a null value into the text "null", while chapter and
                // field5 receive the raw value.
                updatingWidgetViews.setTextViewText(R.id.kural, "" + kural.tamilKural);
                updatingWidgetViews.setTextViewText(R.id.section, "" + kural.tamilPaal);
                updatingWidgetViews.setTextViewText(R.id.chaptergroup, "" + kural.tamilIyal);
                updatingWidgetViews.setTextViewText(R.id.chapter, kural.tamilAdhikaram);
                updatingWidgetViews.setTextViewText(R.id.field5, kural.muVaUrai);
                updatingWidgetViews.setOnClickPendingIntent(R.id.kural_layout, pendingIntentMain);
                ComponentName jobName = new ComponentName(UpdateService.this, UpdatingWidget.class);
                // Passing the provider's ComponentName replaces the views on every placed instance
                // of UpdatingWidget.
                AppWidgetManager.getInstance(UpdateService.this).updateAppWidget(jobName, updatingWidgetViews);
            }
            // Runs on both outcomes, so each start command ends the service after one widget
            // refresh.
            UpdateService.this.stopSelf();
        }

        /**
         * The Context is ignored, and the task reaches the service through the outer instance.
         */
        public LoadKuralsTask(Context mContext) {
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null allows starting only, not binding.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.dbHelper = new DatabaseHelper(this);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command launches a new task, and doInBackground ignores its argument.
        new LoadKuralsTask(this).execute(new String[0]);
        return super.onStartCommand(intent, flags, startId);
    }
}
