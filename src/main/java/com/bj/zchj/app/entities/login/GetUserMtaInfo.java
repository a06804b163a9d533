/*
 * Holds a user's profile attributes, including sex, age, education, industry, career, home and
 * current location, work years and completion flags, each kept as a String behind its own getter
 * and setter. No method validates or converts a value, so even numeric or flag-like fields are
 * strings that callers must parse or compare themselves. Every field starts as null and stays null
 * until its setter is called.
 */
package com.bj.zchj.app.entities.login;

public class GetUserMtaInfo {

    private String Sex;
    /**
     * Age is a String, not a number, so sorting or comparing ages requires parsing first.
     */
    private String Age;
    private String DegreeName;
    private String BigIndustryName;
    private String SmallIndustryName;
    private String CareerName;
    private String JobName;
    /**
     * The home-town province and city are separate from the current ProvinceName and CityName
     * below, and nothing keeps the two pairs consistent.
     */
    private String HomeTownProvinceName;
    private String HomeTownCityName;
    private String ProvinceName;
    private String CityName;
    /**
     * Work years are also a String, so a value like "3" must be parsed before any arithmetic.
     */
    private String WorkYear;
    /**
     * Location is stored separately from the province and city names, and setting one never
     * updates the others.
     */
    private String Location;
    /**
     * CompleteState and IsComplete are two independent Strings, and no code here keeps them in
     * agreement.
     */
    private String CompleteState;
    private String IsComplete;
    private String IsImportContact;

    public String getSex() {
        return Sex;
    }

    /**
     * Setters assign the argument as given, so null or an empty String replaces any earlier value
     * without complaint.
     */
    public void setSex(String sex) {
        Sex = sex;
    }

    public String getAge() {
        return Age;
    }

    public void setAge(String age) {
        Age = age;
    }

    public String getDegreeName() {
        return DegreeName;
    }

    public void setDegreeName(String degreeName) {
        DegreeName = degreeName;
    }

    public String getBigIndustryName() {
        return BigIndustryName;
    }

    public void setBigIndustryName(String bigIndustryName) {
        BigIndustryName = bigIndustryName;
    }

    public String getSmallIndustryName() {
        return SmallIndustryName;
    }

    public void setSmallIndustryName(String smallIndustryName) {
        SmallIndustryName = smallIndustryName;
    }

    public String getCareerName() {
        return CareerName;
    }

    public void setCareerName(String careerName) {
        CareerName = careerName;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String jobName) {
        JobName = jobName;
    }

    public String getHomeTownProvinceName() {
        return HomeTownProvinceName;
    }

    public void setHomeTownProvinceName(String homeTownProvinceName) {
        HomeTownProvinceName = homeTownProvinceName;
    }

    public String getHomeTownCityName() {
        return HomeTownCityName;
    }

    public void setHomeTownCityName(String homeTownCityName) {
        HomeTownCityName = homeTownCityName;
    }

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getWorkYear() {
        return WorkYear;
    }

    public void setWorkYear(String workYear) {
        WorkYear = workYear;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getCompleteState() {
        return CompleteState;
    }

    public void setCompleteState(String completeState) {
        CompleteState = completeState;
    }

    public String getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(String isComplete) {
        IsComplete = isComplete;
    }

    public String getIsImportContact() {
        return IsImportContact;
    }

    public void setIsImportContact(String isImportContact) {
        IsImportContact = isImportContact;
    }
}
