package com.pridevio.cmrcollege;

import android.content.Intent;
import android.os.Bundle;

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
        findViewById(R.id.tileExams).setOnClickListener(v -> startActivity(new Intent(this, Examtimetable.class)));
        findViewById(R.id.tileHomework).setOnClickListener(v -> startActivity(new Intent(this, HomeworkUploadActivity.class)));
        findViewById(R.id.tileSwitch).setOnClickListener(v -> startActivity(new Intent(this, UserSwitchActivity.class)));
        findViewById(R.id.tileSiblings).setOnClickListener(v -> startActivity(new Intent(this, SiblingActivity.class)));
    }
}
