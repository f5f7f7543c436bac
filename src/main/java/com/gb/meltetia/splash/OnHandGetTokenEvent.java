/*
 * Event carrying a token string; getToken returns an empty string instead of null.
 */
package com.gb.meltetia.splash;

public class OnHandGetTokenEvent {
    private String token;

    public OnHandGetTokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
