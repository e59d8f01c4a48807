/*
 * Shows a splash layout, starts the Facebook and Firebase services, subscribes to the "global"
 * messaging topic and, on Android 8 and later, creates the default notification channel. It then
 * routes onward from the launch extras. If they contain "linkUrl", CustomWebView opens at once
 * with that URL and title, and the splash finishes. Otherwise a NavigationTask is posted after one
 * second, with argument 0 when extras exist and 1 when there are none.
 */
package com.sylevik.thirukkuralbook.activity.splash;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.TopicOperation;
import com.sylevik.thirukkuralbook.R;
import com.sylevik.thirukkuralbook.activity.ui.CustomWebView;

import callbacks.SuccessListener;

import app.velvavel.NewsDatabaseHelper;

import navigation.NavigationTask;

public final class SplashActivity extends AppCompatActivity {
    public static final int INITIAL_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The helper is built only for what its constructor does; no reference is kept.
        new NewsDatabaseHelper(this);
        FacebookSdk.sdkInitialize(this);
        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this);
        FirebaseMessaging instance;
        // The instance lookup runs while holding the FirebaseMessaging class lock.
        synchronized (FirebaseMessaging.class) {
            instance = FirebaseMessaging.getInstance(FirebaseApp.getInstance());
        }
        TopicOperation topicOperation = new TopicOperation("global", 2);
        // The subscription runs asynchronously, so routing below does not wait for it;
        // SuccessListener receives the completed task.
        instance.topicsSubscriber.scheduleTopicOperation(topicOperation).addOnCompleteListener(new SuccessListener(this, 28));
        // Notification channels exist only from API 26; importance 2 is
        // NotificationManager.IMPORTANCE_LOW.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager systemService = this.getSystemService(NotificationManager.class);
            if (systemService != null) {
                systemService.createNotificationChannel(new NotificationChannel("default_channel_id", "Default Channel", 2));
            }
        }
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            // Logs every extra as a key and value pair under the tag "ContentValues".
            for (String str : extras.keySet()) {
                Bundle extras2 = getIntent().getExtras();
                Log.d("ContentValues", "Key: " + str + " Value: " + extras2.get(str));
            }
            Bundle extras3 = getIntent().getExtras();
            // A notification carrying a link opens it directly in the web view
            if (extras3.containsKey("linkUrl")) {
                try {
                    Intent intent = new Intent(this, CustomWebView.class);
                    Bundle extras4 = getIntent().getExtras();
                    intent.putExtra("openURL", extras4.getString("linkUrl"));
                    intent.putExtra("FromActivity", 1);
                    Bundle extras5 = getIntent().getExtras();
                    // getString gives null when the extras hold no "title".
                    intent.putExtra("title", extras5.getString("title"));
                    startActivity(intent);
                    // Finishing removes the splash from the back stack, so Back does not return to
                    // it.
                    finish();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            } else {
                new Handler().postDelayed(new NavigationTask(this, 0), 1000);
                return;
            }
        }
        // Reached only when the launch intent carries no extras.
        new Handler().postDelayed(new NavigationTask(this, 1), 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
