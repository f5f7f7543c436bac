/*
 * Holds one privilege option read from JSON, with Gson mapping the Id, PrivilegeText and CanDo
 * keys onto the fields. It also serves as a picker entry whose label is the privilege text. It is
 * Parcelable, writing and reading its three fields in one fixed order.
 */
package com.gb.meltetia.main.mine.leave.ui.applyLeave;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltetia.commonlibrary.view.listPicker.BasePickerData;
import com.google.gson.annotations.SerializedName;

public class Privilege implements BasePickerData,Parcelable{

    @SerializedName("Id")
    private int Id;
    @SerializedName("PrivilegeText")
    private String PrivilegeText;
    @SerializedName("CanDo")
    private String CanDo;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getPrivilegeText() {
        // Null becomes an empty string, so picker labels and other callers never receive null.
        return PrivilegeText == null ? "" : PrivilegeText;
    }

    public void setPrivilegeText(String privilegeText) {
        PrivilegeText = privilegeText;
    }

    public String getCanDo() {
        return CanDo == null ? "" : CanDo;
    }

    public void setCanDo(String canDo) {
        CanDo = canDo;
    }

    @Override
    public String getText() {
        return getPrivilegeText();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor, or the values land in the wrong
        // fields.
        dest.writeInt(this.Id);
        dest.writeString(this.PrivilegeText);
        dest.writeString(this.CanDo);
    }

    public Privilege() {
    }

    protected Privilege(Parcel in) {
        // Reads in the same order writeToParcel wrote them: Id, PrivilegeText, CanDo.
        this.Id = in.readInt();
        this.PrivilegeText = in.readString();
        this.CanDo = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel; Android finds this static field by its name, CREATOR.
     */
    public static final Parcelable.Creator<Privilege> CREATOR = new Parcelable.Creator<Privilege>() {
        @Override
        public Privilege createFromParcel(Parcel source) {
            return new Privilege(source);
        }

        @Override
        public Privilege[] newArray(int size) {
            return new Privilege[size];
        }
    };
}
