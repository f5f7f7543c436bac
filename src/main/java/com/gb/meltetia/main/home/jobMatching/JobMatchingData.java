/*
 * Carries one job-matching record, read from JSON by Gson and passed between screens as a
 * Parcelable. Most string getters return an empty string instead of null, but the position list
 * getter returns the list as it is. writeToParcel and the Parcel constructor must keep the same
 * field order. getMyStatusDesc turns a status code into its display label without using the
 * statusDesc field.
 */
package com.gb.meltetia.main.home.jobMatching;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JobMatchingData implements Parcelable {

    private String id;//求职Id
    private String statusDesc;//状态描述
    private String createDate;//创建时间
    /**
     * 职位信息
     */
    @SerializedName(value = "position")
    private List<String> positionList;
    private String positionDesc;
    //省名称
    private String provinceName;
    //市名称
    private String cityName;
    //区名称
    private String districtName;
    // 0-匹配中 1-服务中 2-待确认 3-已完成 4-已取消 5-已失败
    private int status;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * This is 0 when never set, including when the key is absent from the JSON, and 0 reads as the
     * first code listed on the field.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Unlike the string getters, this can return null when the list was never set, was absent from
     * the JSON, or was null when parcelled.
     */
    public List<String> getPositionList() {
        return positionList;
    }

    public void setPositionList(List<String> positionList) {
        this.positionList = positionList;
    }

    public String getPositionDesc() {
        return positionDesc == null ? "" : positionDesc;
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public String getCreateDate() {
        return createDate == null ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public JobMatchingData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this fixed order, which is not the declaration order, and the
        // Parcel constructor reads them back in exactly this order. Any mismatch shifts every
        // later value.
        dest.writeString(this.id);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.districtName);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        // writeStringList records a null list as null, so createStringArrayList in the constructor
        // gives back null rather than an empty list.
        dest.writeStringList(this.positionList);
        dest.writeString(this.positionDesc);
        dest.writeString(this.createDate);
    }

    protected JobMatchingData(Parcel in) {
        this.id = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.districtName = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.positionList = in.createStringArrayList();
        this.positionDesc = in.readString();
        this.createDate = in.readString();
    }

    public static final Parcelable.Creator<JobMatchingData> CREATOR = new Parcelable.Creator<JobMatchingData>() {
        @Override
        public JobMatchingData createFromParcel(Parcel source) {
            return new JobMatchingData(source);
        }

        @Override
        public JobMatchingData[] newArray(int size) {
            return new JobMatchingData[size];
        }
    };

    /**
     * Maps codes 0 to 5 to the labels listed on the status field, and any other value to an empty
     * string. It uses the argument, not this object's status, so getMyStatusDesc(3) gives "已完成"
     * and getMyStatusDesc(9) gives "".
     */
    public String getMyStatusDesc(int status) {
        switch (status) {
            case 0:
                return "匹配中";
            case 1:
                return "服务中";
            case 2:
                return "待确认";
            case 3:
                return "已完成";
            case 4:
                return "已取消";
            case 5:
                return "已失败";
            default: {
                return "";
            }
        }
    }
}
