/*
 * Feeds a list of bitmaps to an adapter view, inflating the given layout for each position and
 * setting its bitmap; updateImages swaps in a new list and refreshes the view.
 */
package com.pridevio.cmrcollege.HomeWorkReply;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/** The picked images of the homework upload, one thumbnail each. */
public class SelectedImagesAdapter extends BaseAdapter {
    private Context context;
    private final int layout;
    private ArrayList<Bitmap> images;

    public SelectedImagesAdapter(Context context, int layout, ArrayList<Bitmap> images, String tag) {
        this.context = context;
        this.layout = layout;
        this.images = images;
    }

    /**
     * The list is replaced, not merged, and notifyDataSetChanged makes the attached view ask for
     * the count and rows again.
     */
    public void updateImages(Context context, ArrayList<Bitmap> images) {
        this.context = context;
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Bitmap getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is swapped.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; the layout's root must be an ImageView, since the
        // next line casts to it.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((ImageView) view).setImageBitmap(images.get(position));
        return view;
    }
}
