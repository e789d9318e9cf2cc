/*
 * Shows a class's exam timetable as a two-level list of collapsible groups. onCreate reads the
 * school and class ids from the first row of a local SQLite table. If the network is up and both
 * ids are non-empty, it calls fetchExamTimetable, which posts those ids as JSON. After a delay,
 * the reply is parsed into timetableGroups, one group per key of its time_table object, and
 * populateList inflates a header view per group holding one entry view per exam. The layout fields
 * that the parse step touches are looked up in onCreate after the fetch starts, so they must be
 * set before the delayed runnable runs.
 */
package com.pridevio.cmrcollege;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.pridevio.cmrcollege.listeners.ResponseCallback;
import com.pridevio.cmrcollege.config.ApiUrls;
import com.pridevio.cmrcollege.network.JsonPostTask;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Examtimetable extends AppCompatActivity {

    /**
     * Created empty in onCreate, filled only by the fetch callback and then read by populateList;
     * each entry is titled from an exam's date and subject and carries one note.
     */
    public ArrayList<ExamTimetableGroup> timetableGroups;
    /**
     * Root container found in onCreate; populateList only appends group views to it and never
     * removes any.
     */
    private LinearLayout listContainer;

    @SuppressLint({"InflateParams"})
    private void populateList() {
        // Builds one group view per timetable group, fills its entries layout with one inflated
        // entry view per exam, then appends the group to listContainer, keeping the order of
        // timetableGroups.
        View groupView;
        for (int i = 0; i < this.timetableGroups.size(); i++) {
            // Inflating with a null parent is why InflateParams is suppressed; the root element's
            // layout params are ignored and addView supplies defaults.
            groupView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.p_homewrk_listitem, null);
            subjectNameView = groupView.findViewById(R.id.textViewName);
            RelativeLayout groupHeader = groupView.findViewById(R.id.linearFirst);
            ImageView arrowView = groupView.findViewById(R.id.imageFirstArrow);
            final LinearLayout entriesLayout = groupView.findViewById(R.id.linear_scroll);
            // Each group starts open or closed from expanded when the list is built; a touch on a
            // header opens or closes that group alone, from its own visibility.
            if (!expanded) {
                entriesLayout.setVisibility(View.GONE);
                arrowView.setImageResource(R.drawable.ic_right_arrow);
            } else {
                entriesLayout.setVisibility(View.VISIBLE);
                arrowView.setImageResource(R.drawable.ic_down_arrow);
            }
            // Returns false so the touch is not consumed; expanded is the one field shared by all
            // headers, so a toggle here also sets how any later-built group would start.
            groupHeader.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (entriesLayout.getVisibility() != View.VISIBLE) {
                        expanded = true;
                        arrowView.setImageResource(R.drawable.ic_down_arrow);
                        entriesLayout.setVisibility(View.VISIBLE);
                        return false;
                    }
                    expanded = false;
                    arrowView.setImageResource(R.drawable.ic_right_arrow);
                    entriesLayout.setVisibility(View.GONE);
                    return false;
                }
            });
            // The group title is the JSON key under time_table that this group was built from.
            groupTitle = timetableGroups.get(i).getTitle();
            subjectNameView.setText(groupTitle);
            for (int j = 0; j < timetableGroups.get(i).getEntries().size(); j++) {
                View entryView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.p_homework_listitem1, null);
                titleView = entryView.findViewById(R.id.textViewTitle);
                subtitleView = entryView.findViewById(R.id.textViewTitle2);
                // The per-entry name row is always hidden, leaving only the title and subtitle
                // visible.
                entryView.findViewById(R.id.rlv_name_view).setVisibility(View.GONE);
                RelativeLayout entryHeader = entryView.findViewById(R.id.linearSecond);
                ImageView entryArrowView = entryView.findViewById(R.id.imageSecondArrow);
                LinearLayout notesLayout = entryView.findViewById(R.id.linear_scroll_third);
                // Entry titles come from the fetch as the exam_date value, four spaces, then the
                // subject_name value.
                sectionTitle = timetableGroups.get(i).getEntries().get(j).getTitle();
                titleView.setText(sectionTitle);
                // For each note the entry's subtitle is set to that note's text; entries built by
                // the fetch carry exactly one note, so the subtitle shows that exam's notes
                // string.
                for (int k = 0; k < timetableGroups.get(i).getEntries().get(j).getNotes().size(); k++) {
                    TextView noteView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.p_homework_listitem2, null).findViewById(R.id.textViewItemName);
                    itemName = timetableGroups.get(i).getEntries().get(j).getNotes().get(k).getText();
                    subtitleView.setText(itemName);
                }
                entriesLayout.addView(entryView);
            }
            listContainer.addView(groupView);
        }
    }

    /**
     * Posts school_id and class_id as a JSON body to the Link string resource plus the exam
     * timetable path; an exception while building the request is printed and no request is sent.
     */
    public void fetchExamTimetable() {
        try {
            JSONObject request = new JSONObject();
            request.put("school_id", schoolId);
            request.put("class_id", classId);
            new JsonPostTask(this, request, getString(R.string.Link) + ApiUrls.EXAM_TIME_TABLE, new ResponseCallback() {
                @Override
                public void onResponse(final String responseBody) {
                    Log.e("ExamTimeTable", responseBody);
                    try {
                        // On a null or empty body only a toast is shown, and the shimmer
                        // placeholder stays visible because it is hidden only inside the delayed
                        // runnable.
                        if (responseBody == null || TextUtils.isEmpty(responseBody)) {
                            Toast.makeText(Examtimetable.this, "Unable to contact server.Please Try Again", Toast.LENGTH_LONG).show();
                        } else {
                            // Parsing is held back by loader_delay milliseconds, read from a
                            // string resource; a value that is not a whole number throws here and
                            // is caught by the outer catch.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shimmerLayout.setVisibility(View.GONE);
                                    try {
                                        JSONObject response = new JSONObject(responseBody);
                                        // The status key name comes from a string resource; any
                                        // value other than "success" leaves the layouts untouched
                                        // and builds no list.
                                        if (response.getString(getString(R.string.resp)).equals("success")) {
                                            // count is compared as a string, so only the exact
                                            // text "0" selects the empty layout.
                                            if (response.getString("count").equals("0")) {
                                                noDataLayout.setVisibility(View.VISIBLE);
                                                dataLayout.setVisibility(View.GONE);
                                            } else {
                                                noDataLayout.setVisibility(View.GONE);
                                                dataLayout.setVisibility(View.VISIBLE);
                                                JSONObject timetableObject = response.getJSONObject("time_table");
                                                // Each key becomes one group; its value must be an
                                                // array of objects with subject_name, exam_date and
                                                // notes, and a missing field throws and jumps to the
                                                // catch, skipping populateList.
                                                Iterator<String> subjectIterator = timetableObject.keys();

                                                while (subjectIterator.hasNext()) {
                                                    String subject = subjectIterator.next();
                                                    JSONArray notesArr = timetableObject.getJSONArray(subject);
                                                    ArrayList<ExamTimetableGroup.ExamEntry> items = new ArrayList<>();
                                                    for (int i = 0; i < notesArr.length(); i++) {
                                                        JSONObject examDetails = notesArr.getJSONObject(i);
                                                        String subjectName = examDetails.getString("subject_name");
                                                        String examDate = examDetails.getString("exam_date");
                                                        String notes = examDetails.getString("notes");
                                                        ArrayList<ExamTimetableGroup.ExamEntry.ExamNote> noteEntries = new ArrayList<>();
                                                        noteEntries.add(new ExamTimetableGroup.ExamEntry.ExamNote(notes, ""));
                                                        // For an object whose exam_date is D and
                                                        // subject_name is S, the entry title is "D    S"
                                                        // with one note holding the notes text and an empty
                                                        // second value.
                                                        ExamTimetableGroup.ExamEntry exam = new ExamTimetableGroup.ExamEntry(examDate + "    " + subjectName, noteEntries);
                                                        items.add(exam);
                                                    }

                                                    timetableGroups.add(new ExamTimetableGroup(subject, items));

                                                }

                                            }
                                            // Also runs when count is "0"; no group was added in
                                            // that case, so nothing is appended.
                                            populateList();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, Long.parseLong(getString(R.string.loader_delay)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back ends this screen and opens GridActivity rather than returning to the previous
        // activity; the action bar's up button is routed here too.
        finish();
        startActivity(new Intent(this, GridActivity.class));
    }

    static {
        // Runs once when the class loads, before any instance inflates layouts that use vector
        // drawables.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    TextView titleView;
    TextView subtitleView;
    /**
     * Read only while populateList builds groups, deciding whether each starts open; header
     * touches toggle it.
     */
    boolean expanded;
    TextView subjectNameView;
    NetworkChecker networkChecker;
    SQLiteDatabase database;
    private static String databaseName = "SchoolParent";
    /**
     * Filled in onCreate with the app's databases directory, ending in a slash so the file name
     * can be appended.
     */
    private static String databasePath = "";
    String dbPath, schoolId, classId, groupTitle, sectionTitle, itemName;
    Button homeButton;
    LinearLayout shimmerLayout;
    RelativeLayout dataLayout;
    ConstraintLayout noDataLayout;
    Boolean connected;

    {
        // The ids start empty, so if the database read fails they stay empty and onCreate skips
        // the fetch.
        expanded = false;
        connected = false;
        schoolId = "";
        classId = "";
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.examtt);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.ab_bg)));
        supportActionBar.setTitle("EXAMS");
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        supportActionBar.setHomeButtonEnabled(true);
        supportActionBar.setHomeAsUpIndicator(R.drawable.ic_left_arrow);
        supportActionBar.setDisplayShowTitleEnabled(true);

        try {
            // Both branches yield the app's data directory followed by /databases/.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                databasePath = getApplicationInfo().dataDir + "/databases/";

            } else {
                databasePath = getFilesDir().getParentFile().getPath() + "/databases/";
            }
            dbPath = databasePath + databaseName;
            database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
            // Only the first row is read; on an empty table the getString calls throw, the catch
            // prints it, and the ids stay empty.
            Cursor cursor = database.rawQuery("select school_name,school_id,class_id from SchoolParent", null);
            cursor.moveToFirst();
            cursor.getString(cursor.getColumnIndex("school_name"));
            schoolId = cursor.getString(cursor.getColumnIndex("school_id"));
            classId = cursor.getString(cursor.getColumnIndex("class_id"));
            cursor.close();
            database.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Created before the fetch starts, since the callback appends parsed groups to it.
        timetableGroups = new ArrayList<>();
        timetableGroups.clear();
        networkChecker = new NetworkChecker(getApplicationContext());
        // Connectivity is checked once here; going online later does not trigger a fetch.
        connected = networkChecker.isConnected();
        if (connected) {
            if (schoolId.length() > 0 && classId.length() > 0) {
                fetchExamTimetable();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please Check your internet connection", Toast.LENGTH_LONG).show();
        }


        // These views are found after the fetch has started; the delayed parse step uses
        // shimmerLayout, noDataLayout and dataLayout, and populateList uses listContainer.
        listContainer = findViewById(R.id.linear_listview);
        noDataLayout = findViewById(R.id.rllay);
        dataLayout = findViewById(R.id.rlay);
        shimmerLayout = findViewById(R.id.shimmerFrame);
        homeButton = findViewById(R.id.btnHome);
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike back, the home button only finishes, without opening GridActivity.
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button goes through onBackPressed, and the call still falls through to the
        // superclass, whose result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
