/*
 * Holds one job-matching record that Gson parses from JSON and that can be written to and read
 * back from a Parcel. The SerializedName keys map JSON names onto fields, and several keys differ
 * from their field names. The no-argument constructor gives Gson an empty instance to fill. Most
 * String getters turn null into an empty string, while compositeScore and both lists are returned
 * as stored and can be null. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, and the nested ServiceRegions type follows the same pattern inside the
 * parent.
 */
package com.gb.meltetia.main.home.jobMatching.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 职位进度详情 data
 */
public class JobMatchingDetailData implements Parcelable {

    /**
     * Record identifier; the getter yields an empty string rather than null, so callers never
     * receive null.
     */
    @SerializedName("id")
    private String id;
    /**
     * Numeric state that JobMatchingBottomBar.setStatus switches on: 0 to 3 each show a set of
     * actions, while 4 and any other value hide the bar; being an int, it stays 0 when the JSON
     * key is absent.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("statusDesc")
    private String statusDesc;
    /**
     * The JSON keys provinceName, cityName and districtName land in the intention fields, separate
     * from the jobProvinceName and jobCityName keys further down; renaming a field changes
     * nothing, but changing a key leaves that field null after parsing.
     */
    @SerializedName("provinceName")
    private String intentionProvinceName;
    @SerializedName("cityName")
    private String intentionCityName;
    @SerializedName("districtName")
    private String intentionDistrictName;
    /**
     * Key positionDesc fills intentionPositionDesc and key salary fills intentionSalary, which is
     * text, unlike the numeric salaryFrom and salaryTo.
     */
    @SerializedName("positionDesc")
    private String intentionPositionDesc;
    @SerializedName("salary")
    private String intentionSalary;
    @SerializedName("gender")
    private String gender;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("serverLogoUrl")
    private String serverLogoUrl;
    @SerializedName("serverTitle")
    private String serverTitle;
    /**
     * Kept as a String whose getter, unlike most text getters here, does not replace null with an
     * empty string.
     */
    @SerializedName("compositeScore")
    private String compositeScore;
    @SerializedName("positionCount")
    private int positionCount;
    /**
     * Stored as a long, so it stays 0 when the key is missing.
     */
    @SerializedName("deadline")
    private long deadline;
    @SerializedName("enterpriseName")
    private String enterpriseName;
    @SerializedName("jobProvinceName")
    private String jobProvinceName;
    @SerializedName("jobCityName")
    private String jobCityName;
    @SerializedName("jobTitle")
    private String jobTitle;
    /**
     * Doubles, so a JSON value such as 4500.5 keeps its fraction; both stay 0 when their keys are
     * missing.
     */
    @SerializedName("salaryFrom")
    private double salaryFrom;
    @SerializedName("salaryTo")
    private double salaryTo;
    /**
     * Read by JobMatchingBottomBar when the status is 3; being a primitive, it is false when the
     * key is absent.
     */
    @SerializedName("isEvaluated")
    private boolean isEvaluated;
    /**
     * The JSON key position fills this list of strings; with no initializer, it stays null when
     * the key is absent.
     */
    @SerializedName("position")
    private List<String> positionCodeList;
    /**
     * Each element is a ServiceRegions object parsed from the serviceRegions array.
     */
    @SerializedName("serviceRegions")
    private List<ServiceRegions> serviceRegions;
    @SerializedName("spend")
    private int spend;
    @SerializedName("serverId")
    private String serverId;

