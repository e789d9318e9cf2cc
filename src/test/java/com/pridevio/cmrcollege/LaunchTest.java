/*
 * Starts whatever activity the manifest marks as the launcher, expects it to open MobileLogin,
 * then checks the SchoolParent table and the submit button's label.
 */
package com.pridevio.cmrcollege;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pridevio.cmrcollege.MobileLogin.MobileLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app from the launcher the manifest declares and prints the screen it lands on. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppFlow {

    @Test
    public void launcherOpensMobileLoginWithTheTableReady() throws Exception {
        // Asking the package manager, rather than naming SplashActivity, makes the test follow any
        // change to the manifest's launcher entry.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pridevio.cmrcollege");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup();
        // next waits until an activity is started, skipping the phone-number picker, and fails if
        // it is not MobileLogin.
        MobileLogin login = next(MobileLogin.class);

        System.out.println("Launcher: " + launcher.getSimpleName() + "\nLanded on: " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView(), "");

        SQLiteDatabase db = login.openOrCreateDatabase("SchoolParent", 0, null);
        try (Cursor cursor = db.rawQuery("select * from SchoolParent", null)) {
            // getColumnIndex returns -1 for an unknown column, so this proves the launcher created
            // the table with the gcm_id column.
            assertTrue(cursor.getColumnIndex("gcm_id") >= 0);
        }
        assertEquals("SEND OTP", ((TextView) login.findViewById(R.id.btnSubmit)).getText().toString());
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // EditTexts also show their hint, which tells empty input fields apart.
            String hint = view instanceof EditText && text.getHint() != null ? " (hint: " + text.getHint() + ")" : "";
            System.out.println(indent + view.getClass().getSimpleName() + ": \"" + text.getText() + "\"" + hint);
        } else if (!(view instanceof ViewGroup)) {
            System.out.println(indent + view.getClass().getSimpleName());
        }
        // Groups print no line of their own; their children follow with two more spaces of indent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
