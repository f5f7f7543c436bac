/*
 * Event carrying a mobile number string; getMobile returns an empty string when the event was
 * built with null.
 */
package com.gb.meltetia.splash;

public class OnHandGetMobileEvent {
    private String mobile;

    public OnHandGetMobileEvent(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
