/*
 * Wraps a rows list of PersonalHomePageEntity.SchoolExperiencesBean entries; as a Serializable, it
 * serializes only if those elements are serializable as well.
 */
package com.bj.zchj.app.entities.mine;

import java.io.Serializable;
import java.util.List;

public class EducationExperienceEntity implements Serializable{

    private List<PersonalHomePageEntity.SchoolExperiencesBean> rows;

    public List<PersonalHomePageEntity.SchoolExperiencesBean> getRows() {
        return rows;
    }

    public void setRows(List<PersonalHomePageEntity.SchoolExperiencesBean> rows) {
        this.rows = rows;
    }

}
