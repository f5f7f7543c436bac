/*
 * Company profile model filled by Gson from the JSON keys named in @SerializedName and passed
 * between screens as a Parcelable. Each environment image is held in a nested CompanyAlbum. String
 * getters turn null into an empty string, while getEnvironment can return null. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so any new field must
 * go into both at the same position.
 */
package com.gb.meltetia.modules.company;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CompanyDetails implements Parcelable {

    @SerializedName("Address")
    private String Address;
    @SerializedName("IsCertification")
    private boolean IsCertification;
    @SerializedName("Description")
    private String Description;
    @SerializedName("Id")
    private String Id;
    @SerializedName("Logo")
    private String Logo;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Nature")
    private String Nature;
    @SerializedName("Size")
    private String Size;
    @SerializedName("JobNumber")
    private int JobNumber;
    @SerializedName("RecommendDate")
    private String RecommendDate;
    /**
     * Null when the JSON has no "Environment" array. A Parcel round trip turns that null into an
     * empty list.
     */
    @SerializedName("Environment")
    private List<CompanyAlbum> Environment;

    public String getAddress() {
        // The "" fallback lets callers set text without null checks, while the field itself stays
        // null.
        return Address == null ? "" : Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public boolean isCertification() {
        return IsCertification;
    }

    public void setCertification(boolean certification) {
        IsCertification = certification;
    }

    public String getDescription() {
        return Description == null ? "" : Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getId() {
        return Id == null ? "" : Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getLogo() {
        return Logo == null ? "" : Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public String getName() {
        return Name == null ? "" : Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNature() {
        return Nature == null ? "" : Nature;
    }

    public void setNature(String nature) {
        Nature = nature;
    }

    public String getSize() {
        return Size == null ? "" : Size;
    }

    public void setSize(String size) {
        Size = size;
    }

    public int getJobNumber() {
        return JobNumber;
    }

    public void setJobNumber(int jobNumber) {
        JobNumber = jobNumber;
    }

    public String getRecommendDate() {
        return RecommendDate == null ? "" : RecommendDate;
    }

    public void setRecommendDate(String recommendDate) {
        RecommendDate = recommendDate;
    }

    public List<CompanyAlbum> getEnvironment() {
        return Environment;
    }

    public void setEnvironment(List<CompanyAlbum> environment) {
        Environment = environment;
    }

    /**
     * One environment image: a numeric id and an image URL, parcelled as an int and then a string.
     */
    public static class CompanyAlbum implements Parcelable {

        @SerializedName("Id")
        private int Id;
        @SerializedName("ImageUrl")
        private String ImageUrl;

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public String getImageUrl() {
            return ImageUrl == null ? "" : ImageUrl;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Id);
            dest.writeString(this.ImageUrl);
        }

        public CompanyAlbum() {
        }

        /**
         * Reads Id and then ImageUrl, matching the write order; CREATOR calls this.
         */
        protected CompanyAlbum(Parcel in) {
            this.Id = in.readInt();
            this.ImageUrl = in.readString();
        }

        public static final Creator<CompanyAlbum> CREATOR = new Creator<CompanyAlbum>() {
            @Override
            public CompanyAlbum createFromParcel(Parcel source) {
                return new CompanyAlbum(source);
            }

            @Override
            public CompanyAlbum[] newArray(int size) {
                return new CompanyAlbum[size];
            }
        };
    }

    /**
     * Returning 0 states that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Address);
        // The flag is written as one byte, 1 or 0, and read back as true when the byte is nonzero.
        dest.writeByte(this.IsCertification ? (byte) 1 : (byte) 0);
        dest.writeString(this.Description);
        dest.writeString(this.Id);
        dest.writeString(this.Logo);
        dest.writeString(this.Name);
        dest.writeString(this.Nature);
        dest.writeString(this.Size);
        dest.writeInt(this.JobNumber);
        dest.writeString(this.RecommendDate);
        // writeList writes each element together with its type, and a null list is written as
        // length -1.
        dest.writeList(this.Environment);
    }

    public CompanyDetails() {
    }

    protected CompanyDetails(Parcel in) {
        this.Address = in.readString();
        this.IsCertification = in.readByte() != 0;
        this.Description = in.readString();
        this.Id = in.readString();
        this.Logo = in.readString();
        this.Name = in.readString();
        this.Nature = in.readString();
        this.Size = in.readString();
        this.JobNumber = in.readInt();
        this.RecommendDate = in.readString();
        // The list is created before readList so there is something to fill. When the written list
        // was null, readList adds nothing, so Environment comes back empty rather than null. The
        // CompanyAlbum class loader lets the Parcelable elements be rebuilt.
        this.Environment = new ArrayList<CompanyAlbum>();
        in.readList(this.Environment, CompanyAlbum.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild CompanyDetails from a Parcel and to create arrays of it.
     */
    public static final Creator<CompanyDetails> CREATOR = new Creator<CompanyDetails>() {
        @Override
        public CompanyDetails createFromParcel(Parcel source) {
            return new CompanyDetails(source);
        }

        @Override
        public CompanyDetails[] newArray(int size) {
            return new CompanyDetails[size];
        }
    };
}
