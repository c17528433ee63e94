/*
 * Runs the sign-up, guest, password-login, forgot-password and Google or Facebook login flows
 * behind an authentication screen. Each flow validates its input first. Every field check reports
 * to the view either a translated error or an empty string that clears an earlier one. Valid input
 * is then sent to the customer endpoints, and their JSON replies drive the view. A verified login
 * saves the session token and fetches the customer into CustomerStore. It then saves any pending
 * delivery address, registers the device for push, and loads favourites page by page until the
 * view is told the flow ended. Unverified accounts are routed to SMS verification instead.
 */
package app.login;

import android.content.SharedPreferences;

import app.util.AppUtilsKt;
import app.api.HeaderProvider;
import app.api.PreferencesStore;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.api.request.UtilitiesService;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.ForgotPasswordBody;
import com.ixravel.solosdk.api.models.requestbodies.GuestBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginFacebookBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginGoogleBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the authentication logic and returns nothing from its methods. Every result, field error
 * and navigation step is pushed to the injected AuthPresenter, often from asynchronous response
 * callbacks.
 */
public class LoginPresenter implements AuthView {

/**
 * The same instance receives the validation messages and the outcome of every network reply.
 */
public final AuthPresenter view;

public LoginPresenter(AuthPresenter view) {
this.view = view;
// Registering with the view at construction lets the view call back into this object before
// start() runs.
view.setPresenter(this);
}

@Override
public void start() {
// Runs the view's three setup steps in a fixed order: build the views, load data, then attach
// listeners.
view.setupViews();
view.loadData();
view.registerListeners();
}
@Override
public void showSignUpForm(String firstName, String lastName, String phone, String email, String password, String confirmPassword) {
// All checks run even after one fails, so every field gets its own message at once and no request
// is sent unless all pass.
boolean valid = true;
if (firstName.isEmpty()) {
valid = false;
// onGoogleToken carries the first-name message here; the view callbacks serve as per-field error
// slots.
view.onGoogleToken(OrderCache.getInstance().getTranslation("first_name_empty"));
} else {
if (AppUtilsKt.isValidName(firstName)) {
view.onGoogleToken("");
} else {
view.onGoogleToken(OrderCache.getInstance().getTranslationOrDefault("name_validation","Name fields should not accept numbers and special character."));
valid = false;
}
}
if (lastName.isEmpty()) {
valid = false;
// The last-name message goes through onForgotPassword.
view.onForgotPassword(OrderCache.getInstance().getTranslation("last_name_empty"));
} else {
if (AppUtilsKt.isValidName(lastName)) {
view.onForgotPassword("");
} else {
view.onForgotPassword(OrderCache.getInstance().getTranslationOrDefault("name_validation","Name fields should not accept numbers and special character."));
valid = false;
}
}
if (phone.isEmpty()) {
valid = false;
// The phone message goes through onFacebookToken.
view.onFacebookToken(OrderCache.getInstance().getTranslation("phone_number_required"));
} else {
if (AppUtilsKt.isValidPhone(phone)) {
view.onFacebookToken("");
} else {
view.onFacebookToken(OrderCache.getInstance().getTranslation("phone_number_invalid"));
valid = false;
}
}
if (email.isEmpty()) {
valid = false;
// The email message goes through onRegisterError.
view.onRegisterError(OrderCache.getInstance().getTranslation("email_required"));
} else {
if (AppUtilsKt.isValidEmail(email)) {
view.onRegisterError("");
} else {
view.onRegisterError(OrderCache.getInstance().getTranslation("email_invalid"));
valid = false;
}
}
if (password.isEmpty()) {
// The password message goes through onEmailChanged and the confirmation message through
// onSignUpRequested.
view.onEmailChanged(OrderCache.getInstance().getTranslation("password_required"));
valid = false;
} else {
// Length is checked before the confirmation. For example, a 7-character password gets
// password_minimum and onSignUpRequested is not called at all, so the confirmation field keeps
// whatever message it showed before.
if (password.length() >= 8) {
if (!password.equals(confirmPassword)) {
view.onEmailChanged(OrderCache.getInstance().getTranslation("passwords_do_not_match"));
// The confirmation field shows password_required when it is empty and passwords_do_not_match
// otherwise, while the password field always shows the mismatch text.
String invalid = confirmPassword.isEmpty() ? OrderCache.getInstance().getTranslation("password_required") : OrderCache.getInstance().getTranslation("passwords_do_not_match");
view.onSignUpRequested(invalid);
valid = false;
} else {
view.onEmailChanged("");
view.onSignUpRequested("");
}
} else {
view.onEmailChanged(OrderCache.getInstance().getTranslation("password_minimum"));
valid = false;
}
}
if (valid) {
// The phone is sent with every '+' removed, so '+123' becomes '123'. The email fills both the
// first and sixth arguments, and the fixed strings after the phone are passed as they stand.
CreateCustomerBody customerBody = new CreateCustomerBody(email, password, firstName, lastName, phone.replace("+", ""), email, "unverified", "full", "");
String conceptKey = OrderCache.getInstance().getConceptKey();
// For example, if getDialingCode() returns '44', the phone '+44123' gives the login name '0123'.
// String.replace swaps every occurrence of the code, not only a leading one.
if (conceptKey.equalsIgnoreCase("CQcFAwgLDA0")) {
// The login name becomes the phone number with its dialing code replaced by a leading 0
customerBody = new CreateCustomerBody(phone.replace("+", "").replace(OrderCache.getInstance().getConcept().getDialingCode(), "0"), password, firstName, lastName, phone.replace("+", ""), email, "unverified", "full", "");
}
CustomersService service = new CustomersService();
service.enqueue(service.customersHandler.createNewCustomer(HeaderProvider.instance.jsonConceptHeaders(), customerBody), new ResponseCallback() {
@Override
public void onSuccess(Object response) {
// A success needs data.id. The login name handed on must match the one sent at creation, so the
// same concept-key branch is repeated here.
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
JSONObject data = object.getJSONObject("data");
String id = data.getString("id");
if (conceptKey.equalsIgnoreCase("CQcFAwgLDA0")) {
// The first argument is false on this path and true on the guest path.
view.onProfileUpdated(false, id, phone.replace("+", "").replace(OrderCache.getInstance().getConcept().getDialingCode(), "0"), password, phone);
} else {
view.onProfileUpdated(false, id, email, password, phone);

}
// Returning here skips the generic sign_up_error, which is reached only when the reply is not a
// JSONObject or has no data.id.
return;
} catch (JSONException e) {
e.printStackTrace();
}
}
view.showError(OrderCache.getInstance().getTranslation("sign_up_error"));
}
@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
// The 'error' value may be a single object or an array, and the detail of the object or of the
// first array element is shown. If 'error' is neither, the translated an_error_occurred text is
// shown. If 'error' or a detail is missing, the JSONException falls through to sign_up_error.
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
Object error = object.get("error");
String message = OrderCache.getInstance().getTranslation("an_error_occurred");
if (error instanceof JSONObject) {
JSONObject object1 = (JSONObject) error;
message = object1.getString("detail");
} else if (error instanceof JSONArray) {
JSONArray array = (JSONArray) error;
JSONObject object1 = array.getJSONObject(0);
message = object1.getString("detail");
}
view.showError(message);
return;
} catch (JSONException e) {
e.printStackTrace();
}
}
view.showError(OrderCache.getInstance().getTranslation("sign_up_error"));
}
});
}
}
@Override
public void hideProgress() {
// With a stored device id, only the language is updated. Without one but with a Firebase token,
// the device is registered first. With neither, nothing is sent.
if (!CustomerStore.instance.getDeviceId().isEmpty()) {
new UtilitiesService().changeLanguage(CustomerStore.instance.getDeviceId(), LanguageManager.getInstance().getLocaleTag(), new ResponseCallback() {
@Override
public void onSuccess(Object response) {

}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
}
});
}
else if (!CustomerStore.instance.getFirebaseToken().isEmpty()) {

// A random UUID is created once and persisted, so later registrations reuse the same unique id.
String uniqueId = CustomerStore.instance.getUniqueId();
if (uniqueId.isEmpty()) {
uniqueId = UUID.randomUUID().toString();
CustomerStore.instance.setUniqueId(uniqueId);
}
String customerId = null;
String telephone = null;

// Customer id and telephone stay null when no customer is stored, and the device is registered
// anonymously.
if (CustomerStore.instance.hasCustomer()) {
customerId = CustomerStore.instance.getCustomer().getId();
String conceptKey = OrderCache.getInstance().getConceptKey();
if (conceptKey.equalsIgnoreCase("CQcFAwgLDA0") && CustomerStore.instance.getCustomer().getAttributes().getMobile() != null) {
// For this concept, the stored mobile's first character is swapped for the dialing code. For
// example, mobile '0123' with code '44' gives '44123', the reverse of the login-name conversion
// used at sign-up.
telephone = OrderCache.getInstance().getConcept().getDialingCode() + CustomerStore.instance.getCustomer().getAttributes().getMobile().substring(1);
} else {
telephone = CustomerStore.instance.getCustomer().getAttributes().getMobile();

}
}

new UtilitiesService().postPushNotification(CustomerStore.instance.getFirebaseToken(), uniqueId, telephone,customerId, new ResponseCallback() {
@Override
public void onSuccess(Object response) {
try {
JSONObject object1 = new JSONObject(response.toString());
JSONObject data1 = object1.getJSONObject("data");
String id1 = data1.getString("id");
// Storing the returned id means the next call takes the language-only branch at the top.
CustomerStore.instance.setDeviceId(id1);
if (!CustomerStore.instance.getDeviceId().isEmpty()) {
new UtilitiesService().changeLanguage(CustomerStore.instance.getDeviceId(), LanguageManager.getInstance().getLocaleTag(), new ResponseCallback() {
@Override
public void onSuccess(Object response) {

}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
}
});
}
} catch (JSONException e1) {
e1.printStackTrace();
}
}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
}
});
}

}
/**
 * Walks the favourites pages recursively and needs a stored customer. The view gets onBackPressed2
 * exactly once, either after the last page or on the first failure. For example, totalPages 3
 * issues requests for pages 1, 2 and 3, then one onBackPressed2.
 */
