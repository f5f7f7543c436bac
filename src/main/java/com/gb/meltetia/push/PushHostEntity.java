/*
 * Holds a push message that Gson parses from the JSON keys display_type, msg_id, body and
 * random_min. The nested Body holds the notification's text, title, ticker, light/sound/vibrate
 * strings and a custom PushEntity. Both classes implement Parcelable so the message can be carried
 * in an Intent or Bundle. Each writeToParcel writes its fields in a fixed order, and the protected
 * Parcel constructors, reached through each CREATOR, read them back in that same order. String
 * getters turn a null field into an empty string, so callers need no null checks there, but
 * getBody and getPushEntity can still return null.
 */
package com.gb.meltetia.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.gb.meltetia.util.jpush.PushEntity;
import com.google.gson.annotations.SerializedName;

public class PushHostEntity implements Parcelable {

    /**
     * The SerializedName keys must match the incoming JSON; renaming the Java field is harmless,
     * but changing a key stops that value from being parsed and the field stays null.
     */
    @SerializedName("display_type")
    private String displayType;
    @SerializedName("msg_id")
    private String msgId;
    @SerializedName("body")
    private Body body;
    /**
     * An int cannot be null, so a message without random_min leaves this at 0.
     */
    @SerializedName("random_min")
    private int randomMin;

    public String getDisplayType() {
        return displayType == null ? "" : displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getMsgId() {
        return msgId == null ? "" : msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public int getRandomMin() {
        return randomMin;
    }

    public void setRandomMin(int randomMin) {
        this.randomMin = randomMin;
    }

    /**
     * No-argument constructor for Gson; fields absent from the JSON keep their Java defaults.
     */
    public PushHostEntity() {
    }


    public static class Body implements Parcelable {

        @SerializedName("after_open")
        private String afterOpen;
        @SerializedName("play_lights")
        private String playLights;
        @SerializedName("ticker")
        private String ticker;
        @SerializedName("play_vibrate")
        private String playVibrate;
        @SerializedName("expand_image")
        private String expandImage;
        /**
         * The JSON key custom maps to a PushEntity, which must itself be Parcelable because
         * writeParcelable and readParcelable below handle it.
         */
        @SerializedName("custom")
        private PushEntity pushEntity;
        @SerializedName("text")
        private String text;
        @SerializedName("title")
        private String title;
        @SerializedName("play_sound")
        private String playSound;

        public PushEntity getPushEntity() {
            return pushEntity;
        }

        public void setPushEntity(PushEntity pushEntity) {
            this.pushEntity = pushEntity;
        }

        public String getAfterOpen() {
            return afterOpen == null ? "" : afterOpen;
        }

        public void setAfterOpen(String afterOpen) {
            this.afterOpen = afterOpen;
        }

        public String getPlayLights() {
            return playLights == null ? "" : playLights;
        }

        public void setPlayLights(String playLights) {
            this.playLights = playLights;
        }

        public String getTicker() {
            return ticker == null ? "" : ticker;
        }

        public void setTicker(String ticker) {
            this.ticker = ticker;
        }

        public String getPlayVibrate() {
            return playVibrate == null ? "" : playVibrate;
        }

        public void setPlayVibrate(String playVibrate) {
            this.playVibrate = playVibrate;
        }

        public String getExpandImage() {
            return expandImage == null ? "" : expandImage;
        }

        public void setExpandImage(String expandImage) {
            this.expandImage = expandImage;
        }


        public String getText() {
            return text == null ? "" : text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlaySound() {
            return playSound == null ? "" : playSound;
        }

        public void setPlaySound(String playSound) {
            this.playSound = playSound;
        }

        public Body() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order is the parcel format: a new field must be added here and in Body(Parcel)
         * at the same position, or every later read shifts and picks up the wrong value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.afterOpen);
            dest.writeString(this.playLights);
            dest.writeString(this.ticker);
            dest.writeString(this.playVibrate);
            dest.writeString(this.expandImage);
            // writeParcelable also records the class name, so a null pushEntity is written and
            // read back as null rather than failing.
            dest.writeParcelable(this.pushEntity, flags);
            dest.writeString(this.text);
            dest.writeString(this.title);
            dest.writeString(this.playSound);
        }

        protected Body(Parcel in) {
            this.afterOpen = in.readString();
            this.playLights = in.readString();
            this.ticker = in.readString();
            this.playVibrate = in.readString();
            this.expandImage = in.readString();
            // The PushEntity class loader is passed so the class named in the parcel can be found
            // when unparcelling.
            this.pushEntity = in.readParcelable(PushEntity.class.getClassLoader());
            this.text = in.readString();
            this.title = in.readString();
            this.playSound = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR when rebuilding a Body; newArray
         * only allocates, and each element is filled by createFromParcel.
         */
        public static final Creator<Body> CREATOR = new Creator<Body>() {
            @Override
            public Body createFromParcel(Parcel source) {
                return new Body(source);
            }

            @Override
            public Body[] newArray(int size) {
                return new Body[size];
            }
        };
    }

    /**
     * Returning 0 declares that neither class holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The same order rule as in Body applies: displayType, msgId, body, randomMin must match
     * PushHostEntity(Parcel) exactly, with body written through its own writeToParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayType);
        dest.writeString(this.msgId);
        dest.writeParcelable(this.body, flags);
        dest.writeInt(this.randomMin);
    }

    protected PushHostEntity(Parcel in) {
        this.displayType = in.readString();
        this.msgId = in.readString();
        this.body = in.readParcelable(Body.class.getClassLoader());
        this.randomMin = in.readInt();
    }

    public static final Creator<PushHostEntity> CREATOR = new Creator<PushHostEntity>() {
        @Override
        public PushHostEntity createFromParcel(Parcel source) {
            return new PushHostEntity(source);
        }

        @Override
        public PushHostEntity[] newArray(int size) {
            return new PushHostEntity[size];
        }
    };
}
