/*
 * Holds one job posting, filled by Gson from JSON keyed by the @SerializedName names, and lets it
 * pass between Android components as a Parcelable. The outer JobDetails carries three status flags
 * (favorite, applied, working) and wraps a nested Detail that holds the posting itself: title,
 * pay, award, enterprise, location and status fields. Parceling is a fixed-order stream of values:
 * JobDetails writes its flags and then hands off to Detail.writeToParcel, and each Parcel
 * constructor must read back the same types in the same sequence. Many Detail string getters turn
 * null into an empty string, so their callers can skip null checks.
 */
package com.gb.meltetia.jobdetails.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level model that Gson fills from JSON and Android rebuilds from a Parcel through CREATOR; it
 * owns one nested Detail plus the flags mapped from the JSON keys isFavorite, isApplied, isWorking
 * and isRecommend.
 */
public class JobDetails implements Parcelable {

    /**
     * Stays null when the JSON has no "detail" key; the parcel code below writes and reads a null
     * Detail without failing, so callers of getDetail must still check for null.
     */
    @SerializedName("detail")
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * Primitive flags default to false when their JSON key is absent, because Gson only assigns
     * fields whose keys it finds.
     */
    @SerializedName("isFavorite")
    private boolean isFavorite;
    @SerializedName("isApplied")
    private boolean isApplied;
    @SerializedName("isWorking")
    private boolean isWorking;
    @SerializedName("isRecommend")
    private boolean isRecommend;

    /**
     * Getters follow the isX pattern while the setters are named setIsX, so code that looks up
     * accessors by bean naming will not pair them.
     */
    public boolean isFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isApplied() {
        return isApplied;
    }

    public void setIsApplied(boolean isApplied) {
        this.isApplied = isApplied;
    }

    public boolean isWorking() {
        return isWorking;
    }

    public void setIsWorking(boolean isWorking) {
        this.isWorking = isWorking;
    }

    /**
     * Zero means the flattened data contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three flag bytes first and the Detail last; the protected constructor below reads in
     * exactly this order, so any new field must be added at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean write here, so each flag becomes one byte, 1 for true and 0 for
        // false; for example isApplied true and isWorking false are written as bytes 1 and 0.
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isApplied ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isWorking ? (byte) 1 : (byte) 0);
        // writeParcelable records the Detail class name before its contents, which is why reading
        // it back needs a class loader; a null detail is written as a null marker and comes back
        // as null.
        dest.writeParcelable(this.detail, flags);
    }

    /**
     * No-argument constructor used by Gson and by plain callers; every flag starts false and
     * detail starts null.
     */
    public JobDetails() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel; reading even one value out of
     * order would shift every later value and corrupt the Detail that follows.
     */
    protected JobDetails(Parcel in) {
        // Any nonzero byte counts as true, matching the 1 or 0 written in writeToParcel.
        this.isFavorite = in.readByte() != 0;
        this.isApplied = in.readByte() != 0;
        this.isWorking = in.readByte() != 0;
        // Detail's own class loader is passed so Android can locate the class whose name
        // writeParcelable recorded.
        this.detail = in.readParcelable(Detail.class.getClassLoader());
    }

    /**
     * Android finds this factory through the required static field name CREATOR when it unparcels
     * a JobDetails, for example from an Intent extra.
     */
    public static final Parcelable.Creator<JobDetails> CREATOR = new Parcelable.Creator<JobDetails>() {
        @Override
        public JobDetails createFromParcel(Parcel source) {
            return new JobDetails(source);
        }

        @Override
        public JobDetails[] newArray(int size) {
            // Only allocates an array of the requested size with every slot null; the framework
            // fills it with createFromParcel.
            return new JobDetails[size];
        }
    };

    /**
     * Holds the posting fields parsed from the "detail" JSON object and parcels them in its own
     * fixed order, which differs from the order in which the fields are declared.
     */
    public static class Detail implements Parcelable {

        /**
         * Several string fields like this one stay null when their key is absent; their getters
         * below turn null into an empty string.
         */
        @SerializedName("jobTitle")
        private String jobTitle;

        @SerializedName("jobType")
        private String jobType;

        @SerializedName("jobTypeDesc")
        private String jobTypeDesc;

        @SerializedName("jobNature")
        private String jobNature;

        @SerializedName("jobNatureDesc")
        private String jobNatureDesc;

