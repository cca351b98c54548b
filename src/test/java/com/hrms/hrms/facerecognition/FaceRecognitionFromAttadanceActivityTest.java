/*
 * Checks FaceRecognitionFromAttadanceActivity's cancel path on its own: launched directly with
 * user, status and duty extras, it opens the camera when created, and a cancelled capture ends the
 * screen with a false result.
 */
package com.hrms.hrms.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionFromAttadanceActivityTest {

    @Test
    public void cancelledPhotoAnswersFalseWithoutAskingTheServer() {
        Intent start = new Intent().putExtra("userIdDutyAttandance", 12).putExtra("status", 0).putExtra("dutyId", 102);
        FaceRecognitionFromAttadanceActivity face =
                Robolectric.buildActivity(FaceRecognitionFromAttadanceActivity.class, start).setup().get();
        Intent camera = shadowOf(face).getNextStartedActivityForResult().intent;

        // Cancelled with no data intent; no server is set up here, so the answer comes without a
        // network call.
        shadowOf(face).receiveResult(camera, Activity.RESULT_CANCELED, null);

        assertTrue(face.isFinishing());
        // The result is the string false, matching the string true of a match.
        assertEquals("false", shadowOf(face).getResultIntent().getStringExtra("INTENT_FACE_RESULT"));
    }
}
