/*
 * Models one income or expense record that Gson parses from JSON and that can be passed between
 * Android components as a Parcelable. Getters never return null: a missing text field reads as an
 * empty string and a missing amount reads as "0". Callers such as the list adapter can therefore
 * compare and concatenate the values without null checks. The Parcel write and read sequences must
 * list the five fields in the same order.
 */
package com.gb.meltetia.wallet.eventBonusHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EventBonusHistoryData implements Parcelable {
    @SerializedName("type")
    private String type;//收支类型
    @SerializedName("budgetType")
    private String budgetType;//预算类型
    @SerializedName("amount")
    private String amount;//金额
    @SerializedName("remark")
    private String remark;//备注
    @SerializedName("addDate")
    private String addDate;//时间

    public String getType() {
        return type ==null?"":type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBudgetType() {
        return budgetType ==null?"":budgetType;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
    }

    public String getAmount() {
        // Defaults to "0" rather than "", so the adapter's sign prefix still shows a number, for
        // example "+0".
        return amount ==null?"0":amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark ==null?"":remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddDate() {
        return addDate ==null?"":addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public EventBonusHistoryData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a field Gson left unset comes back as null after a
        // round trip and is still covered by the getters' defaults.
        dest.writeString(this.type);
        dest.writeString(this.budgetType);
        dest.writeString(this.amount);
        dest.writeString(this.remark);
        dest.writeString(this.addDate);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later field.
     */
    protected EventBonusHistoryData(Parcel in) {
        this.type = in.readString();
        this.budgetType = in.readString();
        this.amount = in.readString();
        this.remark = in.readString();
        this.addDate = in.readString();
    }

    public static final Creator<EventBonusHistoryData> CREATOR = new Creator<EventBonusHistoryData>() {
        @Override
        public EventBonusHistoryData createFromParcel(Parcel source) {
            return new EventBonusHistoryData(source);
        }

        @Override
        public EventBonusHistoryData[] newArray(int size) {
            return new EventBonusHistoryData[size];
        }
    };
}
