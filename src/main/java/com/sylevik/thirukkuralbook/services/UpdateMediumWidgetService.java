/*
 * Fills a home-screen widget with one randomly chosen row of the kural table. Each start command
 * launches an AsyncTask that reads every row through MessagesAdapter on a background thread into
 * Message objects and appends them to the service's shared kurals list. Then, on the main thread,
 * the task picks one entry at random and pushes it into the medium_widget layout through
 * AppWidgetManager. The adapter is created in onCreate, so it exists before any task runs.
 */
package com.sylevik.thirukkuralbook.services;

import android.annotation.SuppressLint;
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

import androidx.annotation.Nullable;

import com.adapter.Message;
import com.adapter.MessagesAdapter;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Random;

public class UpdateMediumWidgetService extends Service {

    /**
     * Created in onCreate and then used from the background thread in doInBackground.
     */
    private MessagesAdapter adp;
    /**
     * Shared across starts, because every completed task appends the full table again, so the list
     * grows with each start command.
     */
    private ArrayList<Message> kurals = new ArrayList<>();

    public UpdateMediumWidgetService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        adp = new MessagesAdapter(this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command launches its own task, so the widget is refreshed once per start.
        new ProgressTask(UpdateMediumWidgetService.this).execute();
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("StaticFieldLeak")
    private class ProgressTask extends AsyncTask<String, Void, Boolean> {

        Context mContext;

        ProgressTask(Context context) {
            this.mContext = context;

        }

        protected void onPreExecute() {
            super.onPreExecute();

        }

        protected Boolean doInBackground(final String... args) {

            ArrayList<Message> listOfKural = new ArrayList<>();

            try {

                adp.open();

                Cursor kuralDbCursor = adp.getVelvavel();
                // Moving to the first row positions the cursor before the loop. The loop is
                // bounded by getCount, so an empty result adds nothing and the task still returns
                // true.
                kuralDbCursor.moveToFirst();
                for (int count = 0; count < kuralDbCursor.getCount(); count++) {

                    Message kuralsMessage = new Message();
                    // getColumnIndex returns -1 for a column name the cursor lacks. Every column
                    // here is looked up by name on each row.
                    int id = kuralDbCursor.getInt(kuralDbCursor.getColumnIndex("id"));
                    int number = kuralDbCursor.getInt(kuralDbCursor.getColumnIndex("number"));
                    String field1 = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("\u0b87\u0baf\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"));
                    String field2 = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("\u0baa\u0bbe\u0bb2\u0bcd\u0b95\u0bb3\u0bcd"));
                    String field3 = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("\u0b85\u0ba4\u0bbf\u0b95\u0bbe\u0bb0\u0b99\u0bcd\u0b95\u0bb3\u0bcd"));
                    String field4 = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("\u0b95\u0bc1\u0bb1\u0bb3\u0bcd\u0b95\u0bb3\u0bcd"));
                    String field5 = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("\u0bae\u0bc1\u0bb5\u0b89\u0bb0\u0bc8"));
                    String field6 = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("\u0b9a\u0bbe\u0bb2\u0bae\u0ba9\u0bcd\u0baa\u0bbe\u0baa\u0bcd\u0baa\u0bc8\u0baf\u0bbe\u0b89\u0bb0\u0bc8"));
                    String field7 = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("\u0b95\u0bb2\u0bc8\u0b9e\u0bb0\u0bcd\u0b89\u0bb0\u0bc8"));
                    String chapter_Group = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("Chapter_Group"));
                    String section = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("Section"));
                    String chapter = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("Chapter"));
                    String kurals = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("Kurals"));
                    String explanation = kuralDbCursor.getString(kuralDbCursor.getColumnIndex("Explanation"));

                    kuralsMessage.setId(id);
                    kuralsMessage.setField1(field1);
                    kuralsMessage.setField2(field2);
                    kuralsMessage.setNumber(number);
                    kuralsMessage.setField3(field3);
                    kuralsMessage.setField4(field4);
                    kuralsMessage.setField5(field5);
                    kuralsMessage.setField6(field6);
                    kuralsMessage.setField7(field7);
                    kuralsMessage.setChapter_Group(chapter_Group);
                    kuralsMessage.setSection(section);
                    kuralsMessage.setChapter(chapter);
                    kuralsMessage.setKurals(kurals);
                    kuralsMessage.setExplanation(explanation);

                    listOfKural.add(kuralsMessage);

                    kuralDbCursor.moveToNext();
                }

                kuralDbCursor.close();
                adp.close();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException e) {
                e.printStackTrace();
                return false;
            } finally {
                // Runs on success and on failure alike, so rows read before an exception are still
                // added to the shared list.
                kurals.addAll(listOfKural);
            }
            return true;
        }

        @SuppressLint("SetTextI18n")
        protected void onPostExecute(Boolean postExecuteBoolean) {
            if (postExecuteBoolean) {
                Random random = new Random();
                int max = 1330;
                // nextInt(1330) yields a value from 0 to 1329, and get(rand) needs kurals to hold
                // at least rand + 1 entries. For example, rand 1329 requires 1330 rows.
                int rand = random.nextInt(max);

                Message kuralMessage = kurals.get(rand);
                setWidget(kuralMessage);
            }
        }
    }

    /**
     * Builds the widget view from one Message and attaches a tap that opens HomeActivity. It then
     * replaces the view of every widget instance that belongs to UpdatingMediumWidget.
     */
    private void setWidget(Message message) {
        PendingIntent pendingIntent;
        Intent intent = new Intent(this, HomeActivity.class);
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.medium_widget);
        // The header shows the row's number, and the second title shows id + 1, so a row with id 0
        // is labelled 1.
        remoteViews.setTextViewText(R.id.title, "அதிகாரம் - " + message.getNumber());
        remoteViews.setTextViewText(R.id.title_1, "குறள் - " + (message.getId() + 1));
        // Concatenating with "" turns a null getter result into the text "null". The chapter text
        // set below is passed on without this.
        remoteViews.setTextViewText(R.id.kural, "" + message.getField4());
        remoteViews.setTextViewText(R.id.section, "" + message.getField2());
        remoteViews.setTextViewText(R.id.chaptergroup, "" + message.getField1());
        remoteViews.setTextViewText(R.id.chapter, message.getField3());
        remoteViews.setOnClickPendingIntent(R.id.kural_layout, pendingIntent);
        ComponentName componentName = new ComponentName(this, UpdatingMediumWidget.class);
        AppWidgetManager.getInstance(this).updateAppWidget(componentName, remoteViews);
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to the service, which works through start
        // commands.
        return null;
    }
}
