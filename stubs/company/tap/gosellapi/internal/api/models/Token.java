package company.tap.gosellapi.internal.api.models;

/**
 * Stand-in for goSell's Token: a tokenised card.
 */
public class Token {

    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
