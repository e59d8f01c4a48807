/*
 * Checks the two home-screen kural widgets in two halves. First, onUpdate must schedule a
 * repeating six-hour alarm that starts the refresh service; second, running that service must fill
 * a widget view with one kural that is then read back from the bundled database. The
 * HostAppWidgetManager shadow creates widgets from a provider and layout and hands back their
 * rendered views. Each test runs the alarm half first, then builds the service, polls until the
 * heading text appears, and compares every shown field with the database row the heading names.
 */
package com.sylevik.thirukkuralbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.sylevik.thirukkuralbook.activity.home.HomeActivity;
import com.sylevik.thirukkuralbook.services.UpdateService;
import com.sylevik.thirukkuralbook.services.widget.UpdateMediumWidgetService;
import com.sylevik.thirukkuralbook.services.widget.UpdatingMediumWidget;
import com.sylevik.thirukkuralbook.services.widget.UpdatingWidget;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import database.DatabaseHelper;
import testing.HostAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostAppWidgetManager.class)
public class WidgetsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Calls onUpdate for widget id 1 and reads the next scheduled alarm, whose PendingIntent must
     * target the given service. Sending it twice must leave it uncanceled, so the repeating
     * refresh keeps working after it fires, and each send records a started service on the
     * application.
     */
    private void schedulesARepeatingRefresh(AppWidgetProvider provider, Class<? extends Service> service) throws Exception {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        provider.onUpdate(context, AppWidgetManager.getInstance(context), new int[]{1});
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(TimeUnit.HOURS.toMillis(6), alarm.getIntervalMs());
        assertEquals(service.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        alarm.operation.send();
        assertFalse(shadowOf(alarm.operation).isCanceled());
        alarm.operation.send();
        assertEquals(service.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Creates the service, registers a widget for the given provider and layout, then starts one
     * command with flags 0 and start id 1.
     */
    private View runService(Class<? extends AppWidgetProvider> provider, int layout, Class<? extends Service> service) throws Exception {
        ServiceController<? extends Service> controller = Robolectric.buildService(service).create();
        AppWidgetManager widgets = AppWidgetManager.getInstance(controller.get());
        int widget = shadowOf(widgets).createWidget(provider, layout);
        controller.startCommand(0, 1);
        // The refresh may finish later, so this polls up to 100 times, 50 ms apart and idling the
        // main looper each time (about five seconds), until title_1 has text. On timeout it
        // returns the still-empty view, and the assertions fail.
        for (int i = 0; i < 100 && heading(widgets, widget).length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf(widgets).getViewFor(widget);
    }

    private static CharSequence heading(AppWidgetManager widgets, int widget) {
        return ((TextView) shadowOf(widgets).getViewFor(widget).findViewById(R.id.title_1)).getText();
    }

    /** The widget shows one kural as the database holds it, and a tap opens the home screen. */
    private void showsAKuralOfTheDatabase(View shown, boolean firstCommentary) {
        String heading = ((TextView) shown.findViewById(R.id.title_1)).getText().toString();
        assertTrue(heading, heading.startsWith("குறள் - "));
        // The heading is குறள் - followed by the kural number, and subtracting 1 gives the
        // database id; for example குறள் - 1 maps to id 0.
        int id = Integer.parseInt(heading.substring("குறள் - ".length())) - 1;
        DatabaseHelper db = new DatabaseHelper(context).openDatabase();
        Cursor row = db.getDatabase().rawQuery("select * from velvavel where id = ?", new String[]{String.valueOf(id)});
        assertTrue(row.moveToFirst());
        // The chapter title is அதிகாரம் - plus the row's number column; the other fields must
        // equal their columns verbatim.
        assertEquals("அதிகாரம் - " + row.getInt(row.getColumnIndexOrThrow("number")), ((TextView) shown.findViewById(R.id.title)).getText().toString());
        assertEquals(row.getString(row.getColumnIndexOrThrow("குறள்கள்")), ((TextView) shown.findViewById(R.id.kural)).getText().toString());
        assertEquals(row.getString(row.getColumnIndexOrThrow("பால்கள்")), ((TextView) shown.findViewById(R.id.section)).getText().toString());
        assertEquals(row.getString(row.getColumnIndexOrThrow("இயல்கள்")), ((TextView) shown.findViewById(R.id.chaptergroup)).getText().toString());
        assertEquals(row.getString(row.getColumnIndexOrThrow("அதிகாரங்கள்")), ((TextView) shown.findViewById(R.id.chapter)).getText().toString());
        // Only the small widget is checked for the commentary column in field5.
        if (firstCommentary) {
            assertEquals(row.getString(row.getColumnIndexOrThrow("முவஉரை")), ((TextView) shown.findViewById(R.id.field5)).getText().toString());
        }
        row.close();
        db.closeDatabase();
        // Tapping twice checks that the click PendingIntent still opens HomeActivity after it has
        // been used once.
        for (int tap = 0; tap < 2; tap++) {
            shown.findViewById(R.id.kural_layout).performClick();
            assertEquals(HomeActivity.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void smallWidgetRefreshesEverySixHoursWithARandomKural() throws Exception {
        // Pairs UpdatingWidget with UpdateService and also checks the commentary field.
        schedulesARepeatingRefresh(new UpdatingWidget(), UpdateService.class);
        showsAKuralOfTheDatabase(runService(UpdatingWidget.class, R.layout.updating_widget, UpdateService.class), true);
    }

    @Test
    public void mediumWidgetRefreshesEverySixHoursWithARandomKural() throws Exception {
        // Pairs UpdatingMediumWidget with UpdateMediumWidgetService and leaves field5 unchecked.
        schedulesARepeatingRefresh(new UpdatingMediumWidget(), UpdateMediumWidgetService.class);
        showsAKuralOfTheDatabase(runService(UpdatingMediumWidget.class, R.layout.medium_widget, UpdateMediumWidgetService.class), false);
    }
}
