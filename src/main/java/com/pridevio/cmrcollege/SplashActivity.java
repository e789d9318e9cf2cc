/*
 * Creates the SchoolParent table when it is missing, then opens the mobile login and finishes, so
 * Back never returns here.
 */
package com.pridevio.cmrcollege;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pridevio.cmrcollege.MobileLogin.MobileLogin;

/** The launcher: readies the SchoolParent table, then opens the mobile login. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SQLiteDatabase db = openOrCreateDatabase("SchoolParent", MODE_PRIVATE, null);
        // IF NOT EXISTS makes this a no-op on later launches and keeps stored rows; it has to run
        // before any screen reads or writes the table.
        db.execSQL("CREATE TABLE IF NOT EXISTS SchoolParent(id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "school_id varchar,school_name varchar,student_name varchar,student_id varchar,uemail varchar,"
                + "upwd varchar,utype varchar,class_type varchar,class_id varchar,mute varchar,ulogin varchar,"
                + "gcm_id varchar)");
        db.close();
        startActivity(new Intent(this, MobileLogin.class));
        finish();
    }
}
