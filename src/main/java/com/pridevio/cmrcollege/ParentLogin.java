/*
 * Validates both fields, posts the register number, password and push token to the portal, and on
 * a "success" reply saves the first returned student and replaces itself with the grid. A failed
 * request, a reply that does not parse or a missing key all end in the same "Invalid Credentials"
 * toast.
 */
package com.pridevio.cmrcollege;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pridevio.cmrcollege.listeners.ResponseCallback;
import com.pridevio.cmrcollege.network.JsonPostTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login by register number and password (the date of birth). The returned student is stored as
 * the mobile login stores it: in "user_data" and in the SchoolParent table.
 */
public class ParentLogin extends AppCompatActivity {
    EditText regNoInput, passwordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_login);
        regNoInput = findViewById(R.id.etRegNo);
        passwordInput = findViewById(R.id.etPassword);
        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is checked before deciding, so both empty fields get their error at
                // once rather than only the first.
                boolean filled = true;
                for (EditText field : new EditText[]{regNoInput, passwordInput}) {
                    if (field.getText().toString().isEmpty()) {
                        field.setError("Cannot Be Empty");
                        filled = false;
                    }
                }
                if (filled) {
                    login();
                }
            }
        });
    }

    private void login() {
        // The push token saved under "Notification"; it is "" when none is stored yet, and that
        // empty value is then sent and saved as gcm_id.
        final String gcmToken = getSharedPreferences("FCM_Token", MODE_PRIVATE).getString("Notification", "");
        JSONObject request = new JSONObject();
        try {
            request.put("school_id", "SC1002");
            request.put("uemail", regNoInput.getText().toString());
            request.put("upwd", passwordInput.getText().toString());
            request.put("gcm_id", gcmToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply arrives on the main thread through onPostExecute, so this callback can show
        // toasts and start activities.
        new JsonPostTask(this, request, getString(R.string.live_url) + "parentLogin.php", new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // A failed request reaches here as "", which new JSONObject rejects, so the
                    // catch below shows the same toast.
                    JSONObject reply = new JSONObject(response);
                    // The name of the status key comes from R.string.resp; any value other than
                    // "success" stops here.
                    if (!reply.getString(getString(R.string.resp)).equals("success")) {
                        Toast.makeText(ParentLogin.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the first student of the array is used.
                    JSONObject student = reply.getJSONArray("student_details").getJSONObject(0);
                    ContentValues cv = new ContentValues();
                    cv.put("school_id", student.getString("school_id"));
                    cv.put("uemail", student.getString("student_reg_id"));
                    cv.put("upwd", student.getString("dob"));
                    cv.put("utype", student.getString("user_type"));
                    // mute and ulogin start as "1" for each new login.
                    cv.put("mute", "1");
                    cv.put("ulogin", "1");
                    cv.put("school_name", student.getString("school_name"));
                    cv.put("student_name", student.getString("first_name"));
                    cv.put("student_id", student.getString("student_id"));
                    cv.put("class_id", student.getString("class_id"));
                    cv.put("gcm_id", gcmToken);
                    JSONObject user = new JSONObject();
                    // Copies all eleven column values into the JSON user, so it and the table row
                    // carry the same data.
                    for (String key : cv.keySet()) {
                        user.put(key, cv.getAsString(key));
                    }
                    user.put("student_profile", "https://portal.example/uploads/schools/" + student.getString("school_id") + "/" + student.getString("image"));
                    // clear() drops every earlier entry of Users first, so only this student
                    // remains in user_data.
                    getSharedPreferences("Users", MODE_PRIVATE).edit().clear()
                            .putString("school_id", student.getString("school_id"))
                            .putString("user_data", new JSONArray().put(user).toString()).apply();
                    SQLiteDatabase db = openOrCreateDatabase("SchoolParent", MODE_PRIVATE, null);
                    // An empty table gets its first row, numbered 1 by the AUTOINCREMENT key;
                    // otherwise row 1 is overwritten, the same row UserAdapter writes.
                    if (DatabaseUtils.queryNumEntries(db, "SchoolParent") == 0) {
                        db.insert("SchoolParent", null, cv);
                    } else {
                        db.update("SchoolParent", cv, "id=1", null);
                    }
                    db.close();
                    // Finishing removes the login from the back stack, so Back from the grid does
                    // not return to it.
                    finish();
                    startActivity(new Intent(ParentLogin.this, GridActivity.class));
                } catch (JSONException e) {
                    Toast.makeText(ParentLogin.this, "Invalid Credentials", Toast.LENGTH_SHORT).show();
                }
            }
        }).execute();
    }
}
