/*
 * Shows the children sent in the "student_data" extra and, once the server confirms the chosen
 * ones, stores them locally and opens the grid. onCreate makes sure the SchoolParent table exists,
 * counts its rows into rowCount, opens a second handle to the same file by full path and reads the
 * saved FCM token. The adapter reports choices through onSiblingsChosen, which shows the choose
 * button; its click posts the ids and token through updateToken. The reply is stored both as a
 * JSON array in the "Users" preferences and as table rows, with rowCount deciding between update
 * and insert.
 */
package com.pridevio.cmrcollege.MobileLogin;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridevio.cmrcollege.GridActivity;
import com.pridevio.cmrcollege.R;
import com.pridevio.cmrcollege.listeners.ResponseCallback;
import com.pridevio.cmrcollege.network.JsonPostTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseStudentActivity extends AppCompatActivity implements SiblingSelectionListener {

    /**
     * Static and shared by every instance; onCreate reassigns it before building databasePath.
     */
    private static String databasesDir = "";                         // Represents the path for the app-specific databases created using openOrCreateDatabase
    /**
     * Used both as the database file name and as the table inside it.
     */
    private static String tableName = "SchoolParent";
    String databasePath;                                     // Path of database with database name
    RecyclerView childrenRecyclerView;
    LinearLayoutManager layoutManager;
    ArrayList<ChildItem> students = new ArrayList<>();
    SharedPreferences preferences;
    /**
     * Two handles on one file: readDatabase is opened by name through the Context, writeDatabase
     * by full path. onDestroy closes both.
     */
    SQLiteDatabase writeDatabase, readDatabase;
    ChildrenAdapter childrenAdapter;
    Button chooseButton;
    /**
     * Kept as a field: onCreate closes it after the count, and updateToken closes it again if it
     * is not null.
     */
    Cursor cursor;
    String schoolId, mobile, gcmToken;
    /**
     * Number of rows present when the screen opened. It stays 0 if the count query throws, and
     * then every child is inserted.
     */
    int rowCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_student);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.ab_bg)));
        actionBar.setTitle("Choose Child");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        actionBar.setDisplayShowTitleEnabled(true);

        childrenRecyclerView = findViewById(R.id.rvChildslist);
        chooseButton = findViewById(R.id.btnChoose);
        chooseButton.setVisibility(View.GONE);

        preferences = getSharedPreferences("Users", MODE_PRIVATE);
        try {
            // Context.openOrCreateDatabase puts the file in the app's databases folder, the same
            // path built below for writeDatabase.
            readDatabase = openOrCreateDatabase(tableName, MODE_PRIVATE, null);
            // Created if absent so the count query works on first run. Its columns match the keys
            // written in updateToken and read by HomeworkUploadFragment.
            readDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "school_id varchar,school_name varchar," +
                    "student_name varchar,student_id varchar,uemail varchar,upwd varchar," +
                    "utype varchar,class_type varchar,class_id varchar," +
                    "mute varchar,ulogin varchar,gcm_id varchar)");
            String selectTables = "select count(*) from " + tableName;
            cursor = readDatabase.rawQuery(selectTables, null);
            Log.e("Cursor", DatabaseUtils.dumpCursorToString(cursor));
            // count(*) gives one row; moveToFirst positions on it wherever the dump left the
            // cursor.
            cursor.moveToFirst();
            rowCount = cursor.getInt(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            databasesDir = getApplicationInfo().dataDir + "/databases/";
        } else {
            databasesDir = getFilesDir().getParentFile().getPath() + "/databases/";
        }
        databasePath = databasesDir + tableName;
        writeDatabase = SQLiteDatabase.openOrCreateDatabase(databasePath, null);

        SharedPreferences pref = getSharedPreferences("FCM_Token", MODE_PRIVATE);
        // Empty string when no token has been saved; that value is still sent as gcm_id and
        // stored.
        gcmToken = pref.getString("Notification", "");

        Intent intent = getIntent();
        String studentsList = intent.getStringExtra("student_data");
        schoolId = intent.getStringExtra("school_id");
        mobile = intent.getStringExtra("mobile");
        try {
            JSONObject studentDetails = new JSONObject(studentsList);
            // With a count of 0 no adapter is set and the list stays empty.
            int count = studentDetails.getInt("count");
            if (count > 0) {
                JSONArray detailsArray = studentDetails.getJSONArray("student_details");
                for (int i = 0; i < detailsArray.length(); i++) {
                    String childName = detailsArray.getJSONObject(i).getString("first_name");
                    String branchName = detailsArray.getJSONObject(i).getString("branch_name");
                    String programName = detailsArray.getJSONObject(i).getString("program_name");
                    String studentId = detailsArray.getJSONObject(i).getString("student_id");
                    String studentStatus = detailsArray.getJSONObject(i).getString("status");
                    // Joins a fixed base, the school id from the intent and the entry's image
                    // name.
                    String imageLink = "https://campus.example/uploads/schools/" + schoolId + "/" + detailsArray.getJSONObject(i).getString("image");
                    String schoolPhone = detailsArray.getJSONObject(i).getString("school_tel");
                    ChildItem child = new ChildItem();
                    child.setName(childName);
                    // Shown as program then branch, for example "B.Tech- CSE".
                    child.setCourse(programName + "- " + branchName);
                    child.setStudentId(studentId);
                    child.setImageUrl(imageLink);
                    child.setStatus(studentStatus);
                    child.setSchoolPhone(schoolPhone);
                    students.add(child);
                }
                layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                childrenRecyclerView.setLayoutManager(layoutManager);
                childrenRecyclerView.setHasFixedSize(true);

                // This activity is passed as the listener, so choices reach onSiblingsChosen.
                childrenAdapter = new ChildrenAdapter(ChooseStudentActivity.this, students, this);
                childrenRecyclerView.setAdapter(childrenAdapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void updateToken(JSONObject jsonObject, String url) {
        // On "success", under the key named by R.string.resp, every returned student is written
        // twice: as one JSON array under "user_data" and as rows in SchoolParent. Once they are
        // stored, the activity finishes and opens the grid.
        new JsonPostTask(this, jsonObject, url, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject updateToken = new JSONObject(response);
                    // The status key name comes from a string resource; any other status, or
                    // unparsable JSON, leaves the screen open with no message.
                    if (updateToken.getString(getString(R.string.resp)).equals("success")) {
                        try {
                            JSONArray studentDetails = updateToken.getJSONArray("student_details");
                            JSONObject userObject;
                            JSONArray userArray = new JSONArray();
                            SharedPreferences.Editor editor = preferences.edit();
                            for (int j = 0; j < studentDetails.length(); j++) {
                                final JSONObject childObject = studentDetails.getJSONObject(j);
                                final String S_name = childObject.getString("first_name");
                                final String S_schoolID = childObject.getString("school_id");
                                final String S_classNo = childObject.getString("class_id");
                                final String S_userType = childObject.getString("user_type");
                                final String S_studentID = childObject.getString("student_id");
                                final String S_studentRegID = childObject.getString("student_reg_id");
                                final String S_schoolName = childObject.getString("school_name");
                                final String S_dob = childObject.getString("dob");
                                userObject = new JSONObject();
                                userObject.put("school_id", S_schoolID);
                                // The registration id is stored under uemail and the date of birth
                                // under upwd; mute and ulogin are both fixed at "1".
                                userObject.put("uemail", S_studentRegID);
                                userObject.put("upwd", S_dob);
                                userObject.put("utype", S_userType);
                                userObject.put("mute", "1");
                                userObject.put("ulogin", "1");
                                userObject.put("school_name", S_schoolName);
                                userObject.put("student_name", S_name);
                                userObject.put("student_id", S_studentID);
                                userObject.put("class_id", S_classNo);
                                userObject.put("gcm_id", gcmToken);
                                // student_profile is kept only in this preferences copy; the table
                                // has no column for it.
                                userObject.put("student_profile", "https://campus.example/uploads/schools/" + S_schoolID + "/" + childObject.getString("image"));
                                userArray.put(userObject);
                            }
                            // Replaces any earlier user_data. apply saves in the background, so
                            // the grid may start before the write lands on disk.
                            editor.putString("user_data", userArray.toString());
                            editor.apply();
                            // The same fields are read again for each child; this loop feeds the
                            // table instead of preferences.
                            for (int j = 0; j < studentDetails.length(); j++) {
                                final JSONObject childObject = studentDetails.getJSONObject(j);
                                final String S_name = childObject.getString("first_name");
                                final String S_schoolID = childObject.getString("school_id");
                                final String S_classNo = childObject.getString("class_id");
                                final String S_userType = childObject.getString("user_type");
                                final String S_studentID = childObject.getString("student_id");
                                final String S_studentRegID = childObject.getString("student_reg_id");
                                final String S_schoolName = childObject.getString("school_name");
                                final String S_dob = childObject.getString("dob");
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("school_id", S_schoolID);
                                contentValues.put("uemail", S_studentRegID);
                                contentValues.put("upwd", S_dob);
                                contentValues.put("utype", S_userType);
                                contentValues.put("mute", "1");
                                contentValues.put("ulogin", "1");
                                contentValues.put("school_name", S_schoolName);
                                contentValues.put("student_name", S_name);
                                contentValues.put("student_id", S_studentID);
                                contentValues.put("class_id", S_classNo);
                                contentValues.put("gcm_id", gcmToken);
                                // Child j goes to row id j + 1: the rows already there are
                                // overwritten, and the children past them are inserted.
                                if (rowCount <= j) {
                                    writeDatabase.insert(tableName, null, contentValues);
                                } else {
                                    writeDatabase.update(tableName, contentValues, "id=?", new String[]{String.valueOf(j + 1)});
                                }
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            // finish then starts the grid in a new task, so this screen is not
                            // returned to with back.
                            finish();
                            startActivity(new Intent(ChooseStudentActivity.this, GridActivity.class)
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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

    @Override
    public void onSiblingsChosen(String allStudentIds) {
        chooseButton.setVisibility(View.VISIBLE);
        chooseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allStudentIds.equals("[]")) {
                    Toast.makeText(ChooseStudentActivity.this, "Please Choose a Child to Login", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // "[12, 15]" becomes "12,15", sent as one comma-separated student_id
                        // value.
                        final String studentIds = allStudentIds.replace("[", "").replace("]", "")
                                .replace(" ", "");
                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put("school_id", schoolId);
                        jsonObject.put("student_id", studentIds);
                        jsonObject.put("gcm_id", gcmToken);
                        // Two separate edits, each applied on its own; both keys are written
                        // before the request is sent.
                        preferences.edit().putString("mobile", mobile).apply();
                        preferences.edit().putString("school_id", schoolId).apply();
                        // This endpoint uses the live_url string resource plus a fixed script
                        // name.
                        final String urlLink = getString(R.string.live_url) + "studentLoginUpdateToken.php";
                        updateToken(jsonObject, urlLink);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes both handles that onCreate opened.
        readDatabase.close();
        writeDatabase.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
