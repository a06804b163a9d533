/*
 * Holds a single dictionary type identifier as a String, read and written through one getter and
 * setter.
 */
package com.bj.zchj.app.entities.login;

public class DicAddEntity {
    private String DictTypeId;

    public String getDictTypeId() {
        return DictTypeId;
    }

    public void setDictTypeId(String dictTypeId) {
        DictTypeId = dictTypeId;
    }
}
