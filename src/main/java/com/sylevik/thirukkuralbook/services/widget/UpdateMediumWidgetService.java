/*
 * Refreshes the medium home-screen widget with one randomly chosen kural each time the service is
 * started. onCreate builds the database helper. onStartCommand then launches LoadKuralsTask, whose
 * doInBackground reads the rows off the main thread and copies them into the shared kurals list
 * under that list's lock. onPostExecute runs on the main thread, picks an entry by index, fills
 * RemoteViews and pushes them to every UpdatingMediumWidget instance. The service then stops
 * itself.
 */
package com.sylevik.thirukkuralbook.services.widget;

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

import java.util.ArrayList;
import java.util.Random;

import database.DatabaseHelper;
import database.Kural;

public final class UpdateMediumWidgetService extends Service {
   /**
    * Created in onCreate and used only by the background task, so onCreate must have run before
    * any task starts.
    */
   public DatabaseHelper dbHelper;
   /**
    * Written by the background thread and read on the main thread, so both sides lock on this list
    * itself.
    */
   public final ArrayList<Kural> kurals = new ArrayList<>();

   @Override
   public final IBinder onBind(Intent intent) {
      // Returning null means clients cannot bind; the service only works through start commands.
      return null;
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      dbHelper = new DatabaseHelper(this);
   }

   @Override
   public final int onStartCommand(Intent intent, int flags, int startId) {
      // Each start command runs a fresh task; doInBackground ignores its arguments, hence the
      // empty array.
      new LoadKuralsTask(this).execute(new String[0]);
      return super.onStartCommand(intent, flags, startId);
   }

   public final class LoadKuralsTask extends AsyncTask<String, Void, Boolean> {

      public LoadKuralsTask(Context mContext) {
         super();
      }

      // Reads every kural row; the rows read so far are kept even when loading fails.
      @Override
      public final Boolean doInBackground(String... args) {
         UpdateMediumWidgetService service = UpdateMediumWidgetService.this;
         ArrayList<Kural> loaded = new ArrayList<>();
         try {
            service.dbHelper.openDatabase();
            Cursor cursor = service.dbHelper.getAllKurals();
            // The loop is bounded by getCount, so an empty cursor adds nothing to the list.
            cursor.moveToFirst();
            int count = cursor.getCount();
            for (int row = 0; row < count; row++) {
               Kural kural = new Kural();
               kural.id = cursor.getInt(cursor.getColumnIndex("id"));
               kural.tamilIyal = cursor.getString(cursor.getColumnIndex("இயல்கள்"));
               kural.tamilPaal = cursor.getString(cursor.getColumnIndex("பால்கள்"));
               // The "number" column is the chapter number, which the widget shows after அதிகாரம்.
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
               loaded.add(kural);
               cursor.moveToNext();
            }
            cursor.close();
            service.dbHelper.closeDatabase();
            return Boolean.TRUE;
         } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
            e.printStackTrace();
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            // The finally block runs on success too, so the return of TRUE happens only after the
            // loaded rows reach the shared list.
            synchronized (service.kurals) {
               service.kurals.addAll(loaded);
            }
         }
         return Boolean.FALSE;
      }

      // Shows a random kural in the widget; tapping it opens the app.
      @Override
      public final void onPostExecute(Boolean result) {
         // A FALSE result skips the widget update, but the service is still stopped below.
         if (result) {
            Random random = new Random();
            // nextInt(1330) gives an index from 0 to 1329, so the list must hold at least 1330
            // entries; for example, 1329 picks the last of 1330.
            int randomInt = random.nextInt(1330);
            UpdateMediumWidgetService service = UpdateMediumWidgetService.this;
            Kural randomKural;
            synchronized (service.kurals) {
               randomKural = service.kurals.get(randomInt);
            }
            Intent homeIntent = new Intent(service, HomeActivity.class);
            // Not one-shot, so every tap on the widget opens the home screen.
            PendingIntent pendingIntent = PendingIntent.getActivity(service, 0, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.medium_widget);
            views.setTextViewText(R.id.title, "அதிகாரம் - " + randomKural.number);
            // The shown kural number is id plus one, so an id of 0 appears as "குறள் - 1".
            views.setTextViewText(R.id.title_1, "குறள் - " + (randomKural.id + 1));
            views.setTextViewText(R.id.kural, "" + randomKural.tamilKural);
            views.setTextViewText(R.id.section, "" + randomKural.tamilPaal);
            views.setTextViewText(R.id.chaptergroup, "" + randomKural.tamilIyal);
            views.setTextViewText(R.id.chapter, randomKural.tamilAdhikaram);
            views.setOnClickPendingIntent(R.id.kural_layout, pendingIntent);
            ComponentName widgetName = new ComponentName(service, UpdatingMediumWidget.class);
            // Updating by ComponentName applies the same views to every placed instance of this
            // widget provider.
            AppWidgetManager.getInstance(service).updateAppWidget(widgetName, views);
         }
         // Stopping here, outside the result check, ends the service after each start whether or
         // not the load succeeded.
         UpdateMediumWidgetService.this.stopSelf();
      }
   }
}
