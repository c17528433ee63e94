/*
 * Serves every answer from one in-memory copy of the seeded data: the constructor moves each
 * seeded customer's password into a separate map, registers each route as a method, a path regex
 * and a handler, and binds a free loopback port. Each request passes through handle, which turns
 * any RuntimeException into a 500, and the synchronized dispatch, which decodes the query, picks
 * en-us or ar-sa, maps a bearer token to a customer id, reads a JSON or multipart body and runs
 * the first route matching path and method (405 if only the path matches, 404 if none). Every
 * status change goes through setStatus, which records its time and notifies the listener.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.function.BiConsumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the ordering platform's REST backend (the server behind {@code ApiConfig.getBaseUrl()})
 * and for the two content-CDN files the app fetches by absolute URL (the translations document and
 * the menu of a menu id). It runs on 127.0.0.1 with the JDK HTTP server, keeps its data in memory,
 * seeded from {@code backend/data.json} on the class path, and computes every answer from that data
 * and the request: customers sign up, log in with their password and verify their mobile with an SMS
 * code it generates; orders are priced from the menu with the campaign's or coupon's promotion.
 *
 * <p>Answers are JSON:API documents ({@code data}, {@code included}, {@code meta.pagination}); resources
 * are {@code {"id","type","attributes":{...}}} with kebab-case keys. Errors are
 * {@code {"error":{"detail":..}}}, order checks {@code {"messages":{"<field>":[..]}}}. Request bodies are
 * read by key with case, '-' and '_' ignored ("first-name" = "firstName" = "first_name").</p>
 *
 * <p>CDN paths: {@code GET /content/mobile-apps2.json} and {@code GET /apps/{staging|production}/<app>-menu-<menuId>.json}.</p>
 */
public class BackendServer {
    /** Order status sequences (the app's OrderStatusType values). */
    static final String[] STATUS_CODES = {"", "initiated", "accepted", "preparing", "delivery-in-progress",
            "arrived-at-customer", "finished", "cancelled-by-customer"};
    static final int FINISHED = 6, CANCELLED = 7;

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonObject> customers = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<JsonObject> favorites = new ArrayList<>();
    private final List<JsonObject> cars = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final Random random = new Random();
    private BiConsumer<String, String> orderListener;
    private String lastSmsCode;
    private int nextId = 1000;

