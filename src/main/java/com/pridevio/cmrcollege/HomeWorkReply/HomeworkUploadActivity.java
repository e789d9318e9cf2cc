/*
 * Titles the action bar and hosts the homework upload fragment in the activity's content area.
 */
package com.pridevio.cmrcollege.HomeWorkReply;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The homework upload screen: it shows HomeworkUploadFragment. */
public class HomeworkUploadActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Upload Homework");
        // Runs only on first creation; after recreation the fragment manager restores the
        // fragment, and a second replace would build a new one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new HomeworkUploadFragment()).commit();
        }
    }
}
