/*
 * Shows every student saved under "user_data" so the user can switch between them. onCreate reads
 * the saved student ids, joins them into one comma list and posts it with the school id to the
 * student details service. loadStudents builds a ChildItem for each returned student and hands the
 * list to UserAdapter. Nothing is shown when user_data is empty or the response status is not
 * "success".
 */
package com.pridevio.cmrcollege.MobileLogin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridevio.cmrcollege.R;
import com.pridevio.cmrcollege.config.ApiUrls;
import com.pridevio.cmrcollege.listeners.ResponseCallback;
import com.pridevio.cmrcollege.network.JsonPostTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserSwitchActivity extends AppCompatActivity {
    /**
     * Ids parsed from user_data in onCreate, in stored order.
     */
    ArrayList<String> studentIds = new ArrayList<>();
    /**
     * Filled by loadStudents and given to UserAdapter; entries are appended, never cleared.
     */
    ArrayList<ChildItem> students = new ArrayList<>();
    RecyclerView recyclerView;
    UserAdapter adapter;
    LinearLayoutManager layoutManager;
    SharedPreferences userPrefs;

    /**
     * Only a status of "success" is parsed. Each student's name, class, ids, user type,
     * registration id, school and date of birth are copied into its ChildItem. A JSON error is
     * printed and leaves the list unattached.
     */
    private void loadStudents(JSONObject jsonObject, String url) {
        Log.e("SendingData", jsonObject.toString());
        JsonPostTask jsonPostTask = new JsonPostTask(this, jsonObject, url, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equals("success")) {
                        String status = jsonObject.getString("status");
                        JSONArray jsonArray = jsonObject.getJSONArray("student_details");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject studentInfo = jsonArray.getJSONObject(i);
                            String first_name = studentInfo.getString("first_name");
                            String _school_id = studentInfo.getString("school_id");
                            String class_id = studentInfo.getString("class_id");
                            String user_type = studentInfo.getString("user_type");
                            String student_id = studentInfo.getString("student_id");
                            String student_reg_id = studentInfo.getString("student_reg_id");
                            String school_name = studentInfo.getString("school_name");
                            String dob = studentInfo.getString("dob");
                            String class_name = studentInfo.getString("class_name");
                            // Built from the student's own school id rather than the one stored in
                            // preferences.
                            String profile = "https://media.example/uploads/schools/" + _school_id + "/" + studentInfo.getString("image");

                            ChildItem childItem = new ChildItem();
                            childItem.setName(first_name);
                            childItem.setDob(dob);
                            childItem.setClassName(class_name);
                            childItem.setStudentId(student_id);
                            childItem.setProfile(profile);
                            childItem.setSchoolId(_school_id);
                            childItem.setClassId(class_id);
                            childItem.setUserType(user_type);
                            childItem.setStudentRegId(student_reg_id);
                            childItem.setSchoolName(school_name);

                            students.add(childItem);
                        }

                        // The adapter is attached only after every student has been added.
                        layoutManager = new LinearLayoutManager(UserSwitchActivity.this, LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setHasFixedSize(true);
                        adapter = new UserAdapter(UserSwitchActivity.this, students);
                        recyclerView.setAdapter(adapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        jsonPostTask.execute();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_choosing);
        getSupportActionBar().hide();

        userPrefs = getSharedPreferences("Users", MODE_PRIVATE);
        recyclerView = findViewById(R.id.rvStudentSwitch);

        try {
            // A missing user_data reads as an empty string, which JSONArray rejects with a
            // JSONException, so no request is sent.
            JSONArray jsonArray = new JSONArray(userPrefs.getString("user_data", ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                String student_id = jsonArray.getJSONObject(i).getString("student_id");
                studentIds.add(student_id);

            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("school_id", userPrefs.getString("school_id", ""));
            // ArrayList.toString gives "[12, 15]"; removing brackets and spaces leaves "12,15",
            // the same form SiblingActivity sends.
            jsonObject.put("student_id", studentIds.toString().replace("[", "").replace("]", "").replace(" ", ""));
            String url = getResources().getString(R.string.live_url) + ApiUrls.studentDetails;
            loadStudents(jsonObject, url);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
}
