package company.tap.gosellapi.internal.api.models;

/**
 * Stand-in for goSell's PhoneNumber: a country code and a local number.
 */
public class PhoneNumber {

    private final String countryCode;
    private final String number;

    public PhoneNumber(String countryCode, String number) {
        this.countryCode = countryCode;
        this.number = number;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getNumber() {
        return number;
    }
}