        /**
         * Primitive count, so a missing key leaves 0, not null.
         */
        @SerializedName("vacancy")
        private int vacancy;

        @SerializedName("description")
        private String description;

        @SerializedName("salaryType")
        private String salaryType;

        @SerializedName("salaryTypeDesc")
        private String salaryTypeDesc;

        /**
         * The pay range is stored as two plain doubles; nothing in this class orders or validates
         * the pair, so salaryFrom and salaryTo are shown as sent.
         */
        @SerializedName("salaryFrom")
        private double salaryFrom;

        @SerializedName("salaryTo")
        private double salaryTo;

        /**
         * award and entryAward are primitive doubles that default to 0.0, so a missing amount
         * cannot be told apart from a real zero.
         */
        @SerializedName("award")
        private double award;

        @SerializedName("awardType")
        private String awardType;

        @SerializedName("awardTypeDesc")
        private String awardTypeDesc;

        /**
         * hasEntryAward and entryAward are parsed independently; the flag is not derived from the
         * amount or the other way round.
         */
        @SerializedName("hasEntryAward")
        private boolean hasEntryAward;

        @SerializedName("entryAward")
        private double entryAward;

        @SerializedName("entryAwardMonth")
        private String entryAwardMonth;

        /**
         * 佣金发放结算方式
         */
        @SerializedName("awardSettleType")
        private String awardSettleType;


        /**
         * 招聘单位
         */
        @SerializedName("recruitmentEnterprises")
        private String recruitmentEnterprises;


        /**
         * 是否推荐招聘
         */
        @SerializedName("isRecommend")
        private boolean isRecommend;


        /**
         * 公司展示视频
         */
        @SerializedName("companyShowVideo")
        private String companyShowVideo;


        /***
         * 经度
         */
        @SerializedName("longitude")
        private Double longitude;


        /***
         * 纬度
         */
        @SerializedName("latitude")
        private Double latitude;

        /**
         * 服务商简码
         */
        @SerializedName("enterpriseCode")
        private String enterpriseCode;


        /**
         * 服务商图片
         */
        @SerializedName("enterpriseFiles")
        private List<String> enterpriseFiles;


        /**
         * 发布类型
         */
        @SerializedName("publishType")
        private String publishType = "0";


        /**
         * 招聘方备注
         */
        @SerializedName("recruitmentEnterprisesRemark")
        private String recruitmentEnterprisesRemark;


        /**
         * 招聘方地址
         */
        @SerializedName("recruitmentEnterprisesAddress")
        private String recruitmentEnterprisesAddress;


        /**
         * 服务商简码
         */
        @SerializedName("fdEnterprises")
        private String fdEnterprises;

        /**
         * 服务商地址
         */
        @SerializedName("fdEnterprisesAdderss")
        private String fdEnterprisesAdderss;
        /**
         * 年龄
         */
        @SerializedName("age")
        private String age = "";
        /**
         * 性别
         */
        @SerializedName("sex")
        private String sex = "";

        /**
         * 服务商Logo
         */
        @SerializedName("fdEnterpriseLogoUrl")
        private String fdEnterpriseLogoUrl;
        /**
         * 店铺ID
         */
        @SerializedName("shopid")
        private String shopid;


        /**
         * 用户角色
         */
        @SerializedName("userRole")
        private String userRole;

        /**
         * 状态
         */
        @SerializedName("status")
        private String status;

        /**
         * Paired with status; both getters return an empty string in place of null.
         */
        @SerializedName("statusDesc")
        private String statusDesc;

        /**
         * Unlike the null-safe getters further down, this returns the raw field, so it can be null
         * when the JSON omits recruitmentEnterprises.
         */
        public String getRecruitmentEnterprises() {
            return recruitmentEnterprises;
        }

        public void setRecruitmentEnterprises(String recruitmentEnterprises) {
            this.recruitmentEnterprises = recruitmentEnterprises;
        }

        /**
         * Boolean accessors here use the isX and setX naming, unlike the setIsX setters on the
         * outer class.
         */
        public boolean isRecommend() {
            return isRecommend;
        }

        public void setRecommend(boolean recommend) {
            isRecommend = recommend;
        }

        public String getCompanyShowVideo() {
            return companyShowVideo;
        }

        public void setCompanyShowVideo(String companyShowVideo) {
            this.companyShowVideo = companyShowVideo;
        }