    private BackendServer(JsonObject data) throws IOException {
        this.data = data;
        for (JsonElement e : arr(data, "customers")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            passwords.put(c.get("id").getAsString(), str(c, "password"));
            c.remove("password");
            customers.put(c.get("id").getAsString(), c);
        }
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Loads the data file and starts the server on a free port of 127.0.0.1. */
    public static BackendServer start() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json")) {
            BackendServer backend = new BackendServer(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The base URL, with the trailing slash Retrofit needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Called with (realtime channel, message JSON {"name","data":{"order":{..}}}) each time an order changes. */
    public void setOrderListener(BiConsumer<String, String> listener) {
        this.orderListener = listener;
    }

    /** The last SMS code sent, as the customer's phone would show it. */
    public String lastSmsCode() {
        return lastSmsCode;
    }

    /** The application settings it serves (theme, force update, ...), for the platform's admin to change. */
    public JsonObject application() {
        return data.getAsJsonObject("application").getAsJsonObject("attributes");
    }

    /** The push-notification device registered under that id (token, customer, current language), or null. */
    public JsonObject device(String id) {
        JsonObject device = devices.get(id);
        return device == null ? null : device.getAsJsonObject("attributes");
    }

    /** Sets a store's hours ("HH:mm", concept time zone) for every day and order type, as its staff would. */
    public synchronized void setOpeningHours(String storeId, String open, String closed) {
        JsonObject a = byId(arr(data, "stores"), storeId).getAsJsonObject("attributes");
        for (String key : new String[]{"opening-hours", "opening-hours-deliver", "opening-hours-pickup"})
            for (JsonElement day : arr(a, key)) {
                day.getAsJsonObject().addProperty("open", open);
                day.getAsJsonObject().addProperty("closed", closed);
            }
    }

    /** Sets the application's card payment gateway ("tap", "checkout", ...), as its owner would. */
    public synchronized void setPaymentGateway(String gateway) {
        data.getAsJsonObject("application").getAsJsonObject("attributes").addProperty("payment-gateway", gateway);
    }

    /** Moves an order to its next status, as the store's staff would; returns the new sequence. */
    public synchronized int advanceOrder(String orderId) {
        JsonObject order = orders.get(orderId);
        int seq = order.getAsJsonObject("attributes").get("sequence").getAsInt();
        if (seq < FINISHED) {
            boolean deliver = "deliver".equals(str(order.getAsJsonObject("attributes"), "delivery-option"));
            seq = (!deliver && seq == 3) ? FINISHED : seq + 1;
            setStatus(order, seq);
        }
        return seq;
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    /** One request: its parts, the path's groups, the caller's language and customer. */
    static class Req {
        String method, path, lang, customerId;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        Map<String, String> parts = new HashMap<>();
        Matcher m;

        String q(String key) {
            return query.get(key);
        }

        String g(int i) {
            return m.group(i);
        }
    }

    static class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Route {
        Reply run(Req r);
    }

    private final List<Object[]> routes = new ArrayList<>();

    private void on(String method, String regex, Route route) {
        routes.add(new Object[]{method, Pattern.compile(regex), route});
    }

    /** Every route the app calls, base-URL relative, and the two CDN files. */
    private void routes() {
        // CDN files
        on("GET", "content/mobile-apps2\\.json", r -> ok(translationsDoc()));
        on("GET", "apps/(staging|production)/[^/]+-menu-([^/]+)\\.json", this::cdnMenu);
        // start-up
        on("GET", "applications", r -> applicationDoc());
        on("GET", "concepts/([^/]+)", r -> conceptMatches(r.g(1)) ? ok(doc(data.get("concept"))) : error(404, "Concept not found"));
        on("GET", "concepts/([^/]+)/financials", r -> conceptMatches(r.g(1)) ? ok(doc(data.get("financial"))) : error(404, "Concept not found"));
        on("GET", "integration-options/([^/]+)/public_key", this::integration);
        on("GET", "cms/sliders", r -> ok(doc(list(arr(data, "sliders"), s -> stripped(s, "slides")))));
        on("GET", "cms/sliders/([^/]+)/slides", r -> {
            JsonObject slider = byId(arr(data, "sliders"), r.g(1));
            return slider == null ? error(404, "Slider not found") : ok(doc(arr(slider, "slides")));
        });
        on("POST", "push-notifications/devices", this::registerDevice);
        on("PATCH", "push-notifications/devices/([^/]+)", this::deviceLanguage);
        // customers and sign-in
        on("POST", "customers", this::createCustomer);
        on("POST", "login", this::login);
        on("POST", "login/guest", this::loginGuest);
        on("POST", "forgotPassword", r -> customerByMobile(val(r.body, "mobile")) == null
                ? error(404, "No account uses this number") : ok(meta("message", translation("forgot_password_success", r.lang))));
        on("POST", "resendsms", this::resendSms);
        on("POST", "customers/([^/]+)/verify", this::verify);
        on("GET", "customers/([^/]+)", r -> withCustomer(r, c -> ok(doc(c))));
        on("PATCH", "customers/([^/]+)", this::updateCustomer);
        on("GET", "customers/([^/]+)/loyalty", r -> withCustomer(r, c -> ok(doc(resource("loyalty", c.get("id").getAsString(),
                obj("tier", "bronze", "points", loyaltyPoints(c.get("id").getAsString())))))));
        // addresses
        on("GET", "customers/([^/]+)/addresses", r -> withCustomer(r, c -> page(r, owned(addresses, r.g(1)))));
        on("POST", "customers/([^/]+)/addresses", this::createAddress);
        on("GET", "customers/([^/]+)/addresses/([^/]+)", r -> withAddress(r, a -> ok(doc(a))));
        on("PATCH", "customers/([^/]+)/addresses/([^/]+)", this::updateAddress);
        on("DELETE", "customers/([^/]+)/addresses/([^/]+)", r -> withAddress(r, a -> {
            addresses.remove(a);
            return ok(doc(a));
        }));
        on("GET", "customers/([^/]+)/addresses/([^/]+)/locations", r -> withAddress(r, a -> {
            JsonObject store = deliveringStore(num(a.getAsJsonObject("attributes"), "lat"), num(a.getAsJsonObject("attributes"), "longt"));
            return store == null ? error(422, translation("we_do_not_deliver_to_your_area", r.lang)) : ok(doc(store(store, r, null)));
        }));
        // favorites
        on("GET", "customers/([^/]+)/favorites/items", r -> withCustomer(r, c -> page(r, owned(favorites, r.g(1)), 5)));
        on("POST", "customers/([^/]+)/favorites/items", this::addFavorite);
        on("DELETE", "customers/([^/]+)/favorites/items", r -> withCustomer(r, c -> {
            favorites.removeIf(f -> r.g(1).equals(str(f, "customer-id")) && String.valueOf(r.q("filter[item]")).equals(str(f, "item-id")));
            return ok(meta("deleted", r.q("filter[item]")));
        }));
        // cars
        on("GET", "cars/makers", r -> ok(doc(arr(data, "car-makers"))));
        on("GET", "cars/colors", r -> ok(doc(arr(data, "car-colors"))));
        on("GET", "customers/([^/]+)/cars", r -> withCustomer(r, c -> ok(doc(list(owned(cars, r.g(1)), x -> x)))));
        on("POST", "customers/([^/]+)/cars", r -> withCustomer(r, c -> saveCar(r, null)));
        on("PATCH", "customers/([^/]+)/cars/([^/]+)", r -> withCustomer(r, c -> {
            JsonObject car = ownedById(cars, r.g(1), r.g(2));
            return car == null ? error(404, "Car not found") : saveCar(r, car);
        }));
        on("DELETE", "customers/([^/]+)/cars/([^/]+)", r -> withCustomer(r, c -> {
            JsonObject car = ownedById(cars, r.g(1), r.g(2));
            return car == null || !cars.remove(car) ? error(404, "Car not found") : ok(doc(car));
        }));
        // stores
        on("GET", "locations", this::locations);
        on("GET", "locations/([^/]+)", r -> {
            JsonObject store = byId(arr(data, "stores"), r.g(1));
            return store == null ? error(404, "Store not found") : ok(doc(store(store, r, r.q("_time-utc"))));
        });
        // menu
        on("GET", "menus/([^/]+)/categories", r -> withMenu(r, menu -> ok(doc(list(arr(menu, "categories"), c -> category(c, r.lang))))));
        on("GET", "menus/([^/]+)/categories/([^/]+)", r -> withMenu(r, menu -> {
            JsonObject c = byId(arr(menu, "categories"), r.g(2));
            return c == null ? error(404, "Category not found") : ok(doc(category(c, r.lang)));
        }));
        on("GET", "menus/([^/]+)/categories/([^/]+)/items", r -> withMenu(r, menu -> itemsDoc(r, menu, i -> r.g(2).equals(str(i, "category-id")))));
        on("GET", "menus/([^/]+)/items", r -> withMenu(r, menu -> itemsDoc(r, menu, i -> itemFilter(r, i))));
        on("GET", "items", r -> itemsDoc(r, menuOf(r.q("filter[id]")), i -> itemFilter(r, i)));
        on("GET", "reports/top-performing-products", this::topProducts);
        on("GET", "orders/recent-ordered-items", this::recentItems);
        // coupons and promotions
        on("GET", "coupons", this::coupon);
        on("GET", "guest-digital-coupons", r -> campaigns(r, null));
        on("POST", "digital-coupons", r -> campaigns(r, price(r.body, r.lang)));
        on("POST", "promotions/validation", this::validate);
        // orders
        on("POST", "orders", this::placeOrder);
        on("GET", "orders", this::orderHistory);
        on("GET", "orders/([^/]+)", r -> withOrder(r, this::orderDetails));
        on("GET", "orders/([^/]+)/statuses", r -> withOrder(r, o -> ok(doc(statuses(o, r.lang)))));
        on("POST", "orders/([^/]+)/statuses", r -> withOrder(r, o -> {
            if (!"customer-arrived".equals(val(r.body, "order-status")))
                return error(422, "Unknown status");
            setStatus(o, 5);
            return ok(doc(order(o)));
        }));
        on("PATCH", "orders/([^/]+)/cancellation", r -> withOrder(r, o -> {
            // allowed until the kitchen starts, within the concept's cancellation time
            JsonObject oa = o.getAsJsonObject("attributes");
            LocalDateTime created = LocalDateTime.parse(str(oa, "created-at"));
            if (oa.get("sequence").getAsInt() > 2
                    || created.plusMinutes((long) num(conceptAttributes(), "order-cancellation-time")).isBefore(LocalDateTime.parse(now())))
                return error(422, translation("cancel_order_not_allowed", r.lang));
            setStatus(o, CANCELLED);
            return ok(doc(order(o)));
        }));
        on("POST", "orders/([^/]+)/upsells", this::orderUpsells);
        on("GET", "orders/([^/]+)/employees", r -> withOrder(r, o -> {
            JsonObject driver = byId(arr(data, "employees"), str(o.getAsJsonObject("attributes"), "driver-id"));
            return ok(doc(driver == null ? new JsonArray() : list(List.of(driver), x -> x)));
        }));
        on("GET", "employees/([^/]+)/bearings", this::bearings);
        on("GET", "orders/([^/]+)/feedback-topics", r -> withOrder(r, o -> ok(doc(list(arr(data, "feedback-topics"), t -> localized(t, r.lang))))));
        on("GET", "orders/([^/]+)/feedbacks", r -> withOrder(r, o -> {
            JsonArray list = new JsonArray(), included = new JsonArray();
            for (JsonObject f : feedbacks)
                if (o.get("id").getAsString().equals(str(f, "order-id"))) {
                    list.add(stripped(f, "ratings"));
                    included.addAll(arr(f, "ratings"));
                }
            return ok(doc(list, included));
        }));
        on("POST", "orders/([^/]+)/feedbacks", r -> withOrder(r, o -> orderFeedback(r, o)));
        on("POST", "feedback", this::feedback);
        // payments: the provider's verdict is read from the payment stand-ins' records, as the real
        // server asks the provider about a card token or a charge id
        on("POST", "payments/providers/checkout/authorize", this::authorizeCard);
        on("POST", "payments/providers/tap/verify", this::verifyTap);
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = error(500, String.valueOf(e));
        }
        byte[] bytes = new Gson().toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Reply dispatch(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null)
            for (String pair : rawQuery.split("&")) {
                // keys arrive percent-encoded once, "filter%5Bid%5D", or twice, "filter%255Bid%255D"
                String[] kv = pair.split("=", 2);
                String key = URLDecoder.decode(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), StandardCharsets.UTF_8);
                r.query.put(key, kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        String language = ex.getRequestHeaders().getFirst("Accept-Language");
        r.lang = language != null && language.toLowerCase(Locale.ROOT).startsWith("en") ? "en-us" : "ar-sa";
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer "))
            r.customerId = tokens.get(auth.substring(7).trim());
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/"))
            r.parts = multipart(new String(raw, StandardCharsets.ISO_8859_1), type);
        else if (raw.length > 0) {
            JsonElement body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (body.isJsonObject())
                r.body = body.getAsJsonObject();
        }
        boolean pathKnown = false;
        for (Object[] route : routes) {
            r.m = ((Pattern) route[1]).matcher(r.path);
            if (r.m.matches()) {
                pathKnown = true;
                if (route[0].equals(r.method))
                    return ((Route) route[2]).run(r);
            }
        }
        return pathKnown ? error(405, "Method not allowed") : error(404, "Not found: " + r.path);
    }

    private static Map<String, String> multipart(String body, String contentType) {
        Map<String, String> parts = new HashMap<>();
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(Pattern.quote(boundary))) {
            Matcher m = Pattern.compile("name=\"([^\"]+)\"(; filename=\"([^\"]*)\")?[^\\r]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n(.*)\\r\\n$",
                    Pattern.DOTALL).matcher(part);
            if (m.find())
                parts.put(m.group(1), m.group(3) != null ? "file:" + m.group(3) + ":" + m.group(4).length()
                        : new String(m.group(4).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return parts;
    }

    // ---------------------------------------------------------------------------------------------
    // start-up

    private boolean conceptMatches(String key) {
        JsonObject concept = data.getAsJsonObject("concept");
        return key.equals(concept.get("id").getAsString()) || key.equals(str(concept.getAsJsonObject("attributes"), "key"));
    }

    private Reply applicationDoc() {
        JsonObject doc = doc(data.get("application"));
        JsonArray included = new JsonArray();
        included.add(data.get("concept"));
        doc.add("included", included);
        return ok(doc);
    }

    private Reply integration(Req r) {
        JsonObject integration = data.getAsJsonObject("integrations").getAsJsonObject(r.g(1));
        return integration == null ? error(404, "No such integration") : ok(doc(integration));
    }

    private JsonObject translationsDoc() {
        JsonObject entry = new JsonObject();
        entry.add("fields", data.get("translations"));
        JsonArray list = new JsonArray();
        list.add(entry);
        JsonObject doc = new JsonObject();
        doc.add("data", list);
        return doc;
    }

    private String translation(String key, String lang) {
        JsonObject t = data.getAsJsonObject("translations").getAsJsonObject(key);
        return t == null ? key : str(t, lang.startsWith("en") ? "en_US" : "ar_SA");
    }

    private Reply registerDevice(Req r) {
        String token = val(r.body, "token");
        if (token == null || token.isEmpty())
            return error(422, "The token is required");
        JsonObject device = null;
        for (JsonObject d : devices.values())
            if (token.equals(str(d.getAsJsonObject("attributes"), "token")))
                device = d;
        if (device == null) {
            device = resource("devices", newId(), new JsonObject());
            devices.put(device.get("id").getAsString(), device);
        }
        JsonObject a = device.getAsJsonObject("attributes");
        a.addProperty("token", token);
        a.addProperty("device-id", val(r.body, "device-id"));
        a.addProperty("customer-id", val(r.body, "customer-id"));
        a.addProperty("mobile", val(r.body, "mobile"));
        return ok(doc(device));
    }

    private Reply deviceLanguage(Req r) {
        JsonObject device = devices.get(r.g(1));
        if (device == null)
            return error(404, "Device not found");
        device.getAsJsonObject("attributes").addProperty("current-language", val(r.body, "current-language"));
        return ok(doc(device));
    }

    // ---------------------------------------------------------------------------------------------
    // customers

    private JsonObject customerByLogin(String login) {
        if (login == null)
            return null;
        for (JsonObject c : customers.values()) {
            JsonObject a = c.getAsJsonObject("attributes");
            if (login.equalsIgnoreCase(str(a, "email")) || login.equals(str(a, "mobile")) || login.equalsIgnoreCase(str(a, "login")))
                return c;
        }
        return null;
    }

    private Reply createCustomer(Req r) {
        String first = val(r.body, "first-name"), mobile = val(r.body, "mobile"), email = val(r.body, "email");
        String login = or(val(r.body, "login"), val(r.body, "username"));
        String password = val(r.body, "password");
        if (first == null || first.isEmpty() || mobile == null || mobile.isEmpty())
            return error(422, "The first name and mobile are required");
        boolean guest = password == null;
        if (!guest) {
            if (password.length() < 6)
                return error(422, translation("password_minimum_characters", r.lang));
            if (customerByLogin(email) != null || customerByLogin(login) != null)
                return error(422, "This email or mobile is already registered");
        }
        JsonObject c = resource("customers", newId(), obj("first-name", first, "last-name", val(r.body, "last-name"),
                "email", email, "mobile", mobile, "login", or(login, email),
                "account-type", guest ? "guest" : or(val(r.body, "account-type"), "full"), "provider", 0,
                "status", guest ? "verified" : "unverified"));
        customers.put(c.get("id").getAsString(), c);
        if (!guest)
            passwords.put(c.get("id").getAsString(), password);
        sendSms(c.get("id").getAsString());
        return reply(201, doc(c));
    }

    private Reply signedIn(JsonObject customer) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, customer.get("id").getAsString());
        JsonObject c = customer.deepCopy();
        c.getAsJsonObject("attributes").addProperty("token", token);
        return ok(doc(c));
    }

    private Reply login(Req r) {
        String token = val(r.body, "token");
        if (token != null && val(r.body, "password") == null)
            return providerLogin(r, token);
        JsonObject c = customerByLogin(or(val(r.body, "login"), or(val(r.body, "email"), val(r.body, "username"))));
        if (c == null || !String.valueOf(passwords.get(c.get("id").getAsString())).equals(val(r.body, "password")))
            return error(401, translation("sign_in_error", r.lang));
        return signedIn(c);
    }

    /** Google (provider 1), Twitter (2) and Facebook (4) sign-in: the provider's token stands for its account. */
    private Reply providerLogin(Req r, String token) {
        if (token.isEmpty())
            return error(401, translation("sign_in_error", r.lang));
        int provider = (int) num(r.body, "provider");
        String account = "provider-" + provider + "-" + token;
        JsonObject c = customerByLogin(account);
        if (c == null) {
            c = resource("customers", newId(), obj("first-name", "", "last-name", "", "email", null, "mobile", null,
                    "login", account, "account-type", "full", "provider", provider, "status", "verified"));
            customers.put(c.get("id").getAsString(), c);
        }
        return signedIn(c);
    }

    /** The customer whose mobile has the same subscriber number, or null. */
    private JsonObject customerByMobile(String mobile) {
        for (JsonObject c : customers.values())
            if (mobile != null && str(c.getAsJsonObject("attributes"), "mobile") != null
                    && lastDigits(mobile).equals(lastDigits(str(c.getAsJsonObject("attributes"), "mobile"))))
                return c;
        return null;
    }

    /** A guest signs in with the mobile it registered (login) and the SMS code sent to it (password). */
    private Reply loginGuest(Req r) {
        String mobile = or(val(r.body, "login"), val(r.body, "mobile")), code = val(r.body, "password");
        for (JsonObject c : customers.values()) {
            JsonObject a = c.getAsJsonObject("attributes");
            if ("guest".equals(str(a, "account-type")) && mobile != null && str(a, "mobile") != null
                    && lastDigits(mobile).equals(lastDigits(str(a, "mobile"))) && code != null
                    && code.equals(smsCodes.get(c.get("id").getAsString()))) {
                smsCodes.remove(c.get("id").getAsString());
                return signedIn(c);
            }
        }
        return error(401, translation("sign_in_error", r.lang));
    }

    private void sendSms(String customerId) {
        int length = (int) num(conceptAttributes(), "otp-length");
        lastSmsCode = String.format("%0" + length + "d", random.nextInt((int) Math.pow(10, length)));
        smsCodes.put(customerId, lastSmsCode);
        System.out.println("backend: SMS to customer " + customerId + ": " + lastSmsCode);
    }

    private Reply resendSms(Req r) {
        // sent either as (customer id, phone) or as (country code, number)
        for (String key : new String[]{"customer-id", "customer", "id"}) {
            String id = val(r.body, key);
            if (id != null && customers.containsKey(id)) {
                sendSms(id);
                return ok(meta("message", translation("verification_code_sent", r.lang)));
            }
        }
        StringBuilder digits = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : r.body.entrySet())
            if (e.getValue().isJsonPrimitive())
                digits.append(e.getValue().getAsString().replaceAll("\\D", ""));
        for (JsonObject c : customers.values()) {
            String mobile = str(c.getAsJsonObject("attributes"), "mobile");
            if (mobile != null && lastDigits(mobile).length() == 9 && lastDigits(digits.toString()).equals(lastDigits(mobile))) {
                sendSms(c.get("id").getAsString());
                return ok(meta("message", translation("verification_code_sent", r.lang)));
            }
        }
        return error(404, "No customer uses this number");
    }

    /** The subscriber part of a mobile number, without country code or leading zero. */
    static String lastDigits(String number) {
        String digits = number.replaceAll("\\D", "");
        return digits.substring(Math.max(0, digits.length() - 9));
    }

    private Reply verify(Req r) {
        JsonObject c = customers.get(r.g(1));
        if (c == null)
            return error(404, "Customer not found");
        String code = val(r.body, "code");
        if (code == null || !code.equals(smsCodes.get(r.g(1))))
            return error(422, "The verification code is wrong");
        smsCodes.remove(r.g(1));
        c.getAsJsonObject("attributes").addProperty("status", "verified");
        return ok(doc(c));
    }

    private Reply updateCustomer(Req r) {
        return withCustomer(r, c -> {
            JsonObject a = c.getAsJsonObject("attributes");
            String newPassword = or(val(r.body, "new-password"), val(r.body, "password"));
            String current = val(r.body, "current-password");
            if (current != null && !current.equals(passwords.get(r.g(1))))
                return error(422, "The current password is wrong");
            if (newPassword != null) {
                if (newPassword.length() < 6)
                    return error(422, translation("password_minimum_characters", r.lang));
                passwords.put(r.g(1), newPassword);
            }
            String name = val(r.body, "name");
            if (name != null) {
                String[] names = name.trim().split("\\s+", 2);
                a.addProperty("first-name", names[0]);
                a.addProperty("last-name", names.length > 1 ? names[1] : "");
            }
            for (String key : new String[]{"first-name", "last-name", "email", "mobile"})
                if (val(r.body, key) != null)
                    a.addProperty(key, val(r.body, key));
            if (val(r.body, "phone") != null)
                a.addProperty("mobile", val(r.body, "phone"));
            return ok(doc(c));
        });
    }

    private interface CustomerRoute {
        Reply run(JsonObject customer);
    }

    private Reply withCustomer(Req r, CustomerRoute next) {
        JsonObject c = customers.get(r.g(1));
        if (c == null)
            return error(404, "Customer not found");
        if (r.customerId == null)
            return error(401, "Unauthenticated");
        if (!r.customerId.equals(r.g(1)))
            return error(403, "This is another customer's account");
        return next.run(c);
    }

    private int loyaltyPoints(String customerId) {
        double spent = 0;
        for (JsonObject o : orders.values())
            if (customerId.equals(str(o.getAsJsonObject("attributes"), "customer")))
                spent += num(o.getAsJsonObject("attributes"), "total");
        return (int) spent;
    }

    // ---------------------------------------------------------------------------------------------
    // addresses, favorites, cars

    private Reply createAddress(Req r) {
        return withCustomer(r, c -> {
            String line1 = or(val(r.body, "line1"), val(r.body, "address"));
            String lat = val(r.body, "lat"), lng = or(val(r.body, "longt"), or(val(r.body, "long"), val(r.body, "lng")));
            if (line1 == null || lat == null || lng == null)
                return error(422, translation("unable_to_save_address", r.lang));
            JsonObject a = resource("addresses", newId(), obj("label", val(r.body, "label"), "line1", line1, "lat", lat,
                    "longt", lng, "telephone", val(r.body, "telephone"), "instructions", val(r.body, "instructions"),
                    "area", val(r.body, "area"), "country", val(r.body, "country")));
            a.addProperty("customer-id", r.g(1));
            addresses.add(a);
            return reply(201, doc(a));
        });
    }

    private Reply withAddress(Req r, CustomerRoute next) {
        return withCustomer(r, c -> {
            JsonObject a = ownedById(addresses, r.g(1), r.g(2));
            return a == null ? error(404, "Address not found") : next.run(a);
        });
    }

    private Reply updateAddress(Req r) {
        return withAddress(r, a -> {
            for (String key : new String[]{"label", "telephone", "instructions"})
                if (val(r.body, key) != null)
                    a.getAsJsonObject("attributes").addProperty(key, val(r.body, key));
            return ok(doc(a));
        });
    }

    private Reply addFavorite(Req r) {
        return withCustomer(r, c -> {
            String itemId = or(val(r.body, "item-id"), val(r.body, "id"));
            JsonObject item = findItem(itemId);
            if (item == null)
                return error(422, translation("error_add_to_favorites", r.lang));
            JsonObject attributes = localized(item, r.lang).getAsJsonObject("attributes");
            JsonObject f = resource("favorites", newId(), obj("item-id", itemId, "name", str(attributes, "name"),
                    "price", num(r.body, "price") > 0 ? num(r.body, "price") : num(attributes, "price"),
                    "image-uri", str(attributes, "image")));
            f.getAsJsonObject("attributes").add("modifiers", r.body.has("modifiers") ? r.body.get("modifiers") : new JsonArray());
            f.getAsJsonObject("attributes").add("ingredients-list", r.body.has("ingredients") ? r.body.get("ingredients") : new JsonArray());
            f.addProperty("item-id", itemId);
            f.addProperty("category-id", str(item, "category-id"));
            f.addProperty("customer-id", r.g(1));
            favorites.removeIf(x -> r.g(1).equals(str(x, "customer-id")) && itemId.equals(str(x, "item-id")));
            favorites.add(f);
            return reply(201, doc(f));
        });
    }

    private Reply saveCar(Req r, JsonObject car) {
        String makerId = val(r.body, "car-maker-id"), makerName = val(r.body, "car-maker-name");
        JsonObject maker = byId(arr(data, "car-makers"), makerId);
        if (maker == null && (makerName == null || makerName.isEmpty()))
            return error(422, "Choose a car maker");
        String color = val(r.body, "color");
        if (color == null || color.isEmpty())
            return error(422, "Choose a color");
        JsonObject a = obj("car-maker-id", maker == null ? null : makerId,
                "car-maker-name", maker == null ? makerName : str(maker.getAsJsonObject("attributes"), "name"),
                "car-maker-image-uri", maker == null ? null : str(maker.getAsJsonObject("attributes"), "image-uri"),
                "color", color, "plate-number", val(r.body, "plate-number"));
        if (car == null) {
            car = resource("customer-cars", newId(), a);
            car.addProperty("customer-id", r.g(1));
            cars.add(car);
            return reply(201, doc(car));
        }
        car.add("attributes", a);
        return ok(doc(car));
    }

    // ---------------------------------------------------------------------------------------------
    // stores

    private Reply locations(Req r) {
        String lat = r.q("filter[delivery-area.lat]"), lng = r.q("filter[delivery-area.long]");
        if (lat != null || lng != null) {
            // the app sends empty coordinates while it has no position
            if (lat == null || lng == null || lat.isEmpty() || lng.isEmpty())
                return error(422, translation("select_delivery_address", r.lang));
            JsonObject store = deliveringStore(Double.parseDouble(lat), Double.parseDouble(lng));
            return store == null ? error(422, translation("we_do_not_deliver_to_your_area", r.lang)) : ok(doc(store(store, r, null)));
        }
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement s : arr(data, "stores"))
            stores.add(store(s.getAsJsonObject(), r, null));
        Reply reply = page(r, stores);
        if (String.valueOf(r.q("include")).contains("facilities"))
            ((JsonObject) reply.body).add("included", arr(data, "facilities"));
        return reply;
    }

    /** The nearest store with delivery whose delivery radius holds the point. */
    private JsonObject deliveringStore(double lat, double lng) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : arr(data, "stores")) {
            JsonObject a = e.getAsJsonObject().getAsJsonObject("attributes");
            double km = distanceKm(lat, lng, num(a, "lat"), num(a, "lng"));
            if (num(a, "delivery-enabled") == 1 && km <= num(a, "delivery-radius-km") && km < bestKm) {
                best = e.getAsJsonObject();
                bestKm = km;
            }
        }
        return best;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    /** A store as served: localized, with its open flags worked out for now or for the given UTC time. */
    private JsonObject store(JsonObject store, Req r, String timeUtc) {
        JsonObject s = localized(store, r.lang);
        JsonObject a = s.getAsJsonObject("attributes");
        ZoneId zone = ZoneId.of(str(data.getAsJsonObject("concept").getAsJsonObject("attributes"), "default-timezone"));
        ZonedDateTime when = timeUtc == null || timeUtc.isEmpty() ? ZonedDateTime.now(zone)
                : LocalDateTime.parse(timeUtc.trim().replace('T', ' ').substring(0, 16), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                .atZone(ZoneId.of("UTC")).withZoneSameInstant(zone);
        boolean open = isOpen(arr(a, "opening-hours"), when);
        a.addProperty("open", open);
        a.addProperty("open-deliver", num(a, "delivery-enabled") == 1 && isOpen(arr(a, "opening-hours-deliver"), when));
        a.addProperty("open-pickup", num(a, "pickup-enabled") == 1 && isOpen(arr(a, "opening-hours-pickup"), when));
        // metres from the point the app asks about (_lat, _long); 0 when it names none
        String lat = r.q("_lat"), lng = r.q("_long");
        a.addProperty("distance", lat == null || lng == null ? 0
                : distanceKm(Double.parseDouble(lat), Double.parseDouble(lng), num(a, "lat"), num(a, "lng")) * 1000);
        return s;
    }

    /** Opening hours are one {"open","closed"} pair ("HH:mm") a day, index 0 = Sunday; "closed" past midnight runs on. */
    static boolean isOpen(JsonArray hours, ZonedDateTime when) {
        int day = when.getDayOfWeek().getValue() % 7;
        int now = when.getHour() * 60 + when.getMinute();
        for (int back = 0; back < 2; back++) {
            if (hours.size() == 0)
                return false;
            JsonObject h = hours.get(Math.floorMod(day - back, 7) % hours.size()).getAsJsonObject();
            int open = minutes(str(h, "open")), closed = minutes(str(h, "closed"));
            if (closed <= open)
                closed += 24 * 60;
            int t = now + back * 24 * 60;
            if (t >= open && t < closed)
                return true;
        }
        return false;
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    // ---------------------------------------------------------------------------------------------
    // menu

    private JsonObject menu(String id) {
        for (JsonElement m : arr(data, "menus"))
            if (id.equals(str(m.getAsJsonObject(), "id")))
                return m.getAsJsonObject();
        return null;
    }

    private JsonObject menuOf(String itemId) {
        for (JsonElement m : arr(data, "menus"))
            if (byId(arr(m.getAsJsonObject(), "items"), itemId) != null)
                return m.getAsJsonObject();
        return arr(data, "menus").get(0).getAsJsonObject();
    }

    /** Whether the modifier is one of the item's sizes (a group whose code is "sizes"). */
    private boolean isSize(JsonObject item, String modifierId) {
        for (JsonElement ref : arr(item, "modifier-group-ids")) {
            JsonObject group = byId(arr(menuOf(str(item, "id")), "modifier-groups"), str(ref.getAsJsonObject(), "id"));
            if (group != null && "sizes".equals(str(group.getAsJsonObject("attributes"), "code"))
                    && byId(arr(ref.getAsJsonObject(), "modifiers"), modifierId) != null)
                return true;
        }
        return false;
    }

    private JsonObject findItem(String itemId) {
        return itemId == null ? null : byId(arr(menuOf(itemId), "items"), itemId);
    }

    private interface MenuRoute {
        Reply run(JsonObject menu);
    }

    private Reply withMenu(Req r, MenuRoute next) {
        JsonObject menu = menu(r.g(1));
        return menu == null ? error(404, "Menu not found") : next.run(menu);
    }

    private boolean itemFilter(Req r, JsonObject item) {
        String id = r.q("filter[id]"), name = r.q("filter[name]"), upsell = r.q("filter[upsell]");
        if (id != null && !id.equals(str(item, "id")))
            return false;
        if (upsell != null && num(item.getAsJsonObject("attributes"), "upsell") != Double.parseDouble(upsell))
            return false;
        if (name != null) {
            String q = name.toLowerCase(Locale.ROOT);
            for (String lang : new String[]{"en-us", "ar-sa"})
                if (str(localized(item, lang).getAsJsonObject("attributes"), "name").toLowerCase(Locale.ROOT).contains(q))
                    return true;
            return false;
        }
        return true;
    }

    private interface ItemTest {
        boolean test(JsonObject item);
    }

    /** Items of a menu that pass the test, paged, with their allergens, ingredients, groups and modifiers when asked. */
    private Reply itemsDoc(Req r, JsonObject menu, ItemTest test) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : arr(menu, "items"))
            if (num(e.getAsJsonObject().getAsJsonObject("attributes"), "enabled") == 1 && test.test(e.getAsJsonObject()))
                items.add(item(e.getAsJsonObject(), r.lang));
        Reply reply = page(r, items);
        if ("locations".equals(r.q("include")))
            ((JsonObject) reply.body).add("included", excludedStores(r, items));
        else if (r.q("include") != null)
            ((JsonObject) reply.body).add("included", related(menu, items, r.lang));
        return reply;
    }