public void loadFavorites(int page) {
new CustomersService().fetchFavorites(CustomerStore.instance.getCustomer().getId(),String.valueOf(page), new ResponseCallback() {
@Override
public void onSuccess(Object response) {
try {
JSONObject jsonObject = new JSONObject(response.toString());
Pagination pagination = Pagination.parse(jsonObject);
if (page==1) {
// Page 1 starts from an empty set, so favourites from an earlier session are dropped. Later pages
// add to what earlier pages stored.
OrderCache.getInstance().setFavorites(new HashSet<>());
}
Set<String> favSet = OrderCache.getInstance().getFavorites();

JSONArray data = jsonObject.getJSONArray("data");
for (int i = 0; i < data.length(); i++) {
JSONObject object = data.getJSONObject(i);
Favorite favorite = Favorite.parseFavorites(object);
// Only the item id is kept, so an item listed on two pages appears once.
favSet.add(favorite.getAttributes().getItemId());
}
OrderCache.getInstance().setFavorites(favSet);


// Using >= also ends the loop when the server reports zero total pages.
if (page>=pagination.getTotalPages()) {
view.onBackPressed2();
} else {
loadFavorites(page + 1);
}

} catch (JSONException e) {
e.printStackTrace();
// Routing a parse failure to onError keeps the promise that the flow ends with onBackPressed2.
onError(e);

}
}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
view.onBackPressed2();
}
});
}
public void resendVerificationSms(boolean fromSignUp, String customerId, String email, String password, String phone) {
// Whether the resend succeeds or fails, the flow continues to onProfileUpdated with the arguments
// passed through unchanged.
ResendSMSBody smsBody = new ResendSMSBody(customerId, phone);
CustomersService service = new CustomersService();
service.enqueue(service.customersHandler.resendSMS(HeaderProvider.instance.jsonConceptHeaders(), smsBody), new ResponseCallback() {
@Override
public void onSuccess(Object response) {
view.onProfileUpdated(fromSignUp, customerId, email, password, phone);
}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
view.onProfileUpdated(fromSignUp, customerId, email, password, phone);
}
});
}

