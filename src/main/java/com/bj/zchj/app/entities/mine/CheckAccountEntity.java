/*
 * Carries one RealName string; the getter returns null until the setter has run.
 */
package com.bj.zchj.app.entities.mine;

public class CheckAccountEntity {


    private String RealName;


    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }


}
