/*
 * Checks sign-in as a whole: what LoginActivity stores for the session, what AdminHomeActivity
 * reads back, where each home button leads, the refusals that keep the user on the login screen,
 * and goToLogin ending the session. The session sits in the home screen's mPreferences under keys
 * such as USER_ID and TOKEN, and the token is also held in the static AppConstants.Token_Admin,
 * which the duty attendance tests change to make requests fail.
 */
package com.hrms.hrms.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.hrms.hrms.R;
import com.hrms.hrms.TestSupport;
import com.hrms.hrms.dutyattandance.DutyAttendanceActivity;
import com.hrms.hrms.util.AppConstants;
import com.hrms.hrms.view.duties.PreviousDutiesFragment;
import com.hrms.hrms.view.leave.ApplyLeaveFragment;
import com.hrms.hrms.view.leave.PrevLeavesFragment;
import com.hrms.hrms.view.polls.PollsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void signInKeepsTheSessionAndHomeOpensEachScreen() {
        AdminHomeActivity home = TestSupport.signIn("ravi", "ravi@123");
        SharedPreferences prefs = home.mPreferences;
        // The user id is kept as a string.
        assertEquals("11", prefs.getString("USER_ID", ""));
        // Unit id and poll write privilege are read back from the signed-in session.
        assertEquals("5", home.getUnitId());
        assertTrue(home.pollsWritePrivilege());
        // Right after sign-in, the stored token and the static one are equal.
        assertEquals(prefs.getString("TOKEN", ""), AppConstants.Token_Admin);
        // Home asks for fine location on opening; signIn leaves that request unanswered.
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));

        home.findViewById(R.id.btn_attendance).performClick();
        // Attendance opens a separate activity, while the other buttons swap fragments inside
        // home_container.
        assertEquals(DutyAttendanceActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        int[] buttons = {R.id.btn_polls, R.id.btn_prev_leaves, R.id.btn_apply_leave, R.id.btn_duties};
        Class<?>[] screens = {PollsFragment.class, PrevLeavesFragment.class, ApplyLeaveFragment.class, PreviousDutiesFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            // Fragment transactions are posted, so the looper runs before the container is read.
            ShadowLooper.idleMainLooper();
            assertTrue(screens[i].isInstance(home.getSupportFragmentManager().findFragmentById(R.id.home_container)));
        }
    }

    @Test
    public void refusedOrEmptySignInStaysWithAMessage() {
        TestSupport.server().reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the refusal comes at once, without waiting for any reply.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.enter_credentials), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_user_name)).setText("ravi");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal text is matched literally, not through a string resource.
        TestSupport.waitUntil(() -> "Invalid user name or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void goToLoginEndsTheSession() {
        AdminHomeActivity home = TestSupport.signIn("sita", "sita@123");
        home.goToLogin();
        // The stored token becomes an empty string, while the static one becomes null.
        assertEquals("", home.mPreferences.getString("TOKEN", ""));
        assertNull(AppConstants.Token_Admin);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
