/*
 * Pairs a NavId with a Sort value, both Strings; a numeric order needs Sort parsed first, because
 * as text "10" sorts before "9".
 */
package com.bj.zchj.app.entities.dynamic;

public class UpdateNavEntity {
    private String NavId;
    private String Sort;

    public String getNavId() {
        return NavId;
    }

    public void setNavId(String navid) {
        this.NavId = navid;
    }

    public String getSort() {
        return Sort;
    }

    public void setSort(String Sort) {
        this.Sort = Sort;
    }
}