public void fetchCustomer(String id) {
// Stores the fetched customer, then starts three independent follow-ups: saving a pending delivery
// address, registering the device for push, and loading favourites. Only the favourites chain
// reports completion to the view; the other two only log failures.
new CustomersService().fetchCustomer(id, new ResponseCallback() {
@Override
public void onSuccess(Object response) {
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
JSONObject data = object.getJSONObject("data");
Customer customer = new Gson().fromJson(data.toString(), Customer.class);
CustomerStore.instance.setCustomer(customer);

// An address chosen before sign-in is saved to the account. The first address on page 1 of the
// refreshed list then becomes the order address, and the pending delivery address is cleared.
if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY && OrderCache.getInstance().getOrderDeliveryAddress() != null) {
CreateCustomerAddressBody addressBody = new CreateCustomerAddressBody("", OrderCache.getInstance().getOrderDeliveryLabel(), "", "", "", "", "", OrderCache.getInstance().getOrderDeliveryAddress(), OrderCache.getInstance().getOrderDeliveryLatitude(), OrderCache.getInstance().getOrderDeliveryLongitude(), OrderCache.getInstance().getOrderDeliveryTelephone(), OrderCache.getInstance().getOrderDeliveryInstructions(),"");
new CustomersService().createAddress(addressBody, customer.getId(),"1", new ResponseCallback() {
@Override
public void onSuccess(Object response) {

// This reads the customer from CustomerStore, which was set just above.
new CustomersService().fetchAddresses(CustomerStore.instance.getCustomer().getId(),"1", new ResponseCallback() {
@Override
public void onSuccess(Object response) {
try {
JSONObject object1 = new JSONObject(response.toString());
JSONArray array = object1.getJSONArray("data");
List<Address> addresses = new LinkedList<>();
for (int i = 0; i < array.length(); i++) {
JSONObject object = array.getJSONObject(i);
addresses.add(Address.parseAddress(object));
}
// Which address is first depends on the order the server returns.
if (addresses.size() > 0) {
Address address = addresses.get(0);
OrderCache.getInstance().setOrderType(OrderType.DELIVERY);
OrderCache.getInstance().setOrderAddress(address);
OrderCache.getInstance().setOrderDeliveryAddress(null);
}
} catch (JSONException e) {
e.printStackTrace();
}
}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
}
});
}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
}
});
}
String uniqueId = CustomerStore.instance.getUniqueId();
if (uniqueId.isEmpty()) {
uniqueId = UUID.randomUUID().toString();
CustomerStore.instance.setUniqueId(uniqueId);
}

// Unlike hideProgress, the mobile is sent as stored, without dialing-code conversion, and the call
// is made without checking whether a Firebase token exists.
new UtilitiesService().postPushNotification(CustomerStore.instance.getFirebaseToken(), uniqueId, customer.getAttributes().getMobile(), customer.getId(), new ResponseCallback() {
@Override
public void onSuccess(Object response) {
try {
JSONObject object1 = new JSONObject(response.toString());
JSONObject data1 = object1.getJSONObject("data");
String id1 = data1.getString("id");
CustomerStore.instance.setDeviceId(id1);
if (!CustomerStore.instance.getDeviceId().isEmpty()) {
new UtilitiesService().changeLanguage(CustomerStore.instance.getDeviceId(), LanguageManager.getInstance().getLocaleTag(), new ResponseCallback() {
@Override
public void onSuccess(Object response) {

}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
}
});
}
} catch (JSONException e1) {
e1.printStackTrace();
}
}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
}
});

