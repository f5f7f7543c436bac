/*
 * A paged list response that adds the serving user's id and name to the inherited list, next-page
 * flag, total size and total amount, and can cross process or screen boundaries as a Parcelable.
 * Gson fills the two extra fields from their JSON keys, and CREATOR rebuilds an instance through
 * the Parcel constructor.
 */
package com.gb.meltetia.modules.staffServing.salary;

import android.os.Parcel;
import android.os.Parcelable;

import com.gb.meltetia.framework.BaseListResponse;
import com.google.gson.annotations.SerializedName;

public class SalaryBaseResponse<T> extends BaseListResponse<T> implements Parcelable {
    @SerializedName("serverUserId")
    private String serverUserId;

    /**
     * Returns an empty string instead of null, so the presenter can pass it to the view without a
     * check; getServerUserName behaves the same way.
     */
    public String getServerUserId() {
        return serverUserId == null ? "" : serverUserId;
    }

    public void setServerUserId(String serverUserId) {
        this.serverUserId = serverUserId;
    }

    public String getServerUserName() {
        return serverUserName == null ? "" : serverUserName;
    }

    public void setServerUserName(String serverUserName) {
        this.serverUserName = serverUserName;
    }

    @SerializedName("serverUserName")
    private String serverUserName;

    /**
     * This class's two fields, then the inherited page fields, are written; the Parcel constructor
     * must read them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serverUserId);
        dest.writeString(this.serverUserName);
        dest.writeList(getList());
        dest.writeByte(isHasNextPage() ? (byte) 1 : (byte) 0);
        dest.writeInt(getTotalSize());
        dest.writeString(getTotalAmount());
    }

    public SalaryBaseResponse() {
    }

    protected SalaryBaseResponse(Parcel in) {
        this.serverUserId = in.readString();
        this.serverUserName = in.readString();
        // The class loader passed here is used to restore any Parcelable elements stored in the
        // list.
        setList(in.readArrayList(SalaryBaseResponse.class.getClassLoader()));
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        setHasNextPage(in.readByte() != 0);
        setTotalSize(in.readInt());
        setTotalAmount(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SalaryBaseResponse> CREATOR = new Creator<SalaryBaseResponse>() {
        @Override
        public SalaryBaseResponse createFromParcel(Parcel source) {
            return new SalaryBaseResponse(source);
        }

        @Override
        public SalaryBaseResponse[] newArray(int size) {
            return new SalaryBaseResponse[size];
        }
    };
}
