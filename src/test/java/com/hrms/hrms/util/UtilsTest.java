/*
 * Tests Utils helpers and the checks built on them: network detection at sign-in, location
 * provider state, the camera and storage permission gate and the mapping from duty status to duty
 * type. Each network, location or permission state is set on Robolectric shadows before app code
 * reads it. Sign-in goes through TestSupport except where the network must be turned off before
 * the login screen exists.
 */
package com.hrms.hrms.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.hrms.hrms.R;
import com.hrms.hrms.TestSupport;
import com.hrms.hrms.view.AdminHomeActivity;
import com.hrms.hrms.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutANetworkSignInSaysSoAndSendsNothing() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Mobile and Wi-Fi are both marked disconnected, so neither counts as a connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        // Points BASE_URL at the test server and resets it, though no request is expected.
        TestSupport.server().reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText("ravi");
        ((EditText) login.findViewById(R.id.et_password)).setText("ravi@123");
        login.findViewById(R.id.btn_login).performClick();
        // The check runs on the click, so the toast is there without pumping the looper.
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void locationIsOnWhenGpsOrNetworkIsEnabled() {
        AdminHomeActivity home = TestSupport.signIn("ravi", "ravi@123");
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // One enabled provider of the two is enough.
        assertTrue(home.isLocationOn());
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        assertFalse(home.isLocationOn());
    }

    @Test
    public void checkPermissionAsksForCameraAndStorageUntilAllAreGranted() {
        AdminHomeActivity home = TestSupport.signIn("ravi", "ravi@123");
        String[] needed = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With two of three granted, checkPermission returns false and asks for all three, held
        // ones included.
        shadowOf(app).grantPermissions(needed[0], needed[1]);
        assertFalse(Utils.checkPermission(home));
        assertArrayEquals(needed, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(needed[2]);
        assertTrue(Utils.checkPermission(home));
    }

    @Test
    public void dutyTypeStartsForANewDutyAndEndsForAStartedOne() {
        // Status 0 maps to type 1, statuses 1 and 2 to type 2, and other values such as 5 pass
        // through unchanged.
        assertEquals(1, Utils.getDutyType(0));
        assertEquals(2, Utils.getDutyType(1));
        assertEquals(2, Utils.getDutyType(2));
        assertEquals(5, Utils.getDutyType(5));
    }
}
