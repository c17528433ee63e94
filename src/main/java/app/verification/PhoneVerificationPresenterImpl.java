/*
 * Drives the phone verification screen: it checks user input, calls customer endpoints
 * asynchronously and reports outcomes back to the view. A guest login saves the returned token and
 * hands off to fetchCustomer. fetchCustomer stores the customer, may save a pending delivery
 * address, registers the device for push messages, and then pulls favorites page by page until
 * view.onDataLoaded. Code verification either sends an update of the customer's details or logs in
 * again, passing the reply to separate callback classes. Shared state lives in the OrderCache,
 * CustomerStore and PreferencesStore singletons.
 */
package app.verification;

import android.content.SharedPreferences;

import app.api.HeaderProvider;
import app.api.PreferencesStore;
import app.api.ResponseCallback;
import app.api.request.CustomersService;
import app.api.request.UtilitiesService;
import app.session.CustomerStore;
import app.session.LanguageManager;
import app.session.OrderCache;
import app.util.AppUtilsKt;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.Pagination;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CustomerSMSVerificationBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import com.ixravel.solosdk.api.models.requestbodies.ResendSMSBody;
import com.ixravel.solosdk.api.models.requestbodies.UpdateCustomerEmailMobileBody;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneVerificationPresenterImpl implements PhoneVerificationPresenter {

  public final PhoneVerificationView view;

  public PhoneVerificationPresenterImpl(PhoneVerificationView view) {
    this.view = view;
    // Registers this presenter on the view at once, so the view already holds it before start is
    // called.
    this.view.setPresenter(this);
  }

  @Override
  public void start() {
    // Runs the view's setup hooks in a fixed order: build the views, load data, then attach
    // listeners.
    view.setupViews();
    view.loadData();
    view.registerListeners();
  }

  @Override
  public void resendSms(String countryCode, String number) {

    // Only a non-empty number that passes isValidPhone reaches the network. countryCode is sent
    // unchecked, and a null number throws on isEmpty.
    boolean isValid = true;

    if (number.isEmpty()) {
      isValid = false;
      this.view.showPhoneError(OrderCache.getInstance().getTranslation("phone_number_required"));
    } else if (!AppUtilsKt.isValidPhone(number)) {
      isValid = false;
      this.view.showPhoneError(OrderCache.getInstance().getTranslation("phone_number_invalid"));
    } else {
      // An empty message clears a phone error shown earlier, once the number is valid.
      this.view.showPhoneError("");
    }

    if (isValid) {

      ResendSMSBody body = new ResendSMSBody(countryCode, number);
      CustomersService service = new CustomersService();
      service.enqueue(
          service.customersHandler.resendSMS(HeaderProvider.instance.jsonConceptHeaders(), body),
          new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
              // Any success reply counts, whatever its content.
              view.onSmsSent();
            }

            @Override
            public void onError(Object errorResponse) {
              AppUtilsKt.logObject(errorResponse);

              // handle errorResponse
              if (errorResponse instanceof JSONObject) {
                try {
                  // Reads the error field. If it is an object, its detail is shown, so an error
                  // object whose detail is Invalid number shows Invalid number. If it is an array,
                  // only the first element's detail is shown. Any other value keeps the translated
                  // an_error_occurred text. A missing error field or detail throws, and the code
                  // falls back to send_verification_code_error.
                  Object error = ((JSONObject) errorResponse).get("error");

                  String detailError =
                      OrderCache.getInstance().getTranslation("an_error_occurred");
                  if (error instanceof JSONObject) {
                    detailError = ((JSONObject) error).getString("detail");
                  } else if (error instanceof JSONArray) {
                    JSONObject completeError = ((JSONArray) error).getJSONObject(0);
                    detailError = completeError.getString("detail");
                  }
                  view.showError(detailError);
                } catch (JSONException e) {
                  e.printStackTrace();
                  view.showError(
                      OrderCache.getInstance().getTranslation("send_verification_code_error"));
                }
              } else {
                view.showError(
                    OrderCache.getInstance().getTranslation("send_verification_code_error"));
              }
            }
          });
    }
  }

  @Override
  public void loginAsGuest(String email, String phone) {
    // clear the stored password
    SharedPreferences.Editor myEdit = CustomerStore.instance.prefs.edit();
    // The password preference is blanked before the request is sent, so it stays empty whether or
    // not the guest login succeeds. apply updates the in-memory preferences at once and writes to
    // disk in the background.
    myEdit.putString("password", "");
    myEdit.apply();

    LoginBody body = new LoginBody(email, phone);
    CustomersService service = new CustomersService();
    service.enqueue(
        service.customersHandler.loginGuest(HeaderProvider.instance.jsonConceptHeaders(), body),
        new ResponseCallback() {
          @Override
          public void onSuccess(Object response) {

            // Fetch user ID
            if (response instanceof JSONObject) {
              Customer fetchedCustomer;

              // For the user token
              String token;
              JSONObject attributesJson;

              try {
                // The reply must hold data.attributes.token. Gson parses the customer from the
                // whole data object. A missing data, attributes or token throws into the
                // verifying_number_error path.
                JSONObject detailObject = ((JSONObject) response).getJSONObject("data");

                attributesJson = detailObject.getJSONObject("attributes");

                fetchedCustomer = new Gson().fromJson(detailObject.toString(), Customer.class);

                String customerId = fetchedCustomer.getId();
                // Once read, the token is saved before fetchCustomer starts, so it stays stored
                // even if the customer fetch fails later.
                token = attributesJson.getString("token");

                // save token
                PreferencesStore.instance.saveToken(token);

                // Analytics - guest login
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("Guest", email);
                view.trackEvent("Login", eventParams, null, 0);

                // fetch the full customer
                fetchCustomer(customerId);
              } catch (JSONException e) {
                e.printStackTrace();
                view.showError(
                    OrderCache.getInstance().getTranslation("verifying_number_error"));
              }
            } else {
              // A reply that is not a JSON object is treated as a failed guest login.
              view.showError(OrderCache.getInstance().getTranslation("verifying_number_error"));
            }
          }

          @Override
          public void onError(Object errorResponse) {
            AppUtilsKt.logObject(errorResponse);

            // handle failure from api server
            if (errorResponse instanceof JSONObject) {
              try {
                Object error = ((JSONObject) errorResponse).get("error");

                String detailError =
                    OrderCache.getInstance().getTranslation("an_error_occurred");
                if (error instanceof JSONObject) {
                  detailError = ((JSONObject) error).getString("detail");
                } else if (error instanceof JSONArray) {
                  JSONObject completeError = ((JSONArray) error).getJSONObject(0);
                  detailError = completeError.getString("detail");
                }


                view.showError(
                    OrderCache.getInstance()
                        .getTranslation("verifying_number_error"));
              } catch (JSONException e) {
                e.printStackTrace();
                view.showError(
                    OrderCache.getInstance().getTranslation("verifying_number_error"));
              }
            } else {
              view.showError(OrderCache.getInstance().getTranslation("verifying_number_error"));
            }
          }
        });
  }

  /**
   * Loads one page of favorites and recurses for the next. Page 1 starts from an empty set; later
   * pages add to the set OrderCache already holds, and repeated item ids collapse because it is a
   * Set. With 3 total pages it requests pages 1, 2 and 3, then calls view.onDataLoaded after page
   * 3. With 0 total pages it stops after page 1.
   */
  public void loadFavoritesPage(final int page) {

    CustomersService service = new CustomersService();
    // The customer id is read from CustomerStore when the request is made, so a customer must be
    // stored first; fetchCustomer does this before calling here.
    service.fetchFavorites(
        CustomerStore.instance.getCustomer().getId(),
        String.valueOf(page),
        new ResponseCallback() {
          @Override
          public void onSuccess(Object response) {
            try {
              JSONObject object = new JSONObject(response.toString());

              // Check pagination data
              Pagination pagination = Pagination.parse(object);

              if (page == 1) {
                OrderCache.getInstance().setFavorites(new HashSet<String>());
              }

              Set<String> favorites = OrderCache.getInstance().getFavorites();

              JSONArray items = object.getJSONArray("data");

              for (int index = 0; index < items.length(); index++) {
                favorites.add(
                    Favorite.parseFavorites(items.getJSONObject(index)).getAttributes().getItemId());
              }

              OrderCache.getInstance().setFavorites(favorites);

              // If the total is 0 or below the page number, this also matches and loading stops
              // here.
              if (page >= pagination.getTotalPages()) {
                view.onDataLoaded();
              } else {
                loadFavoritesPage(page + 1);
              }

            } catch (JSONException e) {
              e.printStackTrace();
              // A parse failure is sent to onError, so loading still ends with view.onDataLoaded,
              // and favorites set by earlier pages are not cleared.
              onError(e);
            }
          }

          @Override
          public void onError(Object errorResponse) {
            AppUtilsKt.logObject(errorResponse);
            // Errors end the paging; no further page is requested.
            view.onDataLoaded();
          }
        });
  }

  /**
   * Fetches the customer and stores it in CustomerStore. It then starts three follow-ups without
   * waiting for one another: an optional delivery address save, device registration for push
   * messages, and the favorites load. Only a failure to fetch or parse the customer itself reaches
   * the view as an error; the first two follow-ups just log theirs.
   */
  public void fetchCustomer(String customerId) {
    CustomersService service = new CustomersService();
    service.fetchCustomer(
        customerId,
        new ResponseCallback() {
          @Override
          public void onSuccess(Object response) {

            // We fetch customer
            if (response instanceof JSONObject) {
              Customer fetchedCustomer = null;
              JSONObject detailObject;
              try {
                detailObject = ((JSONObject) response).getJSONObject("data");

                // The customer is stored before the follow-ups below, which read it back from
                // CustomerStore.
                fetchedCustomer = new Gson().fromJson(detailObject.toString(), Customer.class);

                // We assign user to the store
                CustomerStore.instance.setCustomer(fetchedCustomer);

                // A pending delivery address in OrderCache is saved to the account only when the
                // order type is DELIVERY and that address is set. The empty strings leave the
                // other body fields blank.
                if (OrderCache.getInstance().getOrderType() == OrderType.DELIVERY
                    && OrderCache.getInstance().getOrderDeliveryAddress() != null) {
                  CreateCustomerAddressBody body =
                      new CreateCustomerAddressBody(
                          "",
                          OrderCache.getInstance().getOrderDeliveryLabel(),
                          "",
                          "",
                          "",
                          "",
                          "",
                          OrderCache.getInstance().getOrderDeliveryAddress(),
                          OrderCache.getInstance().getOrderDeliveryLatitude(),
                          OrderCache.getInstance().getOrderDeliveryLongitude(),
                          OrderCache.getInstance().getOrderDeliveryTelephone(),
                          OrderCache.getInstance().getOrderDeliveryInstructions(),
                          "");

                  // The steps are chained: addresses are fetched only after createAddress
                  // succeeds, and either failure is only logged.
                  CustomersService service = new CustomersService();
                  service.createAddress(
                      body,
                      fetchedCustomer.getId(),
                      "1",
                      new ResponseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                          // enqueue address fetch
                          CustomersService service = new CustomersService();
                          service.fetchAddresses(
                              CustomerStore.instance.getCustomer().getId(),
                              "1",
                              new ResponseCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                  // assign addresses to store
                                  try {

                                    JSONObject object = new JSONObject(response.toString());
                                    JSONArray items = object.getJSONArray("data");
                                    LinkedList<Address> fetchedAddresses = new LinkedList();
                                    for (int index = 0; index < items.length(); index++) {
                                      fetchedAddresses.add(
                                          Address.parseAddress(items.getJSONObject(index)));
                                    }

                                    // If the fetched list holds any address, the first one becomes
                                    // the order address and the pending delivery address is
                                    // cleared to null. Clearing it also stops a later
                                    // fetchCustomer from saving it a second time.
                                    if (fetchedAddresses.size() > 0) {
                                      OrderCache.getInstance().setOrderType(OrderType.DELIVERY);
                                      OrderCache.getInstance()
                                          .setOrderAddress(fetchedAddresses.get(0));
                                      OrderCache.getInstance().setOrderDeliveryAddress(null);
                                    }
                                  } catch (JSONException e) {
                                    e.printStackTrace();
                                  }
                                }

                                @Override
                                public void onError(Object errorResponse) {
                                  AppUtilsKt.logObject(errorResponse);
                                }
                              });
                        }

                        @Override
                        public void onError(Object errorResponse) {
                          AppUtilsKt.logObject(errorResponse);
                        }
                      });
                }

                // NOTIFY SERVER OF DEVICE CHANGES
                // Update Firebase Cloud Messaging token on the server
                String deviceId = CustomerStore.instance.getUniqueId();
                String uniqueId = "";

                // The unique id is created only once. When none is stored, a random UUID is
                // generated and saved, and later calls reuse it.
                if (deviceId.isEmpty()) {
                  uniqueId = UUID.randomUUID().toString();
                  CustomerStore.instance.setUniqueId(uniqueId);
                } else {
                  uniqueId = deviceId;
                }

                // Registers the device with the push token, unique id, mobile number and customer
                // id. The reply's data.id becomes the stored device id, and only a non-empty one
                // triggers the language update with the current locale tag.
                UtilitiesService service = new UtilitiesService();
                service.postPushNotification(
                    CustomerStore.instance.getFirebaseToken(),
                    uniqueId,
                    fetchedCustomer.getAttributes().getMobile(),
                    fetchedCustomer.getId(),
                    new ResponseCallback() {
                      @Override
                      public void onSuccess(Object response) {
                        try {
                          // get id from response, needed to make requests regarding device
                          JSONObject detailObject =
                              new JSONObject(response.toString()).getJSONObject("data");
                          // If data or id is missing, the error is only printed, and the device id
                          // and language stay unchanged.
                          CustomerStore.instance.setDeviceId(detailObject.getString("id"));
                          if (!CustomerStore.instance.getDeviceId().isEmpty()) {
                            // we don't care about any data that comes back from this request
                            UtilitiesService utilitiesService = new UtilitiesService();
                            utilitiesService.changeLanguage(
                                CustomerStore.instance.getDeviceId(),
                                LanguageManager.getInstance().getLocaleTag(),
                                new ResponseCallback() {
                                  @Override
                                  public void onSuccess(Object response) {}

                                  @Override
                                  public void onError(Object errorResponse) {
                                    AppUtilsKt.logObject(errorResponse);
                                  }
                                });
                          }
                        } catch (JSONException e) {
                          e.printStackTrace();
                        }
                      }

                      @Override
                      public void onError(Object errorResponse) {
                        AppUtilsKt.logObject(errorResponse);
                      }
                    });

                // Favorites loading starts at page 1 without waiting for the requests above, and
                // it is what eventually calls view.onDataLoaded.
                loadFavoritesPage(1);
              } catch (JSONException e) {
                // When the customer can't be parsed, none of the follow-ups start, so this path
                // never reaches view.onDataLoaded.
                e.printStackTrace();
                view.showError(
                    OrderCache.getInstance().getTranslation("verifying_number_error"));
              }
            } else {
              view.showError(OrderCache.getInstance().getTranslation("verifying_number_error"));
            }
          }

          @Override
          public void onError(Object errorResponse) {
            AppUtilsKt.logObject(errorResponse);

            // handle errors
            if (errorResponse instanceof JSONObject) {
              try {
                // Same error reading as in resendSms, with verifying_number_error as the fallback
                // when the payload can't be read.
                Object error = ((JSONObject) errorResponse).get("error");

                String detailError =
                    OrderCache.getInstance().getTranslation("an_error_occurred");
                if (error instanceof JSONObject) {
                  detailError = ((JSONObject) error).getString("detail");
                } else if (error instanceof JSONArray) {
                  JSONObject completeError = ((JSONArray) error).getJSONObject(0);
                  detailError = completeError.getString("detail");
                }

                view.showError(detailError);
              } catch (JSONException e) {
                e.printStackTrace();
                view.showError(
                    OrderCache.getInstance().getTranslation("verifying_number_error"));
              }
            } else {
              // Default error message
              view.showError(OrderCache.getInstance().getTranslation("verifying_number_error"));
            }
          }
        });
  }

  @Override
  public void verifyCode(
      final String customerId,
      final String name,
      final String password,
      final String phone,
      String code) {

    // Only emptiness of the code is checked. An empty code shows code_required and sends nothing,
    // and a null code throws.
    boolean isValid = true;

    if (code.isEmpty()) {
      isValid = false;
      this.view.showCodeError(OrderCache.getInstance().getTranslation("code_required"));
    }

    if (isValid) {
      CustomerSMSVerificationBody body = new CustomerSMSVerificationBody(code);
      CustomersService service = new CustomersService();
      // customerId goes through String.valueOf, which turns a null id into the text null.
      service.enqueue(
          service.customersHandler.verifyCustomer(
              HeaderProvider.instance.jsonConceptHeaders(), String.valueOf(customerId), body),
          new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
              // Only a JSONObject reply counts as success; anything else shows
              // verifying_number_error.
              if (response instanceof JSONObject) {
                // Analytics - OTP entered
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("Mobile Number", phone);
                view.trackEvent("EnterOTP", eventParams, null, 0);

                // No password: update the customer's email and mobile
                if (password.isEmpty()) {
                  // With an empty password, the customer is updated with the name and with the
                  // phone stripped of every plus sign, so +44123 becomes 44123. The reply goes to
                  // ProviderLoginCallback.
                  final UpdateCustomerEmailMobileBody editCustomerBody =
                      new UpdateCustomerEmailMobileBody(name, phone.replace("+", ""));
                  CustomersService customersService = new CustomersService();
                  customersService.enqueue(
                      customersService.customersHandler.updateCustomer(
                          HeaderProvider.instance.jsonConceptHeaders(),
                          String.valueOf(customerId),
                          editCustomerBody),
                      new ProviderLoginCallback(PhoneVerificationPresenterImpl.this, name));
                } else {
                  // Log in with email and password
                  LoginBody loginBody = new LoginBody(name, password);
                  // A non-empty password logs in with name and password, and ManualSignUpCallback
                  // receives the reply along with both values.
                  CustomersService service = new CustomersService();
                  service.enqueue(
                      service.customersHandler.loginCustomer(HeaderProvider.instance.jsonConceptHeaders(), loginBody),
                      new ManualSignUpCallback(PhoneVerificationPresenterImpl.this, password, name));
                }
              } else {
                view.showError(
                    OrderCache.getInstance().getTranslation("verifying_number_error"));
              }
            }

            @Override
            public void onError(Object errorResponse) {
              AppUtilsKt.logObject(errorResponse);

              // handle failure from api server
              if (errorResponse instanceof JSONObject) {
                try {
                  // The server's detail text is shown when it can be read, as in resendSms;
                  // otherwise verifying_number_error is shown.
                  Object error = ((JSONObject) errorResponse).get("error");

                  String detailError =
                      OrderCache.getInstance().getTranslation("an_error_occurred");
                  if (error instanceof JSONObject) {
                    detailError = ((JSONObject) error).getString("detail");
                  } else if (error instanceof JSONArray) {
                    JSONObject completeError = ((JSONArray) error).getJSONObject(0);
                    detailError = completeError.getString("detail");
                  }

                  view.showError(detailError);
                } catch (JSONException e) {
                  e.printStackTrace();
                  view.showError(
                      OrderCache.getInstance().getTranslation("verifying_number_error"));
                }
              } else {
                view.showError(OrderCache.getInstance().getTranslation("verifying_number_error"));
              }
            }
          });
    }
  }
}
