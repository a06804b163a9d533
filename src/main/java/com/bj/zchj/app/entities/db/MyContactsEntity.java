/*
 * Carries one contact's name, mobile number and optional portrait URL between the address book,
 * the local table and the API.
 */
package com.bj.zchj.app.entities.db;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One phone contact: the name and the corrected mobile number read from the address book
 * (ContactsUtils), kept locally by ZCDAO and uploaded in the "ContactList" of Contact/Add.
 * fastjson writes getter names in lower camel case by default, so the JSON names are given here to
 * keep the API's capitalised keys ("Name", "Mobile").
 */
public class MyContactsEntity {

    private String Name;
    /**
     * ZCDAO uses this number as the key of a contact for each user, and skips contacts that have
     * none.
     */
    private String Mobile;
    /**
     * Portrait URL of the user behind the number, shown by the contact search list; null for a
     * contact that has none, and then the default head portrait shows.
     */
    private String UserPortrait;

    public MyContactsEntity() {
    }

    /**
     * Annotating both the getter and the setter makes serialising and parsing use the same key.
     */
    @JSONField(name = "Name")
    public String getName() {
        return Name;
    }

    @JSONField(name = "Name")
    public void setName(String Name) {
        this.Name = Name;
    }

    @JSONField(name = "Mobile")
    public String getMobile() {
        return Mobile;
    }

    @JSONField(name = "Mobile")
    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    /**
     * Contacts rebuilt from the local table never set this, so they have no portrait.
     */
    @JSONField(name = "UserPortrait")
    public String getUserPortrait() {
        return UserPortrait;
    }

    @JSONField(name = "UserPortrait")
    public void setUserPortrait(String UserPortrait) {
        this.UserPortrait = UserPortrait;
    }
}
