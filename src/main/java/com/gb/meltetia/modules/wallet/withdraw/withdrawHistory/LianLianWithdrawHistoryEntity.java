/*
 * Represents one withdrawal history record that Gson decodes from JSON and that passes between
 * Android components as a Parcelable. Every string getter returns an empty string when its field
 * is null, and the int and double getters return the stored value, which is 0 when the key was
 * absent. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * uses that constructor to rebuild records.
 */
package com.gb.meltetia.modules.wallet.withdraw.withdrawHistory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LianLianWithdrawHistoryEntity implements Parcelable {

    /**
     * An explicit no-argument constructor is needed because the protected Parcel constructor would
     * otherwise remove the default one; Gson uses it when present and leaves unmatched fields at
     * null or 0.
     */
    public LianLianWithdrawHistoryEntity() {
    }

    /**
     * The key is capitalised to match JSON "Id" exactly, since Gson key matching is
     * case-sensitive; the field name follows the key rather than Java naming.
     */
    @SerializedName("Id")
    private String Id;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("typeId")
    private int typeId;
    @SerializedName("typeDesc")
    private String typeDesc;
    @SerializedName("status")
    private int status;
    @SerializedName("statusDesc")
    private String statusDesc;
    /**
     * amount, actualAmount and serviceAmount are separate values taken from the response; nothing
     * here computes one from the others or checks that they agree.
     */
    @SerializedName("amount")
    private double amount;
    @SerializedName("actualAmount")
    private double actualAmount;
    @SerializedName("serviceAmount")
    private double serviceAmount;
    @SerializedName("mediumOrderNo")
    private String mediumOrderNo;
    @SerializedName("bankNo")
    private String bankNo;
    @SerializedName("bankName")
    private String bankName;
    @SerializedName("remark")
    private String remark;
    /**
     * Dates stay as the raw strings from the JSON, with no parsing or format check in this class,
     * so an empty string from getAddDate means the key was missing or null.
     */
    @SerializedName("addDate")
    private String addDate;
    @SerializedName("processDate")
    private String processDate;

    /**
     * Like every other string getter here it is null-guarded, so a record parcelled with a null Id
     * still reads back as "" through this method.
     */
    public String getId() {
        if (Id == null) {
            return "";
        }
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getOrderNo() {
        if (orderNo == null) {
            return "";
        }

        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeDesc() {
        if (typeDesc == null) {
            return "";
        }
        return typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        if (statusDesc == null) {
            return "";
        }
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(double actualAmount) {
        this.actualAmount = actualAmount;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public String getMediumOrderNo() {

        if (mediumOrderNo == null) {
            return "";
        }
        return mediumOrderNo;
    }

    public void setMediumOrderNo(String mediumOrderNo) {
        this.mediumOrderNo = mediumOrderNo;
    }

    public String getBankNo() {
        if (bankNo == null) {
            return "";
        }
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        if (bankName == null) {
            return "";
        }
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getRemark() {
        if (remark == null) {
            return "";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddDate() {
        if (addDate == null) {
            return "";
        }
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getProcessDate() {
        if (processDate == null) {
            return "";
        }
        return processDate;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in declaration order; strings may be null because writeString accepts null, and
        // the constructor must read the same types in the same sequence.
        dest.writeString(Id);
        dest.writeString(orderNo);
        // Ints, strings and doubles are interleaved, so a read of the wrong type at any position
        // would shift every later value.
        dest.writeInt(typeId);
        dest.writeString(typeDesc);
        dest.writeInt(status);
        dest.writeString(statusDesc);
        dest.writeDouble(amount);
        dest.writeDouble(actualAmount);
        dest.writeDouble(serviceAmount);
        dest.writeString(mediumOrderNo);
        dest.writeString(bankNo);
        dest.writeString(bankName);
        dest.writeString(remark);
        dest.writeString(addDate);
        dest.writeString(processDate);
    }

    /**
     * Mirrors writeToParcel line for line; for example, a record with status 2 and a null remark
     * writes int 2 and later a null string, then reads back status 2 and remark null, which
     * getRemark shows as "".
     */
    protected LianLianWithdrawHistoryEntity(Parcel in) {
        this.Id = in.readString();
        this.orderNo = in.readString();
        this.typeId = in.readInt();
        this.typeDesc = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.amount = in.readDouble();
        this.actualAmount = in.readDouble();
        this.serviceAmount = in.readDouble();
        this.mediumOrderNo = in.readString();
        this.bankNo = in.readString();
        this.bankName = in.readString();
        this.remark = in.readString();
        this.addDate = in.readString();
        this.processDate = in.readString();
    }

    /**
     * The framework finds this field by name to rebuild records from a parcel, so it must remain
     * public static final CREATOR; newArray builds typed arrays of the given size.
     */
    public static final Creator<LianLianWithdrawHistoryEntity> CREATOR = new Creator<LianLianWithdrawHistoryEntity>() {
        @Override
        public LianLianWithdrawHistoryEntity createFromParcel(Parcel source) {
            return new LianLianWithdrawHistoryEntity(source);
        }

        @Override
        public LianLianWithdrawHistoryEntity[] newArray(int size) {
            return new LianLianWithdrawHistoryEntity[size];
        }
    };
}
