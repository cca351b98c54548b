/*
 * Tests the polls list: how many option rows each poll shows, voting by checking a radio and
 * tapping the send view, the answers shown as toasts, and that a user without the write privilege
 * sends nothing. openPolls must run first in each test because it stores the signed-in activity in
 * home, which list(), the waits and the string lookups read. After a vote, the tests read the stub
 * server's record through routes() and wait until list(home) returns a different RecyclerView,
 * which means the polls view was built again.
 */
package com.hrms.hrms.view.polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hrms.hrms.R;
import com.hrms.hrms.TestSupport;
import com.hrms.hrms.util.AppConstants;
import com.hrms.hrms.view.AdminHomeActivity;
import com.hrms.stub.PollRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PollsTest {
    /**
     * The ten option row ids in display order: row index i is shown only for polls with more than
     * i options.
     */
    private static final int[] ROWS = {R.id.row1, R.id.row2, R.id.row3, R.id.row4, R.id.row5,
            R.id.row6, R.id.row7, R.id.row8, R.id.row9, R.id.row10};
    private AdminHomeActivity home;

    @Test
    public void pollsShowOneRowPerOptionAndAVoteIsSentThenTheListReloads() {
        RecyclerView list = openPolls("ravi", "ravi@123");
        // The three seeded polls have 2, 4 and 10 options. For example, poll 0 shows row1 and
        // row2, and row3 to row10 are GONE.
        int[] optionCounts = {2, 4, 10};
        for (int poll = 0; poll < optionCounts.length; poll++) {
            View item = item(list, poll);
            for (int row = 0; row < ROWS.length; row++) {
                assertEquals(row < optionCounts[poll] ? View.VISIBLE : View.GONE, item.findViewById(ROWS[row]).getVisibility());
            }
        }
        assertEquals("Radio procedure", text(item(list, 2), R.id.option10));
        // The end text is "Ends on ", then the day two days ahead as dd-MM-yyyy, then " 18:00".
        assertEquals("Ends on " + com.hrms.stub.Dates.resolve("today+2") + " 18:00", text(item(list, 0), R.id.end));

        vote(list, 0, R.id.rrow2);
        TestSupport.waitUntil(() -> home.getString(R.string.updated_ur_vote).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(102), routes().voteOf(1, 11));
        // A reference different from the old list, with an adapter, shows that the reload after
        // the vote has finished.
        TestSupport.waitUntil(() -> list(home) != list && list(home).getAdapter() != null);
        assertEquals("Yes", text(item(list(home), 0), R.id.option1));
    }

    @Test
    public void aSecondVoteOnThePollShowsTheServersError() {
        RecyclerView list = openPolls("ravi", "ravi@123");
        vote(list, 1, R.id.rrow1);
        TestSupport.waitUntil(() -> home.getString(R.string.updated_ur_vote).equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitUntil(() -> list(home) != list && list(home).getAdapter() != null);

        // A second vote on the same poll is refused by the server and its message is shown as the
        // toast; the stored choice stays the first one.
        vote(list(home), 1, R.id.rrow3);
        TestSupport.waitUntil(() -> "You have already voted in this poll".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(201), routes().voteOf(2, 11));

        // Points the app's base URL at a local port where the test expects no server, so the vote
        // must end in the server_unreachable toast.
        AppConstants.setBASE_URL("http://localhost:1/");
        vote(list(home), 0, R.id.rrow1);
        TestSupport.waitUntil(() -> home.getString(R.string.server_unreachable).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tappingWithNothingCheckedAsksForAnOptionAndSendsNothing() {
        RecyclerView list = openPolls("ravi", "ravi@123");
        item(list, 0).findViewById(R.id.view_click).performClick();
        assertEquals(home.getString(R.string.choose_opt), ShadowToast.getTextOfLatestToast());

        // A holder whose tenth option was checked, reused for a poll of two options.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 2);
        holder.itemView.findViewById(R.id.rrow10).performClick();
        // Rebinding the holder to the two-option poll must not carry the checked tenth option
        // over, so the tap still asks for an option.
        adapter.bindViewHolder(holder, 0);
        ShadowToast.reset();
        holder.itemView.findViewById(R.id.view_click).performClick();
        assertEquals(home.getString(R.string.choose_opt), ShadowToast.getTextOfLatestToast());
        // There is no UI change to wait for, so settle gives any request time to reach the server
        // before the test asserts that no vote was stored.
        settle();
        assertNull(routes().voteOf(1, 11));
    }

    @Test
    public void aUserWithoutTheWritePrivilegeSendsNothing() {
        RecyclerView list = openPolls("sita", "sita@123");
        // A user the test treats as lacking the write privilege; the tap must give no toast and
        // store no vote.
        vote(list, 0, R.id.rrow1);
        settle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(routes().voteOf(1, 12));
    }

    private RecyclerView openPolls(String user, String password) {
        home = TestSupport.signIn(user, password);
        home.findViewById(R.id.btn_polls).performClick();
        TestSupport.waitUntil(() -> list(home) != null && list(home).getAdapter() != null);
        return list(home);
    }

    /**
     * Returns null while home_container holds no fragment or its view is not yet created, so the
     * waits can call it again and again.
     */
    private static RecyclerView list(AdminHomeActivity home) {
        Fragment fragment = home.getSupportFragmentManager().findFragmentById(R.id.home_container);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.polls_recycler);
    }

    /** Lays the list out tall enough for every poll and returns the poll's row view. */
    private static View item(RecyclerView list, int position) {
        // A fixed 20000 px height lets all three polls, including the ten-option one, be laid out
        // and bound. findViewHolderForAdapterPosition returns null for a position that was not
        // laid out, and the next line would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks the option radio and then taps the send view of the same poll item.
     */
    private static void vote(RecyclerView list, int poll, int radio) {
        View item = item(list, poll);
        item.findViewById(radio).performClick();
        item.findViewById(R.id.view_click).performClick();
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static PollRoutes routes() {
        return TestSupport.server().routes(PollRoutes.class);
    }

    /**
     * Runs 30 rounds of idling the main looper and sleeping 10 ms, about 300 ms in all. This lets
     * background work and its main-thread callbacks finish where a test asserts that nothing
     * happened.
     */
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
