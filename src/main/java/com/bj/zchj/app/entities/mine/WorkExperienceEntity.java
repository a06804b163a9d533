/*
 * Wraps a list of work experience rows and reuses PersonalHomePageEntity.WorkExperiencesBean, so
 * both share one row type.
 */
package com.bj.zchj.app.entities.mine;

import java.util.List;

public class WorkExperienceEntity {

    private List<PersonalHomePageEntity.WorkExperiencesBean> rows;

    public List<PersonalHomePageEntity.WorkExperiencesBean> getRows() {
        return rows;
    }

    public void setRows(List<PersonalHomePageEntity.WorkExperiencesBean> rows) {
        this.rows = rows;
    }

}
