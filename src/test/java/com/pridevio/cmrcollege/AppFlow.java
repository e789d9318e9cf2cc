package com.pridevio.cmrcollege;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import collegeportal.CollegePortal;

import com.pridevio.cmrcollege.MobileLogin.MobileLogin;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Runs the app from its launcher against the stand-in portal, started in-process. */
public abstract class AppFlow {
    protected CollegePortal portal;
    protected File uploads;

    @Before
    public void startPortal() throws Exception {
        uploads = Files.createTempDirectory("uploads").toFile();
        portal = new CollegePortal(new File("stubs/portal/portal.json"), uploads);
        portal.start(CollegePortal.PORT);
    }

    @After
    public void stopPortal() {
        portal.stop();
    }

    /** Idles the main looper until the condition holds: the portal's replies come from a background thread. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** The next activity started, but for the phone-number picker that the login's first focus opens. */
    protected static Intent nextIntent() {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && !"com.google.android.gms.auth.api.credentials.PICKER".equals(intent.getAction())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Starts the next screen, as the system would, and checks that it is the expected one. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = nextIntent();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    protected static MobileLogin openLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(MobileLogin.class);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected MobileLogin sendOtp(String mobile) {
        MobileLogin login = openLogin();
        type(login, R.id.etMobileNumber, mobile);
        login.findViewById(R.id.btnSubmit).performClick();
        return login;
    }

    /** Sends an OTP to the mobile, then submits the one the portal made. */
    protected MobileLogin logIn(String mobile) {
        MobileLogin login = sendOtp(mobile);
        waitFor(() -> portal.otps.containsKey(mobile) && ((TextView) login.findViewById(R.id.btnSubmit)).getText().equals("SUBMIT"));
        type(login, R.id.etOtp, portal.otps.get(mobile));
        login.findViewById(R.id.etOtp).performClick();
        login.findViewById(R.id.btnSubmit).performClick();
        return login;
    }

    /** Logs a student in by register number and date of birth, from the mobile login's link. */
    protected static GridActivity normalLogin(String registerNumber, String dob) {
        openLogin().findViewById(R.id.tvNormalLogin).performClick();
        ParentLogin parentLogin = next(ParentLogin.class);
        type(parentLogin, R.id.etRegNo, registerNumber);
        type(parentLogin, R.id.etPassword, dob);
        parentLogin.findViewById(R.id.btnLogin).performClick();
        return next(GridActivity.class);
    }

    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** The RecyclerView's row at a position, laid out. */
    protected static android.view.View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The SchoolParent rows, as "student_id:gcm_id" in id order. */
    protected static String storedStudents() {
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("SchoolParent", 0, null);
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = db.rawQuery("select student_id, gcm_id from SchoolParent order by id", null)) {
            while (cursor.moveToNext()) {
                rows.append(rows.length() == 0 ? "" : ",").append(cursor.getString(0)).append(':').append(cursor.getString(1));
            }
        }
        db.close();
        return rows.toString();
    }
}
