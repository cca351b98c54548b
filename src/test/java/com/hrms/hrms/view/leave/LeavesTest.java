/*
 * Tests the leave screens reached from the admin home: the previous-leaves list and its detail
 * activity, the text shown when there are no leaves, and applying for a leave through the form's
 * date pickers. Each helper clicks a home button, waits with TestSupport.waitUntil until the
 * expected view or state appears, then lays out or reads it. pickDate and applyAndWaitForToast
 * drive the date dialog and read toasts through Robolectric shadows. Dates are computed from the
 * device's today, so the expected text follows the current day.
 */
package com.hrms.hrms.view.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hrms.hrms.R;
import com.hrms.hrms.TestSupport;
import com.hrms.hrms.view.AdminHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LeavesTest {

    /**
     * The wait ends only when the adapter holds exactly count items, so a list still loading or
     * holding stale items does not pass. The 1080x1920 measure and layout afterwards create the
     * child rows that row() and getChildAt read.
     */
    private static RecyclerView openList(AdminHomeActivity home, int count) {
        home.findViewById(R.id.btn_prev_leaves).performClick();
        TestSupport.waitUntil(() -> {
            RecyclerView list = home.findViewById(R.id.leaves_recycler);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = home.findViewById(R.id.leaves_recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Searches only the rows currently attached by layout, and returns the first whose status text
     * equals status, or null when none does.
     */
    private static View row(RecyclerView list, String status) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, R.id.leave_item_status).equals(status)) return row;
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Moves today by days (negative for the past) and formats with Locale.US, so the month
     * abbreviations in "dd-MMM-yy" are English whatever the default locale is.
     */
    private static String daysFromToday(int days, String pattern) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.US).format(day.getTime());
    }

    /**
     * The radio click must open a DatePickerDialog, or the cast fails. Calendar.MONTH is
     * zero-based like the month DatePicker takes, so it is passed unchanged. Idling the main
     * looper after the positive button runs anything the click posted before the next step.
     */
    private static void pickDate(AdminHomeActivity home, int radio, int daysFromToday) {
        home.findViewById(radio).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void applyAndWaitForToast(AdminHomeActivity home) {
        // Clearing the toast first keeps a toast from an earlier step from satisfying the wait.
        ShadowToast.reset();
        home.findViewById(R.id.apply_leave).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void listsLeavesAndOpensOneWithItsDatesAndStatusColour() {
        AdminHomeActivity home = TestSupport.signIn("ravi", "ravi@123");
        RecyclerView list = openList(home, 3);
        List<String> statuses = new ArrayList<>();
        // Rows are read in layout order, so this also checks the order: Approved, Rejected,
        // Pending.
        for (int i = 0; i < list.getChildCount(); i++) statuses.add(text(list.getChildAt(i), R.id.leave_item_status));
        assertEquals(List.of("Approved", "Rejected", "Pending"), statuses);

        row(list, "Rejected").performClick();
        // peekNextStartedActivity leaves the intent in the queue; the wait only detects that the
        // detail activity was requested.
        TestSupport.waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        LeaveStatus status = TestSupport.startedActivity(home, LeaveStatus.class);
        assertEquals("Earned Leave", text(status.getWindow().getDecorView(), R.id.leave_typ));
        // The detail screen shows dates as dd-MMM-yy: the rejected leave runs from 15 to 10 days
        // ago.
        assertEquals(daysFromToday(-15, "dd-MMM-yy"), text(status.getWindow().getDecorView(), R.id.start_date));
        assertEquals(daysFromToday(-10, "dd-MMM-yy"), text(status.getWindow().getDecorView(), R.id.end_date));
        TextView state = status.findViewById(R.id.leave_appr);
        // The rejected status is coloured with red_circle_clr, compared as the resolved colour
        // int.
        assertEquals(status.getColor(R.color.red_circle_clr), state.getCurrentTextColor());

        PrevLeavesFragment fragment = (PrevLeavesFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        // A reply whose status is "true" but whose response array is empty must not start the
        // detail activity.
        fragment.LeaveIdResponse("{\"status\":\"true\",\"response\":[]}");
        assertNull(shadowOf(home).peekNextStartedActivity());
    }

    @Test
    public void userWithoutLeavesSeesTheNoLeavesText() {
        AdminHomeActivity home = TestSupport.signIn("arun", "arun@123");
        home.findViewById(R.id.btn_prev_leaves).performClick();
        TestSupport.waitUntil(() -> {
            View none = home.findViewById(R.id.no_pre_leaves_tv);
            return none != null && none.getVisibility() == View.VISIBLE;
        });
        assertEquals(home.getString(R.string.no_pre_leaves), text(home.getWindow().getDecorView(), R.id.no_pre_leaves_tv));
    }

    @Test
    public void appliedLeaveShowsAsPendingInTheList() {
        AdminHomeActivity home = TestSupport.signIn("ravi", "ravi@123");
        home.findViewById(R.id.btn_apply_leave).performClick();
        TestSupport.waitUntil(() -> home.findViewById(R.id.apply_leave) != null);
        // The swipe button moves the leave type selector on to Sick Leave.
        home.findViewById(R.id.right_swipeBtn).performClick();
        assertEquals("Sick Leave", text(home.getWindow().getDecorView(), R.id.causel_lv));
        pickDate(home, R.id.from_radio, 20);
        pickDate(home, R.id.to_radio, 22);
        applyAndWaitForToast(home);
        assertEquals(home.getString(R.string.leave_applied), ShadowToast.getTextOfLatestToast());

        // The new leave is the fourth row. The list shows dates as dd-MM-yyyy joined by " - ", for
        // example 20 days ahead " - " 22 days ahead, unlike the dd-MMM-yy form of the detail
        // screen.
        RecyclerView list = openList(home, 4);
        View row = list.getChildAt(3);
        assertNotNull(row);
        assertEquals("Pending", text(row, R.id.leave_item_status));
        assertEquals("Sick Leave", text(row, R.id.leave_item_type));
        assertEquals(daysFromToday(20, "dd-MM-yyyy") + " - " + daysFromToday(22, "dd-MM-yyyy"),
                text(row, R.id.leave_item_dates));
    }

    @Test
    public void applyingWithoutAnEndDateIsRefused() {
        AdminHomeActivity home = TestSupport.signIn("sita", "sita@123");
        home.findViewById(R.id.btn_apply_leave).performClick();
        TestSupport.waitUntil(() -> home.findViewById(R.id.apply_leave) != null);
        // Only the from date is picked, so the form is sent without an end date and must answer
        // with the refusal toast.
        pickDate(home, R.id.from_radio, 3);
        applyAndWaitForToast(home);
        assertEquals("Please choose both the from and the to date", ShadowToast.getTextOfLatestToast());
    }
}