        /**
         * Coordinates are boxed Doubles, so they are null when the JSON has no value; after a
         * parcel round trip a null comes back as 0.0.
         */
        public Double getLatitude() {
            return latitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public String getEnterpriseCode() {
            return enterpriseCode;
        }

        public void setEnterpriseCode(String enterpriseCode) {
            this.enterpriseCode = enterpriseCode;
        }

        /**
         * Returns the stored list itself, so changes made through the result are seen by this
         * Detail; it can be null.
         */
        public List<String> getEnterpriseFiles() {
            return enterpriseFiles;
        }

        public void setEnterpriseFiles(List<String> enterpriseFiles) {
            this.enterpriseFiles = enterpriseFiles;
        }

        /**
         * The field starts as "0" in a Detail built with the no-argument constructor, and keeps
         * that value when the JSON has no publishType key.
         */
        public String getPublishType() {
            return publishType;
        }

        public void setPublishType(String publishType) {
            this.publishType = publishType;
        }

        public String getRecruitmentEnterprisesRemark() {
            return recruitmentEnterprisesRemark;
        }

        public void setRecruitmentEnterprisesRemark(String recruitmentEnterprisesRemark) {
            this.recruitmentEnterprisesRemark = recruitmentEnterprisesRemark;
        }

        public String getRecruitmentEnterprisesAddress() {
            return recruitmentEnterprisesAddress;
        }

        public void setRecruitmentEnterprisesAddress(String recruitmentEnterprisesAddress) {
            this.recruitmentEnterprisesAddress = recruitmentEnterprisesAddress;
        }

        public String getFdEnterprises() {
            return fdEnterprises;
        }

        public void setFdEnterprises(String fdEnterprises) {
            this.fdEnterprises = fdEnterprises;
        }

        public String getFdEnterprisesAdderss() {
            return fdEnterprisesAdderss;
        }

        public void setFdEnterprisesAdderss(String fdEnterprisesAdderss) {
            this.fdEnterprisesAdderss = fdEnterprisesAdderss;
        }

        /**
         * age and sex start as empty strings rather than null, but a setter call or parcel read
         * with null can still make these getters return null.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getFdEnterpriseLogoUrl() {
            return fdEnterpriseLogoUrl;
        }

        public void setFdEnterpriseLogoUrl(String fdEnterpriseLogoUrl) {
            this.fdEnterpriseLogoUrl = fdEnterpriseLogoUrl;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        /**
         * Null-safe: an absent status reads as an empty string, so callers may compare it with
         * equals without a null check.
         */
        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusDesc() {
            return statusDesc == null ? "" : statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getAwardSettleType() {
            return awardSettleType == null ? "" : awardSettleType;
        }

        public void setAwardSettleType(String awardSettleType) {
            this.awardSettleType = awardSettleType;
        }

        /**
         * Mapped from the JSON key isReptile and parceled as a single byte.
         */
        @SerializedName("isReptile")
        private boolean isReptile;

        public boolean isReptile() {
            return isReptile;
        }

        public void setReptile(boolean reptile) {
            isReptile = reptile;
        }

        /**
         * 截止日期
         */
        @SerializedName("deadLineDate")
        private String deadLineDate;

        /**
         * Primitive flag parceled as a byte after benefits.
         */
        @SerializedName("hasCommission")
        private boolean hasCommission;

        /**
         * The deadline is kept as the raw string from the server; no date parsing or checking
         * happens here.
         */
        public String getDeadLineDate() {
            return deadLineDate == null ? "" : deadLineDate;
        }

        public void setDeadLineDate(String deadLineDate) {
            this.deadLineDate = deadLineDate;
        }

        public boolean isHasCommission() {
            return hasCommission;
        }

        public void setHasCommission(boolean hasCommission) {
            this.hasCommission = hasCommission;
        }

        public String getJobTitle() {
            return jobTitle == null ? "" : jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getJobType() {
            return jobType == null ? "" : jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public String getJobTypeDesc() {
            return jobTypeDesc == null ? "" : jobTypeDesc;
        }

        public void setJobTypeDesc(String jobTypeDesc) {
            this.jobTypeDesc = jobTypeDesc;
        }

        public String getJobNature() {
            return jobNature == null ? "" : jobNature;
        }

        public void setJobNature(String jobNature) {
            this.jobNature = jobNature;
        }

        public String getJobNatureDesc() {
            return jobNatureDesc == null ? "" : jobNatureDesc;
        }

        public void setJobNatureDesc(String jobNatureDesc) {
            this.jobNatureDesc = jobNatureDesc;
        }

        public int getVacancy() {
            return vacancy;
        }

        public void setVacancy(int vacancy) {
            this.vacancy = vacancy;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSalaryType() {
            return salaryType == null ? "" : salaryType;
        }

        public void setSalaryType(String salaryType) {
            this.salaryType = salaryType;
        }

        public String getSalaryTypeDesc() {
            return salaryTypeDesc == null ? "" : salaryTypeDesc;
        }

        public void setSalaryTypeDesc(String salaryTypeDesc) {
            this.salaryTypeDesc = salaryTypeDesc;
        }

        /**
         * Returns 0.0 when the key was absent, because the field is a primitive double.
         */
        public double getSalaryFrom() {
            return salaryFrom;
        }

        public void setSalaryFrom(double salaryFrom) {
            this.salaryFrom = salaryFrom;
        }

        public double getSalaryTo() {
            return salaryTo;
        }

        public void setSalaryTo(double salaryTo) {
            this.salaryTo = salaryTo;
        }

        public double getAward() {
            return award;
        }

        public void setAward(double award) {
            this.award = award;
        }

        public String getAwardType() {
            return awardType == null ? "" : awardType;
        }

        public void setAwardType(String awardType) {
            this.awardType = awardType;
        }

        public String getAwardTypeDesc() {
            return awardTypeDesc == null ? "" : awardTypeDesc;
        }

        public void setAwardTypeDesc(String awardTypeDesc) {
            this.awardTypeDesc = awardTypeDesc;
        }

        public boolean isHasEntryAward() {
            return hasEntryAward;
        }

        public void setHasEntryAward(boolean hasEntryAward) {
            this.hasEntryAward = hasEntryAward;
        }

        public double getEntryAward() {
            return entryAward;
        }

        public void setEntryAward(double entryAward) {
            this.entryAward = entryAward;
        }

        public String getEntryAwardMonth() {
            return entryAwardMonth == null ? "" : entryAwardMonth;
        }

        public void setEntryAwardMonth(String entryAwardMonth) {
            this.entryAwardMonth = entryAwardMonth;
        }

        /**
         * The field this getter reads is declared further down the class, which Java allows for
         * instance fields used inside methods.
         */
        public String getEnterpriseName() {
            return enterpriseName == null ? "" : enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getEnterpriseLogoUrl() {
            return enterpriseLogoUrl == null ? "" : enterpriseLogoUrl;
        }

        public void setEnterpriseLogoUrl(String enterpriseLogoUrl) {
            this.enterpriseLogoUrl = enterpriseLogoUrl;
        }

        public String getEnterpriseNature() {
            return enterpriseNature == null ? "" : enterpriseNature;
        }

        public void setEnterpriseNature(String enterpriseNature) {
            this.enterpriseNature = enterpriseNature;
        }

        public String getEnterpriseScale() {
            return enterpriseScale == null ? "" : enterpriseScale;
        }

        public void setEnterpriseScale(String enterpriseScale) {
            this.enterpriseScale = enterpriseScale;
        }

        public String getEnterpriseInfo() {
            return enterpriseInfo == null ? "" : enterpriseInfo;
        }

        public void setEnterpriseInfo(String enterpriseInfo) {
            this.enterpriseInfo = enterpriseInfo;
        }

        public String getProvinceName() {
            return provinceName == null ? "" : provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getProvinceCode() {
            return provinceCode == null ? "" : provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityName() {
            return cityName == null ? "" : cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCityCode() {
            return cityCode == null ? "" : cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getDistrictName() {
            return districtName == null ? "" : districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getDistrictCode() {
            return districtCode == null ? "" : districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getAddress() {
            return address == null ? "" : address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public boolean isShowEnterpriseDetail() {
            return showEnterpriseDetail;
        }

        public void setShowEnterpriseDetail(boolean showEnterpriseDetail) {
            this.showEnterpriseDetail = showEnterpriseDetail;
        }

        public String getEnterpriseId() {
            return enterpriseId == null ? "" : enterpriseId;
        }

        public void setEnterpriseId(String enterpriseId) {
            this.enterpriseId = enterpriseId;
        }

        /**
         * Returns the stored list or null as-is, with no empty-list replacement, unlike the string
         * getters.
         */
        public List<String> getBenefits() {
            return benefits;
        }

        public void setBenefits(List<String> benefits) {
            this.benefits = benefits;
        }

        /**
         * These enterprise and location fields are declared after their accessors; their position
         * in the class has no effect on Gson mapping or on parcel order.
         */
        @SerializedName("enterpriseName")
        private String enterpriseName;

        @SerializedName("enterpriseLogoUrl")
        private String enterpriseLogoUrl;

        @SerializedName("enterpriseNature")
        private String enterpriseNature;

        @SerializedName("enterpriseScale")
        private String enterpriseScale;

        @SerializedName("enterpriseInfo")
        private String enterpriseInfo;

        @SerializedName("provinceName")
        private String provinceName;

        @SerializedName("provinceCode")
        private String provinceCode;

        @SerializedName("cityName")
        private String cityName;

        @SerializedName("cityCode")
        private String cityCode;

        @SerializedName("districtName")
        private String districtName;

        @SerializedName("districtCode")
        private String districtCode;

        @SerializedName("address")
        private String address;

        /**
         * Primitive flag, false when absent, parceled as one byte right after address.
         */
        @SerializedName("showEnterpriseDetail")
        private boolean showEnterpriseDetail;

        @SerializedName("enterpriseId")
        private String enterpriseId;

        @SerializedName("benefits")
        private List<String> benefits;

        /**
         * Used by Gson and by callers; the field initializers give publishType "0" and age and sex
         * "", and all other fields get Java defaults.
         */
        public Detail() {
        }

        /**
         * Writes every field in a sequence that Detail(Parcel) mirrors value for value; strings,
         * doubles, bytes and string lists each take their own encoding, so a type mismatch at one
         * position misreads all the rest.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must match Detail(Parcel)
            dest.writeString(this.jobTitle);
            dest.writeString(this.jobType);
            dest.writeString(this.jobTypeDesc);
            dest.writeString(this.jobNature);
            dest.writeString(this.jobNatureDesc);
            // publishType is written sixth, between jobNatureDesc and vacancy, though it is
            // declared much later; the read side takes it at the same slot.
            dest.writeString(this.publishType);
            dest.writeInt(this.vacancy);
            dest.writeString(this.description);
            dest.writeString(this.salaryType);
            // age and sex sit after salaryType in the stream, not next to the other profile
            // fields.
            dest.writeString(this.age);
            dest.writeString(this.sex);
            dest.writeString(this.companyShowVideo);
            // writeDouble cannot take null, so a missing coordinate is written as 0; a longitude
            // of null and one of 0.0 produce the same bytes.
            dest.writeDouble(this.longitude == null ? 0 : this.longitude);
            dest.writeDouble(this.latitude == null ? 0 : this.latitude);
            dest.writeString(this.salaryTypeDesc);
            dest.writeDouble(this.salaryFrom);
            dest.writeDouble(this.salaryTo);
            dest.writeDouble(this.award);
            dest.writeString(this.awardType);
            dest.writeString(this.awardTypeDesc);
            // Flags are written as one byte each, 1 for true and 0 for false.
            dest.writeByte(this.hasEntryAward ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isRecommend ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.entryAward);
            dest.writeString(this.entryAwardMonth);
            dest.writeString(this.enterpriseName);
            dest.writeString(this.enterpriseLogoUrl);
            dest.writeString(this.enterpriseNature);
            dest.writeString(this.enterpriseScale);
            dest.writeString(this.enterpriseInfo);
            dest.writeString(this.provinceName);
            dest.writeString(this.provinceCode);
            dest.writeString(this.cityName);
            dest.writeString(this.cityCode);
            dest.writeString(this.districtName);
            dest.writeString(this.districtCode);
            dest.writeString(this.address);
            dest.writeByte(this.showEnterpriseDetail ? (byte) 1 : (byte) 0);
            dest.writeString(this.enterpriseId);
            // writeStringList writes the list size and then each string; a null list is written as
            // a -1 size, so it reads back as null.
            dest.writeStringList(this.benefits);
            // Fields from here on follow benefits in the stream; new fields should go after
            // userRole here and after the matching read at the end of the constructor.
            dest.writeByte(hasCommission ? (byte) 1 : (byte) 0);
            dest.writeString(deadLineDate);
            dest.writeByte(isReptile ? (byte) 1 : (byte) 0);
            dest.writeString(awardSettleType);
            dest.writeString(status);
            dest.writeString(statusDesc);
            dest.writeString(this.recruitmentEnterprises);
            dest.writeString(this.enterpriseCode);
            // Second string list in the stream, encoded the same way as benefits, including the
            // null case.
            dest.writeStringList(this.enterpriseFiles);
            dest.writeString(this.recruitmentEnterprisesRemark);
            dest.writeString(this.recruitmentEnterprisesAddress);
            dest.writeString(this.fdEnterprises);
            dest.writeString(this.fdEnterprisesAdderss);
            dest.writeString(this.fdEnterpriseLogoUrl);
            dest.writeString(this.shopid);
            // Last value written; Detail(Parcel) must end with the matching readString for
            // userRole.
            dest.writeString(this.userRole);

        }

        /**
         * Rebuilds a Detail by reading values in exactly the order writeToParcel wrote them; field
         * initializers run first, so a parceled null for publishType, age or sex replaces their
         * defaults with null.
         */
        protected Detail(Parcel in) {
            this.jobTitle = in.readString();
            this.jobType = in.readString();
            this.jobTypeDesc = in.readString();
            this.jobNature = in.readString();
            this.jobNatureDesc = in.readString();
            // Overwrites the "0" default with whatever was written, including null if publishType
            // had been set to null.
            this.publishType = in.readString();
            this.vacancy = in.readInt();
            this.description = in.readString();
            this.salaryType = in.readString();
            // age and sex are read back here, after salaryType, to match their write position.
            this.age = in.readString();
            this.sex = in.readString();
            this.companyShowVideo = in.readString();
            // readDouble returns a primitive that is autoboxed, so after unparceling longitude and
            // latitude are never null; a coordinate sent as null reads back as 0.0.
            this.longitude = in.readDouble();
            this.latitude = in.readDouble();
            this.salaryTypeDesc = in.readString();
            this.salaryFrom = in.readDouble();
            this.salaryTo = in.readDouble();
            this.award = in.readDouble();
            this.awardType = in.readString();
            this.awardTypeDesc = in.readString();
            // Any nonzero byte is true; hasEntryAward is read before isRecommend, the same order
            // they were written.
            this.hasEntryAward = in.readByte() != 0;
            this.isRecommend = in.readByte() != 0;
            this.entryAward = in.readDouble();
            this.entryAwardMonth = in.readString();
            this.enterpriseName = in.readString();
            this.enterpriseLogoUrl = in.readString();
            this.enterpriseNature = in.readString();
            this.enterpriseScale = in.readString();
            this.enterpriseInfo = in.readString();
            this.provinceName = in.readString();
            this.provinceCode = in.readString();
            this.cityName = in.readString();
            this.cityCode = in.readString();
            this.districtName = in.readString();
            this.districtCode = in.readString();
            this.address = in.readString();
            this.showEnterpriseDetail = in.readByte() != 0;
            this.enterpriseId = in.readString();
            // createStringArrayList builds a new ArrayList from the written size, or returns null
            // when the size was written as -1.
            this.benefits = in.createStringArrayList();
            // Reading resumes with the later-appended fields: a commission byte, the deadline
            // string and the isReptile byte, in that order.
            hasCommission = in.readByte() != 0;
            deadLineDate = in.readString();
            isReptile = in.readByte() != 0;
            awardSettleType = in.readString();
            status = in.readString();
            statusDesc = in.readString();
            this.recruitmentEnterprises = in.readString();
            this.enterpriseCode = in.readString();
            // Read with the same list encoding as benefits, so a null enterpriseFiles stays null.
            this.enterpriseFiles = in.createStringArrayList();
            this.recruitmentEnterprisesRemark = in.readString();
            this.recruitmentEnterprisesAddress = in.readString();
            this.fdEnterprises = in.readString();
            this.fdEnterprisesAdderss = in.readString();
            this.fdEnterpriseLogoUrl = in.readString();
            this.shopid = in.readString();
            // Final read; stopping earlier or reading more here would leave the Parcel position
            // out of step with what writeToParcel produced.
            this.userRole = in.readString();
        }

        /**
         * Zero means Detail's flattened data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Factory Android uses to rebuild Detail, including when JobDetails reads its nested
         * detail with readParcelable.
         */
        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel source) {
                return new Detail(source);
            }

            @Override
            public Detail[] newArray(int size) {
                // Allocates a null-filled array only; the framework fills the elements through
                // createFromParcel.
                return new Detail[size];
            }
        };
    }
}
