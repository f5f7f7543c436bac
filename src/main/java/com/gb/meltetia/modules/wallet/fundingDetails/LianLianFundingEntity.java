/*
 * Holds one funding entry made of a title, date, amount, numeric and text type codes, and a budget
 * type with its description. Gson fills it from JSON, and it can pass between components as a
 * Parcelable. Every String getter returns "" for a null field. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.gb.meltetia.modules.wallet.fundingDetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LianLianFundingEntity implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("addDate")
    private String addDate;
    /**
     * Parsed as a double, so it is 0.0 when the key is absent.
     */
    @SerializedName("amount")
    private double amount;
    /**
     * typeId is an int, and type is a separate String from the key "type". Both are read
     * independently of each other.
     */
    @SerializedName("typeId")
    private int typeId;
    @SerializedName("type")
    private String type;
    @SerializedName("budgetType")
    private String budgetType;
    @SerializedName("budgetTypeDesc")
    private String budgetTypeDesc;

    /**
     * Returns "" for null without changing the field, so Gson and Parcel output still carry null.
     */
    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddDate() {
        return addDate == null ? "" : addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBudgetType() {
        return budgetType == null ? "" : budgetType;
    }

    public void setBudgetType(String budgetType) {
        this.budgetType = budgetType;
    }

    public String getBudgetTypeDesc() {
        return budgetTypeDesc == null ? "" : budgetTypeDesc;
    }

    public void setBudgetTypeDesc(String budgetTypeDesc) {
        this.budgetTypeDesc = budgetTypeDesc;
    }

    /**
     * Gson calls this no-arg constructor, so any key missing from the JSON leaves its field at
     * null, 0 or 0.0.
     */
    public LianLianFundingEntity() {
    }

    /**
     * The Parcel layout is String, String, double, int, then three Strings, and the parameter i
     * carries the Parcelable write flags.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeString(this.addDate);
        parcel.writeDouble(this.amount);
        parcel.writeInt(this.typeId);
        parcel.writeString(this.type);
        parcel.writeString(this.budgetType);
        parcel.writeString(this.budgetTypeDesc);
    }

    /**
     * Reads must match writeToParcel in order and type. Swapping the amount and typeId reads, for
     * example, would take an int from bytes written as a double and misplace every value after it.
     */
    protected LianLianFundingEntity(Parcel in) {
        this.title = in.readString();
        this.addDate = in.readString();
        this.amount = in.readDouble();
        this.typeId = in.readInt();
        this.type = in.readString();
        this.budgetType = in.readString();
        this.budgetTypeDesc = in.readString();
    }

    /**
     * Android finds this static field by its name to rebuild entries, and newArray returns a
     * null-filled array of the given size.
     */
    public static final Parcelable.Creator<LianLianFundingEntity> CREATOR = new Parcelable.Creator<LianLianFundingEntity>() {
        @Override
        public LianLianFundingEntity createFromParcel(Parcel source) {
            return new LianLianFundingEntity(source);
        }

        @Override
        public LianLianFundingEntity[] newArray(int size) {
            return new LianLianFundingEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
