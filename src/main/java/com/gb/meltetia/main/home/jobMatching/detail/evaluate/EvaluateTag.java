/*
 * Tag model shown in the shared FlexboxTag view, holding a text, a value and a checked flag, and
 * parcelable for passing between components. The Fragment sends getTagNo of each selected tag on
 * submit and builds checked, read-only instances from stored tag strings.
 */
package com.gb.meltetia.main.home.jobMatching.detail.evaluate;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;

public class EvaluateTag implements BaseFlexboxTag, Parcelable {
    private String text;
    private String value;
    private boolean isCheck;

    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public EvaluateTag(String text, String value, boolean isCheck) {
        this.text = text;
        this.value = value;
        this.isCheck = isCheck;
    }

    public EvaluateTag() {
    }

    /**
     * Reports the raw text field, which may be null unlike getText; getTagName below reports the
     * value field, and the Fragment's read-only tags carry the stored string in value with text
     * set to "".
     */
    @Override
    public String getTagNo() {
        return this.text;
    }

    @Override
    public String getTagName() {
        return this.value;
    }

    @Override
    public boolean isCheck() {
        return this.isCheck;
    }

    @Override
    public void setCheck(boolean tagIsCheck) {
        this.isCheck = tagIsCheck;
    }

    /**
     * Always false, and setUnlimitedTag ignores its argument, so no instance can become an
     * unlimited tag.
     */
    @Override
    public boolean isUnlimitedTag() {
        return false;
    }

    @Override
    public void setUnlimitedTag(boolean unlimitedTag) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The checked flag goes out as one byte, 1 or 0, and the Parcel constructor treats any
        // nonzero byte as checked.
        dest.writeString(this.text);
        dest.writeString(this.value);
        dest.writeByte(this.isCheck ? (byte) 1 : (byte) 0);
    }

    protected EvaluateTag(Parcel in) {
        this.text = in.readString();
        this.value = in.readString();
        this.isCheck = in.readByte() != 0;
    }

    public static final Creator<EvaluateTag> CREATOR = new Creator<EvaluateTag>() {
        @Override
        public EvaluateTag createFromParcel(Parcel source) {
            return new EvaluateTag(source);
        }

        @Override
        public EvaluateTag[] newArray(int size) {
            return new EvaluateTag[size];
        }
    };
}
