/*
 * Shows an emergency message over the lock screen and lets the user stop the running alert.
 */
package com.hrms.hrms.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import com.hrms.hrms.R;
import com.hrms.hrms.servces.EmergencyService;
import com.hrms.hrms.util.Utils;

public class EmergencyDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window appear above the lock screen and wakes the display.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_emergency_dialog);
        ((TextView) findViewById(R.id.emergency_msg)).setText(getIntent().getStringExtra("EMERGENCY_MSG"));
        findViewById(R.id.btn_stop_alert).setOnClickListener(v -> {
            // After its 45 s the service has stopped itself; a stop sent then would start a new one.
            if (Utils.INSTANCE.isMyServiceRunning(EmergencyService.class, this)) {
                startService(new Intent(this, EmergencyService.class).setAction("STOPFOREGROUND_ACTION"));
            }
            // The dialog closes whether or not a stop was sent.
            finish();
        });
    }
}
