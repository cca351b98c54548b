/*
 * Shows the duties for the current unit and date in one list, which a switch flips between duties
 * still to start and duties already started, and lets the user start or end a duty after location,
 * time-window, area, height and face checks. AttandancePresenter fetches the lists and posts
 * start/end requests, and its answers come back through the DutyAttendanceView callbacks. Those
 * callbacks rebuild the matching adapter and copy the server list into the shown list that the
 * search box filters. A start runs startDuty, the time window, the startedDuty confirmation,
 * distanceCalLatLng, the area and height checks and faceRecognitionCheck; an end runs
 * attendEndDutyClickable, endedDuty, distanceCalLatLngEnded, the same checks and
 * faceRecognitionCheckEnded. Shared fields carry the chosen duty, the current position and the
 * distance flag between these steps, and check records which payload to send and which list to
 * refresh once the server answers.
 */
package com.hrms.hrms.dutyattandance;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hrms.hrms.R;
import com.hrms.hrms.dtos.Duties;
import com.hrms.hrms.dtos.DutiesResponse;
import com.hrms.hrms.facerecognition.FaceRecognitionFromAttadanceActivity;
import com.hrms.hrms.presenter.attandance.DutyAttendanceView;
import com.hrms.hrms.presenter.attandance.ResponseAttend;
import com.hrms.hrms.servces.LocationBngServices;
import com.hrms.hrms.util.AppConstants;
import com.hrms.hrms.util.BaseActivity;
import com.hrms.hrms.util.Utils;
import com.hrms.hrms.view.adapters.DutiesToBeStartedAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Implements DutyAttendanceView so the presenter can deliver its responses, and TextWatcher so the
 * search box filters the shown list as the user types.
 */
public class DutyAttendanceActivity extends BaseActivity implements DutyAttendanceView, TextWatcher {