    /** include=locations: the stores the items are not sold at. */
    private JsonArray excludedStores(Req r, List<JsonObject> items) {
        JsonArray stores = new JsonArray();
        for (JsonObject item : items)
            for (JsonElement id : arr(item.getAsJsonObject("attributes"), "excluded-locations")) {
                JsonObject store = byId(arr(data, "stores"), id.getAsString());
                if (store != null)
                    stores.add(store(store, r, null));
            }
        return stores;
    }

    private JsonArray related(JsonObject menu, List<JsonObject> items, String lang) {
        JsonArray included = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject item : items) {
            for (JsonElement id : arr(item, "allergens-ids"))
                include(included, seen, arr(menu, "allergens"), id.getAsString(), lang);
            for (JsonElement ref : arr(item, "ingredient-ids"))
                include(included, seen, arr(menu, "ingredients"), str(ref.getAsJsonObject(), "ingredient-id"), lang);
            for (JsonElement ref : arr(item, "modifier-group-ids")) {
                include(included, seen, arr(menu, "modifier-groups"), str(ref.getAsJsonObject(), "id"), lang);
                for (JsonElement mod : arr(ref.getAsJsonObject(), "modifiers"))
                    include(included, seen, arr(menu, "modifiers"), str(mod.getAsJsonObject(), "id"), lang);
            }
        }
        return included;
    }

    private void include(JsonArray included, List<String> seen, JsonArray from, String id, String lang) {
        JsonObject o = byId(from, id);
        if (o != null && !seen.contains(o.get("type").getAsString() + "/" + id)) {
            seen.add(o.get("type").getAsString() + "/" + id);
            included.add(localized(o, lang));
        }
    }

    private JsonObject category(JsonObject c, String lang) {
        JsonObject out = localized(c, lang);
        out.add("location-ids", locationIds(arr(c.getAsJsonObject("attributes"), "excluded-locations")));
        return out;
    }

    private JsonObject item(JsonObject i, String lang) {
        JsonObject out = localized(i, lang);
        out.add("location-ids", locationIds(arr(i.getAsJsonObject("attributes"), "excluded-locations")));
        return out;
    }

    private JsonArray locationIds(JsonArray excluded) {
        JsonArray ids = new JsonArray();
        for (JsonElement s : arr(data, "stores"))
            if (!contains(excluded, str(s.getAsJsonObject(), "id")))
                ids.add(s.getAsJsonObject().get("id"));
        return ids;
    }

    /** The CDN menu: each category with its items, and every allergen, ingredient, group and modifier, in all languages. */
    private Reply cdnMenu(Req r) {
        JsonObject menu = menu(r.g(2));
        if (menu == null)
            return error(404, "Menu not found");
        JsonArray list = new JsonArray();
        for (JsonElement c : arr(menu, "categories")) {
            JsonArray items = new JsonArray();
            for (JsonElement i : arr(menu, "items"))
                if (str(c.getAsJsonObject(), "id").equals(str(i.getAsJsonObject(), "category-id")))
                {
                    JsonObject item = item(i.getAsJsonObject(), "en-us");
                    item.add("name", names(i.getAsJsonObject(), "name"));
                    item.add("description", names(i.getAsJsonObject(), "description"));
                    item.add("excluded-locations", arr(i.getAsJsonObject().getAsJsonObject("attributes"), "excluded-locations"));
                    items.add(item);
                }
            list.add(resource("menu-category-items", str(c.getAsJsonObject(), "id"), new JsonObject()));
            JsonObject a = list.get(list.size() - 1).getAsJsonObject().getAsJsonObject("attributes");
            JsonObject category = category(c.getAsJsonObject(), "en-us");
            category.add("name", names(c.getAsJsonObject(), "name"));
            category.add("excluded-locations", arr(c.getAsJsonObject().getAsJsonObject("attributes"), "excluded-locations"));
            a.add("menuCategory", category);
            a.add("menuItems", items);
        }
        JsonObject included = new JsonObject();
        included.add("allergens", cdnRecords(arr(menu, "allergens")));
        included.add("ingredients", cdnRecords(arr(menu, "ingredients")));
        included.add("modifierGroups", cdnRecords(arr(menu, "modifier-groups")));
        included.add("modifiers", cdnRecords(arr(menu, "modifiers")));
        JsonObject doc = doc(list);
        doc.add("included", included);
        return ok(doc);
    }

    /** The menu file's records carry each text as a {locale tag: text} map. */
    private JsonArray cdnRecords(JsonArray records) {
        JsonArray out = new JsonArray();
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject().deepCopy();
            record.getAsJsonObject("attributes").add("name", names(e.getAsJsonObject(), "name"));
            out.add(record);
        }
        return out;
    }

    private JsonObject names(JsonObject resource, String key) {
        JsonObject map = new JsonObject();
        JsonObject translations = resource.getAsJsonObject("attributes").getAsJsonObject("translations");
        if (translations != null)
            for (Map.Entry<String, JsonElement> t : translations.entrySet())
                if (t.getValue().getAsJsonObject().has(key))
                    map.add(t.getKey(), t.getValue().getAsJsonObject().get(key));
        return map;
    }

    private Reply topProducts(Req r) {
        Map<String, Integer> sold = new HashMap<>();
        for (JsonObject o : orders.values())
            for (JsonElement i : arr(o, "items"))
                sold.merge(str(i.getAsJsonObject(), "id"), (int) num(i.getAsJsonObject(), "quantity"), Integer::sum);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : arr(arr(data, "menus").get(0).getAsJsonObject(), "items"))
            if (num(e.getAsJsonObject().getAsJsonObject("attributes"), "enabled") == 1)
                items.add(e.getAsJsonObject());
        items.sort((a, b) -> sold.getOrDefault(str(b, "id"), 0) - sold.getOrDefault(str(a, "id"), 0));
        return ok(doc(list(items.subList(0, Math.min(5, items.size())), i -> item(i, r.lang))));
    }

    private Reply recentItems(Req r) {
        List<JsonObject> items = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<JsonObject> placed = new ArrayList<>(orders.values());
        for (int k = placed.size() - 1; k >= 0; k--)
            if (r.customerId != null && r.customerId.equals(str(placed.get(k).getAsJsonObject("attributes"), "customer")))
                for (JsonElement i : arr(placed.get(k), "items")) {
                    JsonObject item = findItem(str(i.getAsJsonObject(), "id"));
                    if (item != null && !ids.contains(str(item, "id"))) {
                        ids.add(str(item, "id"));
                        items.add(item(item, r.lang));
                    }
                }
        return ok(doc(list(items, x -> x)));
    }

    // ---------------------------------------------------------------------------------------------
    // coupons, campaigns, pricing

    private Reply coupon(Req r) {
        String code = r.q("coupon-code");
        for (JsonElement e : arr(data, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (code != null && code.equalsIgnoreCase(str(c.getAsJsonObject("attributes"), "code"))) {
                JsonObject doc = doc(list(List.of(localized(c, r.lang)), x -> x));
                JsonArray included = new JsonArray();
                included.add(localized(byId(arr(data, "promotions"), str(c.getAsJsonObject("attributes"), "promotion-id")), r.lang));
                doc.add("included", included);
                return ok(doc);
            }
        }
        return error(404, translation("coupon_default_error", r.lang));
    }

    /** Campaigns with their promotions; with an order (digital coupons), each says whether that order may claim it. */
    private Reply campaigns(Req r, JsonObject priced) {
        JsonArray list = new JsonArray(), included = new JsonArray();
        for (JsonElement e : arr(data, "campaigns")) {
            JsonObject c = localized(e.getAsJsonObject(), r.lang);
            JsonObject promotion = byId(arr(data, "promotions"), str(c.getAsJsonObject("attributes"), "promotion-id"));
            if (priced != null)
                c.getAsJsonObject("attributes").addProperty("is-eligible", !priced.has("error-items")
                        && num(priced, "subtotal") >= num(promotion.getAsJsonObject("attributes"), "minimum-order-amount"));
            list.add(c);
            included.add(localized(promotion, r.lang));
        }
        return ok(doc(list, included));
    }

    private JsonObject conceptAttributes() {
        return data.getAsJsonObject("concept").getAsJsonObject("attributes");
    }

    /**
     * Prices an order from the menu: each item, its modifiers and extra ingredients at the menu's prices; then the
     * promotion of its coupon or campaign, the delivery charge and VAT. Problems with items go to "error-items",
     * with the promotion to "error".
     */
    private JsonObject price(JsonObject order, String lang) {
        JsonObject concept = conceptAttributes();
        String store = val(order, "location"), type = val(order, "type");
        JsonObject promotion = null;
        String error = null;
        JsonArray coupons = order.has("coupons") && order.get("coupons").isJsonArray() ? order.getAsJsonArray("coupons") : new JsonArray();
        if (coupons.size() > 0) {
            JsonObject coupon = null;
            for (JsonElement e : arr(data, "coupons"))
                if (coupons.get(0).getAsString().equalsIgnoreCase(str(e.getAsJsonObject().getAsJsonObject("attributes"), "code")))
                    coupon = e.getAsJsonObject();
            if (coupon == null)
                error = translation("coupon_default_error", lang);
            else
                promotion = byId(arr(data, "promotions"), str(coupon.getAsJsonObject("attributes"), "promotion-id"));
        }
        String campaignId = val(order, "campaign-id");
        if (campaignId != null && !campaignId.isEmpty() && promotion == null && error == null) {
            JsonObject campaign = byId(arr(data, "campaigns"), campaignId);
            if (campaign == null)
                error = translation("you_are_not_eligible_to_claim_the_promotion", lang);
            else
                promotion = byId(arr(data, "promotions"), str(campaign.getAsJsonObject("attributes"), "promotion-id"));
        }
        JsonObject pa = promotion == null ? new JsonObject() : promotion.getAsJsonObject("attributes");
        JsonArray messages = new JsonArray(), items = new JsonArray();
        double subtotal = 0;
        for (JsonElement e : order.has("items") ? order.getAsJsonArray("items") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = findItem(val(line, "id"));
            int quantity = Math.max(1, (int) num(line, "quantity"));
            if (item == null || num(item.getAsJsonObject("attributes"), "enabled") != 1) {
                messages.add(translation("item_no_longer_available", lang) + ": " + val(line, "id"));
                continue;
            }
            JsonObject ia = item.getAsJsonObject("attributes");
            if (store != null && contains(arr(ia, "excluded-locations"), store)) {
                messages.add(translation("item_no_longer_available", lang) + ": " + str(localized(item, lang).getAsJsonObject("attributes"), "name"));
                continue;
            }
            boolean promo = bool(line, "is-promotion") && str(item, "id").equals(str(pa, "item-id"));
            double unit = promo ? num(pa, "item-price") : num(ia, "price");
            JsonObject out = obj("id", str(item, "id"), "price", unit, "quantity", quantity, "is-promotion", promo);
            JsonArray modifiers = new JsonArray();
            for (JsonElement me : arr(line, "modifiers")) {
                JsonObject mod = byId(arr(menuOf(str(item, "id")), "modifiers"), val(me.getAsJsonObject(), "id"));
                if (mod == null) {
                    messages.add(translation("item_no_longer_available", lang) + ": " + val(me.getAsJsonObject(), "id"));
                    continue;
                }
                double p = num(mod.getAsJsonObject("attributes"), "price");
                int q = Math.max(1, (int) num(me.getAsJsonObject(), "quantity"));
                if (!promo && isSize(item, str(mod, "id")))
                    unit -= num(ia, "price"); // a size's price stands for the item's price
                unit += p * q;
                modifiers.add(obj("id", str(mod, "id"), "price", p, "quantity", q));
            }
            JsonArray ingredients = new JsonArray();
            for (JsonElement ie : arr(line, "ingredients")) {
                // sent by the item's ingredient row id, or by the ingredient's own id
                JsonObject link = byId(arr(item, "ingredient-ids"), val(ie.getAsJsonObject(), "id"));
                JsonObject ing = byId(arr(menuOf(str(item, "id")), "ingredients"),
                        link != null ? str(link, "ingredient-id") : val(ie.getAsJsonObject(), "id"));
                if (ing != null) {
                    double p = num(ing.getAsJsonObject("attributes"), "price");
                    int q = (int) num(ie.getAsJsonObject(), "quantity");
                    unit += p * q;
                    ingredients.add(obj("id", str(ing, "id"), "price", p, "quantity", q));
                }
            }
            out.add("modifiers", modifiers);
            out.add("ingredients", ingredients);
            items.add(out);
            subtotal += unit * quantity;
        }
        boolean promoSent = false;
        for (JsonElement e : items)
            promoSent |= bool(e.getAsJsonObject(), "is-promotion");
        if (promotion != null && error == null && "item".equals(str(pa, "type")) && !promoSent
                && subtotal >= num(pa, "minimum-order-amount")) {
            // an item promotion brings its item at the promotion's price
            int quantity = Math.max(1, (int) num(pa, "item-quantity"));
            items.add(obj("id", str(pa, "item-id"), "price", num(pa, "item-price"), "quantity", quantity, "is-promotion", true,
                    "modifiers", new JsonArray(), "ingredients", new JsonArray()));
            subtotal += num(pa, "item-price") * quantity;
        }
        double discount = 0;
        if (promotion != null && error == null) {
            if (subtotal < num(pa, "minimum-order-amount"))
                error = translation("you_are_not_eligible_to_claim_the_promotion", lang);
            else if ("discount".equals(str(pa, "type"))) {
                discount = "percentage".equals(str(pa, "discount-type")) ? subtotal * num(pa, "discount-value") / 100 : num(pa, "discount-value");
                if (num(pa, "discount-max") >= 0)
                    discount = Math.min(discount, num(pa, "discount-max"));
                discount = Math.min(discount, subtotal);
            }
        }
        double delivery = 0;
        if ("deliver".equals(type)) {
            delivery = num(concept, "default-delivery-charge");
            if (num(concept, "minimum-order-amount-free-delivery") > 0 && subtotal - discount >= num(concept, "minimum-order-amount-free-delivery"))
                delivery = 0;
            if (subtotal < num(concept, "minimum-order-amount-delivery"))
                messages.add(translation("order_minimum", lang) + " " + num(concept, "minimum-order-amount-delivery"));
        }
        double rate = num(concept, "vat-rate") / 100, net = subtotal - discount + delivery;
        boolean inclusive = "inclusive".equals(str(concept, "vat-type"));
        double vat = inclusive ? net - net / (1 + rate) : net * rate;
        double total = inclusive ? net : net + vat;
        JsonObject result = obj("subtotal", round(subtotal), "discount", round(discount), "delivery-charge", round(delivery),
                "vat-amount", round(vat), "total", round(total), "error", error);
        result.add("items", items);
        if (items.size() == 0 && messages.size() == 0)
            messages.add(translation("please_add_items_to_your_cart", lang));
        if (messages.size() > 0)
            result.add("error-items", messages);
        return result;
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private Reply validate(Req r) {
        JsonObject priced = price(r.body, r.lang);
        if (priced.has("error-items"))
            return reply(422, messages(priced));
        return ok(priced);
    }

    private JsonObject messages(JsonObject priced) {
        JsonObject messages = new JsonObject();
        messages.add("items", priced.get("error-items"));
        JsonObject body = new JsonObject();
        body.add("messages", messages);
        return body;
    }

    // ---------------------------------------------------------------------------------------------
    // orders

    private Reply placeOrder(Req r) {
        String customer = val(r.body, "customer");
        if (r.customerId == null || !r.customerId.equals(customer))
            return error(401, "Unauthenticated");
        JsonObject priced = price(r.body, r.lang);
        if (priced.has("error-items"))
            return reply(422, messages(priced));
        if (priced.has("error") && !priced.get("error").isJsonNull())
            return error(422, priced.get("error").getAsString());
        String store = val(r.body, "location");
        // the app names no branch for a delivery: the one delivering to the address takes it
        JsonObject to = store == null && "deliver".equals(val(r.body, "type")) ? ownedById(addresses, customer, val(r.body, "address")) : null;
        JsonObject near = to == null ? null : deliveringStore(num(to.getAsJsonObject("attributes"), "lat"), num(to.getAsJsonObject("attributes"), "longt"));
        store = near == null ? store : str(near, "id");
        if (store == null || byId(arr(data, "stores"), store) == null)
            return error(422, translation("no_branch_picked", r.lang));
        String type = val(r.body, "type");
        JsonObject sa = byId(arr(data, "stores"), store).getAsJsonObject("attributes");
        JsonObject address = "deliver".equals(type) ? ownedById(addresses, customer, val(r.body, "address")) : null;
        JsonObject aa = address == null ? new JsonObject() : address.getAsJsonObject("attributes");
        if ("deliver".equals(type) && address == null)
            return error(422, translation("select_delivery_address", r.lang));
        if ("deliver".equals(type) && (num(sa, "delivery-enabled") != 1
                || distanceKm(num(aa, "lat"), num(aa, "longt"), num(sa, "lat"), num(sa, "lng")) > num(sa, "delivery-radius-km")))
            return error(422, translation("we_do_not_deliver_to_your_area", r.lang));
        if (!"deliver".equals(type) && num(sa, "pickup-enabled") != 1)
            return error(422, translation("location_pickup_disabled", r.lang));
        if ("elvetro".equals(type) && (num(sa, "elvetro-enabled") != 1 || ownedById(cars, customer, val(r.body, "car-id")) == null))
            return error(422, translation("no_car_chosen_yet", r.lang));
        JsonObject a = priced.deepCopy();
        a.remove("items");
        a.remove("error");
        String id = newId();
        for (Map.Entry<String, JsonElement> e : obj("customer", customer, "display-id", "#" + id, "location-id", Integer.parseInt(store),
                "customer-address-id", address == null ? null : str(address, "id"),
                "customer-lat", aa.has("lat") ? num(aa, "lat") : null, "customer-lng", aa.has("longt") ? num(aa, "longt") : null,
                "delivery-option", val(r.body, "type"), "notes", val(r.body, "notes"), "car-id", val(r.body, "car-id"),
                "scheduled-time", val(r.body, "scheduled-time"), "campaign-id", val(r.body, "campaign-id"),
                "payment-method", r.body.has("payment") ? val(r.body.getAsJsonObject("payment"), "method") : "cash",
                "created-at", now(), "driver-id", null).entrySet())
            a.add(e.getKey(), e.getValue());
        JsonObject order = resource("orders", id, a);
        order.add("items", priced.get("items"));
        order.add("request", r.body);
        order.add("history", new JsonObject());
        orders.put(id, order);
        setStatus(order, 1);
        return reply(201, doc(order(order)));
    }

    /** A card-form token is authorised once for an unpaid order; 3-D Secure then returns to these URLs. */
    private Reply authorizeCard(Req r) {
        JsonObject order = orders.get(val(r.body, "order"));
        if (order == null || r.customerId == null || !r.customerId.equals(str(order.getAsJsonObject("attributes"), "customer")))
            return error(404, "Order not found");
        boolean approved = !bool(order.getAsJsonObject("attributes"), "paid")
                && com.garvatro.android_sdk.PaymentForm.redeemToken(val(r.body, "token"));
        order.getAsJsonObject("attributes").addProperty("paid", approved);
        String url = baseUrl() + "payments/providers/checkout/" + str(order, "id") + "/";
        return ok(obj("is-approved", approved, "redirection", url + "3ds", "success-url", url + "success",
                "failure-url", url + "failure"));
    }

    /** A Tap charge pays the order when Tap captured it for that order and its total. */
    private Reply verifyTap(Req r) {
        JsonObject order = orders.get(val(r.body, "order-id"));
        if (order == null)
            return error(404, "Order not found");
        company.tap.gosellapi.internal.api.models.Charge charge =
                company.tap.gosellapi.open.controllers.SDKSession.retrieveCharge(val(r.body, "charge-id"));
        JsonObject a = order.getAsJsonObject("attributes");
        if (charge == null || !"CAPTURED".equals(charge.getStatus()) || charge.getReference() == null
                || !str(order, "id").equals(charge.getReference().getOrder())
                || Math.abs(charge.getAmount().doubleValue() - num(a, "total")) > 0.005)
            return error(402, "The payment was not completed");
        a.addProperty("paid", true);
        return ok(obj("status", charge.getStatus(), "charge-id", charge.getId()));
    }

    /** The order as served: without the stored request and history. */
    private JsonObject order(JsonObject order) {
        JsonObject out = order.deepCopy();
        boolean reorderable = true;
        for (JsonElement line : arr(order, "items")) {
            JsonObject item = findItem(str(line.getAsJsonObject(), "id"));
            reorderable &= item != null && num(item.getAsJsonObject("attributes"), "enabled") == 1;
        }
        out.getAsJsonObject("attributes").addProperty("reorderable", reorderable);
        out.remove("request");
        out.remove("history");
        out.remove("items");
        return out;
    }

    private void setStatus(JsonObject order, int seq) {
        JsonObject a = order.getAsJsonObject("attributes");
        a.addProperty("sequence", seq);
        a.addProperty("code", STATUS_CODES[seq]);
        a.addProperty("description", translation("order_status_" + STATUS_CODES[seq].replace('-', '_'), "en-us"));
        order.getAsJsonObject("history").addProperty(String.valueOf(seq), now());
        if (seq == 4 && arr(data, "employees").size() > 0)
            a.addProperty("driver-id", str(arr(data, "employees").get(0).getAsJsonObject(), "id"));
        a.add("order-status", orderStatus(order, seq, "en-us"));
        if (orderListener != null) {
            JsonObject flat = a.deepCopy();
            flat.addProperty("id", order.get("id").getAsString());
            JsonObject payload = new JsonObject();
            payload.add("order", flat);
            JsonObject message = obj("name", "Solo\\Order\\Status");
            message.add("data", payload);
            orderListener.accept("solo-" + data.getAsJsonObject("concept").get("id").getAsString(), message.toString());
        }
    }

    private JsonObject orderStatus(JsonObject order, int seq, String lang) {
        String time = str(order.getAsJsonObject("history"), String.valueOf(seq));
        JsonObject s = resource("order-statuses", order.get("id").getAsString() + "-" + seq, obj("sequence", seq,
                "code", STATUS_CODES[seq], "description", translation("order_status_" + STATUS_CODES[seq].replace('-', '_'), lang),
                "time", time, "done", time != null));
        return s;
    }

    /** The order's way: initiated, accepted, preparing, (on the way, arrived,) finished; a cancelled order ends at its cancellation. */
    private JsonArray statuses(JsonObject order, String lang) {
        JsonArray list = new JsonArray();
        JsonObject history = order.getAsJsonObject("history");
        boolean deliver = "deliver".equals(str(order.getAsJsonObject("attributes"), "delivery-option"));
        boolean cancelled = history.has(String.valueOf(CANCELLED));
        for (int seq = 1; seq <= CANCELLED; seq++)
            if (cancelled ? history.has(String.valueOf(seq)) : seq < CANCELLED && (deliver || seq < 4 || seq > 5))
                list.add(orderStatus(order, seq, lang));
        return list;
    }

    private interface OrderRoute {
        Reply run(JsonObject order);
    }

    private Reply withOrder(Req r, OrderRoute next) {
        JsonObject order = orders.get(r.g(1));
        if (order == null)
            return error(404, translation("no_order_found", r.lang));
        if (r.customerId == null || !r.customerId.equals(str(order.getAsJsonObject("attributes"), "customer")))
            return error(403, "This is another customer's order");
        return next.run(order);
    }

    private Reply orderHistory(Req r) {
        String customer = r.q("filter[customer]");
        if (r.customerId == null || !r.customerId.equals(customer))
            return error(401, "Unauthenticated");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : orders.values())
            if (customer.equals(str(o.getAsJsonObject("attributes"), "customer")))
                list.add(0, order(o));
        return page(r, list);
    }

    /** The order with, when asked, its items, their modifier groups, modifiers and ingredients, and its campaign's promotion. */
    private Reply orderDetails(JsonObject order) {
        JsonObject doc = doc(order(order));
        JsonArray included = new JsonArray();
        String lang = "en-us";
        int n = 0;
        for (JsonElement e : arr(order, "items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = findItem(str(line, "id"));
            JsonObject ia = localized(item, lang).getAsJsonObject("attributes");
            String lineId = order.get("id").getAsString() + "-" + (++n);
            JsonObject oi = resource("order-item", lineId, obj("item-id", Integer.parseInt(str(item, "id")), "name", str(ia, "name"),
                    "image", str(ia, "image"), "price", num(line, "price"), "quantity", (int) num(line, "quantity"),
                    "active", num(item.getAsJsonObject("attributes"), "enabled") == 1, "is-promotion", bool(line, "is-promotion")));
            JsonArray modifierIds = new JsonArray(), ingredientIds = new JsonArray();
            oi.add("modifier-items-ids", modifierIds);
            oi.add("ingredients-ids", ingredientIds);
            included.add(oi);
            JsonObject menu = menuOf(str(item, "id"));
            List<String> groups = new ArrayList<>();
            for (JsonElement me : arr(line, "modifiers")) {
                String modId = str(me.getAsJsonObject(), "id");
                JsonObject mod = localized(byId(arr(menu, "modifiers"), modId), lang);
                JsonObject ma = mod.getAsJsonObject("attributes");
                ma.addProperty("id", modId);
                ma.addProperty("price", num(me.getAsJsonObject(), "price"));
                ma.addProperty("quantity", (int) num(me.getAsJsonObject(), "quantity"));
                ma.addProperty("selected", true);
                mod.addProperty("id", lineId + "-m" + modId);
                mod.addProperty("type", "modifier");
                modifierIds.add(mod.get("id"));
                included.add(mod);
                for (JsonElement ref : arr(item, "modifier-group-ids"))
                    if (arr(ref.getAsJsonObject(), "modifiers").toString().contains("\"" + modId + "\"") && !groups.contains(str(ref.getAsJsonObject(), "id"))) {
                        groups.add(str(ref.getAsJsonObject(), "id"));
                        JsonObject group = localized(byId(arr(menu, "modifier-groups"), str(ref.getAsJsonObject(), "id")), lang);
                        group.getAsJsonObject("attributes").addProperty("id", str(group, "id"));
                        group.addProperty("id", lineId + "-g" + str(ref.getAsJsonObject(), "id"));
                        group.addProperty("type", "modifier-group");
                        included.add(group);
                    }
            }
            for (JsonElement ie : arr(line, "ingredients")) {
                String ingId = str(ie.getAsJsonObject(), "id");
                JsonObject ing = localized(byId(arr(menu, "ingredients"), ingId), lang);
                JsonObject ga = ing.getAsJsonObject("attributes");
                ga.addProperty("id", ingId);
                ga.addProperty("price", num(ie.getAsJsonObject(), "price"));
                ga.addProperty("quantity", (int) num(ie.getAsJsonObject(), "quantity"));
                ing.addProperty("id", lineId + "-i" + ingId);
                ing.addProperty("type", "item-ingredient");
                ingredientIds.add(ing.get("id"));
                included.add(ing);
            }
        }
        String campaignId = str(order.getAsJsonObject("attributes"), "campaign-id");
        JsonObject campaign = campaignId == null ? null : byId(arr(data, "campaigns"), campaignId);
        if (campaign != null) {
            included.add(localized(campaign, lang));
            included.add(localized(byId(arr(data, "promotions"), str(campaign.getAsJsonObject("attributes"), "promotion-id")), lang));
        }
        doc.add("included", included);
        return ok(doc);
    }

    private Reply orderUpsells(Req r) {
        return withOrder(r, o -> {
            JsonArray lines = new JsonArray();
            for (JsonElement e : arr(r.body, "items"))
                lines.add(obj("id", val(e.getAsJsonObject(), "id"), "quantity", num(e.getAsJsonObject(), "quantity")));
            JsonObject request = new JsonObject();
            request.add("items", lines);
            JsonObject priced = price(request, r.lang);
            if (priced.has("error-items"))
                return reply(422, messages(priced));
            JsonObject a = o.getAsJsonObject("attributes");
            for (JsonElement line : priced.getAsJsonArray("items"))
                o.getAsJsonArray("items").add(line);
            a.addProperty("subtotal", round(num(a, "subtotal") + num(priced, "subtotal")));
            a.addProperty("vat-amount", round(num(a, "vat-amount") + num(priced, "vat-amount")));
            a.addProperty("total", round(num(a, "total") + num(priced, "total")));
            return ok(doc(order(o)));
        });
    }

    /** The driver's position: at the store until the order leaves, then half way, then at the customer. */
    private Reply bearings(Req r) {
        JsonObject driver = byId(arr(data, "employees"), r.g(1));
        if (driver == null)
            return error(404, "Employee not found");
        JsonObject delivering = null;
        for (JsonObject o : orders.values())
            if (r.g(1).equals(str(o.getAsJsonObject("attributes"), "driver-id")))
                delivering = o;
        if (delivering == null)
            return error(404, "The driver has no order");
        JsonObject a = delivering.getAsJsonObject("attributes");
        JsonObject store = byId(arr(data, "stores"), str(a, "location-id")).getAsJsonObject("attributes");
        int seq = a.get("sequence").getAsInt();
        double f = seq >= 5 ? 1 : seq == 4 ? 0.5 : 0;
        double lat = num(store, "lat") + f * (num(a, "customer-lat") - num(store, "lat"));
        double lng = num(store, "lng") + f * (num(a, "customer-lng") - num(store, "lng"));
        return ok(doc(resource("bearings", r.g(1), obj("lat", lat, "long", lng))));
    }

    private Reply orderFeedback(Req r, JsonObject order) {
        JsonArray ratings = new JsonArray();
        for (JsonElement e : arr(r.body, "ratings")) {
            JsonObject topic = byId(arr(data, "feedback-topics"), val(e.getAsJsonObject(), "topic-id"));
            int rating = (int) num(e.getAsJsonObject(), "rating");
            if (topic == null || rating < 1 || rating > 5)
                return error(422, translation("feedback_error", r.lang));
            ratings.add(resource("ratings", newId(), obj("topic", str(topic.getAsJsonObject("attributes"), "name"),
                    "name", str(topic.getAsJsonObject("attributes"), "name"), "rating", rating)));
        }
        if (ratings.size() == 0)
            return error(422, translation("feedback_error", r.lang));
        JsonArray ids = new JsonArray();
        for (JsonElement rating : ratings)
            ids.add(rating.getAsJsonObject().get("id"));
        JsonObject f = resource("order-feedbacks", newId(), obj("name", val(r.body, "name"), "email", val(r.body, "email"),
                "telephone", val(r.body, "telephone"), "subject", val(r.body, "subject"), "body", val(r.body, "body")));
        f.getAsJsonObject("attributes").add("rating-ids", ids);
        f.addProperty("order-id", order.get("id").getAsString());
        f.add("ratings", ratings);
        feedbacks.add(f);
        return reply(201, doc(stripped(f, "ratings")));
    }

    private Reply feedback(Req r) {
        for (String part : new String[]{"name", "email", "body"})
            if (r.parts.get(part) == null || r.parts.get(part).trim().isEmpty())
                return error(422, translation("feedback_error", r.lang));
        JsonObject f = resource("feedback", newId(), new JsonObject());
        for (Map.Entry<String, String> e : r.parts.entrySet())
            f.getAsJsonObject("attributes").addProperty(e.getKey(), e.getValue());
        feedbacks.add(f);
        return reply(201, doc(f));
    }

    // ---------------------------------------------------------------------------------------------
    // JSON helpers

    /** The time now in UTC, as the app reads order times ("yyyy-MM-dd'T'HH:mm:ss", GMT). */
    static String now() {
        return ZonedDateTime.now(ZoneId.of("UTC")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    private String newId() {
        return String.valueOf(++nextId);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : new Gson().toJsonTree(v));
        }
        return o;
    }

    static JsonObject resource(String type, String id, JsonObject attributes) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.add("attributes", attributes);
        return o;
    }

    static JsonObject doc(JsonElement data) {
        JsonObject doc = new JsonObject();
        doc.add("data", data.deepCopy());
        return doc;
    }

    static JsonObject doc(JsonElement data, JsonArray included) {
        JsonObject doc = doc(data);
        doc.add("included", included);
        return doc;
    }

    static JsonObject meta(String key, String value) {
        JsonObject doc = new JsonObject();
        doc.add("data", new JsonObject());
        doc.add("meta", obj(key, value));
        return doc;
    }

    /** A page of the list, "page" 1-based and "size" (default 10), with meta.pagination. */
    static Reply page(Req r, List<JsonObject> all) {
        return page(r, all, 10);
    }

    /** One page of the list, perPage long unless the request asks another size. */
    static Reply page(Req r, List<JsonObject> all, int perPage) {
        int size = r.q("size") != null ? Integer.parseInt(r.q("size")) : perPage;
        int pages = Math.max(1, (all.size() + size - 1) / size);
        int page = r.q("page") != null ? Math.min(Math.max(1, Integer.parseInt(r.q("page"))), pages) : 1;
        List<JsonObject> part = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        JsonObject doc = doc(list(part, x -> x));
        JsonObject meta = new JsonObject();
        meta.add("pagination", obj("total", all.size(), "count", part.size(), "per_page", size, "current_page", page, "total_pages", pages));
        doc.add("meta", meta);
        return ok(doc);
    }

    interface Map1 {
        JsonObject apply(JsonObject o);
    }

    static JsonArray list(Iterable<?> items, Map1 f) {
        JsonArray out = new JsonArray();
        for (Object o : items)
            out.add(f.apply((JsonObject) o));
        return out;
    }

    static JsonObject stripped(JsonObject o, String key) {
        JsonObject copy = o.deepCopy();
        copy.remove(key);
        return copy;
    }

    /** A copy with attributes name/description (and any other translated keys) in the language, from attributes.translations. */
    static JsonObject localized(JsonObject o, String lang) {
        JsonObject copy = o.deepCopy();
        JsonObject a = copy.getAsJsonObject("attributes");
        if (a != null && a.has("translations") && a.getAsJsonObject("translations").has(lang))
            for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("translations").getAsJsonObject(lang).entrySet())
                a.add(e.getKey(), e.getValue());
        return copy;
    }

    private static List<JsonObject> owned(List<JsonObject> list, String customerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list)
            if (customerId.equals(str(o, "customer-id")))
                out.add(o);
        return out;
    }

    private static JsonObject ownedById(List<JsonObject> list, String customerId, String id) {
        for (JsonObject o : owned(list, customerId))
            if (o.get("id").getAsString().equals(id))
                return o;
        return null;
    }

    static JsonObject byId(JsonArray list, String id) {
        if (id != null)
            for (JsonElement e : list)
                if (id.equals(str(e.getAsJsonObject(), "id")))
                    return e.getAsJsonObject();
        return null;
    }

    static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list)
            if (e.getAsString().equals(value))
                return true;
        return false;
    }

    static JsonArray arr(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    static double num(JsonObject o, String key) {
        String s = val(o, key);
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        String s = val(o, key);
        return "true".equals(s) || "1".equals(s);
    }

    /** A body value by key, the key's case, '-' and '_' ignored. */
    static String val(JsonObject o, String key) {
        String want = key.replaceAll("[-_]", "").toLowerCase(Locale.ROOT);
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getKey().replaceAll("[-_]", "").toLowerCase(Locale.ROOT).equals(want))
                return e.getValue().isJsonNull() ? null : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
        return null;
    }

    static String or(String a, String b) {
        return a != null && !a.isEmpty() ? a : b;
    }

    static Reply ok(JsonObject body) {
        return new Reply(200, body);
    }

    static Reply reply(int status, JsonObject body) {
        return new Reply(status, body);
    }

    static Reply error(int status, String detail) {
        JsonObject body = new JsonObject();
        body.add("error", obj("status", String.valueOf(status), "detail", detail));
        return new Reply(status, body);
    }
}
