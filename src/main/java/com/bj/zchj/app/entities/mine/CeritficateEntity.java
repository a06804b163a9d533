/*
 * Wraps a rows list of PersonalHomePageEntity.CertListBean entries; being Serializable, it
 * serializes only if those elements are serializable too.
 */
package com.bj.zchj.app.entities.mine;

import java.io.Serializable;
import java.util.List;

public class CeritficateEntity implements Serializable{

    private List<PersonalHomePageEntity.CertListBean> rows;

    public List<PersonalHomePageEntity.CertListBean> getRows() {
        return rows;
    }

    public void setRows(List<PersonalHomePageEntity.CertListBean> rows) {
        this.rows = rows;
    }

}