// Favourites start at page 1, and their completion is what signals the view.
loadFavorites(1);
return;
} catch (JSONException e) {
e.printStackTrace();
}
}
// Reached when the reply is not a JSONObject or its data cannot be read.
view.showError(OrderCache.getInstance().getTranslation("sign_in_error"));
}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
Object error = object.get("error");
String message = OrderCache.getInstance().getTranslation("an_error_occurred");
if (error instanceof JSONObject) {
JSONObject object1 = (JSONObject) error;
message = object1.getString("detail");
} else if (error instanceof JSONArray) {
JSONArray array = (JSONArray) error;
JSONObject object1 = array.getJSONObject(0);
message = object1.getString("detail");
}
view.showError(message);
return;
} catch (JSONException e) {
e.printStackTrace();
}
}
view.showError(OrderCache.getInstance().getTranslation("sign_in_error"));
}
});
}

@Override
public void saveUserSession(String firstName, String lastName, String phone) {
// Only the first name and phone are checked. The last name is sent as given, even when empty, and
// no password is involved.
boolean valid = true;
if (firstName.isEmpty()) {
valid = false;
view.onGoogleToken(OrderCache.getInstance().getTranslation("first_name_empty"));
} else {
view.onGoogleToken("");
}

if (phone.isEmpty()) {
valid = false;
view.onFacebookToken(OrderCache.getInstance().getTranslation("phone_number_required"));
} else {
if (AppUtilsKt.isValidPhone(phone)) {
view.onFacebookToken("");
} else {
view.onFacebookToken(OrderCache.getInstance().getTranslation("phone_number_invalid"));
valid = false;
}
}
if (valid) {
GuestBody guestBody = new GuestBody(firstName, lastName, phone.replace("+", ""));
CustomersService service = new CustomersService();
service.enqueue(service.customersHandler.createGuest(HeaderProvider.instance.jsonConceptHeaders(), guestBody), new ResponseCallback() {
@Override
public void onSuccess(Object response) {
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
JSONObject data = object.getJSONObject("data");
String id = data.getString("id");
// A guest has no login name or password, so empty strings are passed, with true as the first
// argument.
view.onProfileUpdated(true, id, "", "", phone);
return;
} catch (JSONException e) {
e.printStackTrace();
}
}
view.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
Object error = object.get("error");
String message = OrderCache.getInstance().getTranslation("an_error_occurred");
if (error instanceof JSONObject) {
JSONObject object1 = (JSONObject) error;
message = object1.getString("detail");
} else if (error instanceof JSONArray) {
JSONArray array = (JSONArray) error;
JSONObject object1 = array.getJSONObject(0);
message = object1.getString("detail");
}
view.showError(message);
return;
} catch (JSONException e) {
e.printStackTrace();
}
}
view.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
}
});
}
}
@Override
public void showPasswordReset(String email2, String password) {
String conceptKey = OrderCache.getInstance().getConceptKey();
// The identifier's rule depends on the concept key. For this concept it must be a valid phone,
// with messages through onFacebookToken; otherwise it must be a valid email, with messages through
// onRegisterError.
boolean valid = true;
if (conceptKey.equalsIgnoreCase("CQcFAwgLDA0")) {
if (email2.isEmpty()) {
valid = false;
view.onFacebookToken(OrderCache.getInstance().getTranslation("phone_number_required"));
} else {
if (AppUtilsKt.isValidPhone(email2)) {
view.onFacebookToken("");
} else {
valid = false;
view.onFacebookToken(OrderCache.getInstance().getTranslation("phone_number_invalid"));
}
}
} else {
if (email2.isEmpty()) {
valid = false;
view.onRegisterError(OrderCache.getInstance().getTranslation("email_required"));
} else {
if (AppUtilsKt.isValidEmail(email2)) {
view.onRegisterError("");
} else {
valid = false;
view.onRegisterError(OrderCache.getInstance().getTranslation("email_invalid"));
}
}

}
if (password.isEmpty()) {
valid = false;
view.onEmailChanged(OrderCache.getInstance().getTranslation("password_required"));
} else {
// The minimum is 8 characters, so a 7-character password gets password_minimum_characters.
if (password.length() >= 8)
view.onEmailChanged("");
else {
valid = false;
view.onEmailChanged(OrderCache.getInstance().getTranslation("password_minimum_characters"));
}
}
if (valid) {
// The stored 'password' preference is blanked before each attempt.
SharedPreferences.Editor prefsEditor = CustomerStore.instance.prefs.edit();
prefsEditor.putString("password", "");
prefsEditor.apply();
LoginBody loginBody = new LoginBody(email2, password);
if (conceptKey.equalsIgnoreCase("CQcFAwgLDA0")) {
// For this concept, the phone becomes the same local login name that sign-up created, e.g.
// '+44123' becomes '0123' when the dialing code is '44'.
loginBody = new LoginBody(email2.replace("+", "").replace(OrderCache.getInstance().getConcept().getDialingCode(), "0"), password);

}
CustomersService service = new CustomersService();
service.enqueue(service.customersHandler.loginCustomer(HeaderProvider.instance.jsonConceptHeaders(), loginBody), new ResponseCallback() {
@Override
public void onSuccess(Object response) {
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
JSONObject data = object.getJSONObject("data");
JSONObject attributes = data.getJSONObject("attributes");
// The status is lowercased and trimmed, so ' Verified ' counts as verified. Any status other than
// verified or unverified shows sign_in_error.
String status = attributes.getString("status").toLowerCase().trim();
if (status.equals("verified") || status.equals("unverified")) {
Customer customer = new Gson().fromJson(data.toString(), Customer.class);
String token = attributes.getString("token");
// The session token is saved for both accepted statuses, before the branch.
PreferencesStore.instance.saveToken(token);
if (status.equals("verified")) {
CustomerStore.instance.setPassword(password);
HashMap<String, String> metaData = new HashMap<>();
metaData.put("Manual", email2);
// A verified login records a Login event keyed by the identifier typed in, then continues to
// fetchCustomer.
view.trackEvent("Login", metaData, null, 0.0D);
fetchCustomer(customer.getId());
} else {
// An unverified account with a valid mobile is sent a new SMS. Otherwise the view is sent to
// onSignUpSubmitted.
if (customer.getAttributes().getMobile() != null && AppUtilsKt.isValidPhone(customer.getAttributes().getMobile())) {
resendVerificationSms(false, customer.getId(), email2, password, customer.getAttributes().getMobile());
} else {
if (OrderCache.getInstance().getConceptKey().equalsIgnoreCase("CQcFAwgLDA0"))
view.onSignUpSubmitted(customer.getId(), email2, password);
else
view.onSignUpSubmitted(customer.getId(), email2, password);
}
}
return;
} else {
view.showError( OrderCache.getInstance().getTranslation("sign_in_error"));
}
} catch (JSONException e) {
e.printStackTrace();
view.showError( OrderCache.getInstance().getTranslation("sign_in_error"));
}
} else {
view.showError( OrderCache.getInstance().getTranslation("sign_in_error"));
}

}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
Object error = object.get("error");
String message = OrderCache.getInstance().getTranslation("an_error_occurred");
if (error instanceof JSONObject) {
JSONObject object1 = (JSONObject) error;
message = object1.getString("detail");
} else if (error instanceof JSONArray) {
JSONArray array = (JSONArray) error;
JSONObject object1 = array.getJSONObject(0);
message = object1.getString("detail");
}
view.showError(message);
return;
} catch (JSONException e) {
e.printStackTrace();
}
}
view.showError(OrderCache.getInstance().getTranslation("sign_in_error"));
}
});
}
}
@Override
public void showToast(String resettingEmail) {
// The single input is validated as a phone number only, with messages through onFacebookToken.
boolean valid = true;
if (resettingEmail.isEmpty()) {
valid = false;
view.onFacebookToken(OrderCache.getInstance().getTranslation("phone_number_required"));
} else {
if (AppUtilsKt.isValidPhone(resettingEmail)) {
view.onFacebookToken("");
} else {
view.onFacebookToken(OrderCache.getInstance().getTranslationOrDefault("phone_number_invalid","The phone number you entered is invalid"));
valid = false;
}
}
if (valid) {
ForgotPasswordBody body = new ForgotPasswordBody(resettingEmail);
CustomersService service = new CustomersService();
service.enqueue(service.customersHandler.forgotPassword(HeaderProvider.instance.jsonConceptHeaders(), body), new ResponseCallback() {
@Override
public void onSuccess(Object response) {
// The reply body is ignored, and any success shows the forgot_password_success text.
view.onPasswordChanged(OrderCache.getInstance().getTranslation("forgot_password_success"));
}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
Object error = object.get("error");
String message = OrderCache.getInstance().getTranslation("an_error_occurred");
if (error instanceof JSONObject) {
JSONObject object1 = (JSONObject) error;
message = object1.getString("detail");
} else if (error instanceof JSONArray) {
JSONArray array = (JSONArray) error;
JSONObject object1 = array.getJSONObject(0);
message = object1.getString("detail");
}
view.showError(message);
return;
} catch (JSONException e) {
e.printStackTrace();
}
}
view.showError(OrderCache.getInstance().getTranslation("an_error_occurred"));
}
});

}

}
@Override
public void showMessage(String idToken, String accessToken) {
// Each preference is written through its own editor with apply(). For Google login, provider is 1,
// the access token is stored under 'token', and 'password' and 'secret' are blanked.
SharedPreferences.Editor prefsEditor = CustomerStore.instance.prefs.edit();
prefsEditor.putString("password", "");
prefsEditor.apply();
SharedPreferences.Editor prefsEditor1 = CustomerStore.instance.prefs.edit();
prefsEditor1.putInt("provider", 1);
prefsEditor1.apply();
SharedPreferences.Editor prefsEditor2 = CustomerStore.instance.prefs.edit();
prefsEditor2.putString("token", accessToken);
prefsEditor2.apply();
SharedPreferences.Editor prefsEditor4 = CustomerStore.instance.prefs.edit();
prefsEditor4.putString("secret", "");
prefsEditor4.apply();
// The access token goes in the request body. The id token is used only as the tracked identifier
// and as the value passed on to verification.
LoginGoogleBody loginGoogleBody = new LoginGoogleBody(1, accessToken);
CustomersService service = new CustomersService();
service.enqueue(service.customersHandler.loginCustomerThroughGoogle(HeaderProvider.instance.jsonConceptHeaders(), loginGoogleBody), new ResponseCallback() {
@Override
public void onSuccess(Object response) {
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
JSONObject data = object.getJSONObject("data");
JSONObject attributes = data.getJSONObject("attributes");
String status = attributes.getString("status").toLowerCase().trim();
// The accepted statuses and token saving match the password login, except that errors here show
// google_error.
if (status.equals("verified") || status.equals("unverified")) {
Customer customer = new Gson().fromJson(data.toString(), Customer.class);
String token = attributes.getString("token");
PreferencesStore.instance.saveToken(token);
if (status.equals("verified")) {
HashMap<String, String> metaData = new HashMap<>();
metaData.put("Google", idToken);
view.trackEvent("Login", metaData, null, 0.0D);
fetchCustomer(customer.getId());

} else {
// Unverified social logins pass an empty password, since none was entered.
if (customer.getAttributes().getMobile()!=null && AppUtilsKt.isValidPhone(customer.getAttributes().getMobile()))
resendVerificationSms(false, customer.getId(), idToken, "", customer.getAttributes().getMobile());
else
view.onSignUpSubmitted(customer.getId(), idToken, "");
}
return;
} else {
view.showError( OrderCache.getInstance().getTranslation("google_error"));
}
} catch (JSONException e) {
e.printStackTrace();
view.showError( OrderCache.getInstance().getTranslation("google_error"));
}
} else {
view.showError( OrderCache.getInstance().getTranslation("google_error"));
}

}

@Override
public void onError(Object response) {
AppUtilsKt.logObject(response);
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
Object error = object.get("error");
String message = OrderCache.getInstance().getTranslation("an_error_occurred");
if (error instanceof JSONObject) {
JSONObject object1 = (JSONObject) error;
message = object1.getString("detail");
} else if (error instanceof JSONArray) {
JSONArray array = (JSONArray) error;
JSONObject object1 = array.getJSONObject(0);
message = object1.getString("detail");
}
view.showError(message);
return;
} catch (JSONException e) {
e.printStackTrace();
}
}
view.showError( OrderCache.getInstance().getTranslation("google_error"));
}
});
}

