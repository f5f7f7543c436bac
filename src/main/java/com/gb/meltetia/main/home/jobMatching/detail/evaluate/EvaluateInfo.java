/*
 * Holds one evaluation as three float scores, an int type code, a remark and a list of tag
 * strings, and carries it between Android components as a Parcelable. The Fragment reads it in
 * getEvaluateInfoSuccess to fill its read-only view. writeToParcel and the Parcel constructor must
 * use the same field order for a round trip to restore each value.
 */
package com.gb.meltetia.main.home.jobMatching.detail.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EvaluateInfo implements Parcelable {

    /**
     * Type code: the Fragment submits 1 when the anonymous box is checked and 2 otherwise.
     */
    private int evalType;
    private float attitude;
    private float speed;
    private float match;
    private String remark;
    private List<String> tags;

    public int getEvalType() {
        return evalType;
    }

    /**
     * Only code 1 counts as anonymous, so 2 or any other code reads as named.
     */
    public boolean isAnonymous() {
        return getEvalType() == 1;
    }

    public void setEvalType(int evalType) {
        this.evalType = evalType;
    }

    public float getAttitude() {
        return attitude;
    }

    public void setAttitude(float attitude) {
        this.attitude = attitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public float getMatch() {
        return match;
    }

    public void setMatch(float match) {
        this.match = match;
    }

    /**
     * Returns "" for a null remark so callers such as the Fragment can call length() on it
     * directly.
     */
    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Unlike getRemark this can return null, so the Fragment checks for null before iterating.
     */
    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes an int, three floats, a string and a string list; the Parcel constructor reads in
     * exactly this order, so adding or moving a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.evalType);
        dest.writeFloat(this.attitude);
        dest.writeFloat(this.speed);
        dest.writeFloat(this.match);
        dest.writeString(this.remark);
        dest.writeStringList(this.tags);
    }

    public EvaluateInfo() {
    }

    protected EvaluateInfo(Parcel in) {
        this.evalType = in.readInt();
        this.attitude = in.readFloat();
        this.speed = in.readFloat();
        this.match = in.readFloat();
        this.remark = in.readString();
        // Pairs with writeStringList; a list written as null is read back as null.
        this.tags = in.createStringArrayList();
    }

    public static final Parcelable.Creator<EvaluateInfo> CREATOR = new Parcelable.Creator<EvaluateInfo>() {
        @Override
        public EvaluateInfo createFromParcel(Parcel source) {
            return new EvaluateInfo(source);
        }

        @Override
        public EvaluateInfo[] newArray(int size) {
            return new EvaluateInfo[size];
        }
    };
}
