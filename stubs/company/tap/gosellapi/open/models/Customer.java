package company.tap.gosellapi.open.models;

import company.tap.gosellapi.internal.api.models.PhoneNumber;

/**
 * Stand-in for goSell's Customer: who pays.
 */
public class Customer {

    private final String identifier;
    private final String email;
    private final String firstName;
    private final String lastName;
    private final String metadata;
    private final PhoneNumber phone;

    Customer(CustomerBuilder builder) {
        identifier = builder.identifier;
        email = builder.email;
        firstName = builder.firstName;
        lastName = builder.lastName;
        metadata = builder.metadata;
        phone = builder.phone;
    }

    public String getEmail() {
        return email;
    }

    public PhoneNumber getPhone() {
        return phone;
    }

    public static class CustomerBuilder {

        private final String identifier;
        private String email;
        private String firstName;
        private String lastName;
        private String metadata;
        private PhoneNumber phone;

        public CustomerBuilder(String identifier) {
            this.identifier = identifier;
        }

        public CustomerBuilder email(String value) {
            email = value;
            return this;
        }

        public CustomerBuilder firstName(String value) {
            firstName = value;
            return this;
        }

        public CustomerBuilder lastName(String value) {
            lastName = value;
            return this;
        }

        public CustomerBuilder metadata(String value) {
            metadata = value;
            return this;
        }

        public CustomerBuilder phone(PhoneNumber value) {
            phone = value;
            return this;
        }

        public Customer build() {
            return new Customer(this);
        }
    }
}
