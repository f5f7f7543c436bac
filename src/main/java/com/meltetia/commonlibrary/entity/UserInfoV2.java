/*
 * Holds one user account record that Gson fills from JSON and that Android passes between
 * components as a Parcelable. Gson matches each field to the JSON key in its @SerializedName
 * annotation, so a Java field can be renamed without changing the wire format. Every String getter
 * turns null into an empty string, int and boolean getters return the raw field, and getJobInfo
 * can return null. writeToParcel and the Parcel constructor handle the same fields in the same
 * fixed sequence, and CREATOR is how Android rebuilds an instance from that stream.
 */
package com.meltetia.commonlibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserInfoV2 implements Parcelable {
    /**
     * When the JSON omits this key, the field stays null and getUserId reports an empty string
     * instead.
     */
    @SerializedName("userId")
    private String userId;
    /**
     * Gson accepts either "UserNo" or "userNo" when reading, but always writes the primary name
     * "UserNo" when this object is serialized back to JSON.
     */
    @SerializedName(value = "UserNo", alternate = {"userNo"})
    private String userNo;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("mobile")
    private String mobile;
    /**
     * A missing or null "userType" key leaves the primitive at 0, so callers cannot tell an absent
     * value from a real 0.
     */
    @SerializedName("userType")
    private int userType;
    @SerializedName("userRole")
    private String userRole;

    /**
     * Like userType, an absent status reads as 0 through getUserStatus.
     */
    @SerializedName("userStatus")
    private int userStatus;
    @SerializedName("auditExplain")
    private String auditExplain;
    @SerializedName("auditTime")
    private String auditTime;
    @SerializedName("auditUser")
    private String auditUser;

    /**
     * Kept as text rather than a number, so any arithmetic on it needs the caller to parse it; an
     * absent value comes back as "".
     */
    @SerializedName("pwdErrorNo")
    private String pwdErrorNo;
    @SerializedName("pwdErrorLastTime")
    private String pwdErrorLastTime;

    /**
     * The JSON key keeps the "is" prefix, so the key must stay "isFrozen" even though the
     * accessors are isFrozen/setFrozen; an absent key leaves false.
     */
    @SerializedName("isFrozen")
    private boolean isFrozen;
    @SerializedName("frozenRemark")
    private String frozenRemark;
    @SerializedName("frozenTime")
    private String frozenTime;
    @SerializedName("frozenUser")
    private String frozenUser;

    /**
     * Account fields for payment and social logins are plain strings with the same null-to-empty
     * getter rule as the rest.
     */
    @SerializedName("weixinOpenId")
    private String weixinOpenId;
    @SerializedName("weixinName")
    private String weixinName;
    @SerializedName("alipayAccount")
    private String alipayAccount;
    @SerializedName("alipayName")
    private String alipayName;

    @SerializedName("regisFrom")
    private String regisFrom;
    @SerializedName("recommender")
    private String recommender;
    /**
     * Stored as a user number string only; nothing here resolves it to another UserInfoV2.
     */
    @SerializedName("parentUserNo")
    private String parentUserNo;
    @SerializedName("topUserNo")
    private String topUserNo;

    @SerializedName("realName")
    private String realName;
    @SerializedName("idcard")
    private String idcard;
    /**
     * The JSON key uses an underscore while the Java field is camel case; the annotation is the
     * only link between them, so renaming the key breaks deserialization silently (the field just
     * stays null).
     */
    @SerializedName("idcard_emblem")
    private String idcardEmblem;
    @SerializedName("idcard_portrait")
    private String idcardPortrait;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("email")
    private String email;

    /**
     * Codes and names for province, city and area are held as separate strings; nothing in this
     * class keeps a code consistent with its name.
     */
    @SerializedName("provinceCode")
    private String provinceCode;
    @SerializedName("provinceName")
    private String provinceName;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("areaName")
    private String areaName;
    @SerializedName("address")
    private String address;
    @SerializedName("headImg")
    private String headImg;
    @SerializedName("sex")
    private String sex;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("country")
    private String country;

    /**
     * Like the other boolean flags, an absent key leaves false, which is indistinguishable from an
     * explicit false.
     */
    @SerializedName("isWork")
    private boolean isWork;
    @SerializedName("workDate")
    private String workDate;
    @SerializedName("leaveWorkDate")
    private String leaveWorkDate;
    /**
     * Held as a string, so a numeric value in the JSON is turned into text by Gson and no numeric
     * range is enforced here.
     */
    @SerializedName("workpoints")
    private String workpoints;
    @SerializedName("firstReceiveworkpointsDate")
    private String firstReceiveworkpointsDate;

    @SerializedName("isAttestation")
    private boolean isAttestation;
    @SerializedName("isImport")
    private boolean isImport;
    @SerializedName("importUser")
    private String importUser;
    /**
     * Primitive int, so an absent key reads as 0.
     */
    @SerializedName("activateType")
    private int activateType;

    @SerializedName("isBusiness")
    private boolean isBusiness;
    @SerializedName("remark")
    private String remark;

    /**
     * Nested JSON object that Gson maps into a JobInfo; because it goes through writeParcelable,
     * JobInfo must itself be Parcelable.
     */
    @SerializedName("jobInfo")
    private JobInfo jobInfo;

    /**
     * Returns "" in place of null, so a record parsed from JSON without "userId" yields "" here
     * rather than null; the same rule applies to every String getter below.
     */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    /**
     * Stores the value as given, including null; the getter still hides null from readers.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNo() {
        return userNo == null ? "" : userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * No null guard is needed for a primitive; an unset value reads as 0.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserRole() {
        return userRole == null ? "" : userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public String getAuditExplain() {
        return auditExplain == null ? "" : auditExplain;
    }

    public void setAuditExplain(String auditExplain) {
        this.auditExplain = auditExplain;
    }

    public String getAuditTime() {
        return auditTime == null ? "" : auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditUser() {
        return auditUser == null ? "" : auditUser;
    }

    public void setAuditUser(String auditUser) {
        this.auditUser = auditUser;
    }

    public String getPwdErrorNo() {
        return pwdErrorNo == null ? "" : pwdErrorNo;
    }

    public void setPwdErrorNo(String pwdErrorNo) {
        this.pwdErrorNo = pwdErrorNo;
    }

    public String getPwdErrorLastTime() {
        return pwdErrorLastTime == null ? "" : pwdErrorLastTime;
    }

    public void setPwdErrorLastTime(String pwdErrorLastTime) {
        this.pwdErrorLastTime = pwdErrorLastTime;
    }

    /**
     * Reads the flag directly; false covers both "not frozen" and "key absent from the JSON".
     */
    public boolean isFrozen() {
        return isFrozen;
    }

    /**
     * The parameter name differs from the field, so plain assignment without this. is enough here.
     */
    public void setFrozen(boolean frozen) {
        isFrozen = frozen;
    }

    public String getFrozenRemark() {
        return frozenRemark == null ? "" : frozenRemark;
    }

    public void setFrozenRemark(String frozenRemark) {
        this.frozenRemark = frozenRemark;
    }

    public String getFrozenTime() {
        return frozenTime == null ? "" : frozenTime;
    }

    public void setFrozenTime(String frozenTime) {
        this.frozenTime = frozenTime;
    }

    public String getFrozenUser() {
        return frozenUser == null ? "" : frozenUser;
    }

    public void setFrozenUser(String frozenUser) {
        this.frozenUser = frozenUser;
    }

    public String getWeixinOpenId() {
        return weixinOpenId == null ? "" : weixinOpenId;
    }

    public void setWeixinOpenId(String weixinOpenId) {
        this.weixinOpenId = weixinOpenId;
    }

    public String getWeixinName() {
        return weixinName == null ? "" : weixinName;
    }

    public void setWeixinName(String weixinName) {
        this.weixinName = weixinName;
    }

    public String getAlipayAccount() {
        return alipayAccount == null ? "" : alipayAccount;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public String getAlipayName() {
        return alipayName == null ? "" : alipayName;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public String getRegisFrom() {
        return regisFrom == null ? "" : regisFrom;
    }

    public void setRegisFrom(String regisFrom) {
        this.regisFrom = regisFrom;
    }

    public String getRecommender() {
        return recommender == null ? "" : recommender;
    }

    public void setRecommender(String recommender) {
        this.recommender = recommender;
    }

    public String getParentUserNo() {
        return parentUserNo == null ? "" : parentUserNo;
    }

    public void setParentUserNo(String parentUserNo) {
        this.parentUserNo = parentUserNo;
    }

    public String getTopUserNo() {
        return topUserNo == null ? "" : topUserNo;
    }

    public void setTopUserNo(String topUserNo) {
        this.topUserNo = topUserNo;
    }

    public String getRealName() {
        return realName == null ? "" : realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdcard() {
        return idcard == null ? "" : idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIdcardEmblem() {
        return idcardEmblem == null ? "" : idcardEmblem;
    }

    public void setIdcardEmblem(String idcardEmblem) {
        this.idcardEmblem = idcardEmblem;
    }

    public String getIdcardPortrait() {
        return idcardPortrait == null ? "" : idcardPortrait;
    }

    public void setIdcardPortrait(String idcardPortrait) {
        this.idcardPortrait = idcardPortrait;
    }

    public String getTelephone() {
        return telephone == null ? "" : telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvinceCode() {
        return provinceCode == null ? "" : provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName == null ? "" : provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode == null ? "" : cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaCode() {
        return areaCode == null ? "" : areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName == null ? "" : areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHeadImg() {
        return headImg == null ? "" : headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns false when the JSON had no "isWork" key.
     */
    public boolean isWork() {
        return isWork;
    }

    public void setWork(boolean work) {
        isWork = work;
    }

    public String getWorkDate() {
        return workDate == null ? "" : workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getLeaveWorkDate() {
        return leaveWorkDate == null ? "" : leaveWorkDate;
    }

    public void setLeaveWorkDate(String leaveWorkDate) {
        this.leaveWorkDate = leaveWorkDate;
    }

    public String getWorkpoints() {
        return workpoints == null ? "" : workpoints;
    }

    public void setWorkpoints(String workpoints) {
        this.workpoints = workpoints;
    }

    /**
     * Same null-to-empty rule; a missing date reads as "" and no date format is checked.
     */
    public String getFirstReceiveworkpointsDate() {
        return firstReceiveworkpointsDate == null ? "" : firstReceiveworkpointsDate;
    }

    public void setFirstReceiveworkpointsDate(String firstReceiveworkpointsDate) {
        this.firstReceiveworkpointsDate = firstReceiveworkpointsDate;
    }

    public boolean isAttestation() {
        return isAttestation;
    }

    public void setAttestation(boolean attestation) {
        isAttestation = attestation;
    }

    public boolean isImport() {
        return isImport;
    }

    /**
     * The parameter is named anImport because import is a reserved word in Java.
     */
    public void setImport(boolean anImport) {
        isImport = anImport;
    }

    public String getImportUser() {
        return importUser == null ? "" : importUser;
    }

    public void setImportUser(String importUser) {
        this.importUser = importUser;
    }

    public int getActivateType() {
        return activateType;
    }

    public void setActivateType(int activateType) {
        this.activateType = activateType;
    }

    public boolean isBusiness() {
        return isBusiness;
    }

    public void setBusiness(boolean business) {
        isBusiness = business;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Unlike the String getters this returns the field unchanged, so it is null whenever the JSON
     * had no "jobInfo" object or nothing was set; callers must check for null.
     */
    public JobInfo getJobInfo() {
        return jobInfo;
    }

    public void setJobInfo(JobInfo jobInfo) {
        this.jobInfo = jobInfo;
    }

    /**
     * Public no-argument constructor; Gson can use it to create the instance before filling
     * fields, so fields missing from the JSON keep their Java defaults (null, 0, false).
     */
    public UserInfoV2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so null strings round-trip as null and the getters
        // still map them to "" after unparceling.
        dest.writeString(this.userId);
        dest.writeString(this.userNo);
        dest.writeString(this.createTime);
        dest.writeString(this.mobile);
        // Ints are written as full 4-byte values and must be read back with readInt at the same
        // position.
        dest.writeInt(this.userType);
        dest.writeString(this.userRole);
        dest.writeInt(this.userStatus);
        dest.writeString(this.auditExplain);
        dest.writeString(this.auditTime);
        dest.writeString(this.auditUser);
        dest.writeString(this.pwdErrorNo);
        dest.writeString(this.pwdErrorLastTime);
        // Booleans travel as one byte: true becomes 1 and false becomes 0, which the constructor
        // decodes with != 0.
        dest.writeByte(this.isFrozen ? (byte) 1 : (byte) 0);
        dest.writeString(this.frozenRemark);
        dest.writeString(this.frozenTime);
        dest.writeString(this.frozenUser);
        dest.writeString(this.weixinOpenId);
        dest.writeString(this.weixinName);
        dest.writeString(this.alipayAccount);
        dest.writeString(this.alipayName);
        dest.writeString(this.regisFrom);
        dest.writeString(this.recommender);
        dest.writeString(this.parentUserNo);
        dest.writeString(this.topUserNo);
        dest.writeString(this.realName);
        dest.writeString(this.idcard);
        dest.writeString(this.idcardEmblem);
        dest.writeString(this.idcardPortrait);
        dest.writeString(this.telephone);
        dest.writeString(this.email);
        dest.writeString(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.areaCode);
        dest.writeString(this.areaName);
        dest.writeString(this.address);
        dest.writeString(this.headImg);
        dest.writeString(this.sex);
        dest.writeString(this.birthday);
        dest.writeString(this.country);
        // Second boolean flag in the stream; its position between country and workDate must match
        // the read side.
        dest.writeByte(this.isWork ? (byte) 1 : (byte) 0);
        dest.writeString(this.workDate);
        dest.writeString(this.leaveWorkDate);
        dest.writeString(this.workpoints);
        dest.writeString(this.firstReceiveworkpointsDate);
        dest.writeByte(this.isAttestation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isImport ? (byte) 1 : (byte) 0);
        dest.writeString(this.importUser);
        // activateType is the last int in the stream and is read back by the readInt just before
        // the isBusiness byte.
        dest.writeInt(this.activateType);
        dest.writeByte(this.isBusiness ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
        // Written last; writeParcelable records the concrete class name before the object's own
        // data, and a null jobInfo is written as a null marker rather than failing.
        dest.writeParcelable(this.jobInfo, flags);
    }

    /**
     * Rebuilds an instance by reading the parcel in exactly the write order. For example, if the
     * reads of userType and userRole were swapped, readString would consume the int slot written
     * for userType, and every field after it would receive the wrong data.
     */
    protected UserInfoV2(Parcel in) {
        // readString returns null for a string that was written as null, so unset fields stay null
        // here too.
        this.userId = in.readString();
        this.userNo = in.readString();
        this.createTime = in.readString();
        this.mobile = in.readString();
        this.userType = in.readInt();
        this.userRole = in.readString();
        this.userStatus = in.readInt();
        this.auditExplain = in.readString();
        this.auditTime = in.readString();
        this.auditUser = in.readString();
        this.pwdErrorNo = in.readString();
        this.pwdErrorLastTime = in.readString();
        // Any nonzero byte means true; writeToParcel only ever writes 0 or 1.
        this.isFrozen = in.readByte() != 0;
        this.frozenRemark = in.readString();
        this.frozenTime = in.readString();
        this.frozenUser = in.readString();
        this.weixinOpenId = in.readString();
        this.weixinName = in.readString();
        this.alipayAccount = in.readString();
        this.alipayName = in.readString();
        this.regisFrom = in.readString();
        this.recommender = in.readString();
        this.parentUserNo = in.readString();
        this.topUserNo = in.readString();
        this.realName = in.readString();
        this.idcard = in.readString();
        this.idcardEmblem = in.readString();
        this.idcardPortrait = in.readString();
        this.telephone = in.readString();
        this.email = in.readString();
        this.provinceCode = in.readString();
        this.provinceName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.areaCode = in.readString();
        this.areaName = in.readString();
        this.address = in.readString();
        this.headImg = in.readString();
        this.sex = in.readString();
        this.birthday = in.readString();
        this.country = in.readString();
        // Must be read at the same point writeToParcel wrote isWork, right after country.
        this.isWork = in.readByte() != 0;
        this.workDate = in.readString();
        this.leaveWorkDate = in.readString();
        this.workpoints = in.readString();
        this.firstReceiveworkpointsDate = in.readString();
        // isAttestation and isImport were written as two consecutive bytes and are read back in
        // that order.
        this.isAttestation = in.readByte() != 0;
        this.isImport = in.readByte() != 0;
        this.importUser = in.readString();
        this.activateType = in.readInt();
        this.isBusiness = in.readByte() != 0;
        this.remark = in.readString();
        // JobInfo's class loader is passed so the class name stored by writeParcelable can be
        // resolved; without a suitable loader the nested object could fail to unmarshal.
        this.jobInfo = in.readParcelable(JobInfo.class.getClassLoader());
    }

    /**
     * Android finds this through the public static CREATOR field when unparceling, for example
     * when a UserInfoV2 is pulled from an Intent extra or a Bundle.
     */
    public static final Creator<UserInfoV2> CREATOR = new Creator<UserInfoV2>() {
        @Override
        public UserInfoV2 createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads every field in order.
            return new UserInfoV2(source);
        }

        @Override
        public UserInfoV2[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill when unparceling
            // arrays of this type.
            return new UserInfoV2[size];
        }
    };
}
