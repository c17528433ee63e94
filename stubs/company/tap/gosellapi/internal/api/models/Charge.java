package company.tap.gosellapi.internal.api.models;

/**
 * Stand-in for goSell's Charge: one payment attempt, with its id and status (CAPTURED or DECLINED).
 */
public class Charge {

    private final String id;
    private final String status;

    public Charge(String id, String status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
