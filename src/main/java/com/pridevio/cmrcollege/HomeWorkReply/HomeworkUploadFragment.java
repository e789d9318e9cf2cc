/*
 * Lets a student choose a subject and some images, then posts the images as base64 JPEGs to a
 * homework upload endpoint. onCreateView reads the school, student and class ids from the first
 * row of the local SchoolParent table. When online, it requests the subject list, whose spinner
 * sets selectedSubjectId. The camera and gallery buttons both open the Pix picker;
 * onActivityResult decodes the returned paths into scaled-down bitmaps, appends them to
 * selectedBitmaps and refreshes the adapter. The upload button encodes every held bitmap, joins
 * the results with commas and hands the request to submitHomework, which opens the grid screen on
 * success.
 */
package com.pridevio.cmrcollege.HomeWorkReply;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fxn.pix.Options;
import com.fxn.pix.Pix;
import com.pridevio.cmrcollege.GridActivity;
import com.pridevio.cmrcollege.NetworkChecker;
import com.pridevio.cmrcollege.R;
import com.pridevio.cmrcollege.constants.Link;
import com.pridevio.cmrcollege.listeners.ResponseCallback;
import com.pridevio.cmrcollege.network.JsonPostTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.lucasr.twowayview.TwoWayView;

    public class HomeworkUploadFragment extends Fragment {

        /**
         * Static, so it is shared by every instance; onCreateView reassigns it before building
         * databasePath from it.
         */
        private static String databasesDir = "";                 // Represents the path for the app-specific databases created using openOrCreateDatabase
        /**
         * Used both as the database file name and as the table queried inside that file.
         */
        private static String tableName = "SchoolParent";
        String databasePath;                                     // Path of database with database name

        /**
         * Filled from the first row of the local table in onCreateView; they stay null if that
         * read throws, and are put into both requests as they are.
         */
        String studentId, schoolId, classId;


        /**
         * Set only by the spinner listener, so it is still null if the upload runs before the
         * listener has reported a selection.
         */
        String selectedSubjectId;
        Spinner subjectSpinner;

        SQLiteDatabase database;

        TextView uploadButton;
        ImageView cameraButton, galleryButton;

        SelectedImagesAdapter imageAdapter;
        TwoWayView imagesList;
        /**
         * Parallel lists: index i of each comes from the same subjects entry, so a spinner
         * position is also an index into subjectIds.
         */
        ArrayList<String>
                subjectNames = new ArrayList<>(),
                subjectIds = new ArrayList<>();
        /**
         * Images waiting for upload, also handed to the adapter. onActivityResult appends without
         * clearing, so two picks in a row keep both batches.
         */
        ArrayList<Bitmap> selectedBitmaps = new ArrayList<>();
/////////subjects starts here
private void fetchSubjects(JSONObject jsonObject, String url) {

    // Posts the school and student ids and fills the spinner from the reply. count is checked
    // before status: a count of 0 or less shows the toast, and a positive count with a status
    // other than "success" does nothing. A missing "status" or "count" key throws a JSONException,
    // which is only printed.
    new JsonPostTask(getActivity(), jsonObject, url, new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject responseObject = new JSONObject(response);

                String status = responseObject.getString("status");
                Log.e("getSubjects", response);
                int count = responseObject.getInt("count");
                if (count > 0) {
                    if (status.equals("success")) {
                        JSONArray subjects = responseObject.getJSONArray("subjects");
                        // Cleared before refilling, so a repeated fetch replaces the subjects
                        // instead of appending to them.
                        subjectNames.clear();
                        subjectIds.clear();
                        for (int i = 0; i < subjects.length(); i++) {

                            String subjectId = subjects.getJSONObject(i).getString("subject_id");
                            String subjectName = subjects.getJSONObject(i).getString("subject_name");

                            subjectNames.add(subjectName);
                            subjectIds.add(subjectId);

                            // This runs inside the loop, once per subject, and each pass builds a
                            // new adapter over the same subjectNames list. After the last pass the
                            // spinner shows every subject.
                            subjectSpinner.setAdapter(
                                    new ArrayAdapter<String>(
                                            getActivity(),
                                            android.R.layout.simple_dropdown_item_1line,
                                            subjectNames

                                    )
                            );
                            subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    // Names and ids were appended together, so choosing the third
                                    // entry yields subjectIds.get(2).
                                    selectedSubjectId = subjectIds.get(position);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "Subjects Not Available", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }).execute();
}

///subjects ends here
        private void openImagePicker() {        ///////////////////////Pick Image using pix
            Options options = Options.init();
            // Must match the 1234 checked in onActivityResult, or the picked images are ignored.
            options.setRequestCode(1234);                                       //Request code for activity results
            // Up to 100 images per pick. Videos are excluded, so the duration limit has nothing to
            // act on.
            options.setCount(100);
            options.setFrontfacing(false);
            options.setExcludeVideos(true);
            options.setVideoDurationLimitinSeconds(30);
            options.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            options.setPath("/pix/images");
            // Started with this fragment, so the result comes back to this fragment's
            // onActivityResult.
            Pix.start(this, options);
        }

        /**
         * Decodes the file at imagePath into ARGB_8888, which takes 4 bytes per pixel, scaled down
         * so that its longer side stays near 1024 pixels: a 4000x3000 photo is decoded at
         * 2000x1500, 12,000,000 bytes, not 48,000,000. Any exception, such as a missing file, is
         * logged and null is returned.
         */
        public Bitmap decodeBitmap(String imagePath) {
            try {
                File file = new File(imagePath);

                BitmapFactory.Options o = new BitmapFactory.Options();
                // This first pass reads only outWidth and outHeight and allocates no pixels.
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePath, o);
                o.inJustDecodeBounds = false;
                // Integer division, so any image whose longer side is under 2048 gets 1 and is
                // decoded at full size; a 1500x1000 image stays 1500x1000.
                o.inSampleSize = Math.max(1, Math.max(o.outWidth, o.outHeight) / 1024);
                o.inPreferredConfig = Bitmap.Config.ARGB_8888;

                // try-with-resources closes the stream even when decoding throws.
                try (FileInputStream in = new FileInputStream(file)) {
                    return BitmapFactory.decodeStream(in, null, o);
                }

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Compresses at JPEG quality 90. NO_WRAP keeps each result on one line, and the base64
         * alphabet holds no brackets, commas or spaces, so the joining done at upload cannot split
         * or alter an image.
         */
        public String encodeBase64(Bitmap bMap) {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bMap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            return Base64.encodeToString(b, Base64.NO_WRAP);
        }

        //submittingHomework
        public void submitHomework(JSONObject jsonObject, String url) {
            // On "success", the grid screen is started with CLEAR_TASK and NEW_TASK, which empties
            // the task so this screen is not returned to. A null or empty response shows a retry
            // toast. A response that fails to parse, or has no status, shows the failure toast.
            new JsonPostTask(getActivity(), jsonObject, url, new ResponseCallback() {
                @Override
                public void onResponse(String response) {
                    if (response != null&&!response.equals("")) {
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            if (responseObject.getString("status").equals("success")) {
                                Toast.makeText(getActivity(), "Your HomeWork/Assignment is Submitted Successfully", Toast.LENGTH_LONG).show();
                               startActivity(new Intent(getContext(), GridActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                );

                            } else {
                                Toast.makeText(getActivity(), "Failed to Upload", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "Failed to Upload", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getActivity(),"Please try again", Toast.LENGTH_SHORT).show();
                    }
                }
            }).execute();
        }

        @Override
        public void onActivityResult(int requestCode, int responseCode, final Intent data) {
            super.onActivityResult(requestCode, responseCode, data);

            // Both codes must match; a cancelled pick or another request leaves selectedBitmaps
            // unchanged.
            if (responseCode == Activity.RESULT_OK && requestCode == 1234) {
                // data is read without a null check, so a RESULT_OK reply must carry the Pix
                // extras.
                ArrayList<String> selectedPaths = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);        //Get selected images from Intent
                Log.e("SelectedImages", selectedPaths.toString());
                for (int i = 0; i < selectedPaths.size(); i++) {  //Get Bitmap from path
                    Bitmap bitmap = decodeBitmap(selectedPaths.get(i));
                    // A path that fails to decode is left out.
                    if (bitmap != null)
                        selectedBitmaps.add(bitmap);
                }
                // Passes the whole accumulated list, not only the images from this pick.
                imageAdapter.updateImages(getActivity(), selectedBitmaps);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                 Bundle savedInstanceState) {

            // Builds the views, loads the ids from the local database, starts the subject fetch
            // and wires the upload, camera and gallery buttons.
            View v = inflater.inflate(R.layout.uploadhwphotos, container, false);
        TextView textView = v.findViewById(R.id.txtupphoto);
            uploadButton = v.findViewById(R.id.upload);
        subjectSpinner = v.findViewById(R.id.spSubjects);
        imagesList = v.findViewById(R.id.users_list);

        // The adapter gets the same selectedBitmaps list object that onActivityResult later
        // appends to.
        imageAdapter = new SelectedImagesAdapter(getActivity(), R.layout.selected_images_model_lay, selectedBitmaps, "");
        imagesList.setAdapter(imageAdapter);
        imagesList.setItemMargin(10);

            //camera and gallery in home work uploads....
          cameraButton = v.findViewById(R.id.imgcamera);
            galleryButton = v.findViewById(R.id.imageupload);
        try {
            // From API 17 the data directory comes from ApplicationInfo; older builds take the
            // parent of the files directory. Both give the folder where
            // Context.openOrCreateDatabase stores its files, so this opens the file
            // ChooseStudentActivity writes by name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                databasesDir = getActivity().getApplicationInfo().dataDir + "/databases/";
            } else {
                databasesDir = getActivity().getFilesDir().getParentFile().getPath() + "/databases/";
            }
            databasePath = databasesDir + tableName;
            // Creates an empty file if none exists. The query below then fails because the table
            // is missing, and the catch leaves the ids null.
            database = SQLiteDatabase.openOrCreateDatabase(databasePath, null);
            String email;
            String stu_name;
            String msgStatus;
            String loginStatus;
            Cursor mCursor = database.rawQuery("select uemail,student_name,mute," +
                    "ulogin,class_id,student_id,school_id from " + tableName, null);

            // Only the first row is read. On an empty table moveToFirst returns false and the next
            // getString throws, which is caught below.
            mCursor.moveToFirst();
            email = mCursor.getString(mCursor.getColumnIndex("uemail"));
            stu_name = mCursor.getString(mCursor.getColumnIndex("student_name"));
            msgStatus = mCursor.getString(mCursor.getColumnIndex("mute"));
            loginStatus = mCursor.getString(mCursor.getColumnIndex("ulogin"));
            classId = mCursor.getString(mCursor.getColumnIndex("class_id"));
            studentId = mCursor.getString(mCursor.getColumnIndex("student_id"));
            schoolId = mCursor.getString(mCursor.getColumnIndex("school_id"));

            mCursor.close();
            database.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

            // Subjects are fetched only when online; otherwise the spinner stays empty and
            // selectedSubjectId stays null.
            if (new NetworkChecker(getActivity()).isConnected()) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("school_id", schoolId);
                jsonObject.put("student_id", studentId);
                // The endpoint is the base URL string resource followed by the path constant.
                String address = getString(R.string.Link) + Link.GET_SUBJECTS;
                fetchSubjects(jsonObject, address);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getActivity(), "Please Check your internet connection", Toast.LENGTH_LONG).show();
        }
        uploadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (new NetworkChecker(getActivity()).isConnected()) {
                    try {
                        // Encoding runs between show and dismiss, and the dialog is dismissed
                        // before the request is sent, so it covers only encoding.
                        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setMessage("Uploading..");
                        progressDialog.show();
                        final ArrayList<String> array_Encoded_Images = new ArrayList<>();
                        // The list was just created, so it is already empty here.
                        array_Encoded_Images.clear();
                        for (int indx = 0; indx < selectedBitmaps.size(); indx++) {
                            array_Encoded_Images.add(encodeBase64(selectedBitmaps.get(indx)));
                        }
                        progressDialog.dismiss();
                        final JSONObject jsonObject = new JSONObject();
                        jsonObject.put("school_id", schoolId);
                        jsonObject.put("student_id", studentId);
                        jsonObject.put("subject_id", selectedSubjectId);
                        jsonObject.put("class_id", classId);
                        // The list's toString gives "[a, b]"; removing the brackets and spaces
                        // leaves "a,b". With no images this is an empty string.
                        jsonObject.put("files", array_Encoded_Images.toString().replace("[", "").replace("]", "").replace(" ", ""));
                        String address = getString(R.string.Link) + Link.UPLOAD_HOMEWORK;
                        submitHomework(jsonObject, address);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Check Your Internet Connectivity !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The camera and gallery buttons open the same Pix picker with the same options.
        cameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openImagePicker();
        }});

        galleryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openImagePicker();
            }});
        return v;
    }

        @Override
        public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Request code 24 reopens the picker without looking at grantResults.
            if (requestCode == 24) {
                openImagePicker();
            }
        }
}
