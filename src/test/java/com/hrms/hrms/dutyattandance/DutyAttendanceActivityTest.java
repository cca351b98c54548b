/*
 * Exercises DutyAttendanceActivity, opened from the home screen, against the server's duties,
 * switching between the to-be-started and started lists with switch_on. Every test signs in first,
 * which resets server data, so duties 101 to 103 begin unstarted and 104 started. clickAction taps
 * a row's action by binding a fresh view holder rather than laying out the list; confirm advances
 * the looper, accepts the dialog and waits for the toast. Position comes either from a simulated
 * fix through LocationBngServices or from values written straight into the screen's preferences.
 */
package com.hrms.hrms.dutyattandance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.hrms.hrms.R;
import com.hrms.hrms.TestSupport;
import com.hrms.hrms.dtos.DutiesResponse;
import com.hrms.hrms.facerecognition.FaceRecognitionFromAttadanceActivity;
import com.hrms.hrms.util.AppConstants;
import com.hrms.hrms.view.AdminHomeActivity;
import com.hrms.hrms.view.LoginActivity;
import com.hrms.hrms.view.adapters.DutiesToBeStartedAdapter;
import com.hrms.stub.AttendanceRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DutyAttendanceActivityTest {

    @Test
    public void listsTodaysDutiesSwitchesToStartedAndSearchesByName() {
        DutyAttendanceActivity screen = open();
        // ids() reduces the activity's in-memory lists to duty ids, keeping their order.
        assertEquals(List.of(101, 102, 103), ids(screen.tempDutiesList));

        EditText search = screen.findViewById(R.id.edit_switch);
        // The list filters as the text changes; no button press is needed.
        search.setText("SITA");
        assertEquals(List.of(102), ids(screen.tempDutiesList));
        screen.findViewById(R.id.ivCancel).performClick();
        assertEquals(List.of(101, 102, 103), ids(screen.tempDutiesList));

        showStarted(screen);
        assertEquals(List.of(104), ids(screen.tempDutiesListStarted));
    }

    @Test
    public void startsADutyThenEndsIt() {
        AdminHomeActivity home = TestSupport.signIn("ravi", "ravi@123");
        // Starting a duty reads the stored position, so a real fix is reported first; the server
        // must receive these coordinates.
        TestSupport.grantLocationAndReportFix(home, 17.4401, 78.3489, 0);
        DutyAttendanceActivity screen = open(home);

        clickAction(screen, 0);
        confirm(screen.getString(R.string.start_or_end_start));
        TestSupport.waitUntil(() -> ids(screen.tempDutiesList).equals(List.of(102, 103)));
        // Advances the looper clock 3 seconds, after which the latest dialog is expected to hold
        // the duty's instructions.
        idle(3000);
        TextView instructions = ShadowDialog.getLatestDialog().findViewById(R.id.post_data);
        assertEquals("Check the visitor register at the main gate.", instructions.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_act).performClick();
        // Reads back what the server recorded for duty 101's start and compares the position to
        // within 1e-9.
        JsonObject started = TestSupport.server().routes(AttendanceRoutes.class).duty(101).getAsJsonObject("started");
        assertEquals(17.4401, started.get("latitude").getAsDouble(), 1e-9);
        assertEquals(78.3489, started.get("longitude").getAsDouble(), 1e-9);

        // Duty 101 now leads the started list, so tapping row 0 below ends it.
        showStarted(screen);
        assertEquals(List.of(101, 104), ids(screen.tempDutiesListStarted));
        clickAction(screen, 0);
        confirm(screen.getString(R.string.start_or_end_end));
        TestSupport.waitUntil(() -> ids(screen.tempDutiesListStarted).equals(List.of(104)));
    }

    @Test
    public void faceCheckedStartIsSentWhenTheFaceMatches() {
        DutyAttendanceActivity screen = open();
        // Camera and storage are granted up front, the three permissions Utils.checkPermission
        // requires.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Writes the position straight to preferences, skipping the location permission flow.
        storePosition(screen, "17.4401", "78.3489");

        // Row 1 (duty 102) leads to the face check instead of a direct start.
        clickAction(screen, 1);
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_frgt_pwd).performClick();
        FaceRecognitionFromAttadanceActivity face = TestSupport.startedActivity(screen, FaceRecognitionFromAttadanceActivity.class);
        assertEquals(12, face.getIntent().getIntExtra("userIdDutyAttandance", 0));
        Intent camera = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An 8 by 8 empty bitmap comes back under data, the extra a camera thumbnail result uses.
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        TestSupport.waitUntil(face::isFinishing);
        Intent result = shadowOf(face).getResultIntent();
        assertEquals("true", result.getStringExtra("INTENT_FACE_RESULT"));

        // Cleared so the count below covers only the start that follows.
        ShadowToast.reset();
        // Hands the face result back; the attendance screen then sends the start for duty 102.
        shadowOf(screen).receiveResult(face.getIntent(), Activity.RESULT_OK, result);
        TestSupport.waitUntil(() -> ids(screen.tempDutiesList).equals(List.of(101, 103)));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.start_or_end_start), ShadowToast.getTextOfLatestToast());
        showStarted(screen);
        assertEquals(List.of(102, 104), ids(screen.tempDutiesListStarted));
    }

    @Test
    public void refusesToStartWithoutPositionOutOfRadiusOrOutsideTheWindow() {
        DutyAttendanceActivity screen = open();

        // Nothing has been stored or reported yet, so the start is refused after the delayed read.
        clickAction(screen, 0);
        idle(1000);
        assertEquals(screen.getString(R.string.couldnot_fetch_loc), ShadowToast.getTextOfLatestToast());

        storePosition(screen, "17.4401", "78.3489");
        // Row 2 (duty 103) gets kindly_start_duty once its dialog is accepted.
        clickAction(screen, 2);
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_frgt_pwd).performClick();
        assertEquals(screen.getString(R.string.kindly_start_duty), ShadowToast.getTextOfLatestToast());

        // Moves this in-memory duty's window into the past; server data is unchanged, and the tap
        // below is answered with time_is_over.
        DutiesResponse duty = screen.tempDutiesList.get(0);
        duty.setStartTimeStr("01-01-2020 09:00:00");
        duty.setEndTimeStr("01-01-2020 17:00:00");
        clickAction(screen, 0);
        idle(1000);
        assertEquals(screen.getString(R.string.time_is_over), ShadowToast.getTextOfLatestToast());

        // None of the refused attempts started anything, so only 104 is listed.
        showStarted(screen);
        assertEquals(List.of(104), ids(screen.tempDutiesListStarted));
    }

    @Test
    public void expiredSessionGoesToSignIn() {
        AdminHomeActivity home = TestSupport.signIn("ravi", "ravi@123");
        // The server does not accept this token, so the duty list request fails and the screen
        // hands over to login.
        AppConstants.Token_Admin = "expired";
        home.findViewById(R.id.btn_attendance).performClick();
        DutyAttendanceActivity screen = TestSupport.startedActivity(home, DutyAttendanceActivity.class);
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyListsReplaceTheOtherListAndAnExpiredSessionOnStartedGoesToSignIn() {
        DutyAttendanceActivity screen = open();
        AttendanceRoutes routes = TestSupport.server().routes(AttendanceRoutes.class);
        // Status 2 on 104 takes it out of the started list, which an empty adapter then replaces.
        routes.duty(104).addProperty("status", 2);
        showStarted(screen);
        assertEquals(0, list(screen).getAdapter().getItemCount());

        // Status 1 on the other three empties the to-be-started list as well.
        for (int id : new int[]{101, 102, 103}) routes.duty(id).addProperty("status", 1);
        screen.findViewById(R.id.switch_on).performClick();
        TestSupport.waitUntil(() -> list(screen).getAdapter() instanceof DutiesToBeStartedAdapter);
        assertEquals(0, list(screen).getAdapter().getItemCount());
        AppConstants.Token_Admin = "expired";
        // Toggling again fetches the started list with a token the server does not accept.
        screen.findViewById(R.id.switch_on).performClick();
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Signs in fresh, so server data is reset for each test that uses it.
     */
    private static DutyAttendanceActivity open() {
        return open(TestSupport.signIn("ravi", "ravi@123"));
    }

    private static DutyAttendanceActivity open(AdminHomeActivity home) {
        home.findViewById(R.id.btn_attendance).performClick();
        DutyAttendanceActivity screen = TestSupport.startedActivity(home, DutyAttendanceActivity.class);
        // The list loads asynchronously; a non-empty list marks the first reply.
        TestSupport.waitUntil(() -> !screen.tempDutiesList.isEmpty());
        return screen;
    }

    private static void storePosition(DutyAttendanceActivity screen, String latitude, String longitude) {
        // commit() writes synchronously, so the next tap reads these values; the keys match what
        // LocationBngServices stores.
        screen.mPrefEditor.putString("latitude", latitude).putString("longitude", longitude).putString("altitude", "0.0").commit();
    }

    private static void showStarted(DutyAttendanceActivity screen) {
        // Each click flips the shown list, so calling this while the started list shows would
        // switch back and time out.
        screen.findViewById(R.id.switch_on).performClick();
        TestSupport.waitUntil(() -> list(screen).getAdapter() instanceof StartedDutiesAdapter);
    }

    /** Taps the start or end button of the row at position, as bound by the list's adapter. */
    @SuppressWarnings("unchecked")
    private static void clickAction(DutyAttendanceActivity screen, int position) {
        RecyclerView list = list(screen);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // The holder is of view type 0, so every row is assumed to use that type.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, position);
        row.itemView.findViewById(R.id.duty_action).performClick();
    }

    /** Waits for the delayed position read, accepts the confirmation and waits for the server's answer. */
    private static void confirm(String expectedToast) {
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_frgt_pwd).performClick();
        TestSupport.waitUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RecyclerView list(DutyAttendanceActivity screen) {
        return screen.findViewById(R.id.attandance_recycler);
    }

    private static void idle(long millis) {
        // idleFor advances the looper clock so delayed posts run without real waiting; unlike
        // waitUntil it gives no other thread time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static List<Integer> ids(List<DutiesResponse> duties) {
        List<Integer> ids = new ArrayList<>();
        for (DutiesResponse duty : duties) {
            ids.add(duty.getId());
        }
        return ids;
    }
}
