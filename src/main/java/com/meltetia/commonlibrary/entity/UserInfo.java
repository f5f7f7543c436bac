/*
 * Holds one user's account, shop, location, bank and status data as it arrives in a JSON payload.
 * Gson fills the fields by the keys in each @SerializedName rather than by the field names. It
 * builds the object through the implicit no-argument constructor and writes the fields directly,
 * so the getters and setters play no part in parsing. A few String getters turn null into an empty
 * string while the rest return whatever was parsed or set. Primitive fields read 0, 0.0 or false
 * when their key is absent.
 */
package com.meltetia.commonlibrary.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    /**
     * Only the null-safe getUserId reads this field. A missing "UserId" key leaves it null, which
     * callers see as an empty string.
     */
    @SerializedName("UserId")
    private String userId;
    /**
     * 用户账号
     */
    @SerializedName(value = "UserNo", alternate = "userNo")
    private String userNo;
    /**
     * YX帐号
     */
    @SerializedName("yunxin_accid")
    private String imId;
    /**
     * Parsed from "yunxin_token", just as imId comes from "yunxin_accid". getImToken returns ""
     * for null, so callers cannot tell an absent key from an empty string.
     */
    @SerializedName("yunxin_token")
    private String imToken;
    @SerializedName("IsGoRedPacketSquare")
    private boolean IsGoRedPacketSquare;
    @SerializedName("IsNewUser")
    private boolean IsNewUser;
    /**
     * Unlike the null-safe string fields, this one has a plain getter, so getAccess_Token returns
     * null when the key was missing.
     */
    @SerializedName("Access_Token")
    private String Access_Token;
    @SerializedName("IsUpdate")
    private boolean IsUpdate;
    @SerializedName("zabif")
    private boolean zabif;
    @SerializedName("ShopName")
    private String ShopName;
    @SerializedName("ShopType")
    private String ShopType;
    @SerializedName("ParentShopID")
    private String ParentShopID;
    @SerializedName("topshopid")
    private String topshopid;
    @SerializedName("LogoUrl")
    private String LogoUrl;
    /**
     * Gson fails the whole parse if "waitminute" holds a fraction such as 2.5, because the field
     * is an int. If the key is absent, the field stays 0.
     */
    @SerializedName("waitminute")
    private int waitminute;
    /**
     * Latitude and Longitude stay 0.0 when their keys are missing, so a 0.0 pair looks the same as
     * a position that was never sent.
     */
    @SerializedName("Latitude")
    private double Latitude;
    @SerializedName("Longitude")
    private double Longitude;
    @SerializedName("ShopDiscount")
    private int ShopDiscount;
    // 商家手机
    @SerializedName("Mobile")
    private String Mobile;
    /**
     * Password and paypassword have plain getters, so a payload without these keys leaves both
     * reading null.
     */
    @SerializedName("Password")
    private String Password;
    @SerializedName("paypassword")
    private String paypassword;
    @SerializedName("Status")
    private boolean Status;
    @SerializedName("DispatchPhoto")
    private String DispatchPhoto;
    @SerializedName("provCode")
    private String provCode;
    @SerializedName("provName")
    private String provName;
    @SerializedName("cityCode")
    private String cityCode;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("boroName")
    private String boroName;
    /**
     * 银行名称
     */
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("bank_account")
    private String bankAccount;
    /**
     * 账户名
     */
    @SerializedName("bank_user")
    private String bankUser;
    @SerializedName("bank_check")
    private boolean bankCheck;
    @SerializedName("Scores")
    private int Scores;
    /**
     * Cash1 and Cash2 are Strings, so a numeric JSON value such as 12.5 is kept as its text
     * "12.5". Callers convert it themselves.
     */
    @SerializedName("Cash1")
    private String Cash1;
    @SerializedName("Cash2")
    private String Cash2;
    @SerializedName("ShopProfitsRate")
    private int ShopProfitsRate;
    @SerializedName("sex")
    private String sex;
    /**
     * This reads the "ID" key and is separate from userId. getID returns "" when it is null.
     */
    @SerializedName("ID")
    private String ID;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("lockif")
    private boolean lockif;
    @SerializedName("blacklistif")
    private boolean blacklistif;
    /**
     * The JSON key is "isWork" but the field is named working, so the accessors are isWorking and
     * setWorking. Renaming the field does not change the key Gson reads.
     */
    @SerializedName("isWork")
    private boolean working;
    @SerializedName("leavedate")
    private String leavedate;
    @SerializedName("lastgetmoneydate")
    private String lastgetmoneydate;
    @SerializedName("firstgetscoresdate")
    private String firstgetscoresdate;
    @SerializedName("nopassreason")
    private String nopassreason;
    /**
     * 是否取货返佣
     */
    @SerializedName("vendif")
    private boolean vendif;
    /**
     * 是否供应商
     */
    @SerializedName("fromvendif")
    private boolean fromvendif;
    @SerializedName("seeotherjobif")
    private boolean seeotherjobif;
    @SerializedName("isexactif")
    private boolean isexactif;
    @SerializedName("exactmeter")
    private int exactmeter;
    @SerializedName("interminute")
    private int interminute;
    @SerializedName("trodshopid")
    private String trodshopid;
    /**
     * Filled from "issmzif" and exposed as isRealName, so the key and the accessor names do not
     * match.
     */
    @SerializedName("issmzif")
    private boolean realName;
    @SerializedName("BankId")
    private String BankId;

    /**
     * Parsing accepts either "UserNo" or "userNo" for this field, but Gson writes it back only as
     * "UserNo". If both keys are present, the one read last wins. A null, whether from parsing or
     * from setUserNo(null), comes back as "", so callers can use string methods without a check.
     */
    public String getUserNo() {
        return userNo == null ? "" : userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /**
     * Returns "" instead of null, the same as getUserNo.
     */
    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * A missing "yunxin_accid" key shows up here as "", not null.
     */
    public String getImId() {
        return imId == null ? "" : imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getImToken() {
        return imToken == null ? "" : imToken;
    }

    public void setImToken(String imToken) {
        this.imToken = imToken;
    }

    public boolean isGoRedPacketSquare() {
        return IsGoRedPacketSquare;
    }

    public void setGoRedPacketSquare(boolean goRedPacketSquare) {
        IsGoRedPacketSquare = goRedPacketSquare;
    }

    public boolean isNewUser() {
        return IsNewUser;
    }

    public void setNewUser(boolean newUser) {
        IsNewUser = newUser;
    }

    /**
     * May return null, so callers must check before using the value in a header or string
     * operation.
     */
    public String getAccess_Token() {
        return Access_Token;
    }

    public void setAccess_Token(String access_Token) {
        Access_Token = access_Token;
    }

    /**
     * The getter is named isIsUpdate because the field itself is IsUpdate. Renaming the accessors
     * does not affect parsing, which works on the field.
     */
    public boolean isIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        IsUpdate = isUpdate;
    }

    public boolean isZabif() {
        return zabif;
    }

    public void setZabif(boolean zabif) {
        this.zabif = zabif;
    }

    /**
     * Null-safe like getLogoUrl and getMobile. The other shop fields, such as ShopType and
     * ParentShopID, return null when absent.
     */
    public String getShopName() {
        return ShopName == null ? "" : ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    /**
     * Returns null when "ShopType" was absent, unlike getShopName above.
     */
    public String getShopType() {
        return ShopType;
    }

    public void setShopType(String shopType) {
        ShopType = shopType;
    }

    public String getParentShopID() {
        return ParentShopID;
    }

    public void setParentShopID(String parentShopID) {
        ParentShopID = parentShopID;
    }

    public String getTopshopid() {
        return topshopid;
    }

    public void setTopshopid(String topshopid) {
        this.topshopid = topshopid;
    }

    public String getLogoUrl() {
        return LogoUrl == null ? "" : LogoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        LogoUrl = logoUrl;
    }

    public int getWaitminute() {
        return waitminute;
    }

    public void setWaitminute(int waitminute) {
        this.waitminute = waitminute;
    }

    /**
     * Reads 0.0, not null, when "Latitude" was never sent.
     */
    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public int getShopDiscount() {
        return ShopDiscount;
    }

    public void setShopDiscount(int shopDiscount) {
        ShopDiscount = shopDiscount;
    }

    /**
     * Returns "" rather than null when "Mobile" was missing or was set to null.
     */
    public String getMobile() {
        return Mobile == null ? "" : Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    /**
     * Returns the stored value as is, including null when the key was absent.
     */
    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPaypassword() {
        return paypassword;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getDispatchPhoto() {
        return DispatchPhoto;
    }

    public void setDispatchPhoto(String dispatchPhoto) {
        DispatchPhoto = dispatchPhoto;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBoroName() {
        return boroName;
    }

    public void setBoroName(String boroName) {
        this.boroName = boroName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankUser() {
        return bankUser;
    }

    public void setBankUser(String bankUser) {
        this.bankUser = bankUser;
    }

    public boolean isBankCheck() {
        return bankCheck;
    }

    public void setBankCheck(boolean bankCheck) {
        this.bankCheck = bankCheck;
    }

    /**
     * Defaults to 0 when "Scores" is missing. A fractional JSON number here makes Gson fail the
     * parse.
     */
    public int getScores() {
        return Scores;
    }

    public void setScores(int scores) {
        Scores = scores;
    }

    public String getCash1() {
        return Cash1;
    }

    public void setCash1(String cash1) {
        Cash1 = cash1;
    }

    public String getCash2() {
        return Cash2;
    }

    public void setCash2(String cash2) {
        Cash2 = cash2;
    }

    public int getShopProfitsRate() {
        return ShopProfitsRate;
    }

    public void setShopProfitsRate(int shopProfitsRate) {
        ShopProfitsRate = shopProfitsRate;
    }

    /**
     * Null-safe: an absent "sex" key reads as "".
     */
    public String getSex() {
        return sex == null ? "" : sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Returns "" for a missing "ID" key, which matches getUserId's handling of "UserId".
     */
    public String getID() {
        return ID == null ? "" : ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Kept as the raw string from "birthday" with no date parsing, and may be null.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public boolean isLockif() {
        return lockif;
    }

    public void setLockif(boolean lockif) {
        this.lockif = lockif;
    }

    public boolean isBlacklistif() {
        return blacklistif;
    }

    public void setBlacklistif(boolean blacklistif) {
        this.blacklistif = blacklistif;
    }

    /**
     * False both when "isWork" is false and when the key is missing.
     */
    public boolean isWorking() {
        return working;
    }

    public void setWorking(boolean working) {
        this.working = working;
    }

    public String getLeavedate() {
        return leavedate;
    }

    public void setLeavedate(String leavedate) {
        this.leavedate = leavedate;
    }

    public String getLastgetmoneydate() {
        return lastgetmoneydate;
    }

    public void setLastgetmoneydate(String lastgetmoneydate) {
        this.lastgetmoneydate = lastgetmoneydate;
    }

    public String getFirstgetscoresdate() {
        return firstgetscoresdate;
    }

    public void setFirstgetscoresdate(String firstgetscoresdate) {
        this.firstgetscoresdate = firstgetscoresdate;
    }

    public String getNopassreason() {
        return nopassreason;
    }

    public void setNopassreason(String nopassreason) {
        this.nopassreason = nopassreason;
    }

    public boolean isVendif() {
        return vendif;
    }

    public void setVendif(boolean vendif) {
        this.vendif = vendif;
    }

    public boolean isFromvendif() {
        return fromvendif;
    }

    public void setFromvendif(boolean fromvendif) {
        this.fromvendif = fromvendif;
    }

    public boolean isSeeotherjobif() {
        return seeotherjobif;
    }

    public void setSeeotherjobif(boolean seeotherjobif) {
        this.seeotherjobif = seeotherjobif;
    }

    public boolean isIsexactif() {
        return isexactif;
    }

    public void setIsexactif(boolean isexactif) {
        this.isexactif = isexactif;
    }

    /**
     * Stays 0 when "exactmeter" is absent, so callers cannot tell an unsent value from an explicit
     * 0.
     */
    public int getExactmeter() {
        return exactmeter;
    }

    public void setExactmeter(int exactmeter) {
        this.exactmeter = exactmeter;
    }

    public int getInterminute() {
        return interminute;
    }

    public void setInterminute(int interminute) {
        this.interminute = interminute;
    }

    public String getTrodshopid() {
        return trodshopid;
    }

    public void setTrodshopid(String trodshopid) {
        this.trodshopid = trodshopid;
    }

    /**
     * False when "issmzif" is false or absent.
     */
    public boolean isRealName() {
        return realName;
    }

    public void setRealName(boolean realName) {
        this.realName = realName;
    }

    /**
     * Null-safe, unlike bankName, bankAccount and bankUser, which return null when their keys are
     * missing.
     */
    public String getBankId() {
        return BankId == null ? "" : BankId;
    }

    /**
     * Stores null as given. Only the getter replaces it with "".
     */
    public void setBankId(String bankId) {
        BankId = bankId;
    }
}
