package company.tap.gosellapi.open.models;

/**
 * Stand-in for goSell's Reference: the merchant's references for a payment.
 */
public class Reference {

    private final String acquirer;
    private final String gateway;
    private final String payment;
    private final String track;
    private final String transaction;
    private final String order;

    public Reference(String acquirer, String gateway, String payment, String track, String transaction, String order) {
        this.acquirer = acquirer;
        this.gateway = gateway;
        this.payment = payment;
        this.track = track;
        this.transaction = transaction;
        this.order = order;
    }

    public String getTransaction() {
        return transaction;
    }

    public String getOrder() {
        return order;
    }
}
