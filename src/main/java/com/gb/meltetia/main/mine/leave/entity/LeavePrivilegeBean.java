/*
 * A plain holder for an int id and a privilege text, with setters and a toString that prints both
 * values.
 */
package com.gb.meltetia.main.mine.leave.entity;

public class LeavePrivilegeBean implements Comparable<LeavePrivilegeBean>{

    /**
     * 特权ID
     */
    private int Id;
    /**
     * 特权文本
     */
    private String PrivilegeText;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    /**
     * Unlike the getters of the Parcelable beans in this package, this returns a null text as null
     * rather than as an empty string.
     */
    public String getPrivilegeText() {
        return PrivilegeText;
    }

    public void setPrivilegeText(String privilegeText) {
        PrivilegeText = privilegeText;
    }

    @Override
    public String toString() {
        return "LeavePrivilegeBean{" +
                "Id=" + Id +
                ", PrivilegeText='" + PrivilegeText + '\'' +
                '}';
    }

    @Override
    public int compareTo(LeavePrivilegeBean o) {
        o.getPrivilegeText();
        return 0;
    }
}