@Override
public void loginWithEmail(String email2, String token) {
// Mirrors the Google flow but with provider 4 and the Facebook endpoint. email2 is used only for
// tracking and for the verification hand-off.
SharedPreferences.Editor prefsEditor = CustomerStore.instance.prefs.edit();
prefsEditor.putString("password", "");
prefsEditor.apply();
SharedPreferences.Editor prefsEditor1 = CustomerStore.instance.prefs.edit();
prefsEditor1.putInt("provider", 4);
prefsEditor1.apply();
SharedPreferences.Editor prefsEditor2 = CustomerStore.instance.prefs.edit();
prefsEditor2.putString("token", token);
prefsEditor2.apply();
SharedPreferences.Editor prefsEditor4 = CustomerStore.instance.prefs.edit();
prefsEditor4.putString("secret", "");
prefsEditor4.apply();

LoginFacebookBody loginFacebookBody = new LoginFacebookBody(4, token);
CustomersService service = new CustomersService();
service.enqueue(service.customersHandler.loginCustomerThroughFacebook(HeaderProvider.instance.jsonConceptHeaders(), loginFacebookBody), new ResponseCallback() {
@Override
public void onSuccess(Object response) {
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
JSONObject data = object.getJSONObject("data");
JSONObject attributes = data.getJSONObject("attributes");
String status = attributes.getString("status").toLowerCase().trim();
if (status.equals("verified") || status.equals("unverified")) {
Customer customer = new Gson().fromJson(data.toString(), Customer.class);
// This local token shadows the method's token parameter, so the one saved is the session token
// from the reply.
String token = attributes.getString("token");
PreferencesStore.instance.saveToken(token);
if (status.equals("verified")) {
HashMap<String, String> metaData = new HashMap<>();
metaData.put("Facebook", email2);
view.trackEvent("Login", metaData, null, 0.0D);
fetchCustomer(customer.getId());
} else {
// As in the Google flow, an unverified account with a valid mobile gets a new SMS and otherwise
// goes to onSignUpSubmitted, with an empty password.
if (customer.getAttributes().getMobile()!=null && AppUtilsKt.isValidPhone(customer.getAttributes().getMobile()))
resendVerificationSms(false, customer.getId(), email2, "", customer.getAttributes().getMobile());
else
view.onSignUpSubmitted(customer.getId(), email2, "");
}
return;
} else {
view.showError( OrderCache.getInstance().getTranslation("facebook_error"));
}
} catch (JSONException e) {
e.printStackTrace();
view.showError( OrderCache.getInstance().getTranslation("facebook_error"));
}
} else {
view.showError( OrderCache.getInstance().getTranslation("facebook_error"));
}

}

@Override
public void onError(Object response) {
// Error parsing matches the sign-up flow, but the final fallback text is facebook_error.
AppUtilsKt.logObject(response);
if (response instanceof JSONObject) {
try {
JSONObject object = (JSONObject) response;
Object error = object.get("error");
String message = OrderCache.getInstance().getTranslation("an_error_occurred");
if (error instanceof JSONObject) {
JSONObject object1 = (JSONObject) error;
message = object1.getString("detail");
} else if (error instanceof JSONArray) {
JSONArray array = (JSONArray) error;
JSONObject object1 = array.getJSONObject(0);
message = object1.getString("detail");
}
view.showError(message);
return;
} catch (JSONException e) {
e.printStackTrace();
}
}
view.showError( OrderCache.getInstance().getTranslation("facebook_error"));
}
});
}
}
