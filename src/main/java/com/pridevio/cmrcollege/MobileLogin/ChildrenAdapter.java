/*
 * Binds students to checkable rows and keeps the ids of ticked ones in chosenIds, which outlives
 * row recycling; each change reports the whole selection through the listener. A row tap toggles
 * the check box, which runs the same change listener, while inactive rows offer a dial action to
 * the school phone.
 */
package com.pridevio.cmrcollege.MobileLogin;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pridevio.cmrcollege.R;

import java.util.ArrayList;

/**
 * A row per child with a check box. The ids of the ticked children go to the listener as a list's
 * text, "[12, 15]", or "[]" when none is ticked. Inactive children (status 1, 3 or 4) can't be
 * ticked: a tap shows the inactive-account alert instead.
 */
public class ChildrenAdapter extends RecyclerView.Adapter<ChildrenAdapter.ChildHolder> {
    private final Context context;
    private final ArrayList<ChildItem> children;
    private final SiblingSelectionListener listener;
    /**
     * Shared by every row; it alone decides which boxes show as ticked, since holders are reused
     * for other positions.
     */
    private final ArrayList<String> chosenIds = new ArrayList<>();

    public ChildrenAdapter(Context context, ArrayList<ChildItem> children, SiblingSelectionListener listener) {
        this.context = context;
        this.children = children;
        this.listener = listener;
    }

    @Override
    public ChildHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildHolder(LayoutInflater.from(context).inflate(R.layout.row_child, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChildHolder holder, int position) {
        final ChildItem child = children.get(position);
        holder.nameView.setText(child.getName());
        holder.detailView.setText(child.getCourse() != null ? child.getCourse() : child.getClassName());
        final String status = child.getStatus();
        final boolean inactive = "1".equals(status) || "3".equals(status) || "4".equals(status);
        // The old listener belongs to the child this holder showed before; left in place, the
        // setChecked below would add or remove that other child's id.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(chosenIds.contains(child.getStudentId()));
        // A disabled box ignores touches; the row click below then handles inactive children
        // instead.
        holder.checkBox.setEnabled(!inactive);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Removing first keeps each id at most once: ticking 12 then 15 gives "[12, 15]",
                // unticking 12 gives "[15]", and ticking 12 again gives "[15, 12]".
                chosenIds.remove(child.getStudentId());
                if (checked) {
                    chosenIds.add(child.getStudentId());
                }
                listener.onSiblingsChosen(chosenIds.toString());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inactive) {
                    showInactiveAlert(child.getSchoolPhone());
                } else {
                    // toggle flips the box and fires the change listener set above, so a row tap
                    // and a box tap update chosenIds the same way.
                    holder.checkBox.toggle();
                }
            }
        });
    }

    private void showInactiveAlert(final String tel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Alert!!");
        builder.setMessage("Your Account is Inactive.\nPlease Contact College Admin.");
        // The phone may arrive as the text "null"; then, like an empty or missing number, the
        // alert shows only Close.
        if (tel != null && !tel.equals("null") && !tel.equals("")) {
            builder.setPositiveButton("Call Now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_DIAL opens the dialer with the number filled in and needs no call
                    // permission.
                    context.startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + tel)));
                }
            });
        }
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    /**
     * Shared with UserAdapter, which hides the check box.
     */
    static class ChildHolder extends RecyclerView.ViewHolder {
        final TextView nameView, detailView;
        final CheckBox checkBox;

        ChildHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvChildName);
            detailView = itemView.findViewById(R.id.tvChildDetail);
            checkBox = itemView.findViewById(R.id.cbChild);
        }
    }
}
