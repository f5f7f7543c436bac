/*
 * Holds a flat set of account, shop, location, bank and profile values with plain accessors, and
 * carries them across Android Parcel boundaries. writeToParcel writes every field in one fixed
 * sequence, and the protected Parcel constructor reads them back in exactly that sequence, so the
 * two must stay aligned field for field and type for type. CREATOR is the hook the Parcelable
 * machinery calls to rebuild an instance, and it delegates to that constructor. The public
 * no-argument constructor leaves every field at its Java default, so instances are filled through
 * the setters.
 */
package com.meltetia.commonlibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginBean implements Parcelable {
    /**
     * miniLogoUrl : 小头像
     * workif : 是否离职
     * leavedate : 离职日期
     * firstgetscoresdate : 领取积分日期
     * nopassreason : 审核不通过时自动生成，格式为不通过原因0,不通过原因1,不通过原因2
     * issmzif : 是否实名认证
     */

    private String miniLogoUrl;
    /**
     * Date-like values such as CREATE_DATE and MODI_DATE are kept as raw strings; nothing in this
     * class parses or checks their format, so any text a caller sets is stored and parcelled
     * unchanged.
     */
    private String COMPANY;
    private String SHOPID;
    private String CREATE_DATE;
    private String MODIFIER;
    private String MODI_DATE;
    /**
     * Parcelled with writeInt and read back with readInt, so the full int range survives the round
     * trip.
     */
    private int FLAG;
    /**
     * Like every boolean in this class, this travels through the parcel as a single byte rather
     * than as a boolean call.
     */
    private boolean IsUpdate;
    private String ShopName;
    private String ShopType;
    private String Phone;
    private String Address;
    private String E_Mail;
    private String Contact;
    private String ParentShopID;
    private String topshopid;
    private String LogoUrl;
    private String Remark;
    /**
     * UDF01 to UDF06 are strings and UDF07 to UDF12 are doubles; the parcel code relies on this
     * split, writing the first six with writeString and the next six with writeDouble, so changing
     * one of these types means changing both parcel methods at the matching position.
     */
    private String UDF01;
    private String UDF02;
    private String UDF03;
    private String UDF04;
    private String UDF05;
    private String UDF06;
    private double UDF07;
    private double UDF08;
    private double UDF09;
    private double UDF10;
    private double UDF11;
    private double UDF12;
    /**
     * Latitude and Longitude default to 0.0 when never set, and the parcel carries 0.0 the same
     * way, so an unset coordinate cannot be told apart from a real 0.0 value once it has been read
     * back.
     */
    private double Latitude;
    private double Longitude;
    private String ShopCategory;
    private String Mobile;
    /**
     * Stored and parcelled as the same plain string it was set to; this class applies no
     * transformation to it.
     */
    private String Password;
    private boolean Status;
    private String License;
    private String IDPhoto;
    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String boroCode;
    private String boroName;
    private String bank_name;
    private String bank_account;
    private String bank_user;
    private boolean bank_check;
    private String alipay_account;
    private boolean alipay_check;
    /**
     * Scores, Cash1 and Cash2 are doubles with the same 0.0 default, written consecutively in the
     * parcel right after the alipay fields.
     */
    private double Scores;
    private double Cash1;
    private double Cash2;
    private String sex;
    private String ID;
    private String birthday;
    private String country;
    private String nation;
    private String nation_city;
    private String job;
    private String companynature;
    private String companybuilddate;
    private String companysize;
    private boolean workif;
    private String leavedate;
    private String firstgetscoresdate;
    private String nopassreason;
    private boolean issmzif;
    /**
     * Declared last and also written and read last in the parcel; a new field added after it must
     * be appended at the end of both writeToParcel and the Parcel constructor to keep earlier
     * fields readable.
     */
    private  String alipay_ali_public_key; // 蚂蚁这号的公钥

    public String getMiniLogoUrl() {
        return miniLogoUrl;
    }

    public void setMiniLogoUrl(String miniLogoUrl) {
        this.miniLogoUrl = miniLogoUrl;
    }

    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getSHOPID() {
        return SHOPID;
    }

    public void setSHOPID(String SHOPID) {
        this.SHOPID = SHOPID;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getMODIFIER() {
        return MODIFIER;
    }

    public void setMODIFIER(String MODIFIER) {
        this.MODIFIER = MODIFIER;
    }

    public String getMODI_DATE() {
        return MODI_DATE;
    }

    public void setMODI_DATE(String MODI_DATE) {
        this.MODI_DATE = MODI_DATE;
    }

    public int getFLAG() {
        return FLAG;
    }

    public void setFLAG(int FLAG) {
        this.FLAG = FLAG;
    }

    public boolean isIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(boolean IsUpdate) {
        this.IsUpdate = IsUpdate;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getShopType() {
        return ShopType;
    }

    public void setShopType(String ShopType) {
        this.ShopType = ShopType;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getE_Mail() {
        return E_Mail;
    }

    public void setE_Mail(String E_Mail) {
        this.E_Mail = E_Mail;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    public String getParentShopID() {
        return ParentShopID;
    }

    public void setParentShopID(String ParentShopID) {
        this.ParentShopID = ParentShopID;
    }

    public String getTopshopid() {
        return topshopid;
    }

    public void setTopshopid(String topshopid) {
        this.topshopid = topshopid;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getUDF01() {
        return UDF01;
    }

    public void setUDF01(String UDF01) {
        this.UDF01 = UDF01;
    }

    public String getUDF02() {
        return UDF02;
    }

    public void setUDF02(String UDF02) {
        this.UDF02 = UDF02;
    }

    public String getUDF03() {
        return UDF03;
    }

    public void setUDF03(String UDF03) {
        this.UDF03 = UDF03;
    }

    public String getUDF04() {
        return UDF04;
    }

    public void setUDF04(String UDF04) {
        this.UDF04 = UDF04;
    }

    public String getUDF05() {
        return UDF05;
    }

    public void setUDF05(String UDF05) {
        this.UDF05 = UDF05;
    }

    public String getUDF06() {
        return UDF06;
    }

    public void setUDF06(String UDF06) {
        this.UDF06 = UDF06;
    }

    public double getUDF07() {
        return UDF07;
    }

    public void setUDF07(double UDF07) {
        this.UDF07 = UDF07;
    }

    public double getUDF08() {
        return UDF08;
    }

    public void setUDF08(double UDF08) {
        this.UDF08 = UDF08;
    }

    public double getUDF09() {
        return UDF09;
    }

    public void setUDF09(double UDF09) {
        this.UDF09 = UDF09;
    }

    public double getUDF10() {
        return UDF10;
    }

    public void setUDF10(double UDF10) {
        this.UDF10 = UDF10;
    }

    public double getUDF11() {
        return UDF11;
    }

    public void setUDF11(double UDF11) {
        this.UDF11 = UDF11;
    }

    public double getUDF12() {
        return UDF12;
    }

    public void setUDF12(double UDF12) {
        this.UDF12 = UDF12;
    }

    /**
     * These accessors sit among the UDF ones, but source position of members has no effect on the
     * parcel layout; only the sequence of calls in writeToParcel and the Parcel constructor
     * decides it.
     */
    public String getAlipay_ali_public_key() {
        return alipay_ali_public_key;
    }

    public void setAlipay_ali_public_key(String alipay_ali_public_key) {
        this.alipay_ali_public_key = alipay_ali_public_key;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public String getShopCategory() {
        return ShopCategory;
    }

    public void setShopCategory(String ShopCategory) {
        this.ShopCategory = ShopCategory;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getLicense() {
        return License;
    }

    public void setLicense(String License) {
        this.License = License;
    }

    public String getIDPhoto() {
        return IDPhoto;
    }

    public void setIDPhoto(String IDPhoto) {
        this.IDPhoto = IDPhoto;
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

    public String getBoroCode() {
        return boroCode;
    }

    public void setBoroCode(String boroCode) {
        this.boroCode = boroCode;
    }

    public String getBoroName() {
        return boroName;
    }

    public void setBoroName(String boroName) {
        this.boroName = boroName;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getBank_user() {
        return bank_user;
    }

    public void setBank_user(String bank_user) {
        this.bank_user = bank_user;
    }

    public boolean isBank_check() {
        return bank_check;
    }

    public void setBank_check(boolean bank_check) {
        this.bank_check = bank_check;
    }

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public boolean isAlipay_check() {
        return alipay_check;
    }

    public void setAlipay_check(boolean alipay_check) {
        this.alipay_check = alipay_check;
    }

    public double getScores() {
        return Scores;
    }

    public void setScores(double Scores) {
        this.Scores = Scores;
    }

    public double getCash1() {
        return Cash1;
    }

    public void setCash1(double Cash1) {
        this.Cash1 = Cash1;
    }

    public double getCash2() {
        return Cash2;
    }

    public void setCash2(double Cash2) {
        this.Cash2 = Cash2;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getNation_city() {
        return nation_city;
    }

    public void setNation_city(String nation_city) {
        this.nation_city = nation_city;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getCompanynature() {
        return companynature;
    }

    public void setCompanynature(String companynature) {
        this.companynature = companynature;
    }

    public String getCompanybuilddate() {
        return companybuilddate;
    }

    public void setCompanybuilddate(String companybuilddate) {
        this.companybuilddate = companybuilddate;
    }

    public String getCompanysize() {
        return companysize;
    }

    public void setCompanysize(String companysize) {
        this.companysize = companysize;
    }

    public boolean isWorkif() {
        return workif;
    }

    public void setWorkif(boolean workif) {
        this.workif = workif;
    }

    public String getLeavedate() {
        return leavedate;
    }

    public void setLeavedate(String leavedate) {
        this.leavedate = leavedate;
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

    public boolean isIssmzif() {
        return issmzif;
    }

    public void setIssmzif(boolean issmzif) {
        this.issmzif = issmzif;
    }

    /**
     * Needed because declaring the protected Parcel constructor removes Java's implicit default
     * constructor; without this, callers could not create an empty instance to fill through
     * setters.
     */
    public LoginBean() {
    }

    /**
     * Returns 0 because the contents hold only strings, numbers and byte-encoded booleans, so no
     * file-descriptor flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not consulted here, since no field is itself a Parcelable. Each value
     * is appended in declaration order; for example, an instance with FLAG 3 and IsUpdate true
     * writes six strings, then the int 3, then the byte 1. A null string is accepted by
     * writeString and comes back as null on the read side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.miniLogoUrl);
        dest.writeString(this.COMPANY);
        dest.writeString(this.SHOPID);
        dest.writeString(this.CREATE_DATE);
        dest.writeString(this.MODIFIER);
        dest.writeString(this.MODI_DATE);
        dest.writeInt(this.FLAG);
        // The boolean is encoded as byte 1 for true and 0 for false; the constructor decodes it
        // with a not-equal-to-zero test.
        dest.writeByte(this.IsUpdate ? (byte) 1 : (byte) 0);
        dest.writeString(this.ShopName);
        dest.writeString(this.ShopType);
        dest.writeString(this.Phone);
        dest.writeString(this.Address);
        dest.writeString(this.E_Mail);
        dest.writeString(this.Contact);
        dest.writeString(this.ParentShopID);
        dest.writeString(this.topshopid);
        dest.writeString(this.LogoUrl);
        dest.writeString(this.Remark);
        // Six writeString calls for UDF01 to UDF06 come first, and the doubles follow; the reads
        // must use readString six times before switching to readDouble.
        dest.writeString(this.UDF01);
        dest.writeString(this.UDF02);
        dest.writeString(this.UDF03);
        dest.writeString(this.UDF04);
        dest.writeString(this.UDF05);
        dest.writeString(this.UDF06);
        // Eight writeDouble calls follow in a row (UDF07 to UDF12, Latitude, Longitude); swapping
        // two of them here without swapping the reads would silently exchange their values,
        // because every slot has the same type and nothing detects the mismatch.
        dest.writeDouble(this.UDF07);
        dest.writeDouble(this.UDF08);
        dest.writeDouble(this.UDF09);
        dest.writeDouble(this.UDF10);
        dest.writeDouble(this.UDF11);
        dest.writeDouble(this.UDF12);
        dest.writeDouble(this.Latitude);
        dest.writeDouble(this.Longitude);
        dest.writeString(this.ShopCategory);
        dest.writeString(this.Mobile);
        dest.writeString(this.Password);
        // Status uses the same one-byte encoding, placed between Password and License in the
        // sequence.
        dest.writeByte(this.Status ? (byte) 1 : (byte) 0);
        dest.writeString(this.License);
        dest.writeString(this.IDPhoto);
        dest.writeString(this.provCode);
        dest.writeString(this.provName);
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeString(this.boroCode);
        dest.writeString(this.boroName);
        dest.writeString(this.bank_name);
        dest.writeString(this.bank_account);
        dest.writeString(this.bank_user);
        // bank_check and alipay_check each follow their own string field and use the same one-byte
        // boolean encoding.
        dest.writeByte(this.bank_check ? (byte) 1 : (byte) 0);
        dest.writeString(this.alipay_account);
        dest.writeByte(this.alipay_check ? (byte) 1 : (byte) 0);
        // Scores, Cash1 and Cash2 are written here as three consecutive doubles, matching the
        // three readDouble calls in the constructor.
        dest.writeDouble(this.Scores);
        dest.writeDouble(this.Cash1);
        dest.writeDouble(this.Cash2);
        dest.writeString(this.sex);
        dest.writeString(this.ID);
        dest.writeString(this.birthday);
        dest.writeString(this.country);
        dest.writeString(this.nation);
        dest.writeString(this.nation_city);
        dest.writeString(this.job);
        dest.writeString(this.companynature);
        dest.writeString(this.companybuilddate);
        dest.writeString(this.companysize);
        // workif and issmzif are the last two booleans; issmzif comes directly before the final
        // string, alipay_ali_public_key.
        dest.writeByte(this.workif ? (byte) 1 : (byte) 0);
        dest.writeString(this.leavedate);
        dest.writeString(this.firstgetscoresdate);
        dest.writeString(this.nopassreason);
        dest.writeByte(this.issmzif ? (byte) 1 : (byte) 0);
        dest.writeString(this.alipay_ali_public_key);
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them; a parcel is read positionally,
     * so one read of the wrong type or one skipped read shifts every later field onto the wrong
     * bytes. It is protected, so outside this package and its subclasses, instances are rebuilt
     * through CREATOR.
     */
    protected LoginBean(Parcel in) {
        this.miniLogoUrl = in.readString();
        this.COMPANY = in.readString();
        this.SHOPID = in.readString();
        this.CREATE_DATE = in.readString();
        this.MODIFIER = in.readString();
        this.MODI_DATE = in.readString();
        this.FLAG = in.readInt();
        // Any nonzero byte decodes as true, so 1 gives true and 0 gives false, mirroring the write
        // side.
        this.IsUpdate = in.readByte() != 0;
        this.ShopName = in.readString();
        this.ShopType = in.readString();
        this.Phone = in.readString();
        this.Address = in.readString();
        this.E_Mail = in.readString();
        this.Contact = in.readString();
        this.ParentShopID = in.readString();
        this.topshopid = in.readString();
        this.LogoUrl = in.readString();
        this.Remark = in.readString();
        this.UDF01 = in.readString();
        this.UDF02 = in.readString();
        this.UDF03 = in.readString();
        this.UDF04 = in.readString();
        this.UDF05 = in.readString();
        this.UDF06 = in.readString();
        // These eight readDouble calls pair one-to-one with the eight writeDouble calls for UDF07
        // through Longitude.
        this.UDF07 = in.readDouble();
        this.UDF08 = in.readDouble();
        this.UDF09 = in.readDouble();
        this.UDF10 = in.readDouble();
        this.UDF11 = in.readDouble();
        this.UDF12 = in.readDouble();
        this.Latitude = in.readDouble();
        this.Longitude = in.readDouble();
        this.ShopCategory = in.readString();
        this.Mobile = in.readString();
        this.Password = in.readString();
        this.Status = in.readByte() != 0;
        this.License = in.readString();
        this.IDPhoto = in.readString();
        this.provCode = in.readString();
        this.provName = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();
        this.boroCode = in.readString();
        this.boroName = in.readString();
        this.bank_name = in.readString();
        this.bank_account = in.readString();
        this.bank_user = in.readString();
        this.bank_check = in.readByte() != 0;
        this.alipay_account = in.readString();
        this.alipay_check = in.readByte() != 0;
        // Scores, Cash1 and Cash2 are read back as three doubles, in the same sequence they were
        // written.
        this.Scores = in.readDouble();
        this.Cash1 = in.readDouble();
        this.Cash2 = in.readDouble();
        this.sex = in.readString();
        this.ID = in.readString();
        this.birthday = in.readString();
        this.country = in.readString();
        this.nation = in.readString();
        this.nation_city = in.readString();
        this.job = in.readString();
        this.companynature = in.readString();
        this.companybuilddate = in.readString();
        this.companysize = in.readString();
        this.workif = in.readByte() != 0;
        this.leavedate = in.readString();
        this.firstgetscoresdate = in.readString();
        this.nopassreason = in.readString();
        this.issmzif = in.readByte() != 0;
        // The final read matches the final write; both methods end on this field.
        this.alipay_ali_public_key = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static field by the name CREATOR; User.readParcelable
     * relies on it to rebuild a nested LoginBean.
     */
    public static final Creator<LoginBean> CREATOR = new Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes values starting at the parcel's
            // current position.
            return new LoginBean(source);
        }

        @Override
        public LoginBean[] newArray(int size) {
            // Allocates an array of the requested length whose slots are all null; filling them is
            // left to the caller.
            return new LoginBean[size];
        }
    };
}