    /**
     * Area flag from the last distance calculation: 0 when inside the post's radius or when the
     * radius is 0, and 1 when outside or when the calculation throws. It gates the strict area
     * checks and is sent as the payload's error value.
     */
    Integer dist;
    Switch aSwitch;
    EditText edit_switch;
    TextView tv;
    private ImageView ivCancel;
    private AttandancePresenter attandancePresenter;
    /**
     * One layout manager is shared by both adapters, since both attach to the same RecyclerView.
     */
    private LinearLayoutManager linearLayoutManager;
    private DutiesToBeStartedAdapter dutiesToBeStartedAdapter;
    private StartedDutiesAdapter startedDutiesAdapter;
    private Duties duties;
    /**
     * Page sent with each list request. No code in this class changes either page number, so each
     * request asks for page 1.
     */
    private int pageNum = 1;
    private int pageStartedNum = 1;
    /**
     * dutiesList and dutiesListStarted keep the server's last full result. The temp lists are the
     * ones the adapters display and the search box rewrites, so filtering never loses the full
     * result.
     */
    List<DutiesResponse> dutiesList = new ArrayList<>();
    List<DutiesResponse> dutiesListStarted = new ArrayList<>();
    List<DutiesResponse> tempDutiesList = new ArrayList<>();
    List<DutiesResponse> tempDutiesListStarted = new ArrayList<>();
    /**
     * Current position, filled by onLocationChanged or by the delayed read in startDuty and
     * attendEndDutyClickable. A position of 0.0 for both latitude and longitude is treated as
     * having no fix.
     */
    private double lng = 0.0;
    private double lat = 0.0;
    /**
     * altCheck is the device altitude, alt is the post's altitude (0.0 when the duty has none),
     * and altitude_feet is their absolute difference times 3.28.
     */
    double altCheck, altitude_feet, alt;
    public Dialog dialog;
    /**
     * The duty chosen for starting and the one chosen for ending. The distance, check and payload
     * methods read these fields, so they must be set before those methods run.
     */
    DutiesResponse faceDutyResponseStart, faceDutyResponseEnd;
    /**
     * Post instructions shown after a successful start. startDuty replaces the initial single
     * space with the duty's own text.
     */
    String post_in = " ";
    StartEndDutyResponse startEndDutyResponse;
    /**
     * check holds the chosen duty's status when a request is prepared: 0 means a start and any
     * other value an end. status is the value sent to the face screen: 0 for a start, 1 for an
     * end.
     */
    Integer status, check;
    /**
     * Payloads built just before the face screen opens, so the request sent on its result uses the
     * position and distance flag from that moment.
     */
    private ResponseAttend holdStartDutyData, holdEndDutyData;

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attandance_duty_list);
        toolbarTitle(getResources().getString(R.string.duty_attend_header));
        aSwitch = findViewById(R.id.switch_on);
        edit_switch = findViewById(R.id.edit_switch);
        // The activity itself is the watcher, and afterTextChanged does the filtering.
        edit_switch.addTextChangedListener(this);
        ivCancel = findViewById(R.id.ivCancel);
        ivCancel.setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        // Attaches the presenter and requests the to-be-started list whatever state the switch is
        // in.
        initialisePresenter();

        // The push token is only sent when a network connection is available.
        if (checkNetConnection()) {
            sendFirebaseToken();
        }
    }

    /**
     * Attaches a new to-be-started adapter over tempDutiesList, replacing whatever adapter the
     * RecyclerView held, including the started one.
     */
    private void initialiseDutiesToBeStartedAdapter() {
        RecyclerView recyclerView = findViewById(R.id.attandance_recycler);
        recyclerView.setLayoutManager(linearLayoutManager);
        dutiesToBeStartedAdapter = new DutiesToBeStartedAdapter(tempDutiesList, this);
        recyclerView.setAdapter(dutiesToBeStartedAdapter);
    }

    /**
     * Attaches a new started adapter over tempDutiesListStarted, replacing the to-be-started
     * adapter in the same RecyclerView.
     */
    private void initialiseStartedDutiesAdapter() {
        RecyclerView recyclerView = findViewById(R.id.attandance_recycler);
        recyclerView.setLayoutManager(linearLayoutManager);
        startedDutiesAdapter = new StartedDutiesAdapter(tempDutiesListStarted, this);
        recyclerView.setAdapter(startedDutiesAdapter);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list that matches the switch when the user comes back to this screen, so a
        // duty started or ended meanwhile shows up in its new list.
        if (aSwitch.isChecked()) {
            attandancePresenter.getStartedDutiesList(getUnitId(), setDateFor(), pageStartedNum);
        } else {
            attandancePresenter.getDutiesListToBeStarted(getUnitId(), setDateFor(), pageNum);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCancel) {
            // Clearing the text fires afterTextChanged, which hides this icon and restores the
            // full list.
            edit_switch.setText("");
        }
    }

    /**
     * Compares the current position with the start duty's post and stores the result in dist and
     * altitude_feet. A missing post latitude or longitude counts as 0.0, and any exception, such
     * as faceDutyResponseStart being null, sets dist to 1 so that a strict area check will refuse.
     */
    private void distanceCalLatLng() {
        try {
            double postLatitude = 0.0;
            double postLongitude = 0.0;
            if (faceDutyResponseStart.getLatitude() != null) {
                postLatitude = faceDutyResponseStart.getLatitude();
            }
            if (faceDutyResponseStart.getLongitude() != null) {
                postLongitude = faceDutyResponseStart.getLongitude();
            }

            if (faceDutyResponseStart.getAltitude() != null) {
                alt = faceDutyResponseStart.getAltitude();
            } else {
                alt = 0.0;
            }

            // Worked example: a post altitude of 120 and a device altitude of 100 give altChange
            // 20, so altitude_feet is 20 × 3.28 = 65.6. A negative difference is flipped first.
            double altChange = alt - altCheck;

            if (altChange > 0) {
                altitude_feet = altChange * 3.28;
            } else {
                altitude_feet = altChange * -1 * 3.28;
            }

            // Haversine distance in metres between the post and the current location
            // Earth radius in kilometres, so distanceKm is in km and distanceM below is in metres.
            double earthRadius = 6371;
            double dLat = Math.toRadians(lat - postLatitude);
            double dLng = Math.toRadians(lng - postLongitude);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(postLatitude)) * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            // Worked example: a latitude difference of 0.001 degrees with equal longitudes gives c
            // ≈ 0.00001745 radians, so distanceM ≈ 6371 × 0.00001745 × 1000 ≈ 111 m.
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            double distanceKm = earthRadius * c;
            double distanceM = distanceKm * 1000;
            // A max radius of 0 reports the user as inside, which turns the area check off. With a
            // max radius of 100, the 111 m example above sets dist to 1.
            if (faceDutyResponseStart.getMaxRadius() == 0) {
                dist = 0;
            } else if (distanceM > faceDutyResponseStart.getMaxRadius()) {
                dist = 1;
            } else {
                dist = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            dist = 1;
        }
    }

    /**
     * Same calculation as distanceCalLatLng, but against faceDutyResponseEnd. It writes the same
     * shared alt, altitude_feet and dist fields, so whichever method ran last decides the flag
     * that the next payload carries.
     */
    private void distanceCalLatLngEnded() {
        try {
            double postLatitude = 0.0;
            double postLongitude = 0.0;
            if (faceDutyResponseEnd.getLatitude() != null) {
                postLatitude = faceDutyResponseEnd.getLatitude();
            }
            if (faceDutyResponseEnd.getLongitude() != null) {
                postLongitude = faceDutyResponseEnd.getLongitude();
            }

            if (faceDutyResponseEnd.getAltitude() != null) {
                alt = faceDutyResponseEnd.getAltitude();
            } else {
                alt = 0.0;
            }

            double altChange = alt - altCheck;

            if (altChange > 0) {
                altitude_feet = altChange * 3.28;
            } else {
                altitude_feet = altChange * -1 * 3.28;
            }

            // Haversine distance in metres between the post and the current location
            double earthRadius = 6371;
            double dLat = Math.toRadians(lat - postLatitude);
            double dLng = Math.toRadians(lng - postLongitude);
            double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(postLatitude)) * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
            double distanceKm = earthRadius * c;
            double distanceM = distanceKm * 1000;
            if (faceDutyResponseEnd.getMaxRadius() == 0) {
                dist = 0;
            } else if (distanceM > faceDutyResponseEnd.getMaxRadius()) {
                dist = 1;
            } else {
                dist = 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            dist = 1;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only stores the fix. Nothing is recalculated here, so the distance values change only
        // when a distance method runs again.
        lat = location.getLatitude();
        lng = location.getLongitude();
        altCheck = location.getAltitude();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the soft keyboard that the search box may have opened before the screen goes
        // away.
        hideKeyboard();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the single-dialog flag, so a confirmation dialog left open when the screen was
        // destroyed cannot keep later dialogs from showing.
        mPrefEditor.putBoolean("ATTANDANCE_SINGLE_POPUP", false);
        mPrefEditor.apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 333 is the request code used when the face screen is launched, so results from other
        // screens are ignored. Results that arrive while offline are dropped as well.
        if (checkNetConnection() && requestCode == 333 && data != null) {
            try {
                // If the INTENT_FACE_RESULT extra is absent, getStringExtra returns null and this
                // call throws; the catch below only logs that exception.
                if (data.getStringExtra("INTENT_FACE_RESULT").equalsIgnoreCase("true")) {

                    // check was set before the face screen opened: 0 sends the held start payload,
                    // and any other value sends the held end payload. startOrEndDutyResponse
                    // shows the outcome once the server has answered.
                    if (check == 0) {
                        attandancePresenter.startOrEndDuty(getDutyId(), holdStartDutyData);
                    } else {
                        attandancePresenter.startOrEndDuty(getDutyId(), holdEndDutyData);
                    }
                } else {
                    toast("Sorry, Could not identify your face. Please try again");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Shows the duty's post instructions in a dialog that cannot be cancelled and is closed by its
     * cancel button. Text of 56 characters or more is collapsed to three lines with a Details
     * link.
     */
    private void showPostInstructions() {

        if (!post_in.isEmpty()) {
            Dialog dialog2 = new Dialog(mContext);
            // FEATURE_NO_TITLE must be requested before setContentView, so the order of these
            // calls matters.
            Objects.requireNonNull(dialog2.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
            dialog2.setContentView(R.layout.post_instraction_layout);
            dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tv = dialog2.findViewById(R.id.post_data);
            tv.setText(post_in);
            dialog2.setCancelable(false);
            dialog2.show();
            dialog2.findViewById(R.id.cancel_act).setOnClickListener(view -> {
                dialog2.dismiss();
            });
            if (!tv.getText().toString().isEmpty() && tv.getText().length() >= 56) {
                makeTextViewResizable(tv, 3, "Details", true);
            }
        }
    }

    /**
     * Collapses or expands tv once its layout is known. The full text is stored in the tag on the
     * first call, so later toggles can restore it even after the shown text has been shortened.
     */
    public void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                String text;
                int lineEndIndex;
                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself on its first call, so each makeTextViewResizable
                // call reshapes the text only once.
                obs.removeGlobalOnLayoutListener(this);
                // maxLine 0 keeps only the first line. A positive maxLine that the text reaches
                // cuts after that line. Anything else, including the -1 passed by the Less Details
                // link, keeps every line and appends the label.
                if (maxLine == 0) {
                    lineEndIndex = tv.getLayout().getLineEnd(0);
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    // The cut point leaves room for the label. For example, if line three ends at
                    // index 150 and the label is "Details" (7 characters), the first 144
                    // characters are kept, followed by " Details".
                    text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1) + " " + expandText;
                } else {
                    lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                }
                tv.setText(text);
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                // The text is passed through Html.fromHtml and then given a clickable span over
                // the label. The link movement method set just above is what makes that span
                // respond to taps.
                tv.setText(addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText, viewMore), TextView.BufferType.SPANNABLE);
            }
        });

    }

    /**
     * Makes the first occurrence of spanableText clickable. If the text does not contain it, the
     * spans are returned unchanged.
     */
    private SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv, final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {


            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {

                    tv.setLayoutParams(tv.getLayoutParams());
                    // A tap restores the full text from the tag and calls makeTextViewResizable
                    // again in the opposite mode: Details expands the text and shows a Less
                    // Details link, and Less Details collapses it back to three lines.
                    tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                    tv.invalidate();
                    if (viewMore) {
                        makeTextViewResizable(tv, -1, "Less Details", false);
                    } else {
                        makeTextViewResizable(tv, 3, "Details", true);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }

    /**
     * Must run before any list request or duty action, since every other path uses
     * attandancePresenter.
     */
    private void initialisePresenter() {
        attandancePresenter = new AttandancePresenter();
        attandancePresenter.attachView(this);
        attandancePresenter.getDutiesListToBeStarted(getUnitId(), setDateFor(), pageNum);
    }

    @Override
    public void dutiesListToBeStartedResponse(String response) {
        AppConstants.attandanceStatus.setValue(true);
        Log.i("ConfigActivity", response);
        // An empty body shows the empty-state text and leaves the current lists untouched.
        if (response.isEmpty()) {
            findViewById(R.id.no_attend_tv).setVisibility(View.VISIBLE);
        } else {
            duties = new Gson().fromJson(response, Duties.class);
            if (duties != null) {
                if (duties.getStatus() != null && duties.getStatus().equalsIgnoreCase("true")) {
                    // The adapter is created again for each response, so it is always the one
                    // attached after toggling the switch.
                    initialiseDutiesToBeStartedAdapter();
                    dutiesList.clear();
                    if (duties.getResponse() != null && duties.getResponse().size() > 0) {
                        dutiesList.addAll(duties.getResponse());
                        findViewById(R.id.no_attend_tv).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.no_attend_tv).setVisibility(View.VISIBLE);
                    }
                    notifyDutiesToBeStarted();
                } else if (duties != null && duties.getError() != null && duties.getError().equalsIgnoreCase("Unauthorized")) {
                    toast(duties.getMessage());
                    goToLogin();
                }
            }
        }
    }

    /**
     * Shows the end confirmation at most once at a time. The ATTANDANCE_SINGLE_POPUP preference is
     * set before the dialog opens and is cleared by either button or by onDestroy, so a call made
     * while it is set does nothing.
     */
    private void endedDuty() {
        if (!mPreferences.getBoolean("ATTANDANCE_SINGLE_POPUP", false)) {
            mPrefEditor.putBoolean("ATTANDANCE_SINGLE_POPUP", true).apply();
            // Re-reads the flag that was just written; apply updates the in-memory preferences at
            // once, so this check normally passes.
            if (mPreferences.getBoolean("ATTANDANCE_SINGLE_POPUP", false)) {
                dialog = new Dialog(mContext);
                Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.logout_dialog_layout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.show();
                TextView question = dialog.findViewById(R.id.email_frgt_pwd);
                question.setText(getResources().getString(R.string.would_like_to_duty) + " " + getResources().getString(R.string.end_duty_attandance) + " ?");
                dialog.findViewById(R.id.cancel_frgt_pwd).setOnClickListener(view -> {
                    mPrefEditor.putBoolean("ATTANDANCE_SINGLE_POPUP", false).apply();
                    dialog.dismiss();
                });

                // Confirming recomputes the distance from the current fields. A strict duty with a
                // configured post then goes through the area check, a strict duty with an
                // unconfigured post is refused, and a duty that is not strict goes straight to the
                // height check.
                dialog.findViewById(R.id.submit_frgt_pwd).setOnClickListener(view -> {
                    mPrefEditor.putBoolean("ATTANDANCE_SINGLE_POPUP", false).apply();
                    distanceCalLatLngEnded();
                    dialog.dismiss();
                    try {
                        if (faceDutyResponseEnd.getStrictAreaCheck()) {
                            if (faceDutyResponseEnd.getIsConfiguredStr().equalsIgnoreCase("Yes")) {
                                strictAreaCheckFunctionalityEnded();
                            } else {
                                toast(getResources().getString(R.string.post_not_configured));
                            }
                        } else {
                            checkAltitudeEndDuty();
                        }
                    } catch (Exception e) {
                        toast("couldn't perform this action right now. Please try after some time");
                    }
                });
            }
        }
    }

    /**
     * Start counterpart of endedDuty, using the start question and faceDutyResponseStart, and
     * sharing the same single-dialog flag.
     */
    private void startedDuty() {
        if (!mPreferences.getBoolean("ATTANDANCE_SINGLE_POPUP", false)) {
            mPrefEditor.putBoolean("ATTANDANCE_SINGLE_POPUP", true).apply();
            if (mPreferences.getBoolean("ATTANDANCE_SINGLE_POPUP", false)) {
                dialog = new Dialog(mContext);
                Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.logout_dialog_layout);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(false);
                dialog.show();
                TextView question = dialog.findViewById(R.id.email_frgt_pwd);
                question.setText(getResources().getString(R.string.would_like_to_duty) + " " + getResources().getString(R.string.start_duty_now_attandance) + " ?");
                dialog.findViewById(R.id.cancel_frgt_pwd).setOnClickListener(view -> {
                    mPrefEditor.putBoolean("ATTANDANCE_SINGLE_POPUP", false).apply();
                    dialog.dismiss();
                });
                dialog.findViewById(R.id.submit_frgt_pwd).setOnClickListener(view -> {
                    mPrefEditor.putBoolean("ATTANDANCE_SINGLE_POPUP", false).apply();
                    // For a start the distance is computed only here, so dist reflects the
                    // position read in startDuty.
                    distanceCalLatLng();
                    dialog.dismiss();
                    try {
                        if (faceDutyResponseStart.getStrictAreaCheck()) {
                            if (faceDutyResponseStart.getIsConfiguredStr().equalsIgnoreCase("Yes")) {
                                strictAreaCheckFunctionalityStarted();
                            } else {
                                toast(getResources().getString(R.string.post_not_configured));
                            }
                        } else {
                            checkAltitudeStartDuty();
                        }
                    } catch (Exception e) {
                        toast("couldn't perform this action right now. Please try after some time");
                    }

                });
            }
        }
    }

    /**
     * Continues only when dist is 0, meaning the user is inside the post radius or the post has no
     * radius set.
     */
    private void strictAreaCheckFunctionalityStarted() {
        if (dist == 0) {
            checkAltitudeStartDuty();
        } else {
            toast(getResources().getString(R.string.kindly_start_duty));
        }
    }

    private void strictAreaCheckFunctionalityEnded() {
        if (dist == 0) {
            checkAltitudeEndDuty();
        } else {
            toast(getResources().getString(R.string.kindly_end_duty));
        }
    }

    /**
     * The height limit applies only when both altitudes and the max height are above 1 and the
     * area check is strict; otherwise it is skipped. For example, a max height of 50 with
     * altitude_feet 65.6 is refused with assign_floor, while a max height of 70 lets the duty
     * continue.
     */
    private void checkAltitudeStartDuty() {
        if (alt > 1 && altCheck > 1 && faceDutyResponseStart.getMaxHeight() > 1 && faceDutyResponseStart.getStrictAreaCheck()) {
            if (faceDutyResponseStart.getMaxHeight() > altitude_feet) {
                faceRecognitionCheck();
            } else {
                toast(getResources().getString(R.string.assign_floor));
            }
        } else {
            faceRecognitionCheck();
        }
    }

    /**
     * End counterpart with the same limits, applied to faceDutyResponseEnd.
     */
    private void checkAltitudeEndDuty() {
        if (alt > 1 && altCheck > 1 && faceDutyResponseEnd.getMaxHeight() > 1 && faceDutyResponseEnd.getStrictAreaCheck()) {
            if (faceDutyResponseEnd.getMaxHeight() > altitude_feet) {
                faceRecognitionCheckEnded();
            } else {
                toast(getResources().getString(R.string.assign_floor));
            }
        } else {
            faceRecognitionCheckEnded();
        }
    }

    /**
     * With face recognition on, the profile picture status decides: 0 and 1 only explain why the
     * user cannot continue, 2 opens the face screen when the needed permissions are granted, and
     * any other value does nothing. With face recognition off, the payload is sent at once.
     */
    private void faceRecognitionCheck() {

        if (faceDutyResponseStart.getFaceRec().equalsIgnoreCase("true")) {
            switch (faceDutyResponseStart.getProfilePicStatus()) {
                case "0":
                    toast("Please upload your profile pic and get it approved by Field officer");
                    break;
                case "1":
                    toast("Your profile pic is not approved yet, contact Field officer");
                    break;
                case "2":
                    if (Utils.checkPermission(DutyAttendanceActivity.this)) {
                        // check and the held payload are stored before launching, because
                        // onActivityResult reads them to choose and send the request.
                        check = faceDutyResponseStart.getStatus();
                        holdStartDutyData = getResponseData();
                        Intent intent = new Intent(mContext, FaceRecognitionFromAttadanceActivity.class);
                        Integer userIdDutyAttandance = faceDutyResponseStart.getUserId();
                        Integer dutyId = faceDutyResponseStart.getId();
                        status = 0;
                        intent.putExtra("userIdDutyAttandance", userIdDutyAttandance);
                        intent.putExtra("status", status);
                        intent.putExtra("dutyId", dutyId);
                        // Request code 333 ties this launch to the handling in onActivityResult.
                        startActivityForResult(intent, 333);
                    }
                    break;
            }
        } else {
            check = faceDutyResponseStart.getStatus();
            attandancePresenter.startOrEndDuty(getDutyId(), getResponseData());
        }
    }

    /**
     * End counterpart: it marks status 1 for the face screen and holds the end payload in
     * holdEndDutyData.
     */
    private void faceRecognitionCheckEnded() {
        if (faceDutyResponseEnd.getFaceRec().equalsIgnoreCase("true")) {
            switch (faceDutyResponseEnd.getProfilePicStatus()) {
                case "0":
                    toast("Please upload your profile pic and get it approved by Field officer");
                    break;
                case "1":
                    toast("Your profile pic is not approved yet, contact Field officer");
                    break;
                case "2":
                    if (Utils.checkPermission(DutyAttendanceActivity.this)) {
                        check = faceDutyResponseEnd.getStatus();
                        holdEndDutyData = getResponseDataEnd();
                        Intent intent = new Intent(mContext, FaceRecognitionFromAttadanceActivity.class);
                        status = 1;
                        Integer userIdDutyAttandance = faceDutyResponseEnd.getUserId();
                        Integer dutyId = faceDutyResponseEnd.getId();
                        intent.putExtra("userIdDutyAttandance", userIdDutyAttandance);
                        intent.putExtra("status", status);
                        intent.putExtra("dutyId", dutyId);
                        startActivityForResult(intent, 333);
                    }
                    break;
            }
        } else {
            // check comes from the duty's own status here as well, so startOrEndDutyResponse picks
            // its message and refresh from that value.
            check = faceDutyResponseEnd.getStatus();
            attandancePresenter.startOrEndDuty(getDutyId(), getResponseDataEnd());
        }
    }

    @Override
    public void startOrEndDutyResponse(String startOrEndData) {
        // A null parse or a status other than true shows nothing, and exceptions raised while
        // handling the answer are only logged.
        startEndDutyResponse = new Gson().fromJson(startOrEndData, StartEndDutyResponse.class);
        try {
            if (startEndDutyResponse != null) {
                if (startEndDutyResponse.getStatus() != null && startEndDutyResponse.getStatus().equalsIgnoreCase("true")) {
                    // check 0 means a start: the to-be-started list is refreshed, and after a 3000
                    // ms thank-you dialog the post instructions are shown. Otherwise the end
                    // message and dialog show for 3000 ms and the started list is refreshed.
                    if (check == 0) {
                        toast(getResources().getString(R.string.start_or_end_start));
                        attandancePresenter.getDutiesListToBeStarted(getUnitId(), setDateFor(), pageNum);
                        Dialog dialog = new Dialog(mContext);
                        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.thanks_you_item);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.show();
                        final Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            dialog.dismiss();
                            showPostInstructions();
                        }, 3000);
                    } else {
                        toast(getResources().getString(R.string.start_or_end_end));
                        Dialog dialog = new Dialog(mContext);
                        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.thanks_you_item);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(false);
                        dialog.show();
                        final Handler handler = new Handler();
                        handler.postDelayed(() -> dialog.dismiss(), 3000);
                        attandancePresenter.getStartedDutiesList(getUnitId(), setDateFor(), pageStartedNum);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void backbtn(View view) {
        // Only reacts to the back image, so other views routed here do nothing.
        if (view.getId() == R.id.back_img) {
            onBackPressed();
        }
    }

    public void Switch(View v) {
        // Requests the list that matches the switch. The response callback then swaps the
        // RecyclerView's adapter, so the list changes only when the server answers.
        if (aSwitch.isChecked()) {
            attandancePresenter.getStartedDutiesList(getUnitId(), setDateFor(), pageStartedNum);
        } else {
            attandancePresenter.getDutiesListToBeStarted(getUnitId(), setDateFor(), pageNum);
        }
    }

    @Override
    public void startedDutiesListResponse(String response) {
        AppConstants.attandanceStatus.setValue(true);
        Log.i("ConfigActivity", response);
        if (response.isEmpty()) {
            findViewById(R.id.no_attend_tv).setVisibility(View.VISIBLE);
        } else {
            duties = new Gson().fromJson(response, Duties.class);
            if (duties != null) {
                // Every result rebuilds the started adapter, and a non-empty one fills its list.
                // An "Unauthorized" error goes to login.
                if (duties.getStatus() != null && duties.getStatus().equalsIgnoreCase("true")) {
                    initialiseStartedDutiesAdapter();
                    dutiesListStarted.clear();
                    if (duties.getResponse() != null && duties.getResponse().size() > 0) {
                        dutiesListStarted.addAll(duties.getResponse());
                        findViewById(R.id.no_attend_tv).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.no_attend_tv).setVisibility(View.VISIBLE);
                    }
                    notifyStartedDuties();
                } else if (duties != null && duties.getError() != null && duties.getError().equalsIgnoreCase("Unauthorized")) {
                    toast(duties.getMessage());
                    goToLogin();
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void startDuty(DutiesResponse startDutyData) {
        // Starts the location service, waits 1000 ms, then reads the position. For a duty with
        // status 0 it allows starting only inside the duty's time window and then opens the
        // confirmation dialog; duties with any other status are stored but go no further here.
        try {
            Intent intent = new Intent(this, LocationBngServices.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startService(intent);
            } else {
                startService(intent);
            }
            // Give the location service a moment before reading the stored position
            Handler handler = new Handler();
            handler.postDelayed(() -> {

                // A stored latitude of 0.0 is taken as no saved fix, so the last best location is
                // used instead. If that is also null, the previous lat and lng stay.
                if (Double.parseDouble(mPreferences.getString("latitude", "0.0")) == 0.0) {
                    if (getLastBestLocation() != null) {
                        lat = getLastBestLocation().getLatitude();
                        lng = getLastBestLocation().getLongitude();
                        altCheck = getLastBestLocation().getAltitude();
                    }
                } else {
                    lat = Double.parseDouble(mPreferences.getString("latitude", "0.0"));
                    lng = Double.parseDouble(mPreferences.getString("longitude", "0.0"));
                    altCheck = Double.parseDouble(mPreferences.getString("altitude", "0.0"));
                }

                // With location off, nothing happens after the delay, not even storing the duty.
                if (isLocationOn()) {
                    faceDutyResponseStart = startDutyData;
                    post_in = faceDutyResponseStart.getPostInstructions();
                    check = startDutyData.getStatus();
                    if (startDutyData.getStatus() == 0) {
                        String s = startDutyData.getStartTimeStr();
                        String e = startDutyData.getEndTimeStr();
                        // The start and end strings are split at the space into a date part and a
                        // time part. Dates are split on "-" and times on ":", and only the hour
                        // and minute of each time are used.
                        String[] sDateTime = s.split(" ");
                        String[] eDateTime = e.split(" ");
                        String startDate = sDateTime[0];
                        String endDate = eDateTime[0];
                        String[] startDateParts = startDate.split("-");
                        String[] endDateParts = endDate.split("-");
                        String[] todayParts = setDate().split("-");
                        Integer year = Integer.valueOf(startDateParts[0]);
                        Integer year2 = Integer.valueOf(endDateParts[0]);
                        Integer startMonth = Integer.valueOf(startDateParts[1]);
                        Integer startDay = Integer.valueOf(startDateParts[2]);

                        Integer yearOfToday = Integer.valueOf(todayParts[0]);
                        Integer monthToday = Integer.valueOf(todayParts[1]);
                        Integer dayToday = Integer.valueOf(todayParts[2]);

                        String startTime = sDateTime[1];
                        String endTime = eDateTime[1];
                        String[] startTimeParts = startTime.split(":");
                        String[] endTimeParts = endTime.split(":");

                        int startHour = Integer.valueOf(startTimeParts[0]);
                        int startmins = Integer.valueOf(startTimeParts[1]);
                        int endHour = Integer.valueOf(endTimeParts[0]);
                        int endmins = Integer.valueOf(endTimeParts[1]);

                        // The current hour and minute come from the device clock formatted as
                        // HH:mm:ss.
                        Date currentTime = Calendar.getInstance().getTime();
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                        String formattedDate = simpleDateFormat.format(currentTime);
                        String[] nowParts = formattedDate.split(":");
                        int hour = Integer.valueOf(nowParts[0]);
                        int mins = Integer.valueOf(nowParts[1]);
                        // Duty spanning midnight
                        if (startHour > endHour) {

                            // When year2 equals yearOfToday, the current time is judged against
                            // the end: after endHour, or within endHour once past endmins, the
                            // duty is over; before that it may start.
                            if (year2 == yearOfToday && hour > endHour) {
                                toast(getResources().getString(R.string.time_is_over));
                            } else if (year2 == yearOfToday && hour == endHour && endmins < mins) {
                                toast(getResources().getString(R.string.time_is_over));
                            } else if (year2 == yearOfToday && hour < endHour) {
                                // Each allowed path needs a network connection and a fix; lat and
                                // lng both being 0.0 counts as no fix.
                                if (checkNetConnection() && faceDutyResponseStart != null) {
                                    if (lat == 0.0 && lng == 0.0) {
                                        toast(getResources().getString(R.string.couldnot_fetch_loc));
                                    } else {
                                        startedDuty();
                                    }
                                }
                            } else if (year2 == yearOfToday && hour == endHour && endmins > mins) {
                                if (checkNetConnection() && faceDutyResponseStart != null) {
                                    if (lat == 0.0 && lng == 0.0) {
                                        toast(getResources().getString(R.string.couldnot_fetch_loc));
                                    } else {
                                        startedDuty();
                                    }
                                }
                            } else {
                                // Otherwise, when year2 - 1 equals yearOfToday or year2 is 1, the
                                // same one-hour-early window as in the same-day branch applies
                                // against the start time. Any other case is over.
                                if ((year2 - 1 == yearOfToday || year2 == 1) && startHour - 1 < hour) {
                                    if (checkNetConnection() && faceDutyResponseStart != null) {
                                        if (lat == 0.0 && lng == 0.0) {
                                            toast(getResources().getString(R.string.couldnot_fetch_loc));
                                        } else {
                                            startedDuty();
                                        }
                                    }
                                } else if ((year2 - 1 == yearOfToday || year2 == 1) && startHour - 1 == hour && startmins < mins) {
                                    if (checkNetConnection() && faceDutyResponseStart != null) {
                                        if (lat == 0.0 && lng == 0.0) {
                                            toast(getResources().getString(R.string.couldnot_fetch_loc));
                                        } else {
                                            startedDuty();
                                        }
                                    }
                                } else if ((year2 - 1 == yearOfToday || year2 == 1) && startHour - 1 > hour) {
                                    toast(getResources().getString(R.string.mins_only));
                                } else if ((year2 - 1 == yearOfToday || year2 == 1) && startHour - 1 == hour && startmins > mins) {
                                    toast(getResources().getString(R.string.mins_only));
                                } else {
                                    toast(getResources().getString(R.string.time_is_over));
                                }
                            }
                        } else {
                            // Same-day duties require the three start date fields to equal the
                            // three parts of setDate() in the same positions; otherwise the duty
                            // is reported as over.
                            if ((year - yearOfToday == 0) && (startMonth - monthToday) == 0 && (startDay - dayToday) == 0) {
                                if (hour > endHour) {
                                    toast(getResources().getString(R.string.time_is_over));
                                } else if (hour == endHour && mins > endmins) {
                                    toast(getResources().getString(R.string.time_is_over));
                                } else if (startHour - 1 < hour) {
                                    if (checkNetConnection() && faceDutyResponseStart != null) {
                                        if (lat == 0.0 && lng == 0.0) {
                                            toast(getResources().getString(R.string.couldnot_fetch_loc));
                                        } else {
                                            startedDuty();
                                        }
                                    }
                                } else if (startHour - 1 == hour && startmins < mins) {
                                    if (checkNetConnection() && faceDutyResponseStart != null) {
                                        if (lat == 0.0 && lng == 0.0) {
                                            toast(getResources().getString(R.string.couldnot_fetch_loc));
                                        } else {
                                            startedDuty();
                                        }
                                    }
                                } else {
                                    toast(getResources().getString(R.string.mins_only));
                                }
                            } else {
                                toast(getResources().getString(R.string.time_is_over));
                            }
                        }
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the start payload from the fields as they are at call time: the duty id, the
     * position, a type derived from the duty status by Utils.getDutyType, the battery level
     * truncated to int, and dist as the error value.
     */
    private ResponseAttend getResponseData() {
        ResponseAttend responseAttend = new ResponseAttend();
        responseAttend.setDutyId(faceDutyResponseStart.getId());
        responseAttend.setLatitude(lat);
        responseAttend.setLongitude(lng);
        responseAttend.setType(Utils.getDutyType(faceDutyResponseStart.getStatus()));
        responseAttend.setBattery((int) getBatteryLevel());
        responseAttend.setError(dist);
        return responseAttend;
    }

    /**
     * End counterpart that reads faceDutyResponseEnd; both payloads share lat, lng and dist.
     */
    private ResponseAttend getResponseDataEnd() {
        ResponseAttend responseAttend = new ResponseAttend();
        responseAttend.setDutyId(faceDutyResponseEnd.getId());
        responseAttend.setLatitude(lat);
        responseAttend.setLongitude(lng);
        responseAttend.setType(Utils.getDutyType(faceDutyResponseEnd.getStatus()));
        responseAttend.setBattery((int) getBatteryLevel());
        responseAttend.setError(dist);
        return responseAttend;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void attendEndDutyClickable(DutiesResponse stopDutyData) {
        try {
            Intent intent = new Intent(this, LocationBngServices.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startService(intent);
            } else {
                startService(intent);
            }
            Handler handler = new Handler();
            // Same location source order as startDuty: the stored preferences first, then the
            // screen's last best location when the stored latitude is 0.0.
            handler.postDelayed(() -> {
                if (Double.parseDouble(mPreferences.getString("latitude", "0.0")) == 0.0) {
                    if (getLastBestLocation() != null) {
                        lat = getLastBestLocation().getLatitude();
                        lng = getLastBestLocation().getLongitude();
                        altCheck = getLastBestLocation().getAltitude();
                    }
                } else {
                    lat = Double.parseDouble(mPreferences.getString("latitude", "0.0"));
                    lng = Double.parseDouble(mPreferences.getString("longitude", "0.0"));
                    altCheck = Double.parseDouble(mPreferences.getString("altitude", "0.0"));
                }

                if (isLocationOn()) {
                    faceDutyResponseEnd = stopDutyData;
                    // The distance is computed again on confirmation in endedDuty, from the same
                    // fields.
                    distanceCalLatLngEnded();
                    if (checkNetConnection() && faceDutyResponseEnd != null) {
                        if (lat == 0.0 && lng == 0.0) {
                            toast(getResources().getString(R.string.couldnot_fetch_loc_end_duty));
                        } else {
                            endedDuty();
                        }
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String setDate() {
        // Builds day-month-year with no zero padding, turning Calendar's 0-based month into a
        // 1-based one; day 5 of the third month gives "5-3-" followed by the year.
        Calendar todayDate = Calendar.getInstance();
        int day = todayDate.get(Calendar.DAY_OF_MONTH);
        int month = todayDate.get(Calendar.MONTH) + 1;
        int year = todayDate.get(Calendar.YEAR);
        return (day + "-" + month + "-" + year);
    }

    @Override
    public void phoneDial(String userContactNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + userContactNumber));
        startActivity(intent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Filters whichever list the switch shows and toggles the clear icon. An empty box copies
        // the full list back, but only once that adapter exists, since the notify methods use it
        // directly.
        if (aSwitch.isChecked()) {
            if (edit_switch.getText().length() > 0) {
                ivCancel.setVisibility(View.VISIBLE);
                searchStartedItems(editable.toString());
            } else {
                ivCancel.setVisibility(View.GONE);
                if (startedDutiesAdapter != null) {
                    notifyStartedDuties();
                }
            }
        } else {
            if (edit_switch.getText().length() > 0) {
                ivCancel.setVisibility(View.VISIBLE);
                searchItems(editable.toString());
            } else {
                ivCancel.setVisibility(View.GONE);
                if (dutiesToBeStartedAdapter != null) {
                    notifyDutiesToBeStarted();
                }
            }
        }
    }

    /**
     * Case-insensitive substring match on the user name; items without a name never match. The
     * full list is left intact, so clearing the search restores it.
     */
    private void searchStartedItems(String text) {
        tempDutiesListStarted.clear();
        for (DutiesResponse item : dutiesListStarted) {
            if (item.getUserName() != null && item.getUserName().toLowerCase().contains(text.toLowerCase())) {
                tempDutiesListStarted.add(item);
            }
        }
        if (startedDutiesAdapter != null) {
            startedDutiesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets the shown list to the full server result; startedDutiesAdapter must already exist.
     */
    private void notifyStartedDuties() {
        tempDutiesListStarted.clear();
        tempDutiesListStarted.addAll(dutiesListStarted);
        startedDutiesAdapter.notifyDataSetChanged();
    }

    /**
     * Resets the shown to-be-started list to the full server result; dutiesToBeStartedAdapter must
     * already exist.
     */
    private void notifyDutiesToBeStarted() {
        tempDutiesList.clear();
        tempDutiesList.addAll(dutiesList);
        dutiesToBeStartedAdapter.notifyDataSetChanged();
    }

    /**
     * Same filter applied to the to-be-started list; a failure while notifying the adapter is only
     * logged.
     */
    private void searchItems(String newText) {
        tempDutiesList.clear();
        for (DutiesResponse item : dutiesList) {
            if (item.getUserName() != null && item.getUserName().toLowerCase().contains(newText.toLowerCase())) {
                tempDutiesList.add(item);
            }
        }
        try {
            dutiesToBeStartedAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
