/*
 * Stand-in for the college portal, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers each endpoint the app posts JSON to, working from the data file portal.json
 * beside it. It looks students up by mobile, ids or register number, makes and checks a random
 * 5-digit OTP per mobile, records the notification token it is sent, lists a class's subjects and
 * exams, and writes uploaded Base64 images to files.
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=collegeportal.CollegePortal
 */
package collegeportal;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollegePortal {
    /** The port R.string.Link and R.string.live_url name. */
    public static final int PORT = 8765;
    static final String[] OTP_KEYS = {"first_name", "branch_name", "program_name", "student_id", "status", "image",
            "school_tel", "email", "parent_email"};
    static final String[] LOGIN_KEYS = {"first_name", "school_id", "class_id", "user_type", "student_id",
            "student_reg_id", "school_name", "dob", "image"};
    static final String[] SIBLING_KEYS = {"first_name", "class_name", "student_id", "status", "image"};
    static final String[] DETAIL_KEYS = {"first_name", "school_id", "class_id", "user_type", "student_id",
            "student_reg_id", "school_name", "dob", "class_name", "image"};

    private final JSONObject data;
    private final File uploads;
    private final SecureRandom random = new SecureRandom();
    /** The OTP last made for each mobile. */
    public final Map<String, String> otps = new ConcurrentHashMap<>();
    /** The notification token last sent for each student id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    private HttpServer server;

    public CollegePortal(File dataFile, File uploads) throws IOException, JSONException {
        this.data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
        this.uploads = uploads;
    }

    public static void main(String[] args) throws Exception {
        new CollegePortal(new File("stubs/portal/portal.json"), new File("target/uploads")).start(PORT);
        System.out.println("College portal stand-in on http://127.0.0.1:" + PORT + "/");
    }

    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String reply;
            try (InputStream in = exchange.getRequestBody()) {
                JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                reply = answer(path.substring(path.lastIndexOf('/') + 1), request).toString();
            } catch (Exception e) {
                reply = "{\"status\":\"failed\"}";
            }
            byte[] out = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(out);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    JSONObject answer(String endpoint, JSONObject request) throws JSONException, IOException {
        switch (endpoint) {
            case "sendOtp.php":
                return sendOtp(request.getString("mobile"), request.getString("otp_status"));
            case "resendOtp.php":
                String mobile = request.getString("mobile");
                boolean known = request.optString("otp").equals(otps.get(mobile));
                return new JSONObject().put("status", known ? "success" : "failed");
            case "studentLoginUpdateToken.php":
            case "parentLoginUpdateToken.php":
                return students(recordToken(byIds(request.getString("student_id")), request), LOGIN_KEYS);
            case "getStudentsbyMobile.php":
                return students(find("mobile", request.getString("mobile")), SIBLING_KEYS);
            case "studentDetails.php":
                return students(byIds(request.getString("student_id")), DETAIL_KEYS);
            case "parentLogin.php":
                List<JSONObject> found = find("student_reg_id", request.getString("uemail"));
                found.removeIf(student -> !student.optString("dob").equals(request.optString("upwd")));
                return students(recordToken(found, request), LOGIN_KEYS);
            case "examTimeTable.php":
                JSONObject timetable = data.getJSONObject("exams").optJSONObject(request.getString("class_id"));
                timetable = timetable == null ? new JSONObject() : timetable;
                int exams = 0;
                for (String group : keys(timetable)) {
                    exams += timetable.getJSONArray(group).length();
                }
                return new JSONObject().put("status", "success").put("count", exams).put("time_table", timetable);
            case "getSubjects.php":
                List<JSONObject> student = byIds(request.optString("student_id"));
                JSONArray subjects = student.isEmpty() ? null
                        : data.getJSONObject("subjects").optJSONArray(student.get(0).getString("class_id"));
                subjects = subjects == null ? new JSONArray() : subjects;
                return new JSONObject().put("status", "success").put("count", subjects.length()).put("subjects", subjects);
            case "uploadHomework.php":
                return upload(request);
            default:
                return new JSONObject().put("status", "failed");
        }
    }

    /** Records the request's gcm_id as each student's notification token. */
    private List<JSONObject> recordToken(List<JSONObject> students, JSONObject request) throws JSONException {
        for (JSONObject student : students) {
            tokens.put(student.getString("student_id"), request.optString("gcm_id"));
        }
        return students;
    }

    private JSONObject sendOtp(String mobile, String otpStatus) throws JSONException {
        List<JSONObject> children = find("mobile", mobile);
        JSONObject reply = students(children, OTP_KEYS);
        if (!children.isEmpty()) {
            reply.put("count", children.size());
            if (otpStatus.equals("1")) {
                String otp = String.valueOf(10000 + random.nextInt(90000));
                otps.put(mobile, otp);
                reply.put("otp", Integer.parseInt(otp));
            }
        }
        return reply;
    }

    private JSONObject upload(JSONObject request) throws JSONException, IOException {
        String studentId = request.optString("student_id");
        String subjectId = request.optString("subject_id");
        String files = request.optString("files");
        if (byIds(studentId).isEmpty() || subjectId.isEmpty() || files.isEmpty()) {
            return new JSONObject().put("status", "failed");
        }
        uploads.mkdirs();
        String[] images = files.split(",");
        for (int i = 0; i < images.length; i++) {
            Files.write(new File(uploads, studentId + "_" + subjectId + "_" + i + ".jpg").toPath(),
                    Base64.getDecoder().decode(images[i]));
        }
        return new JSONObject().put("status", "success");
    }

    /** The replies that list students: "failed" when none is found. */
    private JSONObject students(List<JSONObject> students, String[] keys) throws JSONException {
        JSONArray details = new JSONArray();
        for (JSONObject student : students) {
            details.put(new JSONObject(student, keys));
        }
        return new JSONObject().put("status", students.isEmpty() ? "failed" : "success").put("student_details", details);
    }

    private List<JSONObject> byIds(String ids) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            found.addAll(find("student_id", id));
        }
        return found;
    }

    /** The students whose field equals the value, each with the school's fields added. */
    private List<JSONObject> find(String field, String value) throws JSONException {
        List<JSONObject> found = new ArrayList<>();
        JSONArray students = data.getJSONArray("students");
        JSONObject school = data.getJSONObject("school");
        for (int i = 0; i < students.length(); i++) {
            JSONObject student = students.getJSONObject(i);
            if (student.getString(field).equals(value)) {
                JSONObject copy = new JSONObject(student.toString());
                for (String key : keys(school)) {
                    copy.put(key, school.get(key));
                }
                found.add(copy);
            }
        }
        return found;
    }

    private static List<String> keys(JSONObject object) {
        List<String> keys = new ArrayList<>();
        object.keys().forEachRemaining(keys::add);
        return keys;
    }
}
