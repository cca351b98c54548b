/*
 * Drives the app end to end under Robolectric against one HrmsStubServer, kept in a static field
 * and reused once started. server() starts it lazily with port 0 and points AppConstants at its
 * base URL on every call, so any test reaching the app through these helpers talks to it. signIn
 * resets server data, logs in through the real LoginActivity and returns the AdminHomeActivity it
 * launched. grantLocationAndReportFix then answers that screen's permission request and feeds a
 * location fix through LocationBngServices. waitUntil is the polling loop the helpers and tests
 * use so replies from other threads can reach the main looper.
 */
package com.hrms.hrms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import com.hrms.hrms.servces.LocationBngServices;
import com.hrms.hrms.util.AppConstants;
import com.hrms.hrms.view.AdminHomeActivity;
import com.hrms.hrms.view.LoginActivity;
import com.hrms.stub.HrmsStubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Starts the stand-in server in-process and walks the app from its start, as a user would. */
public final class TestSupport {
    /**
     * Never stopped here; each test clears its data through reset() instead.
     */
    private static HrmsStubServer server;

    private TestSupport() {
    }

    public static HrmsStubServer server() {
        if (server == null) {
            try {
                server = HrmsStubServer.start(0);
            } catch (IOException e) {
                // A start failure becomes unchecked, so callers of server() need no throws clause.
                throw new IllegalStateException(e);
            }
        }
        // Set on every call, not only on start, so BASE_URL points back at this server even if a
        // test changed it.
        AppConstants.setBASE_URL(server.baseUrl());
        return server;
    }

    /** Resets the server, signs in on the launcher screen and returns the home screen it opens, its permission prompt taken. */
    public static AdminHomeActivity signIn(String user, String password) {
        // Reset before the login screen exists, so the sign-in request sees fresh server data.
        server().reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // A refused login never finishes the screen, so this wait would time out after 10 seconds.
        waitUntil(login::isFinishing);
        AdminHomeActivity home = startedActivity(login, AdminHomeActivity.class);
        shadowOf(home).getNextStartedActivity(); // the location permission prompt; tests answer it through onRequestPermissionsResult
        return home;
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        // System.currentTimeMillis is real time, unaffected by Robolectric's looper clock, so the
        // limit counts actual waiting.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs callbacks posted so far; the 10 ms sleep then gives other threads time to post
            // more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Builds and shows the activity that from started last, which must be of the given class. */
    public static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        // Each started activity can be taken once; a second call for the same launch gets null and
        // throws on the next line.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The launching intent is passed on so its extras reach the new activity; setup() takes it
        // through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Grants the home screen's location request, then reports a fix to the service that the grant starts again. */
    public static void grantLocationAndReportFix(AdminHomeActivity home, double latitude, double longitude, double altitude) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        ShadowApplication app = shadowOf(home.getApplication());
        app.grantPermissions(request.requestedPermissions);
        // Drops the service started before the grant, so the later poll sees only the one the
        // grant handler starts.
        app.getNextStartedService();
        // The results array assumes exactly two permissions were requested, both reported granted.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent restarted = app.getNextStartedService();
        assertEquals(LocationBngServices.class.getName(), restarted.getComponent().getClassName());
        // Started services are only recorded, so the service is built from that intent and given a
        // start command here.
        Robolectric.buildService(LocationBngServices.class, restarted).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAltitude(altitude);
        // Delivered through the shadow LocationManager to the listener the service registered
        // during startCommand.
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
