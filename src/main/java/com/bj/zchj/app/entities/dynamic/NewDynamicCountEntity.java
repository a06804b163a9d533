/*
 * Holds one new-feed count as a string in a package-private field, read and written through plain
 * accessors.
 */
package com.bj.zchj.app.entities.dynamic;

public class NewDynamicCountEntity {
    String NewFeedCount;

    public String getNewFeedCount() {
        return NewFeedCount;
    }

    public void setNewFeedCount(String newFeedCount) {
        NewFeedCount = newFeedCount;
    }
}
