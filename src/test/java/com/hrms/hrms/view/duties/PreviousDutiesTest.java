/*
 * Signs in as two seeded users, opens the duties screen from the admin home and checks the past
 * and future duty lists: item counts, the time text of the first row, and the empty-list messages.
 * openDuties clicks the duties button and polls with TestSupport.waitUntil until both
 * RecyclerViews have adapters. firstTime forces a layout so that row 0 has a bound view holder to
 * read.
 */
package com.hrms.hrms.view.duties;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hrms.hrms.R;
import com.hrms.hrms.TestSupport;
import com.hrms.hrms.view.AdminHomeActivity;
import com.hrms.stub.Dates;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviousDutiesTest {

    @Test
    public void aUserSeesPastAndFutureDutiesAndAUserWithNoneSeesEmptyLists() {
        View screen = openDuties("ravi", "ravi@123");
        RecyclerView previous = screen.findViewById(R.id.previous_duties_list);
        RecyclerView future = screen.findViewById(R.id.future_duties_list);
        assertEquals(2, previous.getAdapter().getItemCount());
        assertEquals(2, future.getAdapter().getItemCount());
        // Dates.resolve gives dd-MM-yyyy HH:mm:ss, so row 0 must read yesterday 21:00:00, then "
        // to ", then yesterday 23:30:00; the future row is tomorrow 09:00:00 to tomorrow 17:00:00.
        assertEquals(Dates.resolve("today-1 21:00") + " to " + Dates.resolve("today-1 23:30"), firstTime(previous));
        assertEquals(Dates.resolve("today+1 09:00") + " to " + Dates.resolve("today+1 17:00"), firstTime(future));
        assertEquals(View.GONE, screen.findViewById(R.id.no_previous_duties).getVisibility());

        // A user with no duties: both lists have zero items and both empty-state texts are
        // VISIBLE.
        screen = openDuties("arun", "arun@123");
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.previous_duties_list)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.future_duties_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_previous_duties).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_future_duties).getVisibility());
    }

    private static View openDuties(String user, String password) {
        AdminHomeActivity home = TestSupport.signIn(user, password);
        home.findViewById(R.id.btn_duties).performClick();
        TestSupport.waitUntil(() -> {
            Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
            View view = fragment == null ? null : fragment.getView();
            // Both adapters are required, so the view returned never has a list whose adapter is
            // still null.
            return view != null && ((RecyclerView) view.findViewById(R.id.previous_duties_list)).getAdapter() != null
                    && ((RecyclerView) view.findViewById(R.id.future_duties_list)).getAdapter() != null;
        });
        // The fragment is looked up again because the view found inside the wait lambda is not
        // kept.
        return home.getSupportFragmentManager().findFragmentById(R.id.home_container).getView();
    }

    private static String firstTime(RecyclerView list) {
        // RecyclerView creates and binds rows only during layout, so an exact 1080x2000 measure
        // and layout come first; without them findViewHolderForAdapterPosition(0) returns null and
        // the next line throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.duty_time)).getText().toString();
    }
}
