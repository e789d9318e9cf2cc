/*
 * Exercises the dashboard screens after a login. It checks which screen each tile opens and the
 * exam timetable's groups, expandable rows and back navigation. It also checks the empty layout
 * for a class with no exams, and homework photo picking and upload, including the failure and
 * no-subjects cases. open logs in a one-child mobile and clicks a tile, while step and touch let
 * the tests move looper time on during polling and press a header. The picker round trip is driven
 * by hand: the Pix activity is built from the intent the upload screen started, and its result is
 * passed back to that screen.
 */
package com.pridevio.cmrcollege;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fxn.pix.Pix;
import com.pridevio.cmrcollege.HomeWorkReply.HomeworkUploadActivity;
import com.pridevio.cmrcollege.MobileLogin.SiblingActivity;
import com.pridevio.cmrcollege.MobileLogin.UserSwitchActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppFlow {

    /** Logs in the student of a one-child mobile and opens a dashboard tile. */
    private <T extends Activity> T open(String mobile, int tile, Class<T> screen) {
        // 9876543210 logs in student 12 and goes straight to GridActivity, with no choose screen.
        logIn(mobile);
        GridActivity grid = next(GridActivity.class);
        grid.findViewById(tile).performClick();
        return next(screen);
    }

    @Test
    public void eachTileOpensItsScreen() {
        logIn("9876543210");
        GridActivity grid = next(GridActivity.class);
        int[] tiles = {R.id.tileExams, R.id.tileHomework, R.id.tileSwitch, R.id.tileSiblings};
        Class<?>[] screens = {Examtimetable.class, HomeworkUploadActivity.class, UserSwitchActivity.class, SiblingActivity.class};
        // tiles and screens are parallel arrays in which tile i must start screen i, so both must
        // keep the same length and order.
        for (int i = 0; i < tiles.length; i++) {
            grid.findViewById(tiles[i]).performClick();
            // The started intent is read after each click, so all four tiles are checked from the
            // one grid without leaving it.
            assertEquals(screens[i].getName(), nextIntent().getComponent().getClassName());
        }
    }

    @Test
    public void theExamTimetableShowsTheGroupsOfTheStudentsClass() {
        Examtimetable exams = open("9876543210", R.id.tileExams, Examtimetable.class);
        assertEquals("EXAMS", exams.getSupportActionBar().getTitle());
        LinearLayout groups = exams.findViewById(R.id.linear_listview);
        // The || calls step only while the shimmer is still visible, so each failed poll moves
        // time on by 100 ms until the loader's delay has passed.
        waitFor(() -> exams.findViewById(R.id.shimmerFrame).getVisibility() == View.GONE || step());
        assertEquals(View.GONE, exams.findViewById(R.id.shimmerFrame).getVisibility());
        assertEquals(2, groups.getChildCount());
        View first = groups.getChildAt(0);
        assertEquals("Mid Term I", ((TextView) first.findViewById(R.id.textViewName)).getText().toString());
        LinearLayout rows = first.findViewById(R.id.linear_scroll);
        assertEquals(2, rows.getChildCount());
        // A row's title is the exam date and the subject joined by four spaces, and its second
        // line holds the room and the time.
        assertEquals("2027-01-11    Mathematics I", ((TextView) rows.getChildAt(0).findViewById(R.id.textViewTitle)).getText().toString());
        assertEquals("Room 101, 10 AM", ((TextView) rows.getChildAt(0).findViewById(R.id.textViewTitle2)).getText().toString());

        View header = first.findViewById(R.id.linearFirst);
        // A group's rows start collapsed, and each touch on the group's header toggles them.
        assertEquals(View.GONE, rows.getVisibility());
        touch(header);
        assertEquals(View.VISIBLE, rows.getVisibility());
        touch(header);
        assertEquals(View.GONE, rows.getVisibility());

        exams.onBackPressed();
        assertEquals(GridActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    /** Lets the loader delay pass; false, so that waitFor goes on. */
    private static boolean step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return false;
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at (1,1) inside the view, and no UP follows, so the header has
        // to act on the press alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    @Test
    public void aClassWithoutExamsShowsTheNoDataLayout() {
        // CMR21003 (Meena) is in a class with no exams and no subjects
        normalLogin("CMR21003", "2005-01-20").findViewById(R.id.tileExams).performClick();
        Examtimetable exams = next(Examtimetable.class);
        // For a class with no exams, the no-data layout rllay must become visible while the data
        // layout rlay stays gone.
        waitFor(() -> exams.findViewById(R.id.rllay).getVisibility() == View.VISIBLE || step());
        assertEquals(View.GONE, exams.findViewById(R.id.rlay).getVisibility());
        // The home button on the no-data layout finishes the screen.
        exams.findViewById(R.id.btnHome).performClick();
        assertTrue(exams.isFinishing());
    }

    @Test
    public void homeworkPhotosArePickedAndUploaded() throws Exception {
        // The Pix activity lists image files from this folder on external storage and sorts them,
        // so these three 8x8 JPEGs come back as a, b and c, up to the options' count.
        File folder = new File(Environment.getExternalStorageDirectory(), "pix/images");
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Pix.start asks for storage permission instead of opening the picker when the permission
        // is missing, so it must be granted before the camera click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        HomeworkUploadActivity upload = open("9876543210", R.id.tileHomework, HomeworkUploadActivity.class);
        Spinner subjects = upload.findViewById(R.id.spSubjects);
        waitFor(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() == 2);
        assertEquals("Mathematics I", subjects.getAdapter().getItem(0));

        upload.findViewById(R.id.imgcamera).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        // Building Pix from the started intent runs its onCreate with the same options, so it
        // lists the images and sets its result before c.jpg is deleted below.
        Activity pix = Robolectric.buildActivity(Pix.class, picker.intent).setup().get();
        // a picked file that is gone before it is read is left out, and the others still upload
        new File(folder, "c.jpg").delete();
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(pix).getResultIntent());
        TwoWayView images = upload.findViewById(R.id.users_list);
        // Only a.jpg and b.jpg are left, so two images are listed.
        assertEquals(2, images.getAdapter().getCount());

        upload.findViewById(R.id.upload).performClick();
        Intent grid = nextIntent();
        assertEquals(GridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("Your HomeWork/Assignment is Submitted Successfully", ShadowToast.getTextOfLatestToast());
        // Saved files are named by student id, subject id and image index, so two images from
        // student 12 for subject S11 give _0 and _1. The sort is needed because File.list returns
        // names in no set order.
        String[] saved = uploads.list();
        Arrays.sort(saved);
        assertArrayEquals(new String[]{"12_S11_0.jpg", "12_S11_1.jpg"}, saved);
    }

    @Test
    public void anUploadWithoutImagesFailsAndAClassWithoutSubjectsSaysSo() {
        HomeworkUploadActivity upload = open("9876543210", R.id.tileHomework, HomeworkUploadActivity.class);
        Spinner subjects = upload.findViewById(R.id.spSubjects);
        waitFor(() -> subjects.getAdapter() != null);
        // Uploading with no image picked is expected to fail with a toast instead of leaving the
        // screen.
        upload.findViewById(R.id.upload).performClick();
        waitFor(() -> "Failed to Upload".equals(ShadowToast.getTextOfLatestToast()));

        normalLogin("CMR21003", "2005-01-20").findViewById(R.id.tileHomework).performClick();
        next(HomeworkUploadActivity.class);
        // An empty subject list is reported with a toast instead of a filled spinner.
        waitFor(() -> "Subjects Not Available".equals(ShadowToast.getTextOfLatestToast()));
    }
}
