package com.hrms.hrms.servces;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.hrms.hrms.TestSupport;
import com.hrms.hrms.view.AdminHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationBngServicesTest {

    @Test
    public void homeStartsTheServiceWhichStoresEachFix() {
        AdminHomeActivity home = TestSupport.signIn("ravi", "ravi@123");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Intent started = shadowOf(home.getApplication()).getNextStartedService();
        assertEquals(LocationBngServices.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(LocationBngServices.class, started).create().startCommand(0, 1);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(17.44);
        fix.setLongitude(78.35);
        fix.setAltitude(512.5);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = home.getSharedPreferences("VIVID_PREF", Context.MODE_PRIVATE);
        assertEquals("17.44", prefs.getString("latitude", null));
        assertEquals("78.35", prefs.getString("longitude", null));
        assertEquals("512.5", prefs.getString("altitude", null));
    }
}
