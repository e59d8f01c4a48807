/*
 * Schedules UpdateService to refresh the widget, starting it immediately and then every six hours
 * through a repeating AlarmManager alarm set in onUpdate. onDisabled builds an equal PendingIntent
 * (request code 0, same service class) so AlarmManager can match and cancel that alarm. The other
 * lifecycle callbacks defer to AppWidgetProvider and add a debug log.
 */
package com.sylevik.thirukkuralbook.services.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log

import com.sylevik.thirukkuralbook.services.UpdateService

import java.util.concurrent.TimeUnit

/**
 * Widget provider that schedules UpdateService every 6 hours
 *
 */
class UpdatingWidget : AppWidgetProvider() {

    /**
     * Refresh PendingIntent kept on this provider instance after the first onUpdate that creates
     * it.
     */
    @JvmField
    var updatePendingIntent: PendingIntent? = null

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.d("UpdatingWidget: ", "onAppWidgetOptionsChanged")
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {

        // Get the AlarmManager service
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, UpdateService::class.java)

        // Create an IntentSender that will launch our service, to be scheduled
        if (updatePendingIntent == null) {
            updatePendingIntent = PendingIntent.getService(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or
                            PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE)
        }

        // The alarm runs on time since boot without waking the device; the first trigger is now
        // and the interval is 6 × 3,600,000 = 21,600,000 ms. A later call with an equal
        // PendingIntent replaces this alarm rather than adding a second one.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), TimeUnit.HOURS.toMillis(6), updatePendingIntent)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.d("UpdatingWidget: ", "onDeleted")
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // The last widget is gone, so its refresh alarm goes too.
        (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(PendingIntent.getService(context, 0,
                Intent(context, UpdateService::class.java), PendingIntent.FLAG_IMMUTABLE))
        Log.d("UpdatingWidget: ", "onDisabled")
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.d("UpdatingWidget: ", "onEnabled")
    }

    /**
     * The superclass sorts the broadcast by action and calls onUpdate, onDeleted and the other
     * callbacks, so this log line is written after that handling.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Log.d("UpdatingWidget: ", "onReceive")
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        Log.d("UpdatingWidget: ", "onRestored")
    }
}
