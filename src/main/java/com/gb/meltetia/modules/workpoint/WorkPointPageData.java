/*
 * Holds the work-point page values that Gson fills from the keys Score, RMB, InviteFirendScore,
 * SubmitOpinionsScore and IsEnterShop, and lets them pass through a Parcel. The string getters
 * swap null for an empty string, so callers can format them without null checks.
 */
package com.gb.meltetia.modules.workpoint;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WorkPointPageData implements Parcelable {
    @SerializedName("Score")
    private String score;

    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    @SerializedName("RMB")
    private String RMB;

    public String getRMB() {
        return RMB == null ? "" : RMB;
    }

    public void setRMB(String RMB) {
        this.RMB = RMB;
    }

    @SerializedName("InviteFirendScore")
    private String inviteFirendScore;

    public String getInviteFirendScore() {
        return inviteFirendScore == null ? "" : inviteFirendScore;
    }

    public void setInviteFirendScore(String inviteFirendScore) {
        this.inviteFirendScore = inviteFirendScore;
    }

    @SerializedName("SubmitOpinionsScore")
    private String submitOpinionsScore;

    public String getSubmitOpinionsScore() {
        return submitOpinionsScore == null ? "" : submitOpinionsScore;
    }

    public void setSubmitOpinionsScore(String submitOpinionsScore) {
        this.submitOpinionsScore = submitOpinionsScore;
    }

    /**
     * 是否入驻商户
     */
    @SerializedName("IsEnterShop")
    private boolean isEnterShop;

    /**
     * False when the key is absent, the primitive's default.
     */
    public boolean isEnterShop() {
        return isEnterShop;
    }

    public void setEnterShop(boolean enterShop) {
        isEnterShop = enterShop;
    }


    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back in the same order.
     * Changing one side alone would misread every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.score);
        dest.writeString(this.RMB);
        dest.writeString(this.inviteFirendScore);
        dest.writeString(this.submitOpinionsScore);
        // The boolean travels as a single byte, 1 or 0, and is read back with readByte.
        dest.writeByte(this.isEnterShop ? (byte) 1 : (byte) 0);
    }

    public WorkPointPageData() {
    }

    protected WorkPointPageData(Parcel in) {
        this.score = in.readString();
        this.RMB = in.readString();
        this.inviteFirendScore = in.readString();
        this.submitOpinionsScore = in.readString();
        this.isEnterShop = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances from a Parcel through CREATOR; createFromParcel defers to the
     * protected constructor.
     */
    public static final Parcelable.Creator<WorkPointPageData> CREATOR = new Parcelable.Creator<WorkPointPageData>() {
        @Override
        public WorkPointPageData createFromParcel(Parcel source) {
            return new WorkPointPageData(source);
        }

        @Override
        public WorkPointPageData[] newArray(int size) {
            return new WorkPointPageData[size];
        }
    };
}
