/*
 * An empty event class with no data; only its type tells it apart from other events.
 */
package com.gb.meltetia.splash;

public class LoginCancelEvent {

    public LoginCancelEvent() {

    }
}
