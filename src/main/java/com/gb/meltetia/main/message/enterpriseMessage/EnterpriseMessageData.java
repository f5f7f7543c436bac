package com.gb.meltetia.main.message.enterpriseMessage;

import com.google.gson.annotations.SerializedName;

/**
 * An enterprise notice from Message/GetEnterpriseNotices: its title and date for the list, and the
 * message and publisher ids that address its page. String getters turn a missing field into an
 * empty string.
 */
public class EnterpriseMessageData {
    @SerializedName("messageId")
    private String messageId;
    @SerializedName("publisherId")
    private String publisherId;
    @SerializedName("title")
    private String title;
    @SerializedName("date")
    private String date;

    public String getMessageId() {
        return messageId == null ? "" : messageId;
    }

    public String getPublisherId() {
        return publisherId == null ? "" : publisherId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDate() {
        return date == null ? "" : date;
    }
}
