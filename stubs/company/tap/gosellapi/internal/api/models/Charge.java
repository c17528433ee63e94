package company.tap.gosellapi.internal.api.models;

import company.tap.gosellapi.open.models.Reference;

import java.math.BigDecimal;

/**
 * Stand-in for goSell's Charge: one payment attempt, with its id, status (CAPTURED or DECLINED),
 * amount and the merchant's reference.
 */
public class Charge {

    private final String id;
    private final String status;
    private final BigDecimal amount;
    private final Reference reference;

    public Charge(String id, String status, BigDecimal amount, Reference reference) {
        this.id = id;
        this.status = status;
        this.amount = amount;
        this.reference = reference;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public Reference getReference() {
        return reference;
    }
}
