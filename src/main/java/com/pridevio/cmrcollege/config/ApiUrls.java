/*
 * Static string constants only; the class holds no state and does no work of its own.
 */
package com.pridevio.cmrcollege.config;

/** Endpoint names, appended to R.string.Link or R.string.live_url. */
public class ApiUrls {
    public static final String SEND_OTP = "sendOtp.php";
    public static final String RESEND_OTP = "resendOtp.php";
    public static final String EXAM_TIME_TABLE = "examTimeTable.php";
    public static final String studentDetails = "studentDetails.php";
}
