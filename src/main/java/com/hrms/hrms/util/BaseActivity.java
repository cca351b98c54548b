/*
 * Each screen's preferences handle is created in onCreate. From onResume to onPause, the screen
 * registers itself for updates from every enabled location provider. Helpers read and clear the
 * session keys that LoginActivity stores, send the push token kept by HrmsMessagingService, pick
 * the newest last known fix, and show one reusable non-cancelable progress dialog. onClick and
 * onLocationChanged are empty so subclasses override only what they need.
 */
package com.hrms.hrms.util;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hrms.hrms.R;
import com.hrms.hrms.asynctasks.APICall;
import com.hrms.hrms.view.LoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The base of every screen: the session kept in VIVID_PREF, messages, and live location fixes,
 * which reach onLocationChanged while the screen is in front.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener, LocationListener {

    /**
     * Set in onCreate; subclasses use it as their Context.
     */
    public Context mContext;
    public SharedPreferences mPreferences;
    /**
     * One editor, shared by subclasses; puts on it take effect only when apply is called, as
     * LoginActivity and goToLogin do.
     */
    public SharedPreferences.Editor mPrefEditor;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The same preferences file the location and messaging services write and BaseFragment
        // reads.
        mPreferences = getSharedPreferences("VIVID_PREF", Context.MODE_PRIVATE);
        mPrefEditor = mPreferences.edit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only fine permission counts here, unlike LocationBngServices, which also accepts coarse.
        if (hasLocationPermission()) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers; each sends a fix at most every 5000
            // ms, with no minimum distance.
            for (String provider : locationManager.getProviders(true)) {
                locationManager.requestLocationUpdates(provider, 5000, 0, this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    protected boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void toolbarTitle(String title) {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
        // Layouts without a toolbar_title view still get the window title.
        setTitle(title);
    }

    public void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean checkNetConnection() {
        return Utils.checkNetConnection(this);
    }

    /**
     * When location is off, asks the user to turn it on.
     */
    public boolean isLocationOn() {
        // Returns false after showing the prompt, so the caller has to try again once the user
        // turns location on.
        if (Utils.INSTANCE.isLocationEnabledOrNot(this)) {
            return true;
        }
        Utils.INSTANCE.showAlertLocation(this);
        return false;
    }

    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public float getBatteryLevel() {
        BatteryManager batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        // The charge percentage, 0–100, widened to float; e.g. 57 becomes 57.0.
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    /**
     * Ends the session and returns to the sign-in screen.
     */
    public void goToLogin() {
        // FCM_TOKEN, DUTY_ID and the location keys stay, so sendFirebaseToken can still find the
        // token after the next sign-in.
        mPrefEditor.remove("TOKEN").remove("USER_ID").remove("UNIT_ID").remove("USER_NAME").remove("POLLS_WRITE").apply();
        AppConstants.Token_Admin = null;
        Intent intent = new Intent(this, LoginActivity.class);
        // Clearing the task and finishing means Back cannot return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public String getUnitId() {
        // An empty string when no user is signed in.
        return mPreferences.getString("UNIT_ID", "");
    }

    public String getDutyId() {
        return mPreferences.getString("DUTY_ID", "");
    }

    /**
     * Today as the server takes dates.
     */
    public String setDateFor() {
        // The day and month are zero-padded, e.g. day 5 of month 3 gives "05-03-" and a four-digit
        // year. Locale.ENGLISH keeps the digits ASCII on any device.
        return new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
    }

    public boolean pollsWritePrivilege() {
        return mPreferences.getBoolean("POLLS_WRITE", false);
    }

    /**
     * Sends the push token kept by the messaging service to the server, for the signed-in user.
     */
    public void sendFirebaseToken() {
        String token = mPreferences.getString("FCM_TOKEN", "");
        // Nothing is sent until HrmsMessagingService.onNewToken has stored a token.
        if (token.isEmpty()) {
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("userId", mPreferences.getString("USER_ID", ""));
            body.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The server's answer is ignored.
        new APICall(body.toString(), Utils.getHeaders(), true, false, AppConstants.getUrl("", "FCM_TOKEN"),
                response -> { }).execute();
    }

    /**
     * The newest last known fix of the GPS and network providers, or null.
     */
    public Location getLastBestLocation() {
        if (!hasLocationPermission()) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location gps = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        // Both null gives null. GPS at time 1000 and network at time 2000 gives network, while
        // equal times keep GPS.
        if (gps == null) {
            return network;
        }
        return network != null && network.getTime() > gps.getTime() ? network : gps;
    }

    public void showProgress() {
        // Created once and reused. It cannot be cancelled, so it stays until hideProgress.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
        }
        // A finishing activity's window is going away, so the dialog is not shown then.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // Calling this before any showProgress does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Gets the fixes registered in onResume; subclasses override it to use them.
     */
    @Override
    public void onLocationChanged(Location location) {
    }
}
