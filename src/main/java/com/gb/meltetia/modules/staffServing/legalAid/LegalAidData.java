package com.gb.meltetia.modules.staffServing.legalAid;

import com.google.gson.annotations.SerializedName;

/**
 * One legal-aid application, as listed by User/GetLegalAids and shown by User/GetLegalAid. The
 * getters return "" in place of null, so the detail screen can compare the status directly.
 */
public class LegalAidData {
    @SerializedName("id")
    private String id;
    /**
     * 申请项目
     */
    @SerializedName("title")
    private String title;
    /**
     * 申请原因
     */
    @SerializedName("reason")
    private String reason;
    /**
     * 申请状态，如"申请中"
     */
    @SerializedName("status")
    private String status;
    /**
     * 申请日期
     */
    @SerializedName("date")
    private String date;
    /**
     * 处理结果，未处理时为空
     */
    @SerializedName("result")
    private String result;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
