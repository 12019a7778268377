package app.billing.iab.play.util;

/**
 * A billing call's outcome: the response code (0 is success) and its message.
 */
public class BillingResponse {

    public int responseCode;
    public String message;

    public BillingResponse(int code, String message) {
        this.responseCode = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + responseCode + ")";
    }
}
