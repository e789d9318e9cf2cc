/*
 * A mutable holder of one student's details, all kept as strings and null until set; the adapters
 * read it to draw rows, to decide whether a child can be chosen and to write the chosen student
 * into the SchoolParent table.
 */
package com.pridevio.cmrcollege.MobileLogin;

/** A student as listed by the choosing, sibling and switching screens. */
public class ChildItem {
    /**
     * ChildrenAdapter treats a status of "1", "3" or "4" as inactive, shows course instead of
     * className when course is not null, and uses studentId as the key of a ticked child.
     */
    private String name, dob, className, studentId, profile, schoolId, classId, userType,
            studentRegId, schoolName, status, course, imageUrl, schoolPhone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * UserAdapter stores dob as the upwd column, the password of the register-number login.
     */
    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Stored as the uemail column when this student becomes the current one.
     */
    public String getStudentRegId() {
        return studentRegId;
    }

    public void setStudentRegId(String studentRegId) {
        this.studentRegId = studentRegId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Offered as the dial number of the inactive-account alert unless it is null, empty or the
     * text "null".
     */
    public String getSchoolPhone() {
        return schoolPhone;
    }

    public void setSchoolPhone(String schoolPhone) {
        this.schoolPhone = schoolPhone;
    }
}
