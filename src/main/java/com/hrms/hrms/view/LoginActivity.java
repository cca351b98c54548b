/*
 * A tap checks the fields and the connection, then asks LoginPresenter to sign in. A "true" answer
 * stores token, ids, name and polls privilege in VIVID_PREF, sets AppConstants.Token_Admin, and
 * replaces this screen with the home screen. Other answers show the server's error or a default
 * message.
 */
package com.hrms.hrms.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hrms.hrms.R;
import com.hrms.hrms.presenter.login.LoginPresenter;
import com.hrms.hrms.presenter.login.LoginView;
import com.hrms.hrms.util.AppConstants;
import com.hrms.hrms.util.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's start: signs the user in and keeps the session that the other screens read.
 */
public class LoginActivity extends BaseActivity implements LoginView {

    private EditText userName;
    private EditText password;
    private LoginPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userName = findViewById(R.id.et_user_name);
        password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        // The user name is trimmed but the password is kept as typed, spaces included.
        String name = userName.getText().toString().trim();
        String pass = password.getText().toString();
        if (name.isEmpty() || pass.isEmpty()) {
            toast(getString(R.string.enter_credentials));
        } else if (checkNetConnection()) {
            // When checkNetConnection returns false, no request is made.
            loginPresenter.login(name, pass);
        }
    }

    @Override
    public void loginResponse(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optString turns a JSON boolean true into "true", so both true and "true" pass.
            if (!json.optString("status").equalsIgnoreCase("true")) {
                // Falls back to the default message when the answer has no error field.
                toast(json.optString("error", getString(R.string.sign_in_failed)));
                return;
            }
            // A missing field makes getString or getBoolean throw, which lands in the catch with
            // the default message.
            JSONObject user = json.getJSONObject("response");
            mPrefEditor.putString("TOKEN", user.getString("token"))
                    .putString("USER_ID", user.getString("userId"))
                    .putString("UNIT_ID", user.getString("unitId"))
                    .putString("USER_NAME", user.getString("name"))
                    .putBoolean("POLLS_WRITE", user.getBoolean("pollsWrite"))
                    .apply();
            // Kept in memory so request headers carry the token without reading preferences.
            AppConstants.Token_Admin = user.getString("token");
            startActivity(new Intent(this, AdminHomeActivity.class));
            // Finishing removes sign-in from the back stack.
            finish();
        } catch (JSONException e) {
            toast(getString(R.string.sign_in_failed));
        }
    }
}
