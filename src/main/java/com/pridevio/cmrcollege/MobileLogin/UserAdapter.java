/*
 * Lists stored students in the row layout of ChildrenAdapter, with the check box hidden; a tap
 * copies the student's school, name, ids and login values into the SchoolParent table and then
 * starts the grid.
 */
package com.pridevio.cmrcollege.MobileLogin;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pridevio.cmrcollege.GridActivity;
import com.pridevio.cmrcollege.R;

import java.util.ArrayList;

/**
 * A row per stored student. A tap makes that student the current one: its ids are written over
 * the first SchoolParent row, the row every screen reads, and the grid opens.
 */
public class UserAdapter extends RecyclerView.Adapter<ChildrenAdapter.ChildHolder> {
    private final Context context;
    private final ArrayList<ChildItem> students;

    public UserAdapter(Context context, ArrayList<ChildItem> students) {
        this.context = context;
        this.students = students;
    }

    @Override
    public ChildrenAdapter.ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses ChildrenAdapter's holder, so row_child must keep the ids that holder looks up.
        return new ChildrenAdapter.ChildHolder(LayoutInflater.from(context).inflate(R.layout.row_child, parent, false));
    }

    @Override
    public void onBindViewHolder(ChildrenAdapter.ChildHolder holder, int position) {
        final ChildItem student = students.get(position);
        holder.nameView.setText(student.getName());
        holder.detailView.setText(student.getClassName());
        // The holder comes with the check box of row_child; hiding it with GONE also frees its
        // space.
        holder.checkBox.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys match the columns made by SplashActivity; only these eight change, so
                // mute, ulogin and gcm_id keep the values of the row they overwrite.
                ContentValues cv = new ContentValues();
                cv.put("school_id", student.getSchoolId());
                cv.put("school_name", student.getSchoolName());
                cv.put("student_name", student.getName());
                cv.put("student_id", student.getStudentId());
                cv.put("uemail", student.getStudentRegId());
                cv.put("upwd", student.getDob());
                cv.put("utype", student.getUserType());
                cv.put("class_id", student.getClassId());
                SQLiteDatabase db = context.openOrCreateDatabase("SchoolParent", Context.MODE_PRIVATE, null);
                // "id=1" picks the row ParentLogin inserts into an empty table, the first row an
                // AUTOINCREMENT key numbers 1; when no such row exists nothing is written.
                db.update("SchoolParent", cv, "id=1", null);
                db.close();
                context.startActivity(new Intent(context, GridActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return students.size();
    }
}
