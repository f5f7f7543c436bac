/*
 * Holds a user's profile summary and job-application counts, filled from JSON by Gson through the
 * @SerializedName keys and passed between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order. totalAmount and workPoints
 * are in neither, so they come back null after parcelling. The getters for the other String fields
 * turn null into an empty string, so callers can display the values directly.
 */
package com.gb.meltetia.commonUI.userinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MinePageData implements Parcelable {

    /**
     * 总额
     */
    @SerializedName("TotalAmount")
    private String totalAmount;

    /**
     * 工点
     */
    @SerializedName("WorkPoints")
    private String workPoints;

    /**
     * 头像
     */
    @SerializedName("HeadPortrait")
    private String userLogo;

    /**
     * 姓名
     */
    @SerializedName("UserName")
    private String userName;

    /**
     * 求职身份
     */
    @SerializedName("JobState")
    private String jobState;

    /**
     * 是否在职
     */
    @SerializedName("Workif")
    private boolean isWorking;

    /**
     * 入职时间
     */
    @SerializedName("Workdate")
    private String workDate;

    /**
     * 离职时间
     */
    @SerializedName("Leavedate")
    private String leaveDate;

    /**
     * 投递数目
     */
    @SerializedName("ApplyCount")
    private int jobApplyCount;

    /**
     * 面试邀请
     */
    @SerializedName("InterviewCount")
    private int jobInterviewCount;

    /**
     * 工作收藏
     */
    @SerializedName("CollectCount")
    private int jobCollectionCount;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates the array
     * and leaves every slot null.
     */
    public static final Creator<MinePageData> CREATOR = new Creator<MinePageData>() {
        @Override
        public MinePageData createFromParcel(Parcel in) {
            return new MinePageData(in);
        }

        @Override
        public MinePageData[] newArray(int size) {
            return new MinePageData[size];
        }
    };

    /**
     * Reads nine values in the exact order writeToParcel writes them. Adding or reordering a field
     * here without the same change there shifts every later read.
     */
    protected MinePageData(Parcel in) {
        userLogo = in.readString();
        userName = in.readString();
        jobState = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        isWorking = in.readByte() != 0;
        workDate = in.readString();
        leaveDate = in.readString();
        jobApplyCount = in.readInt();
        jobInterviewCount = in.readInt();
        jobCollectionCount = in.readInt();
    }

    /**
     * Leaves every field at its default: Strings null, the flag false, the counts 0.
     */
    public MinePageData() {
    }

    /**
     * Unlike the other String getters, this one and getWorkPoints return null as is, for example
     * after a Parcel round trip.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getWorkPoints() {
        return workPoints;
    }

    public void setWorkPoints(String workPoints) {
        this.workPoints = workPoints;
    }

    /**
     * Maps a missing HeadPortrait to "" so callers need no null check; getUserName, getJobState,
     * getWorkDate and getLeaveDate do the same.
     */
    public String getUserLogo() {
        if (userLogo == null) {
            return "";
        }
        return userLogo;
    }

    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public String getUserName() {
        if (userName == null) {
            return "";
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getJobState() {
        if (jobState == null) {
            return "";
        }
        return jobState;
    }

    public void setJobState(String jobState) {
        this.jobState = jobState;
    }

    public boolean isWorking() {
        return isWorking;
    }

    public void setWorking(boolean working) {
        this.isWorking = working;
    }

    public String getWorkDate() {
        if (workDate == null) {
            return "";
        }
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getLeaveDate() {
        if (leaveDate == null) {
            return "";
        }
        return leaveDate;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public int getJobApplyCount() {
        return jobApplyCount;
    }

    public void setJobApplyCount(int jobApplyCount) {
        this.jobApplyCount = jobApplyCount;
    }

    public int getJobInterviewCount() {
        return jobInterviewCount;
    }

    public void setJobInterviewCount(int jobInterviewCount) {
        this.jobInterviewCount = jobInterviewCount;
    }

    public int getJobCollectionCount() {
        return jobCollectionCount;
    }

    public void setJobCollectionCount(int jobCollectionCount) {
        this.jobCollectionCount = jobCollectionCount;
    }

    /**
     * Returns 0 because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the order of writes here defines the Parcel layout that the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userLogo);
        dest.writeString(this.userName);
        dest.writeString(this.jobState);
        dest.writeByte(this.isWorking ? (byte) 1 : (byte) 0);
        dest.writeString(this.workDate);
        dest.writeString(this.leaveDate);
        dest.writeInt(this.jobApplyCount);
        dest.writeInt(this.jobInterviewCount);
        dest.writeInt(this.jobCollectionCount);
    }
}
