/*
 * Covers what follows a mobile login for a number with several children. That includes picking
 * which children to store on the choose screen and an inactive child that cannot be picked. It
 * also covers the siblings screen, which either confirms another child for the stored mobile or
 * sends the user back to the mobile login, and switching the active student. chooseChildren runs
 * the shared login-and-pick sequence, and the results are read back through storedStudents and the
 * Users preferences.
 */
package com.pridevio.cmrcollege.MobileLogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridevio.cmrcollege.AppFlow;
import com.pridevio.cmrcollege.GridActivity;
import com.pridevio.cmrcollege.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StudentsTest extends AppFlow {

    /**
     * Reads a row's detail text, which is the program and branch on the choose list and the class
     * on the siblings list.
     */
    private static String detail(View row) {
        return ((TextView) row.findViewById(R.id.tvChildDetail)).getText().toString();
    }

    private static CheckBox box(View row) {
        return row.findViewById(R.id.cbChild);
    }

    /** Logs in with the two-children mobile and chooses the children at the given positions. */
    private GridActivity chooseChildren(int... positions) {
        // 9123456780 is the mobile with two children, students 15 and 16 in list order.
        logIn("9123456780");
        ChooseStudentActivity choose = next(ChooseStudentActivity.class);
        RecyclerView list = choose.findViewById(R.id.rvChildslist);
        for (int position : positions) {
            // Each click toggles that row's tick, so a position given twice ends up unticked and
            // the choose click then stops at a toast instead of reaching GridActivity.
            row(list, position).performClick();
        }
        choose.findViewById(R.id.btnChoose).performClick();
        return next(GridActivity.class);
    }

    @Test
    public void chooseStudentListsTheChildrenAndStoresTheTickedOnes() throws Exception {
        logIn("9123456780");
        ChooseStudentActivity choose = next(ChooseStudentActivity.class);
        RecyclerView list = choose.findViewById(R.id.rvChildslist);
        assertEquals("B.Tech- ECE", detail(row(list, 0)));
        assertEquals("MBA- Finance", detail(row(list, 1)));
        // The choose button starts hidden, but View.performClick does not check visibility, so the
        // click below still reaches the empty-choice toast.
        assertEquals(View.GONE, choose.findViewById(R.id.btnChoose).getVisibility());
        row(list, 0).performClick();
        row(list, 0).performClick();
        choose.findViewById(R.id.btnChoose).performClick();
        assertEquals("Please Choose a Child to Login", ShadowToast.getTextOfLatestToast());

        row(list, 0).performClick();
        row(list, 1).performClick();
        choose.findViewById(R.id.btnChoose).performClick();
        next(GridActivity.class);
        // There are two rows, one for each ticked child, and both tokens are empty because no FCM
        // token was stored.
        assertEquals("15:,16:", storedStudents());
        assertEquals(2, new JSONArray(choose.getSharedPreferences("Users", 0).getString("user_data", "")).length());

        // a later login over the stored rows keeps each chosen child in its own row
        chooseChildren(0, 1);
        assertEquals("15:,16:", storedStudents());
    }

    @Test
    public void anInactiveChildCannotBeTicked() {
        // 9000000002 has two children, and the second one is inactive.
        logIn("9000000002");
        ChooseStudentActivity choose = next(ChooseStudentActivity.class);
        View inactive = row(choose.findViewById(R.id.rvChildslist), 1);
        assertFalse(box(inactive).isEnabled());
        // Tapping the inactive row leaves its box unticked and shows the inactive-account alert
        // instead.
        inactive.performClick();
        assertFalse(box(inactive).isChecked());
        assertEquals("Your Account is Inactive.\nPlease Contact College Admin.", dialogMessage());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void siblingsAreListedAndConfirmedForTheStoredMobile() {
        GridActivity grid = chooseChildren(0);
        assertEquals("15:", storedStudents());
        grid.findViewById(R.id.tileSiblings).performClick();
        SiblingActivity siblings = next(SiblingActivity.class);
        RecyclerView list = siblings.findViewById(R.id.rvSiblings);
        // The siblings list fills only after its request returns, so the test waits until the
        // adapter holds both children of the stored mobile.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("MBA I", detail(row(list, 1)));
        row(list, 1).performClick();
        assertEquals(View.VISIBLE, siblings.findViewById(R.id.btnConfirm).getVisibility());
        // Confirming replaces the stored student 15 with the picked sibling 16 instead of adding a
        // row.
        siblings.findViewById(R.id.btnConfirm).performClick();
        next(GridActivity.class);
        assertEquals("16:", storedStudents());
    }

    @Test
    public void siblingsWithoutAStoredMobileGoBackToTheMobileLogin() {
        // Here the login is by register number rather than mobile, and the test expects
        // SiblingActivity to finish at once and open MobileLogin with a toast.
        normalLogin("CMR21001", "2004-05-11").findViewById(R.id.tileSiblings).performClick();
        SiblingActivity siblings = next(SiblingActivity.class);
        assertTrue(siblings.isFinishing());
        next(MobileLogin.class);
        assertEquals("Please Login With Mobile Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void switchingStudentStoresTheTappedOne() {
        GridActivity grid = chooseChildren(0, 1);
        grid.findViewById(R.id.tileSwitch).performClick();
        UserSwitchActivity switcher = next(UserSwitchActivity.class);
        RecyclerView list = switcher.findViewById(R.id.rvStudentSwitch);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("Meena", ((TextView) row(list, 1).findViewById(R.id.tvChildName)).getText().toString());
        row(list, 1).performClick();
        next(GridActivity.class);
        // After Meena is tapped, the test expects both stored rows to read student 16, each with
        // an empty token.
        assertEquals("16:,16:", storedStudents());
    }
}
