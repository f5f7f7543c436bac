/*
 * Aggregates a whole resume as returned by getResumeInfo: base user info, job intention, and lists
 * of education and work entries. It is Parcelable and delegates to each nested bean's own
 * Parcelable code, so the full resume can be passed between Android components as one object.
 */
package com.gb.meltetia.main.mine.resume.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResumeDateBean implements Parcelable {

    private UserBaseInfoBean UserBaseInfo;
    private IntentionBean Intention;
    /**
     * Getters return these references as stored, so any of them may be null. The setters keep the
     * caller's list itself rather than a copy.
     */
    private List<EducationsBean> Educations;
    private List<WorksBean> Works;

    public ResumeDateBean() {
    }

    public UserBaseInfoBean getUserBaseInfo() {
        return UserBaseInfo;
    }

    public void setUserBaseInfo(UserBaseInfoBean userBaseInfo) {
        UserBaseInfo = userBaseInfo;
    }

    public IntentionBean getIntention() {
        return Intention;
    }

    public void setIntention(IntentionBean intention) {
        Intention = intention;
    }

    public List<EducationsBean> getEducations() {
        return Educations;
    }

    public void setEducations(List<EducationsBean> educations) {
        Educations = educations;
    }

    public List<WorksBean> getWorks() {
        return Works;
    }

    public void setWorks(List<WorksBean> works) {
        Works = works;
    }

    @Override
    public String toString() {
        return "ResumeDateBean{" +
                "UserBaseInfo=" + UserBaseInfo +
                ", Intention=" + Intention +
                ", Educations=" + Educations +
                ", Works=" + Works +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the data, so a null bean is written as a
        // null marker and readParcelable returns null for it.
        dest.writeParcelable(this.UserBaseInfo, flags);
        dest.writeParcelable(this.Intention, flags);
        // writeTypedList writes -1 for a null list, which createTypedArrayList turns back into
        // null. An empty list comes back as an empty ArrayList.
        dest.writeTypedList(this.Educations);
        dest.writeTypedList(this.Works);
    }

    protected ResumeDateBean(Parcel in) {
        this.UserBaseInfo = in.readParcelable(UserBaseInfoBean.class.getClassLoader());
        this.Intention = in.readParcelable(IntentionBean.class.getClassLoader());
        this.Educations = in.createTypedArrayList(EducationsBean.CREATOR);
        this.Works = in.createTypedArrayList(WorksBean.CREATOR);
    }

    public static final Parcelable.Creator<ResumeDateBean> CREATOR = new Parcelable.Creator<ResumeDateBean>() {
        @Override
        public ResumeDateBean createFromParcel(Parcel source) {
            return new ResumeDateBean(source);
        }

        @Override
        public ResumeDateBean[] newArray(int size) {
            return new ResumeDateBean[size];
        }
    };
}
