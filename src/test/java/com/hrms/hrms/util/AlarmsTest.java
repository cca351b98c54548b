/*
 * Covers Utils' alarm scheduling by reading the shadow AlarmManager: alarms from a server JSON
 * list, duty reminders driven by the NEXT_DUTY_DATE preference, an end-of-duty reminder and a
 * repeating location check-up. Each alarm is identified by its PendingIntent request code, and
 * trigger times are compared in whole seconds because the Calendar helpers keep the current
 * milliseconds. fire() triggers an alarm, runs the looper and returns the EmergencyService start
 * its receiver made, whose action is the alert text.
 */
package com.hrms.hrms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.hrms.hrms.R;
import com.hrms.hrms.dtos.DutiesResponse;
import com.hrms.hrms.servces.EmergencyService;
import com.hrms.hrms.servces.LocationBngServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void serverAlarmsAreSetForFutureEntriesFireAnAlertAndCancel() {
        // Next year is always in the future, and the 2020 entry always in the past.
        int next = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // JSON months are 1-based; at() subtracts one for Calendar.
        String json = "{\"status\":\"true\",\"response\":["
                + "{\"year\":2020,\"month\":1,\"day\":5,\"hour\":9,\"minute\":0,\"second\":0},"
                + "{\"year\":" + next + ",\"month\":3,\"day\":10,\"hour\":9,\"minute\":0,\"second\":0},"
                + "{\"year\":" + next + ",\"month\":3,\"day\":11,\"hour\":18,\"minute\":30,\"second\":0}]}";
        // Cleared first so the check below proves scheduling set it.
        AppConstants.alertsCheck.setValue(false);
        Utils.setupCalendarBasedAlarms(app, json);

        List<ScheduledAlarm> set = alarms.getScheduledAlarms();
        // The past entry is skipped; 1200 and 1201 go to the two future entries, so the skipped
        // one uses no code.
        assertEquals(2, set.size());
        assertEquals(1200, shadowOf(set.get(0).operation).getRequestCode());
        assertEquals(1201, shadowOf(set.get(1).operation).getRequestCode());
        assertEquals(seconds(at(next, 3, 10, 9, 0, 0)), set.get(0).triggerAtTime / 1000);
        assertTrue(AppConstants.alertsCheck.getValue());

        assertEquals(app.getString(R.string.alert_scheduled), fire(set.get(0)).getAction());
        // Given the same JSON, cancelling removes every alarm the setup call made.
        Utils.INSTANCE.cancelAlarms(app, json);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void dutyRemindersFollowNextDutyDate() {
        Utils.setupCalendarBasedAlarmsPopup(app);
        Utils.setupCalendarBasedAlarmsBeforePopup(app);
        // Without NEXT_DUTY_DATE neither call schedules anything.
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        Calendar duty = tomorrowAt(10, 0, 10);
        app.getSharedPreferences("VIVID_PREF", Context.MODE_PRIVATE).edit()
                .putString("NEXT_DUTY_DATE", new SimpleDateFormat("dd-MM-yyyy HH:mm").format(duty.getTime())).commit();
        Utils.setupCalendarBasedAlarmsPopup(app);
        Utils.setupCalendarBasedAlarmsBeforePopup(app);

        List<ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(2, set.size());
        assertEquals(1800, shadowOf(set.get(0).operation).getRequestCode());
        // 1800 is the hour-before reminder: 9:00:10 for a 10:00:10 duty; 1500 fires at the duty
        // time itself.
        assertEquals(seconds(tomorrowAt(9, 0, 10)), set.get(0).triggerAtTime / 1000);
        assertEquals(1500, shadowOf(set.get(1).operation).getRequestCode());
        assertEquals(seconds(duty), set.get(1).triggerAtTime / 1000);
        assertEquals(app.getString(R.string.alert_duty_in_hour), fire(set.get(0)).getAction());
        assertEquals(app.getString(R.string.alert_duty_now), fire(set.get(1)).getAction());
    }

    @Test
    public void endOfDutyReminderAtNoonAndTheLocationCheckUpRepeats() {
        Calendar end = tomorrowAt(12, 30, 0);
        DutiesResponse duty = new DutiesResponse();
        // The end time uses dd-MM-yyyy HH:mm:ss, and code 1300 fires exactly at it.
        duty.setEndTimeStr(new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(end.getTime()));
        Utils.setupEndDutyPop(app, duty);
        ScheduledAlarm reminder = alarms.peekNextScheduledAlarm();
        assertEquals(1300, shadowOf(reminder.operation).getRequestCode());
        assertEquals(seconds(end), reminder.triggerAtTime / 1000);
        assertEquals(app.getString(R.string.alert_duty_end), fire(reminder).getAction());

        Utils.setupNextLocationCheckUp(app);
        // The fired reminder is gone, so the next alarm is the check-up.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LocationBngServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        List<ScheduledAlarm> next = alarms.getScheduledAlarms();
        // Firing the check-up leaves exactly one alarm, code 3300, for the next round.
        assertEquals(1, next.size());
        assertEquals(3300, shadowOf(next.get(0).operation).getRequestCode());
    }

    /** Fires the alarm and returns the alert its receiver started. */
    private Intent fire(ScheduledAlarm alarm) {
        alarms.fireAlarm(alarm);
        // The receiver's work is posted to the main looper, so idle runs it before the started
        // service is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent alert = shadowOf(app).getNextStartedService();
        assertEquals(EmergencyService.class.getName(), alert.getComponent().getClassName());
        return alert;
    }

    /**
     * Same clock time tomorrow; milliseconds stay as now, which seconds() drops.
     */
    private static Calendar tomorrowAt(int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, second);
        return c;
    }

    private static Calendar at(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, so month 3 becomes index 2.
        c.set(year, month - 1, day, hour, minute, second);
        return c;
    }

    private static long seconds(Calendar c) {
        return c.getTimeInMillis() / 1000;
    }
}
