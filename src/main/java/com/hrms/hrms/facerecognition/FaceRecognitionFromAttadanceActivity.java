/*
 * Opens the camera as soon as the activity is created. It encodes the returned thumbnail as Base64
 * JPEG and POSTs it with ids taken from the starting intent. Only then does it finish, always with
 * RESULT_OK. The match result is carried only in the INTENT_FACE_RESULT extra, so every failure
 * path also finishes, with "false".
 */
package com.hrms.hrms.facerecognition;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import com.google.gson.Gson;
import com.hrms.hrms.asynctasks.APICall;
import com.hrms.hrms.dutyattandance.StartEndDutyResponse;
import com.hrms.hrms.util.AppConstants;
import com.hrms.hrms.util.BaseActivity;
import com.hrms.hrms.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * Takes a photo with the camera app, sends it with the user and duty ids to the server's face check
 * and returns INTENT_FACE_RESULT "true" or "false" to the attendance screen.
 */
public class FaceRecognitionFromAttadanceActivity extends BaseActivity {

    private static final int TAKE_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            // Without a camera app there is no photo, so the screen finishes at once with "false".
            toast("No camera app found");
            finishWith("false");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other request codes are ignored.
        if (requestCode != TAKE_PHOTO) {
            return;
        }
        // The "data" extra holds the small bitmap the camera returns. A cancelled shot or a
        // missing extra gives null and therefore "false".
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        if (photo == null) {
            finishWith("false");
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        JSONObject body = new JSONObject();
        try {
            // Intent extras that are missing default to 0.
            body.put("userId", getIntent().getIntExtra("userIdDutyAttandance", 0));
            body.put("dutyId", getIntent().getIntExtra("dutyId", 0));
            body.put("status", getIntent().getIntExtra("status", 0));
            // NO_WRAP keeps the Base64 text free of line breaks inside the JSON string.
            body.put("image", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        showProgress();
        // The body is not null and isGet is false, so this is a POST.
        new APICall(body.toString(), Utils.getHeaders(), true, false, AppConstants.getUrl("", "FACE_CHECK"), response -> {
            hideProgress();
            // An empty reply from a failed call parses to null, and null counts as no match.
            StartEndDutyResponse result = new Gson().fromJson(response, StartEndDutyResponse.class);
            // The status is compared ignoring case, so "TRUE" gives "true" and anything else gives
            // "false".
            finishWith(String.valueOf(result != null && "true".equalsIgnoreCase(result.getStatus())));
        }).execute();
    }

    private void finishWith(String matched) {
        setResult(RESULT_OK, new Intent().putExtra("INTENT_FACE_RESULT", matched));
        finish();
    }
}
