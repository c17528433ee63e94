package company.tap.gosellapi.internal.api.callbacks;

/**
 * Stand-in for goSell's GoSellError: an error the SDK reports.
 */
public class GoSellError {

    private final int errorCode;
    private final String errorMessage;

    public GoSellError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
