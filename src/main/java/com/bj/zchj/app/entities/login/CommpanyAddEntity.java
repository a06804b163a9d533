/*
 * Holds a single company identifier as a String, read and written through one getter and setter.
 */
package com.bj.zchj.app.entities.login;

public class CommpanyAddEntity {
    private String CompanyId;

    public String getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(String companyId) {
        CompanyId = companyId;
    }
}
