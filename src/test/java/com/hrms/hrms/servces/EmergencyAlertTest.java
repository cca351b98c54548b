/*
 * Follows an emergency alert from a push message to EmergencyService and on to the dialog that
 * stops it. HrmsMessagingService turns the message data into a start of EmergencyService with the
 * text as the intent action, and a token passed to onNewToken reaches the server once the
 * attendance screen has loaded. The service plays a looping tune, vibrates and posts a foreground
 * notification whose full-screen intent opens EmergencyDialogActivity, whose button sends
 * STOPFOREGROUND_ACTION back. startAlert switches on Robolectric's real count-down timer and the
 * After hook switches it off.
 */
package com.hrms.hrms.servces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.hrms.hrms.R;
import com.hrms.hrms.TestSupport;
import com.hrms.hrms.dutyattandance.DutyAttendanceActivity;
import com.hrms.hrms.view.AdminHomeActivity;
import com.hrms.hrms.view.EmergencyDialogActivity;
import com.hrms.stub.TokenRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmergencyAlertTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void realTimerOff() {
        // A system property outlives the test, so later tests would otherwise keep the real timer.
        System.clearProperty("robolectric.useRealCountDownTimer");
    }

    @Test
    public void pushStartsTheAlertAndTheNewTokenReachesTheServer() {
        AdminHomeActivity home = TestSupport.signIn("ravi", "ravi@123");
        // Clears services started during sign-in, so the next one taken is the one the message
        // starts.
        shadowOf(app).clearStartedServices();
        HrmsMessagingService messaging = Robolectric.setupService(HrmsMessagingService.class);

        messaging.onMessageReceived(new RemoteMessage.Builder("hrms-alerts").addData("message", "Fire drill at gate 2").build());
        Intent alert = shadowOf(app).getNextStartedService();
        assertEquals(EmergencyService.class.getName(), alert.getComponent().getClassName());
        assertEquals("Fire drill at gate 2", alert.getAction());

        // Checked only after the attendance screen opens, under user 11.
        messaging.onNewToken("device-token-1");
        home.findViewById(R.id.btn_attendance).performClick();
        TestSupport.startedActivity(home, DutyAttendanceActivity.class);
        TokenRoutes tokens = TestSupport.server().routes(TokenRoutes.class);
        TestSupport.waitUntil(() -> "device-token-1".equals(tokens.tokenOf(11)));
    }

    @Test
    public void alertPlaysVibratesAndOpensTheDialogWhoseButtonStopsIt() {
        ServiceController<EmergencyService> controller = startAlert("Gas leak in block B");
        EmergencyService service = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Held in a local so the same player is checked after the stop command runs.
        MediaPlayer tune = service.getMPlayer();
        assertTrue(service.getMPlayer().isPlaying());
        assertTrue(service.getMPlayer().isLooping());
        assertTrue(shadowOf(service.getVibrator()).isVibrating());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        // Reads the intent held by the pending intent without sending it.
        Intent open = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(EmergencyDialogActivity.class.getName(), open.getComponent().getClassName());

        // EmergencyService is listed as running before the dialog is built, as during a live
        // alert.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, EmergencyService.class);
        shadowOf(app.getSystemService(ActivityManager.class)).setServices(List.of(running));
        // Built from the notification's own intent, so the message arrives as a tap would deliver
        // it.
        EmergencyDialogActivity dialog = Robolectric.buildActivity(EmergencyDialogActivity.class, open).setup().get();
        assertEquals("Gas leak in block B", ((TextView) dialog.findViewById(R.id.emergency_msg)).getText().toString());
        dialog.findViewById(R.id.btn_stop_alert).performClick();
        // The button only records a service start; the stop reaches the service when the
        // controller delivers it below.
        Intent stop = shadowOf(dialog).getNextStartedService();
        assertEquals("STOPFOREGROUND_ACTION", stop.getAction());
        assertTrue(dialog.isFinishing());

        // Same service instance, new start id 2.
        controller.withIntent(stop).startCommand(0, 2);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(tune.isPlaying());
        assertFalse(shadowOf(service.getVibrator()).isVibrating());
    }

    @Test
    public void aSecondAlertReplacesTheFirstAndARestartWithoutAnIntentRingsAgain() {
        ServiceController<EmergencyService> controller = startAlert("Intruder at gate 1");
        EmergencyService service = controller.get();
        MediaPlayer first = service.getMPlayer();
        // A second start on the same instance; the first player must have left the started state.
        controller.withIntent(new Intent(app, EmergencyService.class).setAction("Intruder at gate 3")).startCommand(0, 2);
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        controller.destroy();
        // Two seconds of looper time let count-down callbacks run before vibration is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(shadowOf(service.getVibrator()).isVibrating());

        EmergencyService restarted = Robolectric.setupService(EmergencyService.class);
        // A null intent, as a restart by the system delivers, still rings.
        restarted.onStartCommand(null, 0, 3);
        assertTrue(restarted.getMPlayer().isPlaying());
    }

    /** Starts the alert with a playable tune and a real count-down timer. */
    private ServiceController<EmergencyService> startAlert(String message) {
        // Every source gets an empty MediaInfo, so ShadowMediaPlayer can prepare and play the
        // tune.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // Set before the service is created so its count-down timer uses the real implementation.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        return Robolectric.buildService(EmergencyService.class,
                new Intent(app, EmergencyService.class).setAction(message)).create().startCommand(0, 1);
    }
}
