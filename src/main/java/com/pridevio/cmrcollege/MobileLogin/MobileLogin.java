/*
 * Runs login by mobile number. The user types or picks a 10-digit number, and requestOtp posts it
 * with the fixed schoolId and an otp_status flag; the reply decides whether to show the OTP entry
 * layout, show an inactive-account dialog, or continue straight away. The submit button's label
 * holds the screen's state: it changes from SEND OTP to SUBMIT once a code has been sent, and
 * SUBMIT then compares the typed code with the otp field taken from the reply. continueLogin
 * either hands the whole reply to a student chooser when several students share the number, or
 * posts a token update; storeStudentsAndOpen then saves the students to shared preferences and the
 * SchoolParent table and opens the main grid. The phone hint picker and the SMS retriever fill the
 * number and code fields, and fields such as mobile, otp, studentCount and studentData carry state
 * between these callbacks.
 */
package com.pridevio.cmrcollege.MobileLogin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.pridevio.cmrcollege.GridActivity;
import com.pridevio.cmrcollege.NetworkChecker;
import com.pridevio.cmrcollege.ParentLogin;
import com.pridevio.cmrcollege.R;
import com.pridevio.cmrcollege.SplashActivity;
import com.pridevio.cmrcollege.config.ApiUrls;
import com.pridevio.cmrcollege.listeners.ResponseCallback;
import com.pridevio.cmrcollege.network.JsonPostTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Google API client callbacks only so the activity can be passed to
 * GoogleApiClient.Builder in onCreate; all three callbacks are empty.
 */
