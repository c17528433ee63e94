/*
 * Declares what the checkout presenter can ask its screen to do: show payment methods, the order
 * type, totals, warnings, status and error messages, and toasts; clear the cart; reset payment;
 * and confirm an order or start a charge for an order id.
 */
package app.checkout;

import app.base.MvpView;

import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.PaymentType;

import java.util.List;
import java.util.Set;

public interface CheckoutView extends MvpView<PaymentView> {
    void showPaymentMethods(Set<PaymentType> paymentTypes);
		
    void showOrderType(String currency, OrderType orderType);

    void clearCart();

    void showTotals(double subTotal, double totalDiscount, double deliveryCharge, double total);

    void showStatusMessage(boolean isError, String message);

    void showErrorMessage(String errorMessage);

    void showToast(String message);

    void showPaymentFailed();
    
    void showWarnings(List<String> notifications);

    void confirmOrder(String orderId);

    void resetPayment();

    void startTapCharge(String orderId, final double amount);
}
