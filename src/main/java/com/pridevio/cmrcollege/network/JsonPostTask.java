/*
 * Runs one POST off the main thread: doInBackground writes the JSON body as UTF-8, reads the whole
 * reply into memory and decodes it, and onPostExecute passes the result to the callback. Each
 * instance can be executed once, as with any AsyncTask.
 */
package com.pridevio.cmrcollege.network;

import android.content.Context;
import android.os.AsyncTask;

import com.pridevio.cmrcollege.listeners.ResponseCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts a JSON object to the portal and hands the reply body to the callback on the main thread;
 * any failure hands on "".
 */
public class JsonPostTask extends AsyncTask<String, Void, String> {
    private final JSONObject body;
    private final String url;
    private final ResponseCallback callback;

    public JsonPostTask(Context context, JSONObject body, String url, ResponseCallback callback) {
        this.body = body;
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Needed before getOutputStream, which would otherwise refuse to write a body.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            // An error status such as 404 or 500 makes getInputStream throw, so such replies also
            // end as "".
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream; each pass copies only the n bytes just
                // read.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return reply.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPostExecute(String response) {
        callback.onResponse(response);
    }
}
