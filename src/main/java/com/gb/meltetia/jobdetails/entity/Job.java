package com.gb.meltetia.jobdetails.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One job of a job list (home, search, a company's jobs, recommendations after applying), as
 * GetJobs returns it. String getters return "" in place of null, so the list can show and compare
 * them directly. The home page caches its first page of these as JSON.
 */
public class Job {

    @SerializedName("jobId")
    private String jobId;

    @SerializedName("publisherId")
    private String publisherId;

    @SerializedName("jobTitle")
    private String jobTitle;

    @SerializedName("enterpriseName")
    private String enterpriseName;

    @SerializedName("enterpriseLogoUrl")
    private String enterpriseLogoUrl;

    /**
     * For example "深圳市", or "市区-..." / "县区-..." where the list drops the prefix.
     */
    @SerializedName("cityName")
    private String cityName;

    @SerializedName("districtName")
    private String districtName;

    /**
     * "日薪", "月薪", "时薪": the list shows "元/天", "元/月", "元/时".
     */
    @SerializedName("salaryType")
    private String salaryType;

    @SerializedName("salaryFrom")
    private int salaryFrom;

    /**
     * 0 when the job states one figure rather than a range.
     */
    @SerializedName("salaryTo")
    private int salaryTo;

    /**
     * Welfare tags. JobListAdapter puts the sex and age requirements in front of them.
     */
    @SerializedName("benefits")
    private List<String> benefits;

    /**
     * Age requirement, e.g. "18-45" or "18-45岁"; "" for none.
     */
    @SerializedName("age")
    private String age;

    @SerializedName("sex")
    private String sex;

    /**
     * JobStatus: "Y" on the shelves, "S" taken down.
     */
    @SerializedName("status")
    private String status;

    @SerializedName("statusDesc")
    private String statusDesc;

    @SerializedName("isApplied")
    private boolean isApplied;

    /** A promoted job, marked in the list. */
    @SerializedName("isRecommend")
    private boolean isRecommend;

    public String getJobId() {
        return jobId == null ? "" : jobId;
    }

    public String getPublisherId() {
        return publisherId == null ? "" : publisherId;
    }

    public String getJobTitle() {
        return jobTitle == null ? "" : jobTitle;
    }

    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public String getEnterpriseLogoUrl() {
        return enterpriseLogoUrl == null ? "" : enterpriseLogoUrl;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public String getSalaryType() {
        return salaryType == null ? "" : salaryType;
    }

    public int getSalaryFrom() {
        return salaryFrom;
    }

    public int getSalaryTo() {
        return salaryTo;
    }

    /**
     * May be null. The list adapter adds to it in place.
     */
    public List<String> getBenefits() {
        return benefits;
    }

    public void setBenefits(List<String> benefits) {
        this.benefits = benefits;
    }

    public String getAge() {
        return age == null ? "" : age;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public boolean isRecommend() {
        return isRecommend;
    }
}
