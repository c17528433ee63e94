package company.tap.gosellapi.open.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for goSell's CardsList: a customer's saved cards (the stand-in saves none).
 */
public class CardsList {

    private final List<String> cards = new ArrayList<>();

    public List<String> getCards() {
        return cards;
    }
}
