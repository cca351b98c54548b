/*
 * Each button leads to the attendance activity or to a fragment placed in home_container, with
 * Back returning home. The location service is started on create; when the permission is missing,
 * the screen asks for it and starts the service again once any of the asked permissions is
 * granted.
 */
package com.hrms.hrms.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.hrms.hrms.R;
import com.hrms.hrms.dutyattandance.DutyAttendanceActivity;
import com.hrms.hrms.servces.LocationBngServices;
import com.hrms.hrms.util.BaseActivity;
import com.hrms.hrms.view.duties.PreviousDutiesFragment;
import com.hrms.hrms.view.leave.ApplyLeaveFragment;
import com.hrms.hrms.view.leave.PrevLeavesFragment;
import com.hrms.hrms.view.polls.PollsFragment;

/**
 * The home screen: opens each of the app's screens, asks for the location permission and starts the
 * background location service, again once the permission is granted.
 */
public class AdminHomeActivity extends BaseActivity {

    /**
     * Matched in onRequestPermissionsResult to ignore answers to other requests.
     */
    private static final int LOCATION_PERMISSION_REQUEST = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_home);
        // USER_NAME was stored by LoginActivity at sign-in.
        toolbarTitle(mPreferences.getString("USER_NAME", ""));
        // All five buttons share onClick, which tells them apart by id.
        for (int id : new int[]{R.id.btn_attendance, R.id.btn_polls, R.id.btn_prev_leaves, R.id.btn_apply_leave, R.id.btn_duties}) {
            findViewById(id).setOnClickListener(this);
        }
        // Started even before permission; without it the service registers nothing, so it is
        // started again from onRequestPermissionsResult.
        startService(new Intent(this, LocationBngServices.class));
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != LOCATION_PERMISSION_REQUEST) {
            return;
        }
        // One granted permission is enough, matching the service's fine-or-coarse check; returning
        // after the first means one start even when both are granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                startService(new Intent(this, LocationBngServices.class));
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Attendance is a separate activity, while the other buttons swap fragments inside this
        // screen.
        if (id == R.id.btn_attendance) {
            startActivity(new Intent(this, DutyAttendanceActivity.class));
        } else if (id == R.id.btn_polls) {
            show(new PollsFragment());
        } else if (id == R.id.btn_prev_leaves) {
            show(new PrevLeavesFragment());
        } else if (id == R.id.btn_apply_leave) {
            show(new ApplyLeaveFragment());
        } else if (id == R.id.btn_duties) {
            show(new PreviousDutiesFragment());
        }
    }

    private void show(Fragment fragment) {
        // The null-named back-stack entry makes Back remove the fragment before leaving the
        // activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
