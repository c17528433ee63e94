package com.garvatro.android_sdk.Response;

/**
 * Stand-in for the card-form SDK's CardTokenisationFail: why a card got no token.
 */
public class CardTokenisationFail {

    private final String errorCode;

    public CardTokenisationFail(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
