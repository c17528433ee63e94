package company.tap.gosellapi.open.enums;

/**
 * Stand-in for goSell's TransactionMode.
 */
public enum TransactionMode {
    PURCHASE, AUTHORIZE_CAPTURE, SAVE_CARD, TOKENIZE_CARD
}
