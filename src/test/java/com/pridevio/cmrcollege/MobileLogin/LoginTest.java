/*
 * Drives MobileLogin and the register-number login under Robolectric, from the empty and length
 * checks through sending, checking and resending the OTP and filling it from an SMS, to what gets
 * stored at the end. The tests use helpers inherited from AppFlow to open the screen, send an OTP,
 * wait, and read the latest dialog, started intent and stored students. They also read the portal
 * object's otps and tokens maps to see what the server side recorded. Each mobile plays a fixed
 * role in the expected data: 9876543210 has one child (student 12), 9123456780 has two, 9000000001
 * is an inactive account and 9999999999 is not registered.
 */
package com.pridevio.cmrcollege.MobileLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.pridevio.cmrcollege.AppFlow;
import com.pridevio.cmrcollege.GridActivity;
import com.pridevio.cmrcollege.ParentLogin;
import com.pridevio.cmrcollege.R;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppFlow {

    /**
     * Reads the text of the view with that id as a String; the view must be a TextView or a
     * subclass of it, or the cast throws.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void sendOtpChecksTheMobileAndShowsTheOtpLayout() {
        MobileLogin login = openLogin();
        EditText mobile = login.findViewById(R.id.etMobileNumber);
        // The empty check comes before the length check: with nothing typed the field shows the
        // empty error, and with nine digits it shows the length error.
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Cannot Be Empty", mobile.getError().toString());
        mobile.setText("987654321");
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Length should be 10", mobile.getError().toString());

        // A well-formed ten-digit number that the portal does not know gets a dialog instead of
        // the OTP layout; waitFor keeps polling until that dialog exists.
        sendOtp("9999999999");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Please Provide a Mobile Number Registered with College", dialogMessage());

        MobileLogin registered = sendOtp("9876543210");
        // The submit button's text turns to SUBMIT when the send finishes, so the test waits on
        // that text as its sign that the OTP layout is now showing.
        waitFor(() -> text(registered, R.id.btnSubmit).equals("SUBMIT"));
        assertEquals(View.VISIBLE, registered.findViewById(R.id.lay2).getVisibility());
        assertEquals(View.GONE, registered.findViewById(R.id.lay1).getVisibility());
        assertEquals("OTP Sent to 9876543210", text(registered, R.id.otp_text));
        assertEquals("ash**r@student.example", text(registered, R.id.tvEmailOtp));
        // The progress bar is still showing right after the send; resendRestartsTheCountdown
        // checks that it is hidden once the countdown has run out.
        assertEquals(View.VISIBLE, registered.findViewById(R.id.progressbar).getVisibility());
    }

    @Test
    public void anInactiveAccountGetsTheAlertWithCallNow() {
        sendOtp("9000000001");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("Your Account is Inactive.\nPlease Contact College Admin.", dialogMessage());
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button is expected to open the dialer (ACTION_DIAL, which needs no call
        // permission) with the college's telephone number already filled in.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:04023456789", dial.getDataString());
    }

    @Test
    public void submitOtpChecksItThenStoresTheOnlyChild() throws Exception {
        // The token is written before the login starts, and commit writes synchronously, so the
        // login reads token-1 and it appears both in the stored row and in portal.tokens.
        RuntimeEnvironment.getApplication().getSharedPreferences("FCM_Token", Context.MODE_PRIVATE).edit()
                .putString("Notification", "token-1").commit();
        MobileLogin login = sendOtp("9876543210");
        waitFor(() -> text(login, R.id.btnSubmit).equals("SUBMIT"));
        login.findViewById(R.id.etOtp).performClick();
        // With the OTP field still empty, submit only shows a toast.
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals("OTP Required", ShadowToast.getTextOfLatestToast());
        // The real OTP is whatever was recorded for this mobile, and the next line enters a value
        // sure to differ from it: 54321 when the OTP is 12345, and 12345 for any other OTP.
        String otp = portal.otps.get("9876543210");
        ((EditText) login.findViewById(R.id.etOtp)).setText(otp.equals("12345") ? "54321" : "12345");
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etOtp)).setText(otp);
        login.findViewById(R.id.btnSubmit).performClick();

        // A correct OTP for a one-child mobile goes straight to GridActivity, with no
        // choose-student screen in between.
        next(GridActivity.class);
        // As the assertions read, each stored student is an id:token pair and the pairs are joined
        // by commas; here it is student 12 with token-1.
        assertEquals("12:token-1", storedStudents());
        assertEquals("token-1", portal.tokens.get("12"));
        // user_data holds a JSON array of the logged-in students, and its first entry carries the
        // register number under uemail; the mobile is stored under its own key.
        JSONArray users = new JSONArray(login.getSharedPreferences("Users", 0).getString("user_data", ""));
        assertEquals("CMR21001", users.getJSONObject(0).getString("uemail"));
        assertEquals("9876543210", login.getSharedPreferences("Users", 0).getString("mobile", ""));
    }

    @Test
    public void theRightOtpForTwoChildrenOpensChooseStudent() throws Exception {
        logIn("9123456780");
        Intent choose = nextIntent();
        assertEquals(ChooseStudentActivity.class.getName(), choose.getComponent().getClassName());
        // The choose screen gets the reply as a JSON string in the student_data extra, with a
        // count of 2 and Meena as the second child.
        JSONObject data = new JSONObject(choose.getStringExtra("student_data"));
        assertEquals(2, data.getInt("count"));
        assertEquals("Meena", data.getJSONArray("student_details").getJSONObject(1).getString("first_name"));
    }

    @Test
    public void resendRestartsTheCountdown() {
        MobileLogin login = sendOtp("9876543210");
        waitFor(() -> text(login, R.id.btnSubmit).equals("SUBMIT"));
        // Advances the main looper by 31 seconds of fake time, which is past the end of the
        // countdown, so the progress bar should then be hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.GONE, login.findViewById(R.id.progressbar).getVisibility());
        login.findViewById(R.id.tvResend).performClick();
        // Clicking resend shows the progress bar again and hides the submit button.
        waitFor(() -> login.findViewById(R.id.progressbar).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, login.findViewById(R.id.btnSubmit).getVisibility());
    }

    @Test
    public void aPickedPhoneNumberLogsInWithoutOtp() {
        MobileLogin login = openLogin();
        login.findViewById(R.id.etMobileNumber).requestFocus();
        // Focusing the mobile field is expected to launch the phone-number hint picker, and the
        // test takes that started intent instead of showing any UI.
        Intent picker = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+919876543210").build()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        next(GridActivity.class);
        // The picked number +919876543210 logs in student 12, the same student as 9876543210; the
        // token is empty because no FCM token was stored, and the empty otps map shows that the
        // OTP step was skipped.
        assertEquals("12:", storedStudents());
        assertTrue(portal.otps.isEmpty());
    }

    @Test
    public void theOtpOfTheSmsFillsTheOtpField() {
        MobileLogin login = openLogin();
        // This is a retrieved-SMS broadcast in the form the SMS Retriever API sends, and the
        // receiver is expected to take the five-digit code 48213 out of the message.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> 48213 is your OTP for the college app. FA+9qCX9VSu");
        login.sendBroadcast(sms);
        // Delivering the broadcast is queued on the main looper, so the looper must idle before
        // the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("48213", text(login, R.id.etOtp));
    }

    @Test
    public void withoutNetworkStartSendAndResendAlert() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared before the screen opens, because the no-internet alert is
        // expected as soon as MobileLogin starts.
        shadowOf(manager).setActiveNetworkInfo(null);
        MobileLogin login = openLogin();
        assertEquals("Internet not available, Please check your internet connectivity and try again",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        type(login, R.id.etMobileNumber, "9876543210");
        login.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Check Your Internet Connection", dialogMessage());
        // Forgets every dialog shown so far, so the next dialogMessage can only come from the
        // resend click.
        ShadowDialog.reset();
        login.findViewById(R.id.tvResend).performClick();
        assertEquals("Check Your Internet Connection", dialogMessage());
    }

    @Test
    public void backTwiceExits() {
        MobileLogin login = openLogin();
        login.onBackPressed();
        assertEquals("Press Again to Exit", ShadowToast.getTextOfLatestToast());
        assertTrue(!login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());
    }

    @Test
    public void normalLoginChecksTheFieldsAndLogsInARegisteredStudent() {
        MobileLogin login = openLogin();
        login.findViewById(R.id.tvNormalLogin).performClick();
        ParentLogin parentLogin = next(ParentLogin.class);
        Button loginButton = parentLogin.findViewById(R.id.btnLogin);
        loginButton.performClick();
        // A single click checks both fields, so each field gets its own empty error.
        assertEquals("Cannot Be Empty", ((EditText) parentLogin.findViewById(R.id.etRegNo)).getError().toString());
        assertEquals("Cannot Be Empty", ((EditText) parentLogin.findViewById(R.id.etPassword)).getError().toString());

        type(parentLogin, R.id.etRegNo, "CMR21002");
        // The password is a date: one day off is refused with a toast, and the right date logs in
        // student 15.
        type(parentLogin, R.id.etPassword, "2003-09-03");
        loginButton.performClick();
        waitFor(() -> "Invalid Credentials".equals(ShadowToast.getTextOfLatestToast()));

        type(parentLogin, R.id.etPassword, "2003-09-02");
        loginButton.performClick();
        next(GridActivity.class);
        assertEquals("15:", storedStudents());
        // The stored user_data is expected to hold student 15's id as a JSON string value.
        assertTrue(parentLogin.getSharedPreferences("Users", 0).getString("user_data", "").contains("\"student_id\":\"15\""));
    }
}
