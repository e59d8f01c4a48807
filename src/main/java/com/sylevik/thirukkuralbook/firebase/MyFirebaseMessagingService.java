/*
 * Handles Firebase Cloud Messaging callbacks. Each incoming message is logged. One with only a
 * notification part is shown as a system notification, while one with a data payload is also saved
 * as a row in the News table before its notification is shown; both open SplashActivity when
 * tapped. A new token is packed with device details (API level, manufacturer and model, RAM,
 * package name) into an FCMList, logged as JSON and sent to the backend through a queued Retrofit
 * call whose result goes to TokenCallback.
 */
package com.sylevik.thirukkuralbook.firebase;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;
import com.sylevik.thirukkuralbook.activity.splash.SplashActivity;
import com.sylevik.thirukkuralbook.model.FCMList;
import com.sylevik.thirukkuralbook.retrofit.config.AppUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import app.velvavel.NewsDatabaseHelper;
import retrofit2.Call;
import app.notification2.NotificationHelper;

/**
 * NOTE: This is the com.google.firebase.messaging version of the service.
 */
public final class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMessagingService";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // These reads take the sender, target and message type straight from the message's bundle
        // by key, only for logging.
        Log.d("MyFirebaseMessagingService", "From: " + remoteMessage.bundle.getString("from"));
        Log.d("MyFirebaseMessagingService", "To: " + remoteMessage.bundle.getString("google.to"));
        Log.d("MyFirebaseMessagingService", "remotemessage: "+ remoteMessage);

        Log.d("MyFirebaseMessagingService", "getData: "+ remoteMessage.getData());

        Log.d("MyFirebaseMessagingService", "getNotification: "+ remoteMessage.getNotification());

        Log.d("MyFirebaseMessagingService", "getMessageType: " + remoteMessage.bundle.getString("message_type"));

        long sentTime;
        // The sent time can be stored as a Long or as a String; a string that fails to parse, e.g.
        // "abc", or any other or missing value falls back to 0.
        Object object = remoteMessage.bundle.get("google.sent_time");
        if (object instanceof Long) {
            sentTime = ((Long)object).longValue();
        } else if (object instanceof String) {
            try {
                sentTime = Long.parseLong((String)object);
            } catch (NumberFormatException exception) {
                Log.w("FirebaseMessaging", "Invalid sent time: " + object);
                sentTime = 0L;
            }
        } else {
            sentTime = 0L;
        }
        Log.d("MyFirebaseMessagingService", "getSentTime: "+ sentTime);

        // Check if message contains a data payload.
        if (!(!remoteMessage.getData().isEmpty())) {
            if (remoteMessage.getNotification() != null) {
                Log.d("MyFirebaseMessagingService", "Message Notification Body: " + remoteMessage.getNotification().body);
                
                RemoteMessage.Notification noti = remoteMessage.getNotification();
                
                // Prepare intent which is triggered if the notification is tapped:
                Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
                
                
                NotificationHelper helper = new NotificationHelper(this.getApplicationContext());
                // A notification-only message passes an empty image string and an intent with no
                // flags or extras.
                helper.showNotification(noti.title, noti.body, "", intent);
                
                
            }
            // Notification-only messages return here, so they are never stored in the News table.
            return;
        }

        Log.d(TAG, ("Message data payload: " + remoteMessage.getData()));
        Map<String, String> data = remoteMessage.getData();
        Log.e(TAG, ("push data: " + data));

        String title = null;
        String body = null;
        String imageUrl = null;
        String linkUrl = null;
        String datetime  = null;
        String ctime = null;

        try
        {
            title = data.getOrDefault("title", null);
            body = data.getOrDefault("body", null);
            imageUrl = data.getOrDefault("image", null);
            linkUrl = data.get("action_destination");
            datetime  = data.getOrDefault("timestamp", null);

            // The receive time is formatted in the default locale as a two-digit day, short month
            // name, four-digit year and 12-hour time with an AM/PM marker. It goes only into the
            // intent; the database row gets the payload's timestamp instead.
            ctime = new SimpleDateFormat ("dd/MMM/yyyy hh:mm a").format(new Date());

            NewsDatabaseHelper db_helper = new NewsDatabaseHelper(this);
            // A failed open or insert is only printed, so the helper is still closed and the
            // notification is still shown.
            try {
                SQLiteDatabase db = db_helper.getWritableDatabase();
                ContentValues values;
                values = new ContentValues();
                values.put("name",  title);
                values.put("body", body);
                values.put("image", imageUrl);
                values.put("link", linkUrl);
                values.put("dateformat", datetime);
                db.insert("News", null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
            db_helper.close();

            // Prepare intent which is triggered if the notification is tapped:
            Intent intent = new Intent (getApplicationContext(), SplashActivity.class);
            // If SplashActivity is already in the task, CLEAR_TOP removes the activities above it
            // and SINGLE_TOP hands it this intent through onNewIntent rather than recreating it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // String.valueOf(null) yields the text "null", so a missing payload key arrives as
            // "null", never as a null extra. A push without a link carries no linkUrl, so the
            // splash opens the app instead of a web view.
            if (linkUrl != null) intent.putExtra("linkUrl", linkUrl);
            intent.putExtra("title", String.valueOf(title));
            intent.putExtra("message", String.valueOf(body));
            intent.putExtra("imageUrl", String.valueOf(imageUrl));
            intent.putExtra("currentDateandTime",ctime.toString());

            NotificationHelper helper = new NotificationHelper(this.getApplicationContext());
            // Here the image argument is the text "null" when the payload has no image, unlike the
            // empty string used for notification-only messages.
            helper.showNotification(String.valueOf(title),String.valueOf(body), String.valueOf(imageUrl) ,intent);

        } catch (NullPointerException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a new FCM token is generated; sends it together with device details to the API.
     */
    @Override
    public final void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: ".concat(token));

        FCMList fmc= new FCMList();

        fmc.setFCM_Token(token);

        // The API level is sent as text, e.g. 33 becomes "33".
        fmc.setDevice_API(""+Build.VERSION.SDK_INT);
        fmc.setDevice_OS("Android");

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String capitalizedManufacturer = WordCapitalizer.capitalizeWords(manufacturer);
        String capitalizedModel = WordCapitalizer.capitalizeWords(model);

        String deviceName;
        // The prefix check is case-sensitive: manufacturer "abc" with model "abc x1" gives "Abc
        // X1", while model "Z9" gives "Abc Z9". In the second case the model part is not
        // capitalized.
        if (model.startsWith(manufacturer)) {
            deviceName = capitalizedModel;
        } else {
            deviceName = capitalizedManufacturer + " " + model;
        }

        fmc.setDevice_Name(deviceName);
        
        // Date.toString() yields the full current date and time in the default zone, so this field
        // carries that whole text, not only a zone id.
        fmc.setTimeZone(new Date().toString());

        RandomAccessFile reader = null;
        String load = null;
        try
        {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            // Only the first line is read, which on Linux is the MemTotal entry.
            load = reader.readLine();
            reader.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // The label is removed only when it is followed by exactly eight spaces; other padding
        // leaves it in place.
        load = load.replace("MemTotal:        ", "");

        fmc.setMemory_RAM(load);

        String packageName = this.getPackageName();

        fmc.setDevice_ID(packageName);
        fmc.setApp_Type("global");
        fmc.setDate_Registered(new Date().toString());

        // register fcm token In API side database
        Gson gson = new Gson();

        // The FCMList is serialized only to log it; an IOException from the writer is rethrown
        // unchecked as JsonIOException.
        try {
            final StringWriter stringWriter = new StringWriter();
            final JsonWriter jsonWriter = gson.newJsonWriter(stringWriter);
            gson.toJson(fmc, FCMList.class, jsonWriter);
            Log.e(TAG, stringWriter.toString());
        } catch (IOException e) {
            throw new JsonIOException(e);
        }



        Call<FCMList> call = AppUtils.INSTANCE.getAPIService(getApplicationContext()).insertFcmUser(fmc);
        
        
        // enqueue sends the request in the background and returns at once; the response or failure
        // reaches TokenCallback.
        call.enqueue(new TokenCallback());

    }

    /**
     * Upper-cases the first letter of every whitespace-separated word.
     */
    public static final class WordCapitalizer {
        /**
         * Null or empty input is returned unchanged. The flag starts true and is set again by each
         * whitespace character, and only a letter clears it, so "2nd gen" becomes "2Nd Gen" and
         * the rest of each word keeps its case.
         */
        public static String capitalizeWords(String phrase) {
            if (TextUtils.isEmpty(phrase)) {
                return phrase;
            }
            char[] chars = phrase.toCharArray();
            StringBuilder builder = new StringBuilder();
            boolean capitalizeNext = true;
            for (char c : chars) {
                if (capitalizeNext && Character.isLetter(c)) {
                    builder.append(Character.toUpperCase(c));
                    capitalizeNext = false;
                } else {
                    if (Character.isWhitespace(c)) {
                        capitalizeNext = true;
                    }
                    builder.append(c);
                }
            }
            return builder.toString();
        }
    }
}
