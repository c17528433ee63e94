package com.garvatro.android_sdk.Response;

/**
 * Stand-in for the card-form SDK's CardTokenisationResponse: the token made for a card.
 */
public class CardTokenisationResponse {

    private final String token;

    public CardTokenisationResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