public class MobileLogin extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    SQLiteDatabase db;
    SharedPreferences prefs;
    Context context;
    Button submitButton;
    EditText mobileInput;
    ImageView logoView;
    LinearLayout phoneLayout, otpLayout;
    OtpEditText otpInput;
    private GoogleApiClient apiClient;
    /**
     * Filled in onCreate from the app's data directory. It is static, so every instance of this
     * activity shares the value.
     */
    private static String databasesDir = "";
    private static String databaseName = "SchoolParent";
    String dbPath;
    /**
     * Holds the last OTP reply in full; continueLogin forwards its text to the student chooser
     * when more than one student matches.
     */
    JSONObject studentData = new JSONObject();
    CircularProgressBar progressBar;
    /**
     * mobile is read from the input when a code is requested, otp comes from an otp_status 1
     * reply, studentId is set only when exactly one student matches, and gcmToken is read from
     * shared preferences in onCreate.
     */
    String mobile, schoolId, otp, gcmToken, studentId;
    ProgressDialog progressDialog;
    String pickedNumber;
    SQLiteDatabase userDb;
    TextView emailOtpText, resendText, otpText, normalLoginText;
    /**
     * studentCount is overwritten only when a reply carries count, so otherwise it keeps its
     * earlier value. rowCount is the SchoolParent row count read once in onCreate and decides
     * between inserting a row and updating row id 1.
     */
    int studentCount, rowCount;
    /**
     * Both counters start at 1 and act as flags: the hint picker opens on focus only while
     * hintShownCount is 1, and the back button exits only after backPressCount has moved past 1.
     */
    long hintShownCount = 1, backPressCount = 1;
    HashMap<String, String> classId = new HashMap<>();
    ArrayList<String> classNames = new ArrayList<>();
    /**
     * Kept across requestOtp calls and never cleared, so masked addresses from earlier replies
     * stay in the shown list; the contains() check keeps duplicates out.
     */
    ArrayList<String> emails = new ArrayList<>();
    /**
     * Created with the activity and registered in onCreate; onDestroy unregisters it and so
     * depends on that registration having run.
     */
    MySMSBroadcastReceiver smsReceiver = new MySMSBroadcastReceiver();

    /**
     * Posts json to url and acts only when the field named by the resp string resource equals
     * success. It then writes every returned student to shared preferences and to the SchoolParent
     * table, and replaces this screen with GridActivity. Any other resp value, or a parse error,
     * leaves the user on this screen with only a stack trace printed.
     */
    private void storeStudentsAndOpen(JSONObject json, String url) {
        new JsonPostTask(MobileLogin.this, json, url, new ResponseCallback() {
            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String resp = jsonObject.getString(getString(R.string.resp));
                    if (resp.equals("success")) {
                        otpLayout.setVisibility(View.VISIBLE);
                        phoneLayout.setVisibility(View.GONE);

                        try {

                            // Each entry of student_details must carry every key read below;
                            // getString throws on a missing key, and the catch then skips both the
                            // saving and the navigation.
                            JSONArray jsonArray = jsonObject.getJSONArray("student_details");
                            JSONArray newJsonArray = new JSONArray();
                            SharedPreferences.Editor editor = prefs.edit();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String student_name = object.getString("first_name");
                                String school_id = object.getString("school_id");
                                String class_id = object.getString("class_id");
                                String user_type = object.getString("user_type");
                                String student_id = object.getString("student_id");
                                String student_reg_id = object.getString("student_reg_id");
                                String school_name = object.getString("school_name");
                                String dob = object.getString("dob");
                                String image = object.getString("image");
                                // The profile image path is built from the school id and the image
                                // file name returned for each student.
                                String image_url = "https://portal.example/uploads/schools/" + school_id + "/" + image;
                                JSONObject jsonObject1 = new JSONObject();
                                jsonObject1.put("school_id", school_id);
                                jsonObject1.put("uemail", student_reg_id);
                                // The response's student_reg_id is stored under uemail and dob
                                // under upwd, matching the column names of the SchoolParent table.
                                jsonObject1.put("upwd", dob);
                                jsonObject1.put("utype", user_type);
                                jsonObject1.put("mute", "1");
                                jsonObject1.put("ulogin", "1");
                                jsonObject1.put("school_name", school_name);
                                jsonObject1.put("student_name", student_name);
                                jsonObject1.put("student_id", student_id);
                                jsonObject1.put("class_id", class_id);
                                jsonObject1.put("gcm_id", gcmToken);
                                jsonObject1.put("student_profile", image_url);
                                newJsonArray.put(jsonObject1);


                            }
                            // The whole list is written as one JSON array string under user_data,
                            // replacing any earlier value; apply() makes the change in memory at
                            // once and writes it to disk in the background.
                            editor.putString("user_data", newJsonArray.toString());
                            editor.apply();
                            // A second pass over the same array fills the local table with the
                            // same fields, minus the profile image URL.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String student_name = jsonObject1.getString("first_name");

                                String school_id = jsonObject1.getString("school_id");
                                String class_id = jsonObject1.getString("class_id");
                                String user_type = jsonObject1.getString("user_type");
                                String student_id = jsonObject1.getString("student_id");
                                String student_reg_id = jsonObject1.getString("student_reg_id");
                                String school_name = jsonObject1.getString("school_name");
                                String dob = jsonObject1.getString("dob");

                                ContentValues cv = new ContentValues();
                                cv.put("school_id", school_id);
                                cv.put("uemail", student_reg_id);
                                cv.put("upwd", dob);
                                cv.put("utype", user_type);
                                cv.put("mute", "1");
                                cv.put("ulogin", "1");
                                cv.put("school_name", school_name);
                                cv.put("student_name", student_name);
                                cv.put("student_id", student_id);
                                cv.put("class_id", class_id);
                                cv.put("gcm_id", gcmToken);
                                // With an empty table the row is inserted; otherwise the row with
                                // id 1 is overwritten instead of a new row being added.
                                if (rowCount == 0) {
                                    userDb.insert("SchoolParent", null, cv);
                                    userDb.close();
                                } else {
                                    userDb.update("SchoolParent", cv, "id=1", null);
                                    userDb.close();
                                }


                            }
                            // finish() removes this login screen, so pressing back from the grid
                            // does not return to it.
                            finish();
                            startActivity(new Intent(MobileLogin.this, GridActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }).execute();

    }

    /**
     * Static, so any activity can call it. The 0 flags argument adds no extra conditions to the
     * hide request.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * otp_status picks the flow. With 1 (the typed-number path) the reply must contain an otp and
     * the OTP entry screen is shown. With 2 (the hint-picker path) code entry is skipped and the
     * code goes to continueLogin. Nothing is sent when NetworkChecker reports no connection.
     */
    private void requestOtp(String school_id, String mobile, String otp_status) {
        // When offline, the dialog's Okay button closes this activity instead of returning to the
        // form.
        if (!new NetworkChecker(this).isConnected()) {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Check Your Internet Connection");
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                    dialog.dismiss();
                }
            });

            alertDialogBuilder.show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("school_id", school_id);
            jsonObject.put("mobile", mobile);
            jsonObject.put("otp_status", otp_status);
            String url = getString(R.string.Link) + ApiUrls.SEND_OTP;
            new JsonPostTask(MobileLogin.this, jsonObject, url, new ResponseCallback() {
                @Override
                public void onResponse(String json) {
                    Log.e("MobileLogin_", " _sending " + jsonObject.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Stored before the status check, so even a failed reply replaces
                        // studentData.
                        studentData = jsonObject;
                        // the response carries the OTP and login data, so only its status is logged
                        Log.e("MobileLogin_", "response status " + jsonObject.optString("status"));
                        String status = jsonObject.getString("status");
                        if (jsonObject.has("count"))
                            studentCount = jsonObject.getInt("count");

                        JSONArray jsonArray = null;
                        if (status.equals("success")) {
                            if (jsonObject.has("student_details"))
                                jsonArray = jsonObject.getJSONArray("student_details");

                            // getInt followed by String.valueOf turns the code into decimal text
                            // so SUBMIT can compare it with equals; e.g. 48213 becomes "48213".
                            if (otp_status.equals("1")) {
                                otp = String.valueOf(jsonObject.getInt("otp"));
                                normalLoginText.setVisibility(View.GONE);
                                otpText.setText("OTP Sent to " + mobile);
                                // With exactly one student, the account state comes from that
                                // student's status field; the values 1, 3 and 4 open the
                                // inactive-account dialog instead of the OTP entry layout.
                                if (studentCount == 1) {
                                    studentId = jsonArray.getJSONObject(0).getString("student_id");
                                    String email = jsonArray.getJSONObject(0).getString("email");
                                    String status_ = jsonArray.getJSONObject(0).getString("status");
                                    String tel = jsonArray.getJSONObject(0).getString("school_tel");
                                    if (status_.equals("1") || status_.equals("3") || status_.equals("4")) {
                                        //show dialog with number and send to dialer
                                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MobileLogin.this);
                                        builder.setTitle("Alert!!");
                                        builder.setMessage("Your Account is Inactive.\nPlease Contact College Admin.");
                                        // The Call Now button is added only when school_tel has a
                                        // value; a JSON null reads back through getString as the
                                        // text null.
                                        if (!tel.equals("null") && !tel.equals("")) {
                                            builder.setPositiveButton("Call Now", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // ACTION_DIAL only opens the dialer with the number
                                                    // filled in and does not place the call.
                                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                                    intent.setData(Uri.parse("tel:" + tel));
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                // Close also finishes the activity, leaving the
                                                // login screen.
                                                finish();
                                            }
                                        });
                                        builder.show();
                                    } else {
                                        otpLayout.setVisibility(View.VISIBLE);
                                        phoneLayout.setVisibility(View.GONE);
                                    }
                                    if (email.isEmpty()) {
                                        emailOtpText.setVisibility(View.GONE);
                                    } else {
                                        emailOtpText.setVisibility(View.VISIBLE);
                                        String email1 = email.replaceAll("(?<=.{3}).(?=[^@]*?.@)", "*");
                                        emailOtpText.setText(email1);
                                    }
                                } else {
                                    otpLayout.setVisibility(View.VISIBLE);
                                    phoneLayout.setVisibility(View.GONE);
                                    // With several students, the distinct non-empty email fields
                                    // are masked and listed together in the same text view.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String email = jsonArray.getJSONObject(i).getString("email");
                                        if (!emails.contains(email)) {
                                            emails.add(email);
                                        }
                                    }

                                    ArrayList<String> list = new ArrayList<>();
                                    for (int i = 0; i < emails.size(); i++) {
                                        String s = emails.get(i);
                                        if (!s.isEmpty()) {
                                            String s1 = s.replaceAll("(?<=.{3}).(?=[^@]*?.@)", "*");
                                            list.add(s1 + "\n");
                                        }

                                    }
                                    emailOtpText.setVisibility(View.VISIBLE);
                                    // ArrayList.toString gives [a\n, b\n]. Removing the brackets
                                    // and spaces leaves each masked address on its own line, with
                                    // the separating comma at the start of the next line; the
                                    // space removal also strips any spaces inside the addresses.
                                    String s = list.toString();
                                    s = s.replace("[", "");
                                    s = s.replace("]", "");
                                    s = s.replace(" ", "");
                                    emailOtpText.setText(s);
                                }
                                // The number field is locked and the submit button hidden for the
                                // 30 second window; onFinish restores focus and click on the field
                                // and shows the button again.
                                mobileInput.setClickable(false);
                                progressBar.setVisibility(View.VISIBLE);
                                submitButton.setVisibility(View.GONE);
                                // Runs for 30000 ms with a tick every 1000 ms, and the title shows
                                // whole seconds left; e.g. 29999 ms left shows 29.
                                new CountDownTimer(30000, 1000) {

                                    // Callback function, fired on regular interval
                                    public void onTick(long millisUntilFinished) {
                                        progressBar.setTitleColor(getResources().getColor(R.color.red));
                                        progressBar.setTitle(millisUntilFinished / 1000 + "");
                                        mobileInput.setFocusable(false);
                                        mobileInput.setClickable(false);
                                        mobileInput.setEnabled(false);
                                    }

                                    // Callback function, fired
                                    // when the time is up
                                    public void onFinish() {
                                        progressBar.setVisibility(View.GONE);
                                        mobileInput.setFocusable(true);
                                        mobileInput.setClickable(true);
                                        submitButton.setVisibility(View.VISIBLE);
                                    }
                                }.start();
                                // Changing the label switches the submit listener in onCreate from
                                // sending a code to checking it.
                                submitButton.setText("SUBMIT");
                            } else if (otp_status.equals("2")) {
                                if (studentCount == 1) {
                                    studentId = jsonArray.getJSONObject(0).getString("student_id");
                                    String email = jsonArray.getJSONObject(0).getString("email");
                                    String status_ = jsonArray.getJSONObject(0).getString("status");
                                    String tel = jsonArray.getJSONObject(0).getString("school_tel");
                                    if (status_.equals("1") || status_.equals("3") || status_.equals("4")) {
                                        //show dialog with number and send to dialer
                                        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MobileLogin.this);
                                        builder.setTitle("Alert!!");
                                        builder.setMessage("Your Account is Inactive.\nPlease Contact College Admin.");
                                        if (!tel.equals("null") && !tel.equals("")) {
                                            builder.setPositiveButton("Call Now", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                                    intent.setData(Uri.parse("tel:" + tel));
                                                    startActivity(intent);
                                                }
                                            });
                                        }

                                        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                finish();
                                            }
                                        });
                                        builder.show();


                                    } else {
                                        // Any status other than 1, 3 or 4 logs in at once, without
                                        // showing the OTP entry layout.
                                        continueLogin();
                                    }

                                    if (email.isEmpty()) {
                                        emailOtpText.setVisibility(View.GONE);
                                    } else {
                                        emailOtpText.setVisibility(View.VISIBLE);
                                        String email1 = email.replaceAll("(?<=.{3}).(?=[^@]*?.@)", "*");
                                        // Unlike the otp_status 1 path, the masked address here
                                        // gets a leading space.
                                        emailOtpText.setText(" " + email1);
                                    }

                                } else {
                                    // In this path the list of several students reads parent_email
                                    // rather than email.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        String email = jsonArray.getJSONObject(i).getString("parent_email");
                                        if (!emails.contains(email)) {
                                            emails.add(email);
                                        }
                                    }

                                    ArrayList<String> list = new ArrayList<>();
                                    for (int i = 0; i < emails.size(); i++) {
                                        String s = emails.get(i);
                                        if (!s.isEmpty()) {
                                            String s1 = s.replaceAll("(?<=.{3}).(?=[^@]*?.@)", "*");
                                            list.add(s1 + "\n");
                                        }

                                    }
                                    emailOtpText.setVisibility(View.VISIBLE);
                                    String s = list.toString();
                                    s = s.replace("[", "");
                                    s = s.replace("]", "");
                                    s = s.replace(" ", "");
                                    emailOtpText.setText(s);
                                    // continueLogin chooses between the student chooser and the
                                    // direct token update based on studentCount.
                                    continueLogin();
                                }

                            }


                        } else if (status.equals("failed")) {
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MobileLogin.this);
                            builder.setMessage("Please Provide a Mobile Number Registered with College");
                            builder.setCancelable(false);

                            builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                    startActivity(new Intent(MobileLogin.this, MobileLogin.class));
                                }
                            });
                            builder.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }).execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the mobile, schoolId and otp fields left by requestOtp, so it relies on an earlier SEND
     * OTP. The otp field is not changed by this reply, so SUBMIT keeps comparing against the code
     * from requestOtp.
     */
    private void resendOtp() {
        if (!new NetworkChecker(this).isConnected()) {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("Check Your Internet Connection");
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                    dialog.dismiss();
                }
            });

            alertDialogBuilder.show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("school_id", schoolId);
            jsonObject.put("mobile", mobile);
            jsonObject.put("otp", otp);
            String url = getString(R.string.Link) + ApiUrls.RESEND_OTP;
            new JsonPostTask(MobileLogin.this, jsonObject, url, new ResponseCallback() {
                @Override
                public void onResponse(String json) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);

                        String status = jsonObject.getString("status");

                        // On success, the same 30 second lock of the number field and the submit
                        // button as in requestOtp starts again.
                        if (status.equals("success")) {
                            progressBar.setVisibility(View.VISIBLE);
                            submitButton.setVisibility(View.GONE);
                            new CountDownTimer(30000, 1000) {

                                // Callback function, fired on regular interval
                                public void onTick(long millisUntilFinished) {
                                    progressBar.setTitleColor(getResources().getColor(R.color.red));
                                    progressBar.setTitle(millisUntilFinished / 1000 + "");
                                    mobileInput.setFocusable(false);
                                    mobileInput.setClickable(false);
                                    mobileInput.setEnabled(false);
                                }

                                // Callback function, fired
                                // when the time is up
                                public void onFinish() {
                                    progressBar.setVisibility(View.GONE);
                                    mobileInput.setFocusable(true);
                                    mobileInput.setClickable(true);
                                    submitButton.setVisibility(View.VISIBLE);
                                }
                            }.start();
                            submitButton.setText("SUBMIT");
                        } else if (status.equals("failed")) {
                            // A failed status restarts the activity, in the same way as in
                            // requestOtp.
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MobileLogin.this);
                            builder.setMessage("Please Provide a Mobile Number Registered with College");
                            builder.setCancelable(false);

                            builder.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                    startActivity(new Intent(MobileLogin.this, MobileLogin.class));
                                }
                            });
                            builder.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }).execute();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With more than one student, the full OTP reply goes to ChooseStudentActivity together with
     * the school id and mobile. Otherwise the Users preferences are cleared, and the single
     * studentId is sent with the token to the token update script.
     */
    private void continueLogin() {

        if (studentCount > 1) {
            finish();
            startActivity(new Intent(MobileLogin.this, ChooseStudentActivity.class).putExtra("student_data", studentData.toString()).putExtra("school_id", schoolId).putExtra("mobile", mobile));
        } else {
            // The clear runs first, so it cannot wipe the mobile and school_id written next or the
            // user_data that storeStudentsAndOpen writes after the reply; apply() calls made on
            // the same thread take effect in memory in order.
            prefs.edit().clear().apply();


            try {
                JSONObject studentJsonObject = new JSONObject();
                studentJsonObject.put("school_id", schoolId);
                studentJsonObject.put("student_id", studentId);
                studentJsonObject.put("gcm_id", gcmToken);

                prefs.edit().putString("mobile", mobile).apply();
                prefs.edit().putString("school_id", schoolId).apply();
                // The live_url resource plus the script name forms the address of the token
                // update; storeStudentsAndOpen handles the reply.
                storeStudentsAndOpen(studentJsonObject, getString(R.string.live_url) + "studentLoginUpdateToken.php");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Left empty; the client serves only to build the hint picker intent.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Opens the system phone-number picker through the Credentials API client built in onCreate,
     * and the result arrives in onActivityResult. The keyboard is hidden first so it does not stay
     * over the picker.
     */
    private void requestPhoneHint() {
        hideKeyboard(this);
        HintRequest.Builder builder = new HintRequest.Builder();
        CredentialPickerConfig.Builder builder1 = new CredentialPickerConfig.Builder();
        builder1.setShowCancelButton(true);
        CredentialPickerConfig config = builder1.build();
        builder.setHintPickerConfig(config);
        builder.setPhoneNumberIdentifierSupported(true);
        HintRequest request = builder.build();
        PendingIntent pendingIntent = Auth.CredentialsApi.getHintPickerIntent(apiClient, request);
        try {
            // Request code 1000 must match the check in onActivityResult, or the picked number is
            // never handled.
            startIntentSenderForResult(pendingIntent.getIntentSender(), 1000, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick carrying this request code is handled; cancelling the picker
        // leaves the field empty for manual entry.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);

            String phoneNumber = credential.getId();
            // Removes the +91 prefix, e.g. +910123456789 becomes 0123456789; numbers without that
            // prefix are kept as returned.
            phoneNumber = phoneNumber.replace("+91", "");
            pickedNumber = phoneNumber;
            mobileInput.setText(pickedNumber);
            progressDialog = new ProgressDialog(context);

            progressDialog.setMessage("Verifying Your Mobile Number");
            progressDialog.show();


            // After 2000 ms behind the progress dialog, the number is read back from the field and
            // sent with otp_status 2, which skips the OTP screen.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {

                    mobile = mobileInput.getText().toString();
                    progressDialog.dismiss();
                    if (schoolId.equals("")) {
                        // Resetting the counter to 1 lets the picker open again the next time the
                        // number field gains focus.
                        hintShownCount = 1;
                        Toast.makeText(context, "Please Select College", Toast.LENGTH_SHORT).show();
                    } else {
                        requestOtp(schoolId, mobile, "2");
                    }

                }
            }, 2000);


        }

    }

    @Override
    public void onBackPressed() {
        // The first press only warns and raises the counter to 2; every later press calls
        // finishAffinity, which closes this activity and those below it in the task. The counter
        // is never reset.
        if (backPressCount == 1) {
            backPressCount++;
            Toast.makeText(context, "Press Again to Exit", Toast.LENGTH_SHORT).show();
        } else
            finishAffinity();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        unregisterReceiver(smsReceiver);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobilelogin);

        hideKeyboard(this);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        prefs = getSharedPreferences("Users", MODE_PRIVATE);

        // This fixed id is sent as school_id in every OTP, resend and token request, and passed on
        // to the student chooser.
        schoolId = "SC1002";

        submitButton = findViewById(R.id.btnSubmit);
        mobileInput = findViewById(R.id.etMobileNumber);
        logoView = findViewById(R.id.ivLogo);
        phoneLayout = findViewById(R.id.lay1);
        otpLayout = findViewById(R.id.lay2);
        otpText = findViewById(R.id.otp_text);
        resendText = findViewById(R.id.tvResend);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right_anim);
        logoView.startAnimation(myAnim);
        otpInput = findViewById(R.id.etOtp);
        progressBar = findViewById(R.id.progressbar);
        emailOtpText = findViewById(R.id.tvEmailOtp);
        normalLoginText = findViewById(R.id.tvNormalLogin);

        // Opens ParentLogin as another way to log in; this activity stays on the back stack behind
        // it.
        normalLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ParentLogin.class));
            }
        });

        try {
            db = openOrCreateDatabase("SchoolParent", Context.MODE_PRIVATE, null);

            // id autoincrements, so the first insert into a new table gets id 1, the row that
            // storeStudentsAndOpen later updates.
            db.execSQL("CREATE TABLE IF NOT EXISTS SchoolParent(id INTEGER PRIMARY KEY AUTOINCREMENT," + "school_id varchar,school_name varchar,student_name varchar,student_id varchar,uemail varchar," + "upwd varchar,utype varchar,class_type varchar,class_id varchar,mute varchar,ulogin varchar,gcm_id varchar)");

            // context is set here and used by the toasts, the progress dialog and the network
            // check below.
            context = this;

            // count(*) returns exactly one row, so moveToFirst followed by getInt(0) gives the
            // number of stored rows.
            Cursor cursor = db.rawQuery("select count(*) from SchoolParent", null);
            Log.e("Cursor", DatabaseUtils.dumpCursorToString(cursor));
            cursor.moveToFirst();
            rowCount = cursor.getInt(0);
            cursor.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // When offline at start, a dialog that cannot be cancelled sends Retry back to
        // SplashActivity; the setup below still runs meanwhile.
        if (!new NetworkChecker(context).isConnected()) {
            AlertDialog bailDialog = new AlertDialog.Builder(this).create();
            bailDialog.setTitle("Info");
            bailDialog
                    .setMessage(
                            "Internet not available, Please check your internet connectivity and try again");
            bailDialog.setIcon(android.R.drawable.ic_dialog_alert);
            bailDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(MobileLogin.this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            bailDialog.setCancelable(false);
            bailDialog.show();
        }


        // Both branches name the app's databases directory, so dbPath normally points at the same
        // SchoolParent file opened above, and userDb is a second handle on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            databasesDir = this.getApplicationInfo().dataDir + "/databases/";
        } else {
            databasesDir = this.getFilesDir().getParentFile().getPath() + "/databases/";
        }


        dbPath = databasesDir + databaseName;
        userDb = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        // Empty when no token has been saved; the value is sent as gcm_id in the token request and
        // stored with each student.
        gcmToken = getSharedPreferences("FCM_Token", MODE_PRIVATE).getString("Notification", "");
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(this);
        apiClientBuilder.addConnectionCallbacks(this);
        // enableAutoManage ties connecting and disconnecting the client to this activity's
        // lifecycle, so no manual connect call is made.
        apiClientBuilder.enableAutoManage(this, this);
        apiClientBuilder.addApi(Auth.CREDENTIALS_API);

        apiClient = apiClientBuilder.build();

        smsReceiver.listener = new MySMSBroadcastReceiver.SmsReceiverListener() {
            @Override
            public void onTimeout() {
                Log.e("MobileLogin_", "SMS retriever timed out");
            }

            @Override
            public void onSmsReceived(String message) {
                // Takes the first run of five digits in the SMS; e.g. a message containing 48213
                // fills the OTP box with 48213, a longer run gives its first five digits, and a
                // message with none leaves the box unchanged.
                Matcher digits = Pattern.compile("\\d{5}").matcher(message);
                if (digits.find())
                    otpInput.setText(digits.group());
            }
        };
        // Listens for the SMS Retriever broadcast; startSmsRetriever then waits for a matching
        // message, and a timeout is only logged.
        registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
        SmsRetriever.getClient(this).startSmsRetriever();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the action: SEND OTP checks for a 10-character number and
                // requests a code, while SUBMIT checks the typed code.
                String buttonText = submitButton.getText().toString();
                if (buttonText.equals("SEND OTP")) {
                    if (mobileInput.getText().toString().isEmpty()) {
                        mobileInput.setError("Cannot Be Empty");
                    } else if (mobileInput.getText().toString().length() != 10) {
                        mobileInput.setError("Length should be 10");
                    } else {
                        if (mobileInput.getText().toString().length() == 10) {
                            mobile = mobileInput.getText().toString();
                            if (!schoolId.equals(""))
                                requestOtp(schoolId, mobile, "1");
                            else
                                Toast.makeText(MobileLogin.this, "Please Choose College Branch", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (buttonText.equals("SUBMIT")) {
                    if (otpInput.getText().toString().isEmpty()) {
                        Toast.makeText(MobileLogin.this, "OTP Required", Toast.LENGTH_SHORT).show();
                    } else if (otp.equals(otpInput.getText().toString())) {
                        continueLogin();
                    } else {
                        Toast.makeText(MobileLogin.this, "Invalid OTP", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        mobileInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The picker opens on the first focus only: hintShownCount becomes 2, and only
                    // the hint result handler sets it back.
                    if (hintShownCount == 1) {
                        requestPhoneHint();
                        hintShownCount++;
                    }
                }
            }
        });

        otpInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the OTP box shows the submit button again before the countdown ends; the
                // timer keeps running, and its onFinish shows the button again later.
                progressBar.setVisibility(View.GONE);
                submitButton.setVisibility(View.VISIBLE);
            }
        });
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resending reuses the current mobile, schoolId and otp fields.
                resendOtp();
            }
        });
    }
}
