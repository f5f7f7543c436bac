/*
 * Holds the response of the post-application info request. The JSON field TEL fills mobile, and
 * getMobile returns an empty string instead of null.
 */
package com.gb.meltetia.jobdetails.applyJobResult;

import com.google.gson.annotations.SerializedName;

public class InfoAfterApplyJob {

    @SerializedName("TEL")
    private String mobile;

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
