/*
 * Unchecked exception carrying an int code; the message-only constructor wraps the text as its
 * cause and leaves the code at zero.
 */
package com.gb.meltetia.framework.retrofit;

public class ApiException extends RuntimeException {

    private int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ApiException(String message) {
        super(new Throwable(message));
    }
}
