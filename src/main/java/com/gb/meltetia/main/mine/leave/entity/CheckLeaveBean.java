/*
 * Holds the leave-application status flags and a pending-message string, and flattens them into an
 * Android Parcel so the bean can be passed between components. writeToParcel and the Parcel
 * constructor must visit fields in the same fixed order: three booleans, the message string, then
 * the last boolean. CREATOR drives the read side through the protected constructor.
 */
package com.gb.meltetia.main.mine.leave.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckLeaveBean implements Parcelable {

    /**
     * 是否存在离职申请
     */
    private boolean existsLeaveApply;
    /**
     * 是否可以提交离职申请
     */
    private boolean canSubmitLeaveApply;
    /**
     * 是否存在未处理的离职申请
     */
    private boolean existsPending;
    /**
     * 未处理的离职申请提示信息
     */
    private String existsPendingMessage;
    /**
     * 是否存在审核通过的离职申请
     */
    private boolean existsAgree;

    public boolean isExistsLeaveApply() {
        return this.existsLeaveApply;
    }

    public void setExistsLeaveApply(boolean existsLeaveApply) {
        this.existsLeaveApply = existsLeaveApply;
    }

    public boolean isCanSubmitLeaveApply() {
        return this.canSubmitLeaveApply;
    }

    public void setCanSubmitLeaveApply(boolean canSubmitLeaveApply) {
        this.canSubmitLeaveApply = canSubmitLeaveApply;
    }

    public boolean isExistsPending() {
        return this.existsPending;
    }

    public void setExistsPending(boolean existsPending) {
        this.existsPending = existsPending;
    }

    /**
     * Returns an empty string instead of null, so callers can show it without a null check; the
     * field itself, the parcel and toString still see the raw null.
     */
    public String getExistsPendingMessage() {
        return this.existsPendingMessage == null ? "" : this.existsPendingMessage;
    }

    public void setExistsPendingMessage(String existsPendingMessage) {
        this.existsPendingMessage = existsPendingMessage;
    }

    public boolean isExistsAgree() {
        return this.existsAgree;
    }

    public void setExistsAgree(boolean existsAgree) {
        this.existsAgree = existsAgree;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 for true and 0 for false, and the read side turns
        // any non-zero byte back into true; this write order must match the read order in the
        // Parcel constructor exactly, or values would land in the wrong fields.
        dest.writeByte(this.existsLeaveApply ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canSubmitLeaveApply ? (byte) 1 : (byte) 0);
        dest.writeByte(this.existsPending ? (byte) 1 : (byte) 0);
        // writeString accepts null, so a missing message round-trips as null rather than as an
        // empty string.
        dest.writeString(this.existsPendingMessage);
        dest.writeByte(this.existsAgree ? (byte) 1 : (byte) 0);
    }

    public CheckLeaveBean() {
    }

    /**
     * Reads in the order writeToParcel wrote: for example bytes 1, 0, 1, then the string, then 0
     * give existsLeaveApply true, canSubmitLeaveApply false, existsPending true and existsAgree
     * false.
     */
    protected CheckLeaveBean(Parcel in) {
        this.existsLeaveApply = in.readByte() != 0;
        this.canSubmitLeaveApply = in.readByte() != 0;
        this.existsPending = in.readByte() != 0;
        this.existsPendingMessage = in.readString();
        this.existsAgree = in.readByte() != 0;
    }

    /**
     * Android's required factory: it rebuilds a bean from a parcel through the protected
     * constructor and allocates typed arrays of the requested size.
     */
    public static final Creator<CheckLeaveBean> CREATOR = new Creator<CheckLeaveBean>() {
        @Override
        public CheckLeaveBean createFromParcel(Parcel source) {
            return new CheckLeaveBean(source);
        }

        @Override
        public CheckLeaveBean[] newArray(int size) {
            return new CheckLeaveBean[size];
        }
    };

    @Override
    public String toString() {
        return "CheckLeaveBean{" +
                "existsLeaveApply=" + existsLeaveApply +
                ", canSubmitLeaveApply=" + canSubmitLeaveApply +
                ", existsPending=" + existsPending +
                ", existsPendingMessage='" + existsPendingMessage + '\'' +
                ", existsAgree=" + existsAgree +
                '}';
    }
}
