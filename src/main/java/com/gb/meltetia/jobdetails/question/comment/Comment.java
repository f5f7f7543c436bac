/*
 * Holds one comment on an answer, filled by Gson from the JSON keys named on each field. Every
 * getter turns a null field into an empty string, so views can bind the values without null
 * checks. Setters store values as given, null included.
 */
package com.gb.meltetia.jobdetails.question.comment;

import com.google.gson.annotations.SerializedName;

public class Comment {
    @SerializedName("logoUrl")
    private String logoUrl;
    @SerializedName("userName")
    private String userName;
    @SerializedName("date")
    private String date;
    @SerializedName("comment")
    private String comment;

    public String getLogoUrl() {
        return logoUrl == null ? "" : logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getComment() {
        return comment == null ? "" : comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
