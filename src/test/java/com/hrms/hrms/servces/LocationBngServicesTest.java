/*
 * Checks that a granted location permission leads AdminHomeActivity to start LocationBngServices,
 * which writes each fix's latitude, longitude and altitude into VIVID_PREF as strings.
 */
package com.hrms.hrms.servces;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.hrms.hrms.TestSupport;
import com.hrms.hrms.view.AdminHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationBngServicesTest {

    @Test
    public void homeStartsTheServiceOnceLocationIsGrantedAndItStoresEachFix() {
        AdminHomeActivity home = TestSupport.signIn("ravi", "ravi@123");
        TestSupport.grantLocationAndReportFix(home, 17.44, 78.35, 512.5);

        // The doubles are stored as their string form, so 512.5 reads back as "512.5".
        SharedPreferences prefs = home.getSharedPreferences("VIVID_PREF", Context.MODE_PRIVATE);
        assertEquals("17.44", prefs.getString("latitude", null));
        assertEquals("78.35", prefs.getString("longitude", null));
        assertEquals("512.5", prefs.getString("altitude", null));
    }
}
