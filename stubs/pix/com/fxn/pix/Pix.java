/*
 * Stand-in for the image picker library's Pix activity (the library is not served). It has no
 * camera or gallery UI: it returns, under IMAGE_RESULTS, the paths of the image files in the
 * options' folder on external storage, at most the options' count.
 */
package com.fxn.pix;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class Pix extends Activity {
    public static final String IMAGE_RESULTS = "image_results";

    /** Asks for storage permission (request code 24) when it is missing, else opens the picker. */
    public static void start(Fragment fragment, Options options) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 24);
        } else {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), Pix.class).putExtra("options", options),
                    options.requestCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Options options = (Options) getIntent().getSerializableExtra("options");
        File[] files = new File(Environment.getExternalStorageDirectory(), options.path).listFiles();
        ArrayList<String> paths = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (paths.size() < options.count && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(IMAGE_RESULTS, paths));
        finish();
    }
}
