/*
 * Gson fills the three fields from the keys statusCode, message and data, with T as the type of
 * data. The getters return the fields unchanged, so message and data may be null.
 */
package com.gb.meltetia.framework;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope of every answer: a status code (ApiStatusCode), the server's message and the data.
 */
public class BaseResponse<T> {

    @SerializedName("statusCode")
    private int statusCode;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    /**
     * Checks only the code, so a successful reply may still carry null data.
     */
    public boolean isSuccess() {
        return statusCode == ApiStatusCode.SUCCESS;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
