/*
 * One banner from the banner list endpoint, filled by Gson from the capitalized server fields
 * Location, ImageLink, Link, LinkTypeId and Param. linkType says what a tap should do. Link or the
 * nested Argument carries what that action needs: a web URL, or ids, a keyword and job types.
 * Argument is Parcelable so it can be handed to another Android component; BannerData itself is
 * not. The string getters return an empty string instead of null.
 */
package com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerData {
    /**
     * 广告位置
     */
    @SerializedName("Location")
    private int adLocation;
    /**
     * 广告图片地址
     */
    @SerializedName("ImageLink")
    private String imgUrl;


    /**
     * 如果点击打开页面是H5 这下面是H5 url
     */
    @SerializedName("Link")
    private String Link;

    /**
     * 点击广告位置后的跳转类型
     */
    @SerializedName("LinkTypeId")
    private int linkType;

    /**
     * Gson fills this nested object from the "Param" field. It stays null when the server sends
     * none, and getArgument returns it unchanged.
     */
    @SerializedName("Param")
    private Argument argument;


    /**
     * Reads 0 when Location is missing, because an absent int field keeps its default.
     */
    public int getAdLocation() {
        return adLocation;
    }

    public void setAdLocation(int adLocation) {
        this.adLocation = adLocation;
    }

    public String getImgUrl() {
        if (null == imgUrl) {
            return "";
        }
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Returns "" when there is no H5 address, so callers test for an empty string rather than
     * null.
     */
    public String getLink() {
        if (null == Link) {
            return "";
        }
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    /**
     * A missing LinkTypeId also reads as 0, which is WEB in BannerLinkType, so an absent field
     * cannot be told apart from an explicit web link.
     */
    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public Argument getArgument() {
        return argument;
    }

    public void setArgument(Argument argument) {
        this.argument = argument;
    }

    public static class Argument implements Parcelable {
        private String publisherId;
        private String jobId;
        private String keyword;
        /**
         * This list can be null. getJobTypeList returns it as is, without the empty-value fallback
         * the string getters use.
         */
        private List<String> jobType;

        public String getPublisherId() {
            if (null == publisherId) {
                return "";
            }
            return publisherId;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public String getJobId() {
            if (null == jobId) {
                return "";
            }
            return jobId;
        }

        public void setJobId(String jobId) {
            this.jobId = jobId;
        }

        public String getKeyword() {
            if (null == keyword) {
                return "";
            }
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public List<String> getJobTypeList() {
            return jobType;
        }

        public void setJobType(List<String> jobType) {
            this.jobType = jobType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.publisherId);
            dest.writeString(this.jobId);
            dest.writeString(this.keyword);
            dest.writeStringList(this.jobType);
        }

        /**
         * A public no-argument constructor, needed alongside the protected Parcel constructor to
         * build an Argument in code.
         */
        public Argument() {
        }

        protected Argument(Parcel in) {
            this.publisherId = in.readString();
            this.jobId = in.readString();
            this.keyword = in.readString();
            this.jobType = in.createStringArrayList();
        }

        /**
         * Android rebuilds Argument objects and arrays through this field, delegating to the
         * Parcel constructor.
         */
        public static final Parcelable.Creator<Argument> CREATOR = new Parcelable.Creator<Argument>() {
            @Override
            public Argument createFromParcel(Parcel source) {
                return new Argument(source);
            }

            @Override
            public Argument[] newArray(int size) {
                return new Argument[size];
            }
        };
    }
}
