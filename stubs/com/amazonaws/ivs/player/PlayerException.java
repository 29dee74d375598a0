// Stand-in for Amazon IVS's PlayerException: a playback failure and its type.
package com.amazonaws.ivs.player;

public class PlayerException extends Exception {
    private final ErrorType errorType;
    private final String errorMessage;

    public PlayerException(ErrorType errorType, String errorMessage) {
        super(errorType + ": " + errorMessage);
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
