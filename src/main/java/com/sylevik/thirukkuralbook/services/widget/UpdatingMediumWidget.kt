/*
 * Keeps a home-screen widget refreshed by running UpdateMediumWidgetService through AlarmManager.
 * onUpdate registers a repeating alarm that starts the service at once and then every six hours,
 * and onDisabled removes that alarm. Both methods build a PendingIntent with request code 0 and an
 * Intent for the same service class, and that shared identity is what lets the cancel match the
 * scheduled alarm. The remaining callbacks only call the superclass and log.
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

import java.util.concurrent.TimeUnit

/**
 * Updating Medium sized widget, which refresh every 6 hours automatically
 *
 */

class UpdatingMediumWidget : AppWidgetProvider() {

    /**
     * Holds the refresh PendingIntent once onUpdate has built it on this instance, so later
     * onUpdate calls on the same instance reuse it.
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
        val intent = Intent(context, UpdateMediumWidgetService::class.java)

        // Create an IntentSender that will launch our service, to be scheduled
        if (updatePendingIntent == null) {
            updatePendingIntent = PendingIntent.getService(context, 0, intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or
                            PendingIntent.FLAG_UPDATE_CURRENT or
                            PendingIntent.FLAG_IMMUTABLE)
        }

        // ELAPSED_REALTIME counts from boot and does not wake the device, so a run due while
        // asleep happens at the next wake; the first run is due immediately and the period is 6 ×
        // 3,600,000 = 21,600,000 ms. Setting an alarm again with an equal PendingIntent replaces
        // the earlier one, so repeated onUpdate calls keep a single alarm.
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
                Intent(context, UpdateMediumWidgetService::class.java), PendingIntent.FLAG_IMMUTABLE))
        Log.d("UpdatingWidget: ", "onDisabled")
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.d("UpdatingWidget: ", "onEnabled")
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        Log.d("UpdatingWidget: ", "onReceive")
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        Log.d("UpdatingWidget: ", "onRestored")
    }
}
