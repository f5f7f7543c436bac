package com.gb.meltetia.splash;

/**
 * Posted on RxBus when the one-key login SDK reports a failure: errorType is the SDK's result code
 * (for example "45002") and message its text. Both getters return "" in place of null.
 */
public class OnHandOneKeyLoginErrorEvent {
    private String errorType;
    private String message;

    public OnHandOneKeyLoginErrorEvent(String errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }

    public String getErrorType() {
        return errorType == null ? "" : errorType;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
