package com.ixravel.solosdk.api.models.objects;

/**
 * Sequence numbers of the order statuses that the order screens test for.
 */
public enum OrderStatusType {
    INITIATED(1),
    DELIVERY_IN_PROGRESS(4),
    ARRIVED_AT_CUSTOMER(5),
    FINISHED(6),
    CANCELLED_BY_CUSTOMER(7);

    /**
     * Sequences 2 and 3 have no constant, so statuses with them match none of these.
     */
    private final int value;

    OrderStatusType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
