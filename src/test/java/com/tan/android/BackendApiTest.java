package com.tan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.api.HeaderProvider;
import app.api.PreferencesStore;
import app.api.request.ApplicationsService;
import app.api.request.ConceptsService;
import app.api.request.CouponsService;
import app.api.request.CustomersService;
import app.api.request.LocationService;
import app.api.request.MenuService;
import app.api.request.UtilitiesService;
import app.session.OrderCache;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixravel.solosdk.api.calls.OrdersApiCall;
import com.ixravel.solosdk.api.models.objects.Address;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.OrderData;
import com.ixravel.solosdk.api.models.objects.OrderHistory;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerBody;
import com.ixravel.solosdk.api.models.requestbodies.LoginBody;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's API layer (services and handlers, called as the presenters call them) against the
 * backend stand-in that the run hook starts.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {

    @Test
    public void startUpConfigGivesApplicationConceptFinancialsAndTranslations() throws Exception {
        ApplicationsService applications = new ApplicationsService();
        // The answer is read through toString and parsed again, so this works whether the handler
        // hands over text or a JSON object; the other tests cast straight to JSONObject.
        Api.Answer app = Api.send(applications, applications.applicationsHandler.getApplication(HeaderProvider.instance.appHeaders()));
        JSONObject doc = new JSONObject(app.data.toString());
        Application application = new Gson().fromJson(doc.getJSONObject("data").toString(), Application.class);
        assertEquals("1", application.getAttributes().getDefaultMenuId());
        assertNotNull(application.getAttributes().getTheme().getPrimaryColor());
        // The concept comes from the first entry of the document's "included" array, and it must
        // carry the same key that OrderCache holds.
        Concept concept = Concept.parse(doc.getJSONArray("included").getJSONObject(0));
        assertEquals(OrderCache.getInstance().getConceptKey(), concept.getKey());

        ConceptsService concepts = new ConceptsService();
        // The financials call uses the key parsed just above, so it relies on the application call
        // having succeeded.
        Api.Answer financials = Api.send(concepts, concepts.conceptsHandler.getFinancials(concept.getKey(), HeaderProvider.instance.jsonConceptHeaders()));
        assertTrue(((JSONObject) financials.data).getJSONObject("data").has("vat-number"));

        UtilitiesService utilities = new UtilitiesService();
        // Translations are fetched by a full URL rather than a service path; the check needs only
        // the first data entry's fields to contain sign_in_error.
        Api.Answer translations = Api.send(utilities, utilities.utilitiesHandler.getTranslations("https://cdn.app-content.example/content/mobile-apps2.json"));
        JSONObject fields = ((JSONObject) translations.data).getJSONArray("data").getJSONObject(0).getJSONObject("fields");
        assertTrue(fields.has("sign_in_error"));
    }

    @Test
    public void signUpStoresTheCustomerAndLoginChecksThePassword() throws Exception {
        CustomersService customers = new CustomersService();
        Api.Answer created = Api.send(customers, customers.customersHandler.createNewCustomer(HeaderProvider.instance.jsonConceptHeaders(),
                new CreateCustomerBody("omar@example.com", "pass123", "Omar", "Ali", "966500000009", "omar@example.com", "unverified", "full", "")));
        assertNotNull(((JSONObject) created.data).getJSONObject("data").getString("id"));

        // A wrong password comes back through onError, so data stays null and error is a
        // JSONObject with an "error" key.
        Api.Answer wrong = Api.send(customers, customers.customersHandler.loginCustomer(HeaderProvider.instance.jsonConceptHeaders(),
                new LoginBody("omar@example.com", "nope")));
        assertNull(wrong.data);
        assertTrue(((JSONObject) wrong.error).has("error"));

        // The right password returns the stored status and a non-empty token.
        Api.Answer right = Api.send(customers, customers.customersHandler.loginCustomer(HeaderProvider.instance.jsonConceptHeaders(),
                new LoginBody("omar@example.com", "pass123")));
        JSONObject attributes = ((JSONObject) right.data).getJSONObject("data").getJSONObject("attributes");
        assertEquals("unverified", attributes.getString("status"));
        assertTrue(attributes.getString("token").length() > 0);
    }

    @Test
    public void addressesBelongToTheSignedInCustomer() throws Exception {
        // signIn stores the token that the address calls send; the refusal at the end of this test
        // shows that fetching fails without it.
        Customer customer = signIn("sara@example.com", "secret1");
        CustomersService customers = new CustomersService();
        // createAddress takes the callback itself instead of returning a Call, so it goes through
        // the overload of Api.send that takes a lambda.
        Api.Answer created = Api.send(callback -> customers.createAddress(new CreateCustomerAddressBody("", "Home", "", "", "", "", "",
                "King Fahd Road", "24.7136", "46.6753", "966500000001", "Gate 2", ""), customer.getId(), "", callback));
        Address address = Address.parseAddress(((JSONObject) created.data).getJSONObject("data"));
        assertEquals("King Fahd Road", address.getAttributes().getLine1());

        Api.Answer list = Api.send(callback -> customers.fetchAddresses(customer.getId(), "1", callback));
        // Exactly one address is expected, so this count relies on the signed-in customer having
        // no addresses before this test.
        assertEquals(1, ((JSONObject) list.data).getJSONArray("data").length());

        // The delete's answer is not checked; the fetch that follows, returning zero entries, is
        // what proves the delete happened.
        Api.send(customers, customers.customersHandler.deleteCustomerAddress(HeaderProvider.instance.jsonConceptHeaders(), customer.getId(), address.getId()));
        list = Api.send(callback -> customers.fetchAddresses(customer.getId(), "1", callback));
        assertEquals(0, ((JSONObject) list.data).getJSONArray("data").length());

        // Once the token is cleared, the same fetch is sent without a sign-in and must end in
        // onError.
        PreferencesStore.instance.clearToken();
        Api.Answer anonymous = Api.send(callback -> customers.fetchAddresses(customer.getId(), "1", callback));
        assertNotNull(anonymous.error);
    }

    @Test
    public void menuCategoriesAndTheirItemsWithPrices() throws Exception {
        MenuService menu = new MenuService();
        // Menu "1" is the default menu id that the application config reports in the start-up
        // test.
        Api.Answer categories = Api.send(menu, menu.menuHandler.getCategories("1", HeaderProvider.instance.jsonConceptHeaders()));
        JSONArray list = ((JSONObject) categories.data).getJSONArray("data");
        MenuCategory first = new Gson().fromJson(list.getJSONObject(0).toString(), MenuCategory.class);
        assertEquals("Burgers", first.getAttributes().getName());

        Api.Answer items = Api.send(menu, menu.menuHandler.getCategoryItems(HeaderProvider.instance.jsonConceptHeaders(), "1", first.getId(), "1"));
        MenuItem item = new Gson().fromJson(((JSONObject) items.data).getJSONArray("data").getJSONObject(0).toString(), MenuItem.class);
        assertEquals("Classic Burger", item.getAttributes().getName());
        assertEquals(25.0, item.getAttributes().getPrice(), 0.001);
    }

    @Test
    public void anOrderIsPricedFromTheMenuWithItsCouponThenPlaced() throws Exception {
        Customer customer = signIn("sara@example.com", "secret1");
        // The same order object is validated twice and then placed, and it is changed between
        // those calls rather than rebuilt.
        JsonObject order = new JsonObject();
        order.addProperty("customer", customer.getId());
        order.addProperty("location", "2");
        order.addProperty("type", "pickup");
        JsonArray items = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("id", "101");
        line.addProperty("quantity", 2);
        items.add(line);
        order.add("items", items);
        JsonArray coupons = new JsonArray();
        coupons.add("SAVE10");
        order.add("coupons", coupons);

        CouponsService couponsService = new CouponsService();
        Api.Answer valid = Api.send(callback -> couponsService.validatePromotion(order, callback));
        OrderData totals = OrderData.parse((JSONObject) valid.data);
        assertEquals(50.0, totals.getSubtotal(), 0.001);
        assertEquals(10.0, totals.getDiscount(), 0.001);

        // set replaces the code inside the array that the order already holds. An unknown code
        // still arrives through onSuccess, with an "error" key inside the data, not through
        // onError.
        coupons.set(0, new JsonPrimitive("NOSUCHCODE"));
        Api.Answer unknown = Api.send(callback -> couponsService.validatePromotion(order, callback));
        assertTrue(((JSONObject) unknown.data).has("error"));

        // The coupon is removed before placing, so the placement does not depend on the coupon
        // check.
        order.remove("coupons");
        OrdersApiCall orders = new OrdersApiCall();
        Api.Answer placed = Api.send(orders, orders.ordersHandler.sendPostRequestOrder(HeaderProvider.instance.jsonConceptHeaders(), order));
        String id = ((JSONObject) placed.data).getJSONObject("data").getString("id");
        CustomersService customers = new CustomersService();
        Api.Answer history = Api.send(customers, customers.customersHandler.getCustomerOrders(HeaderProvider.instance.jsonConceptHeaders(), customer.getId(), "1", "10"));
        // The order just placed must be the first history entry, so the history lists the newest
        // order first.
        assertEquals(id, OrderHistory.parse(((JSONObject) history.data).getJSONArray("data").getJSONObject(0)).getId());
    }

    @Test
    public void orderHistoryIsTheCustomersOwn() throws Exception {
        Customer customer = signIn("sara@example.com", "secret1");
        CustomersService customers = new CustomersService();
        Api.Answer orders = Api.send(customers, customers.customersHandler.getCustomerOrders(HeaderProvider.instance.jsonConceptHeaders(), customer.getId(), "1", "10"));
        JSONArray list = ((JSONObject) orders.data).getJSONArray("data");
        for (int i = 0; i < list.length(); i++) {
            // Every order listed must carry a code, and an empty history passes this loop without
            // any check.
            assertNotNull(OrderHistory.parse(list.getJSONObject(i)).getAttributes().getCode());
        }
        // Asking for the orders of customer "999" with this customer's token must be refused.
        Api.Answer other = Api.send(customers, customers.customersHandler.getCustomerOrders(HeaderProvider.instance.jsonConceptHeaders(), "999", "1", "10"));
        assertNotNull(other.error);
    }

    @Test
    public void nearestStoreWithoutAPositionIsARefusalACustomerCanRead() throws Exception {
        // OrderPresenter.refreshList sends empty coordinates while it has no position
        LocationService locations = new LocationService();
        Api.Answer answer = Api.send(locations, locations.locationHandler.getNearestStore(HeaderProvider.instance.jsonConceptHeaders(), "", ""));
        // The refusal's detail is the text the customer is shown, so it is compared exactly.
        assertEquals("SELECT DELIVERY ADDRESS", ((JSONObject) answer.error).getJSONObject("error").getString("detail"));
    }

    /** Logs in as LoginPresenter does and keeps the token for the next calls. */
    private static Customer signIn(String login, String password) throws Exception {
        CustomersService customers = new CustomersService();
        Api.Answer answer = Api.send(customers, customers.customersHandler.loginCustomer(HeaderProvider.instance.jsonConceptHeaders(), new LoginBody(login, password)));
        JSONObject data = ((JSONObject) answer.data).getJSONObject("data");
        // The token is saved before the method returns, so every later call in the calling test is
        // signed in.
        PreferencesStore.instance.saveToken(data.getJSONObject("attributes").getString("token"));
        // The Customer is built from the whole data object, so its id is the data's id, and the
        // address and order calls use that id.
        return new Gson().fromJson(data.toString(), Customer.class);
    }
}
