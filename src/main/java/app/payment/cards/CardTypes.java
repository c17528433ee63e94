/*
 * Static, shared state for payment cards: the accepted type names in insertion order, VISA then
 * MASTER, and the selected card's name and type, which both start empty.
 */
package app.payment.cards;

import java.util.LinkedHashSet;
import java.util.Set;

public class CardTypes {
    public static final Set<String> cardTypes = new LinkedHashSet<>();
    public static String selectedCardName = "";
    public static String selectedCardType = "";

    static {
        cardTypes.add("VISA");
        cardTypes.add("MASTER");
    }
}
