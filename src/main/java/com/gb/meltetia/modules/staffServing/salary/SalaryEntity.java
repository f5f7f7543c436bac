/*
 * One row of the salary list, either a header carrying a month title or a salary item with order
 * id, month, amount, type and add date. getItemType tells the multi-item adapter which layout to
 * inflate for the row. Parcel writing and reading walk the same eight fields in the same order, so
 * a field added to one must be added to the other at the same position.
 */
package com.gb.meltetia.modules.staffServing.salary;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SalaryEntity implements MultiItemEntity, Parcelable {
    private int itemType;//悬停Item类型

    private String headerText;//头部标题
    private String orderId;//订单id
    private String month;//Item月
    private String amount;//金额
    private int typeId;// 1:月 2:周
    private String typeDesc;

    private String addDate;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * These are the values getItemType returns; the adapter maps each one to a layout and gives
     * TYPE_HEADER rows the full span.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Builds a header row; every other field stays null or 0, and the string getters except
     * getAmount turn null into an empty string.
     */
    public SalaryEntity(int itemType, String headerText) {
        this.itemType = itemType;
        this.headerText = headerText;
    }

    public String getHeaderText() {
        return headerText == null ? "" : headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMonth() {
        return month == null ? "" : month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Unlike the other string getters, this returns null unchanged; the adapter wraps it in
     * String.valueOf, which turns null into the text null.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * The adapter compares this with SalaryType.MONTH (1) and SalaryType.WEEK (2) to pick the
     * badge color; any other value leaves the color unchanged.
     */
    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeDesc() {
        return typeDesc == null ? "" : typeDesc;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getAddDate() {
        return addDate == null ? "" : addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public SalaryEntity() {
    }

    /**
     * Builds a row with only type, month and add date set; header text, order id, amount and type
     * description stay null and typeId stays 0.
     */
    public SalaryEntity(int itemType, String month, String addDate) {
        this.itemType = itemType;
        this.month = month;
        this.addDate = addDate;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeString(this.headerText);
        dest.writeString(this.orderId);
        dest.writeString(this.month);
        dest.writeString(this.amount);
        dest.writeInt(this.typeId);
        dest.writeString(this.typeDesc);
        dest.writeString(this.addDate);
    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, four strings, one int, then two
     * strings.
     */
    protected SalaryEntity(Parcel in) {
        this.itemType = in.readInt();
        this.headerText = in.readString();
        this.orderId = in.readString();
        this.month = in.readString();
        this.amount = in.readString();
        this.typeId = in.readInt();
        this.typeDesc = in.readString();
        this.addDate = in.readString();
    }

    public static final Creator<SalaryEntity> CREATOR = new Creator<SalaryEntity>() {
        @Override
        public SalaryEntity createFromParcel(Parcel source) {
            return new SalaryEntity(source);
        }

        @Override
        public SalaryEntity[] newArray(int size) {
            return new SalaryEntity[size];
        }
    };
}
