package com.garvatro.android_sdk;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.garvatro.android_sdk.Response.CardTokenisationFail;
import com.garvatro.android_sdk.Response.CardTokenisationResponse;
import com.garvatro.android_sdk.Utils.CardUtils;
import com.garvatro.android_sdk.Utils.Environment;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the card-form SDK's PaymentForm (the SDK is not served, and it tokenises cards on
 * the gateway's servers): fields for the card number, expiry and code, and a pay button. Pay
 * tells the listener the form was submitted, then answers: a number of no accepted scheme, or any
 * card while charges are not approved, fails with "card_declined"; only after a test has called
 * {@link #setApproveCards(boolean)} with true does an accepted card get a token. 3-D Secure
 * likewise fails unless approved. The gateway keeps the tokens it made: the merchant's server
 * redeems one, once, to authorise a payment ({@link #redeemToken(String)}). The fields and the button have
 * the ids {@code card_number}, {@code card_expiry}, {@code card_cvv} and {@code card_pay}.
 */
public class PaymentForm extends LinearLayout {

    private static boolean approveCards;
    private static final Set<String> tokens = new HashSet<>();

    private final EditText number;
    private final EditText expiry;
    private final EditText code;
    private PaymentFormCallback formListener;
    private On3DSFinished threeDsListener;
    private Environment environment = Environment.SANDBOX;
    private CardUtils.Cards[] acceptedCards = CardUtils.Cards.values();
    private String key;

    public PaymentForm(Context context) {
        this(context, null);
    }

    public PaymentForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        number = field(context, "Card number", "card_number");
        expiry = field(context, "MM/YY", "card_expiry");
        code = field(context, "CVV", "card_cvv");
        Button pay = new Button(context);
        pay.setId(id(context, "card_pay"));
        pay.setText("Pay");
        pay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        addView(pay);
    }

    /**
     * For tests only: whether later cards get a token and pass 3-D Secure.
     */
    public static void setApproveCards(boolean approve) {
        approveCards = approve;
    }

    /**
     * Whether the gateway made that token and it was not used yet; it cannot be used again.
     */
    public static synchronized boolean redeemToken(String token) {
        return tokens.remove(token);
    }

    /** The id of that name among the app's resources, where the SDK's own would be merged. */
    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private EditText field(Context context, String hint, String idName) {
        EditText text = new EditText(context);
        text.setId(id(context, idName));
        text.setHint(hint);
        text.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(text);
        return text;
    }

    public PaymentForm setFormListener(PaymentFormCallback listener) {
        formListener = listener;
        return this;
    }

    public PaymentForm setEnvironment(Environment value) {
        environment = value;
        return this;
    }

    public PaymentForm setAcceptedCard(CardUtils.Cards[] cards) {
        acceptedCards = cards;
        return this;
    }

    public PaymentForm setKey(String value) {
        key = value;
        return this;
    }

    /**
     * The argument is ignored and no billing fields are added; the SDK's form shows billing
     * address fields when it is true.
     */
    public PaymentForm includeBilling(boolean include) {
        return this;
    }

    public void set3DSListener(On3DSFinished listener) {
        threeDsListener = listener;
    }

    public void clearForm() {
        number.setText("");
        expiry.setText("");
        code.setText("");
    }

    /**
     * Sends the card for a token, as the pay button does.
     */
    public void submit() {
        if (formListener == null) {
            return;
        }
        formListener.onFormSubmit();
        String digits = number.getText().toString().replace(" ", "");
        boolean accepted = false;
        for (CardUtils.Cards card : acceptedCards) {
            accepted |= !digits.isEmpty() && card.matches(digits);
        }
        if (accepted && approveCards) {
            String token = "tok_" + Integer.toHexString(digits.hashCode()) + "_" + System.nanoTime();
            synchronized (PaymentForm.class) {
                tokens.add(token);
            }
            formListener.onTokenGenerated(new CardTokenisationResponse(token));
        } else {
            formListener.onError(new CardTokenisationFail("card_declined"));
        }
    }

    /**
     * Runs 3-D Secure for an authorised token.
     */
    public void handle3DS(String redirectionUrl, String successUrl, String failureUrl) {
        if (threeDsListener == null) {
            return;
        }
        // redirectionUrl is never loaded and the answer rests only on approveCards; the SDK opens
        // that page in a web view.
        if (approveCards) {
            threeDsListener.onSuccess(lastSegment(successUrl));
        } else {
            threeDsListener.onError(failureUrl);
        }
    }

    private static String lastSegment(String url) {
        return android.net.Uri.parse(url).getLastPathSegment();
    }

    public interface PaymentFormCallback {
        void onFormSubmit();

        void onTokenGenerated(CardTokenisationResponse response);

        void onError(CardTokenisationFail response);

        /**
         * Never called by this stub, which makes no network request.
         */
        void onNetworkError(VolleyError error);

        void onBackPressed();
    }

    public interface On3DSFinished {
        void onSuccess(String token);

        void onError(String errorMessage);
    }
}