    /**
     * Like most String getters here, this returns an empty string for null so callers need no null
     * check; the setter stores null unchanged and the getter then masks it.
     */
    public String getServerId() {
        return serverId == null ? "" : serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public int getSpend() {
        return spend;
    }

    public void setSpend(int spend) {
        this.spend = spend;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc == null ? "" : statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getIntentionProvinceName() {
        return intentionProvinceName == null ? "" : intentionProvinceName;
    }

    public void setIntentionProvinceName(String intentionProvinceName) {
        this.intentionProvinceName = intentionProvinceName;
    }

    public String getIntentionCityName() {
        return intentionCityName == null ? "" : intentionCityName;
    }

    public void setIntentionCityName(String intentionCityName) {
        this.intentionCityName = intentionCityName;
    }

    public String getIntentionDistrictName() {
        return intentionDistrictName == null ? "" : intentionDistrictName;
    }

    public void setIntentionDistrictName(String intentionDistrictName) {
        this.intentionDistrictName = intentionDistrictName;
    }

    public String getIntentionPositionDesc() {
        return intentionPositionDesc == null ? "" : intentionPositionDesc;
    }

    public void setIntentionPositionDesc(String intentionPositionDesc) {
        this.intentionPositionDesc = intentionPositionDesc;
    }

    public String getIntentionSalary() {
        return intentionSalary == null ? "" : intentionSalary;
    }

    public void setIntentionSalary(String intentionSalary) {
        this.intentionSalary = intentionSalary;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCreateDate() {
        return createDate == null ? "" : createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getServerLogoUrl() {
        return serverLogoUrl == null ? "" : serverLogoUrl;
    }

    public void setServerLogoUrl(String serverLogoUrl) {
        this.serverLogoUrl = serverLogoUrl;
    }

    public String getServerTitle() {
        return serverTitle == null ? "" : serverTitle;
    }

    public void setServerTitle(String serverTitle) {
        this.serverTitle = serverTitle;
    }

    /**
     * Returns the stored value directly, so this can be null, unlike getServerTitle and its
     * neighbours.
     */
    public String getCompositeScore() {
        return compositeScore;
    }

    public void setCompositeScore(String compositeScore) {
        this.compositeScore = compositeScore;
    }

    public int getPositionCount() {
        return positionCount;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public String getEnterpriseName() {
        return enterpriseName == null ? "" : enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getJobProvinceName() {
        return jobProvinceName == null ? "" : jobProvinceName;
    }

    public void setJobProvinceName(String jobProvinceName) {
        this.jobProvinceName = jobProvinceName;
    }

    public String getJobCityName() {
        return jobCityName == null ? "" : jobCityName;
    }

    public void setJobCityName(String jobCityName) {
        this.jobCityName = jobCityName;
    }

    public String getJobTitle() {
        return jobTitle == null ? "" : jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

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

    public boolean isEvaluated() {
        return isEvaluated;
    }

    /**
     * The setter drops the is-prefix that the getter and field keep.
     */
    public void setEvaluated(boolean evaluated) {
        isEvaluated = evaluated;
    }

    /**
     * Can be null when the JSON had no position key or the Parcel carried a null list.
     */
    public List<String> getPositionCodeList() {
        return positionCodeList;
    }

    public void setPositionCodeList(List<String> positionCodeList) {
        this.positionCodeList = positionCodeList;
    }

    public List<ServiceRegions> getServiceRegions() {
        return serviceRegions;
    }

    public void setServiceRegions(List<ServiceRegions> serviceRegions) {
        this.serviceRegions = serviceRegions;
    }

    /**
     * Gson can build instances through this empty constructor, leaving every field null, 0 or
     * false until parsing fills it.
     */
    public JobMatchingDetailData() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: 26 values from id to serverId, read back in the same
        // order by the Parcel constructor. Inserting a field in one place but not the other shifts
        // every later read; for example, a new int written after spend but not read would make
        // serverId be read from that int's bytes.
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
        dest.writeString(this.intentionProvinceName);
        dest.writeString(this.intentionCityName);
        dest.writeString(this.intentionDistrictName);
        dest.writeString(this.intentionPositionDesc);
        dest.writeString(this.intentionSalary);
        dest.writeString(this.gender);
        dest.writeString(this.createDate);
        dest.writeString(this.serverLogoUrl);
        dest.writeString(this.serverTitle);
        dest.writeString(this.compositeScore);
        dest.writeInt(this.positionCount);
        dest.writeLong(this.deadline);
        dest.writeString(this.enterpriseName);
        dest.writeString(this.jobProvinceName);
        dest.writeString(this.jobCityName);
        dest.writeString(this.jobTitle);
        dest.writeDouble(this.salaryFrom);
        dest.writeDouble(this.salaryTo);
        // The flag is written as one byte, 1 for true and 0 for false, and the constructor treats
        // any non-zero byte as true.
        dest.writeByte(this.isEvaluated ? (byte) 1 : (byte) 0);
        // A null list is written as a marker that createStringArrayList and createTypedArrayList
        // turn back into null, so null survives the round trip; each typed element is written
        // through ServiceRegions.writeToParcel.
        dest.writeStringList(this.positionCodeList);
        dest.writeTypedList(this.serviceRegions);
        dest.writeInt(this.spend);
        dest.writeString(this.serverId);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; each readString can return null, which the
     * String getters then mask.
     */
    protected JobMatchingDetailData(Parcel in) {
        this.id = in.readString();
        this.status = in.readInt();
        this.statusDesc = in.readString();
        this.intentionProvinceName = in.readString();
        this.intentionCityName = in.readString();
        this.intentionDistrictName = in.readString();
        this.intentionPositionDesc = in.readString();
        this.intentionSalary = in.readString();
        this.gender = in.readString();
        this.createDate = in.readString();
        this.serverLogoUrl = in.readString();
        this.serverTitle = in.readString();
        this.compositeScore = in.readString();
        this.positionCount = in.readInt();
        this.deadline = in.readLong();
        this.enterpriseName = in.readString();
        this.jobProvinceName = in.readString();
        this.jobCityName = in.readString();
        this.jobTitle = in.readString();
        this.salaryFrom = in.readDouble();
        this.salaryTo = in.readDouble();
        this.isEvaluated = in.readByte() != 0;
        this.positionCodeList = in.createStringArrayList();
        // Needs ServiceRegions.CREATOR to rebuild each element, so that class must keep its own
        // write and read order in step.
        this.serviceRegions = in.createTypedArrayList(ServiceRegions.CREATOR);
        this.spend = in.readInt();
        this.serverId = in.readString();
    }

    /**
     * Required by the Parcelable contract: the platform finds this public static field named
     * CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<JobMatchingDetailData> CREATOR = new Creator<JobMatchingDetailData>() {
        @Override
        public JobMatchingDetailData createFromParcel(Parcel source) {
            return new JobMatchingDetailData(source);
        }

        @Override
        public JobMatchingDetailData[] newArray(int size) {
            return new JobMatchingDetailData[size];
        }
    };

    /**
     * Holds one serviceRegions entry, a province, city and district with their codes; Gson parses
     * it, it is parcelled inside the parent's list, and all six getters return an empty string for
     * null.
     */
    public static class ServiceRegions implements Parcelable {

        /**
         * provinceCode : 110000
         * provinceName : 北京市
         * cityCode : 110200
         * cityName : 县辖县
         * districtCode : 110231
         * districtName : 怀柔区
         */

        @SerializedName("provinceCode")
        private String provinceCode;
        @SerializedName("provinceName")
        private String provinceName;
        @SerializedName("cityCode")
        private String cityCode;
        @SerializedName("cityName")
        private String cityName;
        @SerializedName("districtCode")
        private String districtCode;
        @SerializedName("districtName")
        private String districtName;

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

        public String getDistrictCode() {
            return districtCode == null ? "" : districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getDistrictName() {
            return districtName == null ? "" : districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six strings in declaration order, which the Parcel constructor below reads
         * back in the same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.provinceCode);
            dest.writeString(this.provinceName);
            dest.writeString(this.cityCode);
            dest.writeString(this.cityName);
            dest.writeString(this.districtCode);
            dest.writeString(this.districtName);
        }

        public ServiceRegions() {
        }

        protected ServiceRegions(Parcel in) {
            this.provinceCode = in.readString();
            this.provinceName = in.readString();
            this.cityCode = in.readString();
            this.cityName = in.readString();
            this.districtCode = in.readString();
            this.districtName = in.readString();
        }

        /**
         * Used by the parent's createTypedArrayList to rebuild each list element from the Parcel.
         */
        public static final Creator<ServiceRegions> CREATOR = new Creator<ServiceRegions>() {
            @Override
            public ServiceRegions createFromParcel(Parcel source) {
                return new ServiceRegions(source);
            }

            @Override
            public ServiceRegions[] newArray(int size) {
                return new ServiceRegions[size];
            }
        };
    }

    /**
     * Returns 0 because neither this class nor its list elements write file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
