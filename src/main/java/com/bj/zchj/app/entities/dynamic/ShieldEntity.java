/*
 * Carries three String values, HateReason, ReasonType and FkValue, each with a getter and setter
 * that store and return the reference unchanged; all start null and nothing is validated.
 */
package com.bj.zchj.app.entities.dynamic;

public class ShieldEntity {
    private String HateReason;
    private String ReasonType;
    private String FkValue;

    public String getHateReason() {
        return HateReason;
    }

    public void setHateReason(String HateReason) {
        this.HateReason = HateReason;
    }

    public String getReasonType() {
        return ReasonType;
    }

    public void setReasonType(String ReasonType) {
        this.ReasonType = ReasonType;
    }

    public String getFkValue() {
        return FkValue;
    }

    public void setFkValue(String FkValue) {
        this.FkValue = FkValue;
    }
}
