package com.pridevio.cmrcollege.constants;

/** Endpoint names, appended to R.string.Link. */
public class Link {
    public static final String GET_SUBJECTS = "getSubjects.php";
    public static final String UPLOAD_HOMEWORK = "uploadHomework.php";
}
