package company.tap.gosellapi.open.models;

/**
 * Stand-in for goSell's TapCurrency: an ISO currency code.
 */
public class TapCurrency {

    private final String isoCode;

    public TapCurrency(String isoCode) {
        this.isoCode = isoCode.toLowerCase(java.util.Locale.ROOT);
    }

    public String getIsoCode() {
        return isoCode;
    }
}
