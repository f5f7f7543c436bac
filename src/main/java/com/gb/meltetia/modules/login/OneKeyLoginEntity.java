/*
 * Maps the JSON body returned by LoginServices.getLocalMobile: a message, a request id, a code, an
 * access token and a nested object holding an order bill and a phone number. The getters for the
 * message, the code, the access token and both ObjectBean strings return "" in place of null.
 * getInfo and getRequestId pass null through, so callers must check those two.
 */
package com.gb.meltetia.modules.login;

import com.google.gson.annotations.SerializedName;

public class OneKeyLoginEntity {

    @SerializedName("msg")
    private String message;
    @SerializedName("request_id")
    private String requestId;
    @SerializedName("code")
    private String code;
    @SerializedName("access_token")
    private String accessToken;
    /**
     * The JSON key "object" fills this nested bean; it stays null when the reply leaves the key
     * out.
     */
    @SerializedName("object")
    private ObjectBean info;

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAccessToken() {
        return accessToken == null ? "" : accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ObjectBean getInfo() {
        return info;
    }

    public void setInfo(ObjectBean info) {
        this.info = info;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Nested part of the reply; both of its getters return "" when a value is missing.
     */
    public static class ObjectBean {
        @SerializedName("order_bill")
        private String orderBill;
        @SerializedName("tel")
        private String tel;

        public String getOrderBill() {
            return orderBill == null ? "" : orderBill;
        }

        public void setOrderBill(String orderBill) {
            this.orderBill = orderBill;
        }

        public String getTel() {
            return tel == null ? "" : tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
