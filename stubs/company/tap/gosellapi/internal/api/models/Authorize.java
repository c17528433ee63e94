package company.tap.gosellapi.internal.api.models;

/**
 * Stand-in for goSell's Authorize: an authorize-only payment attempt.
 */
public class Authorize extends Charge {

    public Authorize(String id, String status) {
        super(id, status, null, null);
    }
}
