/*
 * Wraps a list of Channel objects as a Serializable holder; its toString prints the list, which
 * calls each Channel's own toString.
 */
package com.bj.zchj.app.entities.dynamic;

import java.io.Serializable;
import java.util.List;

public class ChannelListEntity implements Serializable {

    private List<Channel> rows;

    public List<Channel> getRows() {
        return rows;
    }

    public void setRows(List<Channel> rows) {
        this.rows = rows;
    }


    @Override
    public String toString() {
        return "IndustryHeadlinesTypeEntity{" +
                "rows=" + rows +
                '}';
    }
}
