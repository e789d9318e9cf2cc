/*
 * Shows the dashboard layout and wires four tiles so that a tap on each starts its screen: exams,
 * homework upload, user switching and siblings. openOnClick binds one tile to one activity class,
 * so adding a tile takes one more call in onCreate.
 */
package com.pridevio.cmrcollege;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.pridevio.cmrcollege.HomeWorkReply.HomeworkUploadActivity;
import com.pridevio.cmrcollege.MobileLogin.SiblingActivity;
import com.pridevio.cmrcollege.MobileLogin.UserSwitchActivity;

/** The dashboard: a tile for each screen of a logged-in student. */
public class GridActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        openOnClick(R.id.tileExams, Examtimetable.class);
        openOnClick(R.id.tileHomework, HomeworkUploadActivity.class);
        openOnClick(R.id.tileSwitch, UserSwitchActivity.class);
        openOnClick(R.id.tileSiblings, SiblingActivity.class);
    }

    /**
     * The tile id must be in activity_grid, or findViewById returns null and setting the listener
     * fails.
     */
    private void openOnClick(int tileId, final Class<?> screen) {
        findViewById(tileId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GridActivity.this, screen));
            }
        });
    }
}
