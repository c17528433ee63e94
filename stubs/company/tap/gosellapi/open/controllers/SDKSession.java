package company.tap.gosellapi.open.controllers;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import company.tap.gosellapi.internal.api.models.Charge;
import company.tap.gosellapi.open.delegate.SessionDelegate;
import company.tap.gosellapi.open.enums.TransactionMode;
import company.tap.gosellapi.open.models.Customer;
import company.tap.gosellapi.open.models.Reference;
import company.tap.gosellapi.open.models.TapCurrency;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for goSell's SDKSession (Tap's SDK is not served and pays through Tap's servers). A
 * started session tells its delegates it is starting and has started, then reports the charge:
 * declined, unless a test has called {@link #setApproveCharges(boolean)} with true. Without an
 * amount, currency and customer it fails to start. Each charge is kept, as Tap's servers keep it,
 * for the merchant's server to retrieve by id ({@link #retrieveCharge(String)}).
 */
public class SDKSession {

    private static boolean approveCharges;
    private static final Map<String, Charge> charges = new HashMap<>();

    private final List<SessionDelegate> delegates = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TapCurrency currency;
    private Customer customer;
    private BigDecimal amount;
    private Reference reference;
    private TransactionMode transactionMode = TransactionMode.PURCHASE;
    private String postUrl;

    /**
     * For tests only: whether later charges are approved instead of declined.
     */
    public static void setApproveCharges(boolean approve) {
        approveCharges = approve;
    }

    /**
     * The charge made under that id, with its status, amount and reference, or null: what the
     * merchant's server reads from the gateway to verify a payment.
     */
    public static synchronized Charge retrieveCharge(String id) {
        return charges.get(id);
    }

    public void addSessionDelegate(SessionDelegate delegate) {
        if (!delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public void instantiatePaymentDataSource() {
        currency = null;
        customer = null;
        amount = null;
        reference = null;
    }

    public void setTransactionCurrency(TapCurrency value) {
        currency = value;
    }

    public void setCustomer(Customer value) {
        customer = value;
    }

    public void setAmount(BigDecimal value) {
        amount = value;
    }

    public void setPaymentReference(Reference value) {
        reference = value;
    }

    public void isUserAllowedToSaveCard(boolean allowed) {
    }

    public void isRequires3DSecure(boolean required) {
    }

    public void setTransactionMode(TransactionMode mode) {
        transactionMode = mode;
    }

    public void setPostURL(String url) {
        postUrl = url;
    }

    public void start(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (SessionDelegate delegate : new ArrayList<>(delegates)) {
                    delegate.sessionIsStarting();
                }
                if (amount == null || currency == null || customer == null) {
                    for (SessionDelegate delegate : new ArrayList<>(delegates)) {
                        delegate.sessionFailedToStart();
                    }
                    return;
                }
                String id = "chg_" + (reference != null ? reference.getTransaction() : System.currentTimeMillis());
                Charge charge = new Charge(id, approveCharges ? "CAPTURED" : "DECLINED", amount, reference);
                synchronized (SDKSession.class) {
                    charges.put(id, charge);
                }
                for (SessionDelegate delegate : new ArrayList<>(delegates)) {
                    delegate.sessionHasStarted();
                    if (approveCharges) {
                        delegate.paymentSucceed(charge);
                    } else {
                        delegate.paymentFailed(charge);
                    }
                }
            }
        });
    }
}
