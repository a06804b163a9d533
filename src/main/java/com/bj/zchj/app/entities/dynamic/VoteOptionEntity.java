/*
 * Holds one option as two Strings, OptionContent and OptionValue, set and read through plain
 * accessors with no checks; both are null until their setters run.
 */
package com.bj.zchj.app.entities.dynamic;

public class VoteOptionEntity {
    private String OptionContent;
    private String OptionValue;


    public String getOptionContent() {
        return OptionContent;
    }

    public void setOptionContent(String optionContent) {
        OptionContent = optionContent;
    }

    public String getOptionValue() {
        return OptionValue;
    }

    public void setOptionValue(String optionValue) {
        OptionValue = optionValue;
    }
}
