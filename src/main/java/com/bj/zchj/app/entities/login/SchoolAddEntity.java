/*
 * Holds a single school identifier as a String, read and written through one getter and setter.
 */
package com.bj.zchj.app.entities.login;

public class SchoolAddEntity {
    private String SchoolId;

    public String getSchoolId() {
        return SchoolId;
    }

    public void setSchoolId(String schoolId) {
        SchoolId = schoolId;
    }
}
