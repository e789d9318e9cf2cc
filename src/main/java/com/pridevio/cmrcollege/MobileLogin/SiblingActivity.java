/*
 * Lists the students tied to the stored mobile number and school, lets the user pick siblings,
 * then sends the push token for them and opens GridActivity. onCreate creates the local
 * SchoolParent table and, if a mobile number is stored, posts it to fetch the students.
 * loadSiblings fills the RecyclerView, whose adapter reports choices through onSiblingsChosen.
 * That callback wires the confirm button to updateLoginToken, which saves each returned student as
 * JSON under "user_data" in the Users preferences and as a SchoolParent row. With no stored mobile
 * number the activity closes and opens MobileLogin.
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

public class SiblingActivity extends AppCompatActivity implements SiblingSelectionListener {
    /**
     * Static and set in onCreate from the app's data directory, so it is shared by every instance.
     */
    private static String databaseDir = "";
    private static String databaseName = "SchoolParent";
    String dbPath;
    /**
     * schoolDb is opened through the Context by name, and parentDb by the full path built from
     * databaseDir and databaseName; both name the SchoolParent database in the app's databases
     * directory.
     */
    SQLiteDatabase parentDb, schoolDb;
    /**
     * Holds the count query from onCreate, which closes it there.
     */
    Cursor cursor;
    /**
     * Set in onCreate: mobile and schoolId from the Users preferences, gcmToken from FCM_Token
     * under "Notification", each defaulting to an empty string.
     */
    String mobile, schoolId, gcmToken;
    SharedPreferences userPrefs;


    RecyclerView recyclerView;
    ChildrenAdapter adapter;
    LinearLayoutManager layoutManager;
    ArrayList<ChildItem> siblings =new ArrayList<>();
    /**
     * Set to this activity in onCreate and passed to ChildrenAdapter, so selections reach
     * onSiblingsChosen.
     */
    SiblingSelectionListener selectionListener;

    /**
     * Must run after setContentView, since both views come from activity_sibling.
     */
    private void initViews(){
        recyclerView =findViewById(R.id.rvSiblings);
        confirmButton =findViewById(R.id.btnConfirm);
    }

    /**
     * Posts the chosen ids with the token and, on a success response, rewrites the stored sibling
     * data in two passes over student_details before starting GridActivity. A non-success response
     * does nothing. Any exception inside the success branch is printed, and the dashboard is not
     * opened.
     */
    private void updateLoginToken(final JSONObject loginData, String tokenUpdateUrl) {
        JsonPostTask jsonPostTask = new JsonPostTask(this, loginData, tokenUpdateUrl, new ResponseCallback() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject responseJson = new JSONObject(response);
                    // The key is read from the resp string resource; only the value "success" goes
                    // on.
                    if (responseJson.getString(getString(R.string.resp)).equals("success")) {
                        try {
                            JSONArray jsonArray = responseJson.getJSONArray("student_details");
                            JSONArray siblingArray = new JSONArray();
                            SharedPreferences.Editor editor = userPrefs.edit();
                            // user_data is blanked at once and replaced by the sibling array only
                            // after the first loop ends, so a parse failure partway through leaves
                            // it empty.
                            userPrefs.edit().putString("user_data", "").apply();
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject student = jsonArray.getJSONObject(i);
                                String first_name = student.getString("first_name");
                                String _school_id = student.getString("school_id");
                                String class_id = student.getString("class_id");
                                String user_type = student.getString("user_type");
                                String student_id = student.getString("student_id");
                                String student_reg_id = student.getString("student_reg_id");
                                String school_name = student.getString("school_name");
                                String dob = student.getString("dob");

                                // Each entry holds the same fields as a SchoolParent row: the
                                // registration id goes under uemail and the date of birth under
                                // upwd. mute and ulogin are fixed at "1", and the profile address
                                // is built from the school id and image file name.
                                JSONObject data_lists = new JSONObject();

                                data_lists.put("school_id", _school_id);
                                data_lists.put("uemail", student_reg_id);
                                data_lists.put("upwd", dob);
                                data_lists.put("utype", user_type);
                                data_lists.put("mute", "1");
                                data_lists.put("ulogin", "1");
                                data_lists.put("school_name", school_name);
                                data_lists.put("student_name", first_name);
                                data_lists.put("student_id", student_id);
                                data_lists.put("class_id", class_id);
                                data_lists.put("gcm_id", gcmToken);
                                data_lists.put("student_profile", "https://media.example/uploads/schools/" + _school_id + "/" + student.getString("image"));
                                siblingArray.put(data_lists);
                            }
                            editor.putString("user_data", siblingArray.toString());
                            editor.apply();
                            // The second pass writes the same fields, except the profile address,
                            // into the SchoolParent table.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject student = jsonArray.getJSONObject(i);
                                String first_name = student.getString("first_name");
                                String _school_id = student.getString("school_id");
                                String class_id = student.getString("class_id");
                                String user_type = student.getString("user_type");
                                String student_id = student.getString("student_id");
                                String student_reg_id = student.getString("student_reg_id");
                                String school_name = student.getString("school_name");
                                String dob = student.getString("dob");
                                ContentValues values2 = new ContentValues();
                                values2.put("school_id", _school_id);
                                values2.put("uemail", student_reg_id);
                                values2.put("upwd", dob);
                                values2.put("utype", user_type);
                                values2.put("mute", "1");
                                values2.put("ulogin", "1");
                                values2.put("school_name", school_name);
                                values2.put("student_name", first_name);
                                values2.put("student_id", student_id);
                                values2.put("class_id", class_id);
                                values2.put("gcm_id", gcmToken);
                                // Sibling i goes to row id i + 1, inserted when that row is not there yet
                                if (parentDb.update("SchoolParent", values2, "id=?", new String[]{String.valueOf(i + 1)}) == 0)
                                    parentDb.insert("SchoolParent", null, values2);
                                if (cursor != null)
                                    cursor.close();
                            }

                            // The dashboard opens once the siblings are stored
                            startActivity(new Intent(SiblingActivity.this, GridActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
        jsonPostTask.execute();


    }


    /**
     * Posts the mobile number and school id, rebuilds siblings from student_details and attaches a
     * new ChildrenAdapter.
     */
    private void loadSiblings(final JSONObject requestData, String url) {


        JsonPostTask jsonPostTask = new JsonPostTask(this, requestData, url, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                Log.e("Sibling_Response", "_Sending" + requestData.toString() + "Response" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Cleared before student_details is read, so a reload replaces the list
                    // instead of appending to it.
                    siblings.clear();

                    JSONArray jsonArray = jsonObject.getJSONArray("student_details");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        String userName = jsonArray.getJSONObject(i).getString("first_name");
                        String class_name = jsonArray.getJSONObject(i).getString("class_name");
                        String student_id = jsonArray.getJSONObject(i).getString("student_id");
                        String status = jsonArray.getJSONObject(i).getString("status");
                        // The profile address uses the schoolId from preferences for every
                        // student.
                        String profile = "https://media.example/uploads/schools/" + schoolId + "/" + jsonArray.getJSONObject(i).getString("image");


                        ChildItem childItem = new ChildItem();
                        childItem.setName(userName);
                        childItem.setClassName(class_name);
                        childItem.setStudentId(student_id);
                        childItem.setProfile(profile);
                        childItem.setStatus(status);
                        siblings.add(childItem);
                    }

                    // The layout manager and adapter are created only after the whole array is
                    // parsed.
                    layoutManager = new LinearLayoutManager(SiblingActivity.this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setHasFixedSize(true);
                    adapter = new ChildrenAdapter(SiblingActivity.this, siblings, selectionListener);
                    recyclerView.setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        jsonPostTask.execute();

    }

    Button confirmButton;


    @Override
    public void onSiblingsChosen(final String chosenIds) {
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "[]" is the text of an empty list, meaning no child is chosen.
                if (chosenIds.equals("[]")){
                    Toast.makeText(SiblingActivity.this, "Please Choose a Child to Login", Toast.LENGTH_SHORT).show();
                }else {
                    // Strips brackets and spaces, so "[12, 15]" becomes "12,15", the comma form
                    // sent as student_id.
                    String siblingIds = chosenIds.replace("[", "");
                    siblingIds = siblingIds.replace("]", "");
                    siblingIds = siblingIds.replace(" ", "");

                    JSONObject tokenParams = new JSONObject();
                    try {
                        tokenParams.put("school_id", schoolId);
                        tokenParams.put("student_id", siblingIds);
                        tokenParams.put("gcm_id", gcmToken);

                        String tokenUpdateUrl = getString(R.string.live_url) + "parentLoginUpdateToken.php";
                        updateLoginToken(tokenParams, tokenUpdateUrl);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sibling);

        // Set before loadSiblings runs, so the adapter receives this activity as its listener.
        selectionListener =this;
        gcmToken = getSharedPreferences("FCM_Token", MODE_PRIVATE).getString("Notification", "");

        //SetupActionBar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this,R.color.ab_bg)));
        actionBar.setTitle("Select Sibling");
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        actionBar.setHomeButtonEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        actionBar.setDisplayShowTitleEnabled(true);


        userPrefs = getSharedPreferences("Users", MODE_PRIVATE);

        initViews();

        // The AUTOINCREMENT ids in a fresh table start at 1, which matches the i + 1 row ids used
        // in updateLoginToken.
        String CREATE_SCHOOL_TABLE = "CREATE TABLE IF NOT EXISTS SchoolParent(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "school_id varchar," +
                "school_name varchar," +
                "student_name varchar," +
                "student_id varchar," +
                "uemail varchar," +
                "upwd varchar," +
                "utype varchar," +
                "class_type varchar,"+
                "class_id varchar,"+
                "mute varchar," +
                "ulogin varchar," +
                "gcm_id varchar)";
        // A failure here is printed, and onCreate goes on to open parentDb anyway.
        try {
            schoolDb = openOrCreateDatabase(databaseName,MODE_PRIVATE, null);
            schoolDb.execSQL(CREATE_SCHOOL_TABLE);
            cursor = schoolDb.rawQuery("select count(*) from SchoolParent", null);
            Log.e("Cursor",DatabaseUtils.dumpCursorToString(cursor));
            cursor.moveToFirst();
            cursor.getInt(0);
            cursor.close();

        }catch (Exception e){

            e.printStackTrace();
        }

        // Both branches give the data directory plus "/databases/", the folder where the Context
        // keeps its databases.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
            databaseDir = getApplicationInfo().dataDir + "/databases/";
        } else {
            databaseDir = getFilesDir().getParentFile().getPath() + "/databases/";
        }


        dbPath = databaseDir + databaseName;
        parentDb = SQLiteDatabase.openOrCreateDatabase(dbPath, null);

        mobile = userPrefs.getString("mobile","");
        schoolId = userPrefs.getString("school_id", "");

        // An empty mobile number means none was stored, so the user is sent to MobileLogin
        // instead.
        if (!mobile.equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mobile", mobile);
                jsonObject.put("school_id", schoolId);
                String url = getResources().getString(R.string.live_url) + "getStudentsbyMobile.php";
                loadSiblings(jsonObject, url);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else{
            // finish only marks this activity to close; the new screen still starts.
            finish();
            startActivity(new Intent(SiblingActivity.this,MobileLogin.class));
            Toast.makeText(this, "Please Login With Mobile Number", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Both handles stay open for the whole life of the activity, so the token callback can
        // write rows.
        schoolDb.close();
        parentDb.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like back, and every item still reaches super.
        switch (item.getItemId()){
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
