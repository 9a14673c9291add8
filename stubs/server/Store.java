/*
 * Keeps an in-memory barbershop booking backend. The constructor deep-copies each seed array into
 * id-keyed maps of Gson objects, marks seeded customers verified, and books the seed's
 * appointments through the same pricing that carts use. Codes go out through sendCode and are
 * checked by checkCode, which allows a ten-minute life and five wrong tries; issueToken's random
 * hex tokens map to sessions that auth, self, enable and refresh look up from an Authorization
 * header. Free times come from each barber's weekly hours in the shop's zone, cut into 15-minute
 * starts and marked busy by overlapping appointments that are not cancelled, and carts, checkout
 * and nextFree all test times this way. priceCart builds and stores a cart, checkout turns it into
 * a sale and its appointments, and saleJson and appointmentJson recompute totals in cents from the
 * stored fields on every answer.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import server.BackendServer.Fail;

/**
 * The backend's data, held in memory and seeded from seed.json, with its rules. Every object is
 * kept as JSON (Gson); the answers are built from it in the shapes of the app's response classes.
 * Money is in cents, durations in minutes, times are ISO-8601 UTC ("2026-01-02T15:00:00.000Z").
 */
final class Store {
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private static final int SLOT_MINUTES = 15;
    private static final long CODE_TTL_SECONDS = 600;
    private static final int CODE_ATTEMPTS = 5;

    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    final Map<String, JsonObject> brands = new LinkedHashMap<>();
    final Map<String, JsonObject> taxes = new LinkedHashMap<>();
    final Map<String, JsonObject> shops = new LinkedHashMap<>();
    final Map<String, JsonObject> services = new LinkedHashMap<>();
    final Map<String, JsonObject> barbers = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    final Map<String, JsonObject> customers = new LinkedHashMap<>();
    final Map<String, JsonObject> appointments = new LinkedHashMap<>();
    final Map<String, JsonObject> carts = new LinkedHashMap<>();
    final Map<String, JsonObject> sales = new LinkedHashMap<>();
    final Map<String, JsonObject> waitingList = new LinkedHashMap<>();
    /** token -> {customerId, expiresAt (epoch s), revoked}. */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    /** customer id -> {code, to, channel, expiresAt, attempts, kind (signin|email|phone), value}. */
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    /** pay-facilitator tokens -> card details (never charged). */
    private final Map<String, JsonObject> cardTokens = new HashMap<>();
    final Map<String, byte[]> photos = new HashMap<>();
    final Map<String, JsonObject> devices = new HashMap<>();
    private int nextId = 1000;

    Store(JsonObject seed) {
        this.seed = seed;
        index("brands", brands);
        index("taxes", taxes);
        index("shops", shops);
        index("services", services);
        index("barbers", barbers);
        index("categories", categories);
        index("customers", customers);
        for (JsonObject c : customers.values()) {
            c.addProperty("phoneVerified", true);
            c.addProperty("emailVerified", true);
            c.add("cards", new JsonArray());
            c.add("photos", new JsonArray());
        }
        seedAppointments();
    }

    private void index(String name, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(name)) into.put(s(e.getAsJsonObject(), "id"), e.getAsJsonObject().deepCopy());
    }

    // ---- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    static JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(j(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long l(JsonObject o, String k, long def) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsLong();
    }

    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    String id(String prefix) {
        return prefix + "-" + (nextId++);
    }

    static Fail fail(int status, String code, String message) {
        return new Fail(status, code, message);
    }

    static String utc(Instant t) {
        return UTC.format(t);
    }

    static Instant parseTime(String s) {
        if (s == null) throw fail(400, "invalid_date", "A date and time is required");
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException e) {
            try {
                return ZonedDateTime.parse(s).toInstant();
            } catch (RuntimeException e2) {
                throw fail(400, "invalid_date", "Not a date and time: " + s);
            }
        }
    }

    static LocalDate parseDay(String s) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            throw fail(400, "invalid_date", "Not a date: " + s);
        }
    }

    // ---- accounts, codes and tokens

    static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return d.length() == 10 ? "1" + d : d;
    }

    static String normalPhone(String phone) {
        String d = digits(phone);
        if (d.length() < 11 || d.length() > 15) throw fail(400, "invalid_phone", "The phone number is not valid");
        return "+" + d;
    }

    static String normalEmail(String email) {
        String e = email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
        if (!e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "invalid_email", "The email address is not valid");
        return e;
    }

    JsonObject findCustomer(String field, String value) {
        if (value == null) return null;
        for (JsonObject c : customers.values()) {
            if (b(c, "deleted")) continue;
            String v = s(c, field);
            if (v == null) continue;
            if (field.equals("phone") ? digits(v).equals(digits(value)) : v.equalsIgnoreCase(value.trim())) return c;
        }
        return null;
    }

    JsonObject newCustomer(String email, String phone) {
        JsonObject c = o("id", id("cust"), "email", email, "phone", phone, "firstName", null, "lastName", null,
                "username", null, "phoneVerified", false, "emailVerified", false, "gender", null);
        c.add("cards", new JsonArray());
        c.add("photos", new JsonArray());
        customers.put(s(c, "id"), c);
        return c;
    }

    JsonObject customer(String id) {
        JsonObject c = customers.get(id);
        if (c == null || b(c, "deleted")) throw fail(404, "customer_not_found", "No such customer");
        return c;
    }

    /** Makes and "sends" a code: no mail or SMS, so it goes to the log. */
    void sendCode(JsonObject c, String kind, String channel, String to, String value) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(s(c, "id") + ":" + kind, o("code", code, "to", to, "channel", channel, "value", value,
                "expiresAt", Instant.now().getEpochSecond() + CODE_TTL_SECONDS, "attempts", 0));
        for (String key : new String[]{to, s(c, "id"), s(c, "username"), s(c, "email"), s(c, "phone")}) {
            if (key != null) lastCodes.put(key.toLowerCase(Locale.ROOT), code);
        }
        if (channel.equals("phone")) lastCodes.put(digits(to), code);
        System.out.println("[backend] " + kind + " code for " + to + " (" + channel + "): " + code);
    }

    String lastCode(String to) {
        synchronized (this) {
            if (to == null) return null;
            String code = lastCodes.get(to.toLowerCase(Locale.ROOT));
            return code != null ? code : lastCodes.get(digits(to));
        }
    }

    /** Checks a code; a right code is used up, a wrong one counts against the attempts. */
    JsonObject checkCode(JsonObject c, String kind, String given) {
        String key = s(c, "id") + ":" + kind;
        JsonObject pending = codes.get(key);
        if (pending == null || l(pending, "expiresAt", 0) < Instant.now().getEpochSecond()) {
            codes.remove(key);
            throw fail(400, "code_expired", "The code has expired. Request a new one");
        }
        if (given == null || !given.trim().equals(s(pending, "code"))) {
            long attempts = l(pending, "attempts", 0) + 1;
            pending.addProperty("attempts", attempts);
            if (attempts >= CODE_ATTEMPTS) codes.remove(key);
            throw fail(400, "invalid_code", "The code is incorrect");
        }
        codes.remove(key);
        return pending;
    }

    String issueToken(JsonObject c) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte x : bytes) token.append(String.format("%02x", x));
        long ttl = Long.getLong("backend.tokenTtlSeconds", 3600L);
        sessions.put(token.toString(), o("customerId", s(c, "id"), "expiresAt", Instant.now().getEpochSecond() + ttl, "revoked", false));
        return token.toString();
    }

    static String bearer(String authorization) {
        if (authorization == null || authorization.isBlank()) return null;
        String a = authorization.trim();
        int space = a.indexOf(' ');
        return space < 0 ? a : a.substring(space + 1).trim();
    }

    private JsonObject session(String authorization) {
        String token = bearer(authorization);
        JsonObject session = token == null ? null : sessions.get(token);
        if (session == null || b(session, "revoked")) throw fail(401, "unauthorized", "Sign in to continue");
        return session;
    }

    /** Whether the token is one issued to this customer and not revoked (it may have expired). */
    boolean ownSession(String authorization, String customerId) {
        String token = bearer(authorization);
        JsonObject session = token == null ? null : sessions.get(token);
        return session != null && !b(session, "revoked") && customerId.equals(s(session, "customerId"));
    }

    /** The signed-in customer; a missing, unknown, revoked or expired token is 401. */
    JsonObject auth(String authorization) {
        JsonObject session = session(authorization);
        if (l(session, "expiresAt", 0) <= Instant.now().getEpochSecond()) throw fail(401, "token_expired", "The session has expired");
        JsonObject c = customers.get(s(session, "customerId"));
        if (c == null || b(c, "deleted")) throw fail(401, "unauthorized", "The account no longer exists");
        if (s(c, "disabledAt") != null) throw fail(403, "account_disabled", "This account is disabled");
        return c;
    }

    /** The signed-in customer, who may act only on their own id. */
    JsonObject self(String authorization, String customerId) {
        JsonObject c = auth(authorization);
        if (!s(c, "id").equals(customerId)) throw fail(403, "forbidden", "Not your account");
        return c;
    }

    /** A disabled account signs in (its token names it) and can only be enabled again. */
    JsonObject enable(String authorization, String customerId) {
        JsonObject session = session(authorization);
        if (l(session, "expiresAt", 0) <= Instant.now().getEpochSecond()) throw fail(401, "token_expired", "The session has expired");
        if (!customerId.equals(s(session, "customerId"))) throw fail(403, "forbidden", "Not your account");
        JsonObject c = customer(customerId);
        c.add("disabledAt", JsonNull.INSTANCE);
        return customerJson(c);
    }

    /** An issued, unrevoked token (expired or not) is swapped for a fresh one. */
    JsonObject refresh(String authorization) {
        JsonObject session = session(authorization);
        JsonObject c = customers.get(s(session, "customerId"));
        if (c == null || b(c, "deleted")) throw fail(401, "unauthorized", "The account no longer exists");
        session.addProperty("revoked", true);
        return o("token", issueToken(c));
    }

    void logout(String authorization) {
        session(authorization).addProperty("revoked", true);
    }

    void expireTokens() {
        synchronized (this) {
            for (JsonObject session : sessions.values()) session.addProperty("expiresAt", 0);
        }
    }

    void revokeAll(String customerId) {
        for (JsonObject session : sessions.values()) if (customerId.equals(s(session, "customerId"))) session.addProperty("revoked", true);
    }

    JsonObject customerJson(JsonObject c) {
        return o("id", s(c, "id"), "userId", s(c, "id"), "firstName", s(c, "firstName"), "lastName", s(c, "lastName"),
                "phone", s(c, "phone"), "phoneVerified", b(c, "phoneVerified"), "email", s(c, "email"),
                "emailVerified", b(c, "emailVerified"), "photos", c.get("photos"), "gender", s(c, "gender"));
    }

    JsonObject signInJson(JsonObject c) {
        return o("token", issueToken(c), "user", o("disabledAt", c.get("disabledAt"), "customer", customerJson(c)));
    }

    /** What the customer's profile still lacks for booking. */
    JsonObject profileState(JsonObject c) {
        List<String> missing = new ArrayList<>();
        if (s(c, "email") == null) missing.add("email");
        if (s(c, "lastName") == null || s(c, "lastName").isBlank()) missing.add("lastName");
        if (s(c, "phone") == null) missing.add("phone");
        String code = missing.isEmpty() ? "complete" : (s(c, "email") == null && s(c, "phone") == null ? "insufficient" : "incomplete");
        return o("code", code, "missingFields", missing, "customer", customerJson(c));
    }

    // ---- pay-facilitator cards (stored, never charged)

    static String cardBrand(String number) {
        if (number.startsWith("4")) return "Visa";
        if (number.matches("^(5[1-5]|2[2-7]).*")) return "MasterCard";
        if (number.matches("^3[47].*")) return "American Express";
        if (number.matches("^(6011|65|64[4-9]).*")) return "Discover";
        if (number.matches("^35.*")) return "Jcb";
        if (number.matches("^(36|30|38).*")) return "Diners Club";
        if (number.startsWith("62")) return "UnionPay";
        return "UNKNOWN";
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    JsonObject createCardToken(JsonObject body) {
        if (!"card".equals(s(body, "type"))) throw fail(400, "invalid_type", "Only cards can be tokenized");
        JsonObject data = obj(body, "data");
        String number = s(data, "number") == null ? "" : s(data, "number").replaceAll("[\\s-]", "");
        if (!number.matches("[0-9]{12,19}") || !luhn(number)) throw fail(400, "invalid_number", "The card number is not valid");
        int month, year;
        try {
            month = Integer.parseInt(s(data, "expMonth"));
            year = Integer.parseInt(s(data, "expYear"));
        } catch (RuntimeException e) {
            throw fail(400, "invalid_expiry", "The expiry date is not valid");
        }
        if (year < 100) year += 2000;
        LocalDate now = LocalDate.now(ZoneOffset.UTC);
        if (month < 1 || month > 12 || year < now.getYear() || (year == now.getYear() && month < now.getMonthValue())) {
            throw fail(400, "card_expired", "The card has expired");
        }
        if (s(data, "cvc") == null || !s(data, "cvc").matches("[0-9]{3,4}")) throw fail(400, "invalid_cvc", "The security code is not valid");
        String token = "tok_" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        cardTokens.put(token, o("last4", number.substring(number.length() - 4), "exp_year", year, "exp_month", month,
                "brand", cardBrand(number), "used", false));
        return o("type", "card", "token", token);
    }

    JsonObject addCard(JsonObject c, JsonObject body) {
        JsonObject details = cardTokens.get(s(body, "token"));
        if (details == null || b(details, "used")) throw fail(400, "invalid_token", "The card token is not valid");
        details.addProperty("used", true);
        JsonArray cards = c.getAsJsonArray("cards");
        boolean makeDefault = b(body, "isDefault") || cards.size() == 0;
        if (makeDefault) for (JsonElement e : cards) e.getAsJsonObject().addProperty("isDefault", false);
        JsonObject d = details.deepCopy();
        d.remove("used");
        JsonObject card = o("id", id("card"), "isDefault", makeDefault, "details", d);
        cards.add(card);
        return card;
    }

    JsonObject card(JsonObject c, String cardId) {
        for (JsonObject card : list(c, "cards")) if (cardId.equals(s(card, "id"))) return card;
        throw fail(404, "card_not_found", "No such card");
    }

    JsonObject setDefaultCard(JsonObject c, String cardId, boolean isDefault) {
        JsonObject card = card(c, cardId);
        if (isDefault) for (JsonObject other : list(c, "cards")) other.addProperty("isDefault", false);
        card.addProperty("isDefault", isDefault);
        return card;
    }

    void deleteCard(JsonObject c, String cardId) {
        JsonObject card = card(c, cardId);
        JsonArray cards = c.getAsJsonArray("cards");
        cards.remove(card);
        if (b(card, "isDefault") && cards.size() > 0) cards.get(0).getAsJsonObject().addProperty("isDefault", true);
    }

    // ---- shops, services, barbers

    JsonObject shop(String id) {
        JsonObject shop = shops.get(id);
        if (shop == null) throw fail(404, "shop_not_found", "No such shop");
        return shop;
    }

    JsonObject barber(String id) {
        JsonObject barber = barbers.get(id);
        if (barber == null) throw fail(404, "barber_not_found", "No such barber");
        return barber;
    }

    JsonObject brandJson(String brandId) {
        JsonObject brand = brands.get(brandId);
        return brand == null ? null : brand.deepCopy();
    }

    /** Great-circle distance in miles. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** ShopResponse (with address) or ShopWithoutAddressResponse; distance from (lat, lng) when given. */
    JsonObject shopJson(JsonObject shop, boolean withAddress, Double lat, Double lng) {
        List<Long> tiers = new ArrayList<>();
        for (JsonElement t : shop.getAsJsonArray("tipTiers")) tiers.add(t.getAsLong());
        String id = s(shop, "id");
        JsonObject out = o("id", id, "name", s(shop, "name"), "alias", s(shop, "alias"), "phone", s(shop, "phone"),
                "timezone", s(shop, "timezone"),
                "location", o("type", "Point", "coordinates", List.of(shop.get("lat").getAsDouble(), shop.get("lng").getAsDouble())),
                "distance_miles", lat == null || lng == null ? null : Math.round(miles(lat, lng, shop.get("lat").getAsDouble(), shop.get("lng").getAsDouble()) * 10) / 10.0,
                "staticMap", null, "photos", new JsonArray(), "currency", "USD",
                "allowMultipleServices", true, "allowBookWithAnyBarber", true, "earlyTipping", true, "lateTipping", true,
                "tipTier1", tiers.get(0), "tipTier2", tiers.get(1), "tipTier3", tiers.get(2), "tipTier4", tiers.get(3),
                "noDefaultTip", false, "adultsOnly", false, "canCustomerCancel", true,
                "waitingListEnabled", b(shop, "waitingListEnabled"),
                "waiting_lists", List.of(o("id", "wl-" + id, "enabled", b(shop, "waitingListEnabled"))),
                "waitingListFee", l(shop, "waitingListFee", 0), "brand_shops", null, "brand", brandJson(s(shop, "brandId")),
                "brandId", s(shop, "brandId"), "advanceCancelMins", l(shop, "advanceCancelMins", 0),
                "advanceBookDays", l(shop, "advanceBookDays", 30), "allowBookAndReserve", false,
                "settings", o("groupAppointmentsEnabled", true), "kind", 0, "isOnlineBookable", true);
        if (withAddress) {
            JsonObject address = shop.getAsJsonObject("address").deepCopy();
            address.addProperty("id", "addr-" + id);
            address.addProperty("shopId", id);
            out.add("address", address);
        }
        return out;
    }

    List<JsonObject> shopServices(String shopId) {
        shop(shopId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject svc : services.values()) if (shopId.equals(s(svc, "shopId"))) out.add(svc);
        out.sort(Comparator.comparingLong(x -> l(x, "order", 0)));
        return out;
    }

    JsonArray categoriesJson(JsonObject svc) {
        JsonArray out = new JsonArray();
        for (JsonElement id : svc.getAsJsonArray("categoryIds")) {
            JsonObject cat = categories.get(id.getAsString());
            if (cat != null) out.add(cat.deepCopy());
        }
        return out;
    }

    /** The barber's assignment of a service, or null when the barber does not offer it. */
    JsonObject assignment(JsonObject barber, String serviceId) {
        for (JsonObject a : list(barber, "services")) if (serviceId.equals(s(a, "serviceId"))) return a;
        return null;
    }

    long cost(JsonObject barber, JsonObject svc) {
        JsonObject a = assignment(barber, s(svc, "id"));
        return a != null && a.has("cost") ? l(a, "cost", 0) : l(svc, "cost", 0);
    }

    long duration(JsonObject barber, JsonObject svc) {
        JsonObject a = assignment(barber, s(svc, "id"));
        return a != null && a.has("duration") ? l(a, "duration", 0) : l(svc, "duration", 0);
    }

    List<JsonObject> shopBarbers(String shopId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject barber : barbers.values()) if (shopId.equals(s(barber, "shopId"))) out.add(barber);
        out.sort(Comparator.comparingLong(x -> l(x, "order", 0)));
        return out;
    }

    JsonObject shopServiceJson(JsonObject svc) {
        long minCost = Long.MAX_VALUE, maxCost = 0, minDur = Long.MAX_VALUE, maxDur = 0;
        JsonArray assignments = new JsonArray();
        for (JsonObject barber : shopBarbers(s(svc, "shopId"))) {
            JsonObject a = assignment(barber, s(svc, "id"));
            if (a == null) continue;
            long cost = cost(barber, svc), dur = duration(barber, svc);
            minCost = Math.min(minCost, cost);
            maxCost = Math.max(maxCost, cost);
            minDur = Math.min(minDur, dur);
            maxDur = Math.max(maxDur, dur);
            assignments.add(o("duration", dur, "cost", cost, "assigneeId", s(barber, "id"), "serviceId", s(svc, "id")));
        }
        if (assignments.size() == 0) {
            minCost = maxCost = l(svc, "cost", 0);
            minDur = maxDur = l(svc, "duration", 0);
        }
        return o("id", s(svc, "id"), "name", s(svc, "name"), "cost", l(svc, "cost", 0), "duration", l(svc, "duration", 0),
                "desc", s(svc, "desc"), "order", l(svc, "order", 0), "categories", categoriesJson(svc),
                "requiresPrepaid", b(svc, "requiresPrepaid"), "costRange", o("min", minCost, "max", maxCost),
                "durationRange", o("min", minDur, "max", maxDur), "assignments", assignments);
    }

    List<JsonObject> barberServicesJson(String shopId, String barberId) {
        JsonObject barber = barber(barberId);
        if (!shopId.equals(s(barber, "shopId"))) throw fail(404, "barber_not_found", "The barber does not work at this shop");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject svc : shopServices(shopId)) {
            if (assignment(barber, s(svc, "id")) == null) continue;
            out.add(o("id", s(svc, "id"), "name", s(svc, "name"), "cost", cost(barber, svc), "duration", duration(barber, svc),
                    "desc", s(svc, "desc"), "order", l(svc, "order", 0), "categories", categoriesJson(svc),
                    "requiresPrepaid", b(svc, "requiresPrepaid")));
        }
        return out;
    }

    /** BarberResponse: the barber with the shop (no address). */
    JsonObject barberJson(JsonObject barber, boolean withShop) {
        JsonObject out = o("id", s(barber, "id"), "firstName", s(barber, "firstName"), "lastName", s(barber, "lastName"),
                "photos", new JsonArray(), "instagram", s(barber, "instagram"), "requirePasscode", b(barber, "requirePasscode"),
                "order", l(barber, "order", 0), "allowMultipleServices", b(barber, "allowMultipleServices"),
                "advanceCancelMins", l(barber, "advanceCancelMins", 0), "advanceBookDays", l(barber, "advanceBookDays", 30),
                "earlyTipping", b(barber, "earlyTipping"), "lateTipping", b(barber, "lateTipping"),
                "canCustomerCancel", b(barber, "canCustomerCancel"), "bookNoPay", b(barber, "bookNoPay"));
        if (withShop) out.add("shop", shopJson(shop(s(barber, "shopId")), false, null, null));
        return out;
    }

    /** ProfessionalResponse: the barber, the next free time for the shortest service, photos. */
    JsonObject professionalJson(JsonObject barber) {
        long shortest = Long.MAX_VALUE;
        for (JsonObject svc : shopServices(s(barber, "shopId"))) {
            if (assignment(barber, s(svc, "id")) != null) shortest = Math.min(shortest, duration(barber, svc));
        }
        Instant next = shortest == Long.MAX_VALUE ? null : nextFree(barber, LocalDate.now(zone(barber)), shortest);
        return o("barber", barberJson(barber, true), "nextAvailableTime", next == null ? null : utc(next), "instagramImages", barber.has("instagramImages") ? barber.get("instagramImages") : new JsonArray());
    }

    /** Checks a passcode against the barber named, or against the barbers of the shop named. */
    JsonObject checkPasscode(String id, JsonObject body) {
        String given = null;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) if (e.getValue().isJsonPrimitive()) given = e.getValue().getAsString().trim();
        List<JsonObject> candidates = barbers.containsKey(id) ? List.of(barber(id)) : shopBarbers(s(shop(id), "id"));
        JsonObject match = null;
        for (JsonObject barber : candidates) {
            if (b(barber, "requirePasscode") && given != null && given.equals(s(barber, "passcode"))) match = barber;
        }
        JsonObject barber = match != null ? match : candidates.isEmpty() ? null : candidates.get(0);
        String shopId = barber == null ? id : s(barber, "shopId");
        return o("barber", o("barberId", barber == null ? "" : s(barber, "id"), "shopId", shopId, "isValid", match != null));
    }

    // ---- free times: each barber's hours less what is booked

    ZoneId zone(JsonObject barber) {
        return ZoneId.of(s(shop(s(barber, "shopId")), "timezone"));
    }

    /** Opening and closing of the barber on that day in the shop's zone, or null on a day off. */
    ZonedDateTime[] hours(JsonObject barber, LocalDate day) {
        JsonObject hours = barber.getAsJsonObject("hours");
        JsonElement h = hours.get(day.getDayOfWeek().name());
        if (h == null || h.isJsonNull()) return null;
        ZoneId zone = zone(barber);
        return new ZonedDateTime[]{
                day.atTime(LocalTime.parse(h.getAsJsonArray().get(0).getAsString())).atZone(zone),
                day.atTime(LocalTime.parse(h.getAsJsonArray().get(1).getAsString())).atZone(zone)};
    }

    boolean busy(String barberId, Instant start, Instant end, String ignoreAppointmentId) {
        for (JsonObject a : appointments.values()) {
            if (!barberId.equals(s(a, "barberId")) || "cancelled".equals(s(a, "status")) || s(a, "id").equals(ignoreAppointmentId)) continue;
            Instant aStart = Instant.parse(s(a, "dateTime")), aEnd = Instant.parse(s(a, "endTime"));
            if (start.isBefore(aEnd) && aStart.isBefore(end)) return true;
        }
        return false;
    }

    boolean bookable(JsonObject barber, LocalDate day) {
        LocalDate today = LocalDate.now(zone(barber));
        // as the app counts it: from today up to, not including, today + advanceBookDays
        return !day.isBefore(today) && day.isBefore(today.plusDays(l(barber, "advanceBookDays", 30)));
    }

    /** Every slot start of the day with whether a visit of that length fits there. */
    List<Object[]> slots(JsonObject barber, LocalDate day, long minutes, String ignoreAppointmentId) {
        List<Object[]> out = new ArrayList<>();
        ZonedDateTime[] hours = hours(barber, day);
        if (hours == null || !bookable(barber, day)) return out;
        Instant now = Instant.now();
        for (ZonedDateTime t = hours[0]; !t.plusMinutes(minutes).isAfter(hours[1]); t = t.plusMinutes(SLOT_MINUTES)) {
            Instant start = t.toInstant(), end = start.plus(minutes, ChronoUnit.MINUTES);
            out.add(new Object[]{t, start.isAfter(now) && !busy(s(barber, "id"), start, end, ignoreAppointmentId)});
        }
        return out;
    }

    boolean isFree(JsonObject barber, Instant start, long minutes, String ignoreAppointmentId) {
        LocalDate day = start.atZone(zone(barber)).toLocalDate();
        for (Object[] slot : slots(barber, day, minutes, ignoreAppointmentId)) {
            if (((ZonedDateTime) slot[0]).toInstant().equals(start)) return (Boolean) slot[1];
        }
        return false;
    }

    Instant nextFree(JsonObject barber, LocalDate from, long minutes) {
        LocalDate today = LocalDate.now(zone(barber));
        for (LocalDate day = from.isBefore(today) ? today : from; bookable(barber, day); day = day.plusDays(1)) {
            for (Object[] slot : slots(barber, day, minutes, null)) if ((Boolean) slot[1]) return ((ZonedDateTime) slot[0]).toInstant();
        }
        return null;
    }

    /** Minutes of the given services with this barber; every service must be offered by them. */
    long visitMinutes(JsonObject barber, List<String> serviceIds) {
        long total = 0;
        for (String id : serviceIds) {
            JsonObject svc = services.get(id);
            if (svc == null || assignment(barber, id) == null) throw fail(400, "service_not_offered", "The barber does not offer this service");
            total += duration(barber, svc);
        }
        return total;
    }

    /** One day of free times, split into morning, afternoon and evening, with suggested times. */
    JsonObject dayJson(JsonObject barber, LocalDate day, long minutes, Instant selected) {
        Map<Instant, Boolean> free = new java.util.TreeMap<>();
        for (Object[] slot : slots(barber, day, minutes, null)) free.put(((ZonedDateTime) slot[0]).toInstant(), (Boolean) slot[1]);
        JsonObject out = splitDay(zone(barber), day, free, selected);
        out.addProperty("id", s(barber, "id"));
        out.addProperty("barberId", s(barber, "id"));
        out.add("suggestedTimes", out.get("availabilityPerDay"));
        return out;
    }

    /** Times of a day split into morning, afternoon and evening, the first free ones suggested. */
    static JsonObject splitDay(ZoneId zone, LocalDate day, Map<Instant, Boolean> times, Instant selected) {
        JsonArray morning = new JsonArray(), afternoon = new JsonArray(), evening = new JsonArray(), suggested = new JsonArray();
        int free = 0;
        for (Map.Entry<Instant, Boolean> e : times.entrySet()) {
            int hour = e.getKey().atZone(zone).getHour();
            JsonObject time = o("time", utc(e.getKey()), "available", e.getValue(), "selected", e.getKey().equals(selected));
            (hour < 12 ? morning : hour < 17 ? afternoon : evening).add(time);
            if (e.getValue()) {
                free++;
                if (suggested.size() < 3) suggested.add(time);
            }
        }
        return o("day", day.toString(), "times", o("morning", morning, "afternoon", afternoon, "evening", evening),
                "availabilityPerDay", suggested, "availability", times.isEmpty() ? 0.0 : (double) free / times.size());
    }

    /** "svc-1:30;svc-2:15" -> [svc-1, svc-2]. */
    static List<String> parseServices(String services) {
        List<String> ids = new ArrayList<>();
        if (services != null) for (String part : services.split(";")) if (!part.isBlank()) ids.add(part.split(":")[0].trim());
        if (ids.isEmpty()) throw fail(400, "no_services", "Choose at least one service");
        return ids;
    }

    List<JsonObject> offering(String shopId, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject barber : shopBarbers(shopId)) {
            boolean offers = true;
            for (String id : ids) offers &= assignment(barber, id) != null;
            if (offers) out.add(barber);
        }
        return out;
    }

    /** A shop's day: a time is free when any barber offering all the services is free then. */
    JsonObject shopDayJson(String shopId, LocalDate day, List<String> ids) {
        Map<Instant, Boolean> merged = new java.util.TreeMap<>();
        for (JsonObject barber : offering(shopId, ids)) {
            for (Object[] slot : slots(barber, day, visitMinutes(barber, ids), null)) {
                merged.merge(((ZonedDateTime) slot[0]).toInstant(), (Boolean) slot[1], Boolean::logicalOr);
            }
        }
        return splitDay(ZoneId.of(s(shop(shopId), "timezone")), day, merged, null);
    }

    /** The first free time at the shop from a day on, with the barber who has it. */
    JsonObject shopNext(String shopId, LocalDate from, List<String> ids) {
        Instant best = null;
        String barberId = null;
        for (JsonObject barber : offering(shopId, ids)) {
            Instant t = nextFree(barber, from, visitMinutes(barber, ids));
            if (t != null && (best == null || t.isBefore(best))) {
                best = t;
                barberId = s(barber, "id");
            }
        }
        return o("time", best == null ? null : utc(best), "barberId", barberId);
    }

    /** Days of a group visit: each guest's barber's times, less the times the other guests took. */
    List<JsonObject> groupDays(String shopId, LocalDate from, LocalDate to, JsonObject body) {
        List<JsonObject> guests = list(body, "appointments");
        if (guests.isEmpty()) throw fail(400, "no_guests", "Add at least one guest");
        List<JsonObject> out = new ArrayList<>();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            JsonArray barberTimes = new JsonArray();
            double least = 1.0;
            for (JsonObject guest : guests) {
                JsonObject barber = barber(s(guest, "barberId"));
                if (!shopId.equals(s(barber, "shopId"))) throw fail(400, "barber_not_in_shop", "The barber does not work at this shop");
                List<String> ids = new ArrayList<>();
                for (JsonElement e : arr(guest, "serviceIds")) ids.add(e.getAsString());
                long minutes = visitMinutes(barber, ids);
                Instant selected = s(guest, "timeslot") == null ? null : parseTime(s(guest, "timeslot"));
                JsonObject dayJson = dayJson(barber, day, minutes, selected);
                // the same barber cannot take two guests at once
                for (JsonObject other : guests) {
                    if (other == guest || s(other, "timeslot") == null || !s(barber, "id").equals(s(other, "barberId"))) continue;
                    Instant os = parseTime(s(other, "timeslot"));
                    List<String> otherIds = new ArrayList<>();
                    for (JsonElement e : arr(other, "serviceIds")) otherIds.add(e.getAsString());
                    Instant oe = os.plus(visitMinutes(barber, otherIds), ChronoUnit.MINUTES);
                    for (String part : new String[]{"morning", "afternoon", "evening"}) {
                        for (JsonObject t : list(dayJson.getAsJsonObject("times"), part)) {
                            Instant ts = parseTime(s(t, "time"));
                            if (ts.isBefore(oe) && os.isBefore(ts.plus(minutes, ChronoUnit.MINUTES))) t.addProperty("available", false);
                        }
                    }
                }
                barberTimes.add(o("id", s(guest, "id"), "barberId", s(barber, "id"), "times", dayJson.get("times"),
                        "availability", dayJson.get("availability"), "suggestedTimes", dayJson.get("suggestedTimes")));
                least = Math.min(least, dayJson.get("availability").getAsDouble());
            }
            out.add(o("day", day.toString(), "availabilityPerDay", least, "barberTimes", barberTimes));
        }
        return out;
    }

    // ---- agreements, surveys, notification settings

    /** The agreements a shop asks for that this customer (or these contact details) has not accepted. */
    JsonObject consentConfig(String shopId, String customerId, String phone, String email) {
        JsonObject shop = shop(shopId);
        JsonObject c = customerId != null ? customers.get(customerId) : phone != null ? findCustomer("phone", phone) : findCustomer("email", email);
        List<String> accepted = new ArrayList<>(), required = new ArrayList<>();
        JsonObject consents = c == null || !c.has("consents") ? new JsonObject() : c.getAsJsonObject("consents");
        if (consents.has(shopId)) for (JsonElement e : consents.getAsJsonArray(shopId)) accepted.add(e.getAsString());
        for (JsonElement e : shop.getAsJsonArray("agreements")) if (!accepted.contains(e.getAsString())) required.add(e.getAsString());
        return o("requiredAgreements", required, "acceptedAgreements", accepted, "minimumAge", shop.get("minimumAge"));
    }

    void saveConsent(String shopId, JsonObject body) {
        JsonObject shop = shop(shopId);
        JsonObject c = customer(s(body, "customerId"));
        if (!c.has("consents")) c.add("consents", new JsonObject());
        JsonObject consents = c.getAsJsonObject("consents");
        if (!consents.has(shopId)) consents.add(shopId, new JsonArray());
        JsonArray accepted = consents.getAsJsonArray(shopId);
        for (JsonElement e : arr(body, "acceptedAgreements")) {
            if (!shop.getAsJsonArray("agreements").contains(e)) throw fail(400, "unknown_agreement", "This shop asks for no " + e.getAsString());
            if (!accepted.contains(e)) accepted.add(e);
        }
    }

    /** Open survey campaigns of the customer: every seeded survey not yet fully answered. */
    List<JsonObject> campaigns(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject survey : list(seed, "surveys")) {
            String campaignId = "uc-" + s(survey, "id") + "-" + s(c, "id");
            JsonObject answers = c.has("answers") && c.getAsJsonObject("answers").has(campaignId) ? c.getAsJsonObject("answers").getAsJsonObject(campaignId) : new JsonObject();
            if (answers.size() >= survey.getAsJsonArray("questions").size()) continue;
            out.add(o("userCampaignId", campaignId, "survey", survey));
        }
        return out;
    }

    void answer(JsonObject c, String campaignId, JsonObject body) {
        JsonObject campaign = null;
        for (JsonObject x : campaigns(c)) if (campaignId.equals(s(x, "userCampaignId"))) campaign = x;
        if (campaign == null) throw fail(404, "campaign_not_found", "No such survey");
        JsonObject question = null;
        for (JsonObject q : list(campaign.getAsJsonObject("survey"), "questions")) if (s(q, "id").equals(s(body, "questionId"))) question = q;
        if (question == null) throw fail(400, "unknown_question", "No such question");
        if (question.has("min") && !question.get("min").isJsonNull()) {
            long rating = l(body, "rating", Long.MIN_VALUE);
            if (rating < l(question, "min", 0) || rating > l(question, "max", 0)) throw fail(400, "invalid_rating", "The rating is out of range");
        } else if (s(body, "text") == null || s(body, "text").isBlank()) {
            throw fail(400, "empty_answer", "Write an answer");
        }
        if (!c.has("answers")) c.add("answers", new JsonObject());
        if (!c.getAsJsonObject("answers").has(campaignId)) c.getAsJsonObject("answers").add(campaignId, new JsonObject());
        c.getAsJsonObject("answers").getAsJsonObject(campaignId).add(s(question, "id"), body);
    }

    static JsonObject notificationSettings(JsonObject c) {
        if (c.has("notifications") && c.get("notifications").isJsonObject()) return c.getAsJsonObject("notifications");
        JsonObject all = o("push", true, "email", true, "phone", true);
        return o("cancel", all, "confirm", all.deepCopy(), "reschedule", all.deepCopy());
    }

    void setNotificationSettings(JsonObject c, JsonObject body) {
        for (String kind : new String[]{"cancel", "confirm", "reschedule"}) {
            JsonObject channels = obj(body, kind);
            if (channels == null) throw fail(400, "invalid_settings", "Settings for " + kind + " are missing");
            for (String ch : new String[]{"push", "email", "phone"}) {
                if (!channels.has(ch) || !channels.get(ch).isJsonPrimitive()) throw fail(400, "invalid_settings", kind + "." + ch + " is missing");
            }
        }
        c.add("notifications", body);
    }

    // ---- carts: priced from services, tips, taxes and promo codes

    static long percentOf(long amount, long percent) {
        return Math.round(amount * percent / 100.0);
    }

    long taxOn(JsonObject shop, long amount) {
        long tax = 0;
        for (JsonElement id : shop.getAsJsonArray("taxIds")) tax += Math.round(amount * l(taxes.get(id.getAsString()), "ratePermille", 0) / 1000.0);
        return tax;
    }

    JsonObject promo(String code) {
        if (code == null || code.isBlank()) return null;
        for (JsonElement e : seed.getAsJsonArray("promoCodes")) {
            if (s(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        }
        throw fail(400, "invalid_promo_code", "The promo code is not valid");
    }

    /** The seed's gift card of that code (its balance kept in memory), or null where none has it. */
    JsonObject giftCard(String code) {
        if (code == null) return null;
        for (JsonElement e : seed.getAsJsonArray("giftCards")) {
            if (s(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    static List<String> serviceIds(JsonObject appointmentRequest) {
        List<String> ids = new ArrayList<>();
        for (JsonObject svc : list(appointmentRequest, "services")) ids.add(s(svc, "id") != null ? s(svc, "id") : s(svc, "serviceId"));
        return ids;
    }

    /** The barber for an appointment request: the one named, or the first free one of the shop that offers the services. */
    JsonObject barberFor(String shopId, JsonObject req) {
        List<String> ids = serviceIds(req);
        if (ids.isEmpty()) throw fail(400, "no_services", "Choose at least one service");
        if (s(req, "barberId") != null) {
            JsonObject barber = barber(s(req, "barberId"));
            if (!shopId.equals(s(barber, "shopId"))) throw fail(400, "barber_not_in_shop", "The barber does not work at this shop");
            return barber;
        }
        for (JsonObject barber : offering(shopId, ids)) {
            if (s(req, "dateTime") == null || isFree(barber, parseTime(s(req, "dateTime")), visitMinutes(barber, ids), null)) return barber;
        }
        throw fail(409, "no_barber_available", "No barber is free for these services at this time");
    }

    /** What a rebook that names no services books again: the services of the customer's last visit with the barber. */
    JsonArray lastServices(String customerId, String barberId) {
        JsonObject last = null;
        for (JsonObject a : appointments.values()) {
            if (customerId != null && customerId.equals(s(a, "customerId")) && barberId.equals(s(a, "barberId")) && !"cancelled".equals(s(a, "status"))
                    && (last == null || s(a, "dateTime").compareTo(s(last, "dateTime")) > 0)) last = a;
        }
        return last == null ? new JsonArray() : last.getAsJsonArray("services");
    }

    /** Builds and prices a cart from a CartRequest; the cart is kept so it can be checked out. */
    JsonObject priceCart(String cartId, JsonObject c, String shopId, JsonObject req) {
        List<JsonObject> appts = list(req, "new_appointments");
        if (appts.isEmpty()) throw fail(400, "empty_cart", "The cart is empty");
        shop(shopId);
        JsonArray items = new JsonArray(), adjustments = new JsonArray(), tipsOut = new JsonArray();
        long subtotal = 0, taxTotal = 0, tipTotal = 0;
        List<Object[]> taken = new ArrayList<>();
        JsonObject shop = null;
        Instant cancelBefore = null;
        for (JsonObject a : appts) {
            if ("rebook".equals(s(req, "action")) && !a.has("services")) a.add("services", lastServices(s(a, "customerId"), s(a, "barberId")));
            JsonObject barber = barberFor(shopId, a);
            shopId = s(barber, "shopId");
            shop = shop(shopId);
            List<String> ids = serviceIds(a);
            long minutes = visitMinutes(barber, ids);
            if (ids.size() > 1 && !b(barber, "allowMultipleServices")) throw fail(400, "single_service_only", "This barber takes one service per visit");
            if (s(a, "dateTime") != null) {
                Instant at = parseTime(s(a, "dateTime"));
                if (!isFree(barber, at, minutes, null)) throw fail(409, "time_unavailable", "This time is no longer available");
                // two guests of one cart cannot have the same barber at once
                Instant end = at.plus(minutes, ChronoUnit.MINUTES);
                for (Object[] t : taken) {
                    if (t[0].equals(s(barber, "id")) && at.isBefore((Instant) t[2]) && ((Instant) t[1]).isBefore(end)) throw fail(409, "time_unavailable", "The barber is taken at this time by another guest");
                }
                taken.add(new Object[]{s(barber, "id"), at, end});
                Instant limit = at.minus(l(barber, "advanceCancelMins", 0), ChronoUnit.MINUTES);
                cancelBefore = cancelBefore == null || limit.isBefore(cancelBefore) ? limit : cancelBefore;
            }
            String itemId = "item-" + items.size();
            long price = 0;
            JsonArray subItems = new JsonArray();
            for (String id : ids) {
                JsonObject svc = services.get(id);
                long cost = cost(barber, svc);
                price += cost;
                subItems.add(o("id", id, "referenceId", id, "name", s(svc, "name"), "type", "service", "duration", duration(barber, svc),
                        "order", l(svc, "order", 0), "cost", cost, "requiresPrepaid", b(svc, "requiresPrepaid"),
                        "description", s(svc, "desc"), "rangeDisplayPrice", o("min", cost, "max", cost)));
            }
            long tip = 0;
            if (a.has("tipPercentage") && !a.get("tipPercentage").isJsonNull()) tip = percentOf(price, l(a, "tipPercentage", 0));
            for (JsonObject t : list(req, "tips")) if (s(barber, "id").equals(s(t, "barberId")) && t.has("amount") && !t.get("amount").isJsonNull()) tip = l(t, "amount", 0);
            if (tip < 0) throw fail(400, "invalid_tip", "A tip cannot be negative");
            JsonArray availableTips = new JsonArray();
            JsonArray tiers = shop.getAsJsonArray("tipTiers");
            for (JsonElement p : tiers) availableTips.add(o("percentage", p.getAsLong(), "amount", percentOf(price, p.getAsLong())));
            long tax = taxOn(shop, price);
            items.add(o("id", itemId, "referenceId", s(barber, "id"), "name", s(barber, "firstName") + " " + s(barber, "lastName"),
                    "barber", barberJson(barber, false), "availableTips", availableTips, "priceWithoutTaxes", price,
                    "defaultTip", availableTips.get(1), "tipAmount", tip, "subItems", subItems,
                    "barberId", s(barber, "id"), "dateTime", a.get("dateTime"), "customerId", s(a, "customerId"),
                    "bookedWithAnyBarber", b(a, "bookedWithAnyBarber"), "duration", minutes, "taxAmount", tax, "tipPercentage", a.get("tipPercentage")));
            tipsOut.add(o("barberId", s(barber, "id"), "amount", tip));
            subtotal += price;
            taxTotal += tax;
            tipTotal += tip;
        }
        // a gift card's code sent as the promo code is applied as the gift card
        JsonObject sentAsPromo = giftCard(s(req, "promoCode")), giftCard = sentAsPromo != null ? sentAsPromo : giftCard(s(req, "giftCardCode"));
        if (giftCard == null && s(req, "giftCardCode") != null && !s(req, "giftCardCode").isBlank()) throw fail(400, "invalid_gift_card", "The gift card is not valid");
        JsonObject promo = sentAsPromo != null ? null : promo(s(req, "promoCode"));
        long promoAmount = promo == null ? 0 : Math.min(subtotal, promo.has("percent") ? percentOf(subtotal, l(promo, "percent", 0)) : l(promo, "amount", 0));
        if (promoAmount > 0) adjustments.add(o("type", "promo", "amount", promoAmount, "itemId", null, "isFee", false, "name", s(promo, "code")));
        long fee = l(shop, "bookingFee", 0) * appts.size();
        if (fee > 0) adjustments.add(o("type", "fee", "amount", fee, "itemId", null, "isFee", true, "name", "Booking fee"));
        long total = subtotal - promoAmount + taxTotal + tipTotal + fee;
        JsonArray payments = new JsonArray();
        for (JsonObject p : list(req, "payments")) payments.add(paymentJson(c, p));
        long paid = 0;
        for (JsonElement p : payments) paid += l(p.getAsJsonObject(), "amount", 0);
        if (giftCard != null) {
            long used = Math.min(l(giftCard, "balance", 0), Math.max(0, total - paid));
            payments.add(o("type", "gift_card", "amount", used, "isApplePay", false, "captured", false, "giftCard", o("code", s(giftCard, "code")), "cardInfo", null));
            paid += used;
        }
        JsonObject cart = o("id", cartId == null ? id("cart") : cartId, "currency", "USD", "shopId", shopId, "items", items,
                "adjustments", adjustments, "payments", payments, "taxAmount", taxTotal,
                "breakdown", o("totalFee", fee, "discountAmount", 0, "promoAmount", promoAmount, "waitingListFee", 0,
                        "customerBookingFee", fee, "amountLeftForPayment", Math.max(0, total - paid),
                        "outstandingChargeAmount", Math.max(0, total - paid), "totalChargeAmount", total, "breakdownPrice", subtotal,
                        "rangeDisplayPrice", o("min", subtotal, "max", subtotal), "subtotal", subtotal, "tipAmount", tipTotal),
                "totalBeforeDiscount", subtotal + taxTotal + tipTotal + fee,
                "bookingInfo", cancelBefore == null ? null : o("canCancelBefore", utc(cancelBefore)),
                "tips", tipsOut, "shop", shopJson(shop, true, null, null),
                "promoCode", promo == null ? null : s(promo, "code"), "isReservation", b(req, "isReservation"), "isBookNoPay", b(req, "isBookNoPay"),
                "platform", s(req, "platform"), "customerId", c == null ? null : s(c, "id"), "checkedOut", false);
        carts.put(s(cart, "id"), cart);
        return cart;
    }

    /** A payment of a cart: a saved card or a pay-facilitator token; recorded, never captured. */
    JsonObject paymentJson(JsonObject c, JsonObject p) {
        JsonObject details = null;
        if (s(p, "paymentCardId") != null) {
            if (c == null) throw fail(401, "unauthorized", "Sign in to pay with a saved card");
            details = card(c, s(p, "paymentCardId")).getAsJsonObject("details");
        } else if (s(p, "paymentToken") != null) {
            details = cardTokens.get(s(p, "paymentToken"));
            if (details == null) throw fail(400, "invalid_token", "The card token is not valid");
        }
        if (l(p, "amount", -1) < 0) throw fail(400, "invalid_amount", "The payment amount is not valid");
        String type = s(p, "type") == null ? "card" : s(p, "type");
        return o("type", type, "amount", l(p, "amount", 0), "isApplePay", false, "captured", false, "giftCard", null,
                "cardInfo", details == null ? null : o("last4", s(details, "last4"), "brand", s(details, "brand")),
                "isGooglePay", b(p, "isGooglePay"));
    }

    /** Books every appointment of the cart, taking its time; payments are stored, never charged. */
    JsonObject checkout(JsonObject c, JsonObject cart, JsonObject body) {
        if (b(cart, "checkedOut")) throw fail(409, "cart_checked_out", "This cart was already booked");
        if (c != null && s(cart, "customerId") != null && !s(c, "id").equals(s(cart, "customerId"))) throw fail(404, "cart_not_found", "No such cart");
        JsonArray payments = cart.getAsJsonArray("payments");
        if (!list(body, "payments").isEmpty()) {
            payments = new JsonArray();
            for (JsonObject p : list(body, "payments")) payments.add(paymentJson(c, p));
        }
        // a reservation without payment information is only for barbers who allow booking unpaid
        boolean noPaymentInfo = payments.size() == 0 && (b(cart, "isBookNoPay") || b(body, "isBookNoPay") || b(body, "reserveWithoutPaymentInfo"));
        List<JsonObject> items = list(cart, "items");
        for (JsonObject item : items) {
            JsonObject barber = barber(s(item, "barberId"));
            if (s(item, "dateTime") == null) throw fail(400, "no_time", "Choose a time for every appointment");
            if (!isFree(barber, parseTime(s(item, "dateTime")), l(item, "duration", 0), null)) throw fail(409, "time_unavailable", "This time is no longer available");
            if (noPaymentInfo && !b(barber, "bookNoPay")) throw fail(400, "payment_required", "Add a card to book with this barber");
            for (JsonObject sub : list(item, "subItems")) {
                if (noPaymentInfo && b(sub, "requiresPrepaid")) throw fail(400, "payment_required", s(sub, "name") + " must be paid when booking");
            }
        }
        long paid = 0;
        for (JsonElement p : payments) paid += l(p.getAsJsonObject(), "amount", 0);
        long total = l(cart.getAsJsonObject("breakdown"), "totalChargeAmount", 0);
        JsonObject owner = c != null ? c : guest(obj(body, "customer"));
        // what the cart used of a gift card is taken off its balance
        for (JsonElement e : payments) {
            JsonObject p = e.getAsJsonObject(), card = giftCard(s(obj(p, "giftCard"), "code"));
            if (card == null) continue;
            if (l(card, "balance", 0) < l(p, "amount", 0)) throw fail(409, "gift_card_balance", "The gift card's balance is lower than when priced");
            card.addProperty("balance", l(card, "balance", 0) - l(p, "amount", 0));
        }
        JsonObject sale = o("id", id("order"), "cartId", s(cart, "id"), "shopId", s(cart, "shopId"), "customerId", s(owner, "id"),
                "promoCode", s(cart, "promoCode"), "payments", payments, "appointmentIds", new JsonArray(), "refunded", 0);
        for (JsonObject item : items) {
            JsonObject barber = barber(s(item, "barberId"));
            Instant start = parseTime(s(item, "dateTime"));
            JsonObject guest = s(item, "customerId") != null && customers.containsKey(s(item, "customerId")) ? customers.get(s(item, "customerId")) : owner;
            JsonObject appt = newAppointment(id("appt"), s(sale, "id"), barber, guest, start, item);
            appt.add("payments", payments);
            appt.addProperty("paid", paid >= total && total > 0);
            appointments.put(s(appt, "id"), appt);
            sale.getAsJsonArray("appointmentIds").add(s(appt, "id"));
        }
        long fee = l(cart.getAsJsonObject("breakdown"), "customerBookingFee", 0);
        List<JsonObject> booked = saleAppointments(sale);
        for (int i = 0; i < booked.size(); i++) booked.get(i).addProperty("fee", fee / booked.size() + (i == 0 ? fee % booked.size() : 0));
        salePromo(sale, s(cart, "promoCode"));
        sales.put(s(sale, "id"), sale);
        cart.addProperty("checkedOut", true);
        cart.addProperty("saleOrderId", s(sale, "id"));
        return saleJson(sale);
    }

    JsonObject newAppointment(String id, String saleId, JsonObject barber, JsonObject customer, Instant start, JsonObject item) {
        return o("id", id, "saleOrderId", saleId, "shopId", s(barber, "shopId"),
                "barberId", s(barber, "id"), "customerId", s(customer, "id"), "dateTime", utc(start),
                "endTime", utc(start.plus(l(item, "duration", 0), ChronoUnit.MINUTES)), "duration", l(item, "duration", 0),
                "status", "confirmed", "confirmationCode", Long.toString(random.nextInt(900000) + 100000L),
                "services", item.get("subItems"), "price", l(item, "priceWithoutTaxes", 0), "taxAmount", l(item, "taxAmount", 0),
                "tipAmount", l(item, "tipAmount", 0), "tipPercentage", item.get("tipPercentage"), "promoAmount", 0, "fee", 0,
                "payments", new JsonArray(), "paid", false, "rating", null, "canceledBy", null);
    }

    /** Seeded visits (days from today in the shop's zone), priced like a cart. */
    void seedAppointments() {
        for (JsonObject a : list(seed, "appointments")) {
            JsonObject barber = barber(s(a, "barberId"));
            Instant start = LocalDate.now(zone(barber)).plusDays(l(a, "daysFromToday", 0)).atTime(LocalTime.parse(s(a, "time"))).atZone(zone(barber)).toInstant();
            book(s(a, "id"), customer(s(a, "customerId")), barber, a.get("services"), start).addProperty("confirmationCode", s(a, "confirmationCode"));
        }
    }

    /** A visit priced like a cart and booked in a sale of its own (the seed's, and bookUp's). */
    JsonObject book(String id, JsonObject c, JsonObject barber, JsonElement services, Instant start) {
        JsonObject req = o("customerId", s(c, "id"), "barberId", s(barber, "id"), "services", services);
        JsonObject cart = priceCart(null, c, s(barber, "shopId"), o("new_appointments", List.of(req)));
        carts.remove(s(cart, "id"));
        JsonObject sale = o("id", "order-" + id, "cartId", null, "shopId", s(barber, "shopId"), "customerId", s(c, "id"),
                "promoCode", null, "payments", new JsonArray(), "appointmentIds", List.of(id));
        JsonObject appt = newAppointment(id, s(sale, "id"), barber, c, start, list(cart, "items").get(0));
        appointments.put(id, appt);
        sales.put(s(sale, "id"), sale);
        return appt;
    }

    /** The customer books every free time of the barber's first working day after today with his shortest service; gives that day. */
    synchronized String bookUp(String barberId, String customerId) {
        JsonObject barber = barber(barberId), c = customer(customerId), shortest = null;
        LocalDate day = LocalDate.now(zone(barber)).plusDays(1);
        while (hours(barber, day) == null) day = day.plusDays(1);
        for (JsonObject a : list(barber, "services")) {
            JsonObject svc = services.get(s(a, "serviceId"));
            if (shortest == null || duration(barber, svc) < duration(barber, shortest)) shortest = svc;
        }
        long minutes = duration(barber, shortest);
        for (Object[] slot : slots(barber, day, minutes, null)) {
            Instant start = ((ZonedDateTime) slot[0]).toInstant();
            if (isFree(barber, start, minutes, null)) book(id("appt"), c, barber, j(List.of(o("id", s(shortest, "id")))), start);
        }
        return day.toString();
    }

    /** A customer booking without signing in: found by phone or email, or made from the details. */
    JsonObject guest(JsonObject details) {
        if (details == null) throw fail(401, "unauthorized", "Sign in or give your details to book");
        String phone = s(details, "phoneNumber") != null ? s(details, "phoneNumber") : s(details, "phone");
        JsonObject c = phone == null ? null : findCustomer("phone", phone);
        if (c == null) c = findCustomer("email", s(details, "email"));
        if (c == null) {
            c = newCustomer(s(details, "email") == null ? null : normalEmail(s(details, "email")), phone == null ? null : normalPhone(phone));
            c.addProperty("firstName", s(details, "firstName"));
            c.addProperty("lastName", s(details, "lastName"));
        }
        return c;
    }

    JsonObject sale(JsonObject c, String id) {
        JsonObject sale = sales.get(id);
        if (sale == null || !s(c, "id").equals(s(sale, "customerId"))) throw fail(404, "sale_order_not_found", "No such order");
        return sale;
    }

    List<JsonObject> saleAppointments(JsonObject sale) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement id : sale.getAsJsonArray("appointmentIds")) out.add(appointments.get(id.getAsString()));
        return out;
    }

    /** Sets (or with null removes) the order's promo code, shared out over its open appointments. */
    void salePromo(JsonObject sale, String code) {
        JsonObject promo = promo(code);
        List<JsonObject> open = new ArrayList<>();
        long subtotal = 0;
        for (JsonObject a : saleAppointments(sale)) {
            a.addProperty("promoAmount", 0);
            if (!"cancelled".equals(s(a, "status"))) {
                open.add(a);
                subtotal += l(a, "price", 0);
            }
        }
        if (promo != null && open.isEmpty()) throw fail(409, "nothing_to_discount", "Nothing left to discount");
        long amount = promo == null ? 0 : Math.min(subtotal, promo.has("percent") ? percentOf(subtotal, l(promo, "percent", 0)) : l(promo, "amount", 0));
        long given = 0;
        for (int i = 0; i < open.size(); i++) {
            long share = i == open.size() - 1 ? amount - given : amount * l(open.get(i), "price", 0) / Math.max(1, subtotal);
            open.get(i).addProperty("promoAmount", share);
            given += share;
        }
        sale.addProperty("promoCode", promo == null ? null : s(promo, "code"));
    }

    /** Tips of an order by barber: an amount, or a percentage of that barber's price. */
    void saleTips(JsonObject sale, List<JsonObject> tips) {
        for (JsonObject t : tips) {
            boolean found = false;
            for (JsonObject a : saleAppointments(sale)) {
                if (!s(a, "barberId").equals(s(t, "barberId")) || "cancelled".equals(s(a, "status"))) continue;
                if (!b(barber(s(a, "barberId")), "lateTipping") && "completed".equals(status(a))) throw fail(409, "late_tipping_disabled", "This barber takes no tips after the visit");
                long amount = t.has("tipPercentage") && !t.get("tipPercentage").isJsonNull() ? percentOf(l(a, "price", 0), l(t, "tipPercentage", 0)) : l(t, "amount", 0);
                setTip(a, amount);
                a.add("tipPercentage", t.get("tipPercentage"));
                found = true;
            }
            if (!found) throw fail(400, "barber_not_in_order", "The barber is not in this order");
        }
    }

    void cancelSale(JsonObject sale) {
        for (JsonObject a : saleAppointments(sale)) if ("confirmed".equals(status(a))) cancel(a);
    }

    /** CartCheckoutResponse of a sale order, computed from its appointments. */
    JsonObject saleJson(JsonObject sale) {
        JsonObject shop = shop(s(sale, "shopId"));
        JsonArray items = new JsonArray(), tips = new JsonArray(), adjustments = new JsonArray();
        JsonObject availableTips = new JsonObject();
        long price = 0, tax = 0, tip = 0, promo = 0, fee = 0, refunded = 0;
        boolean lateTipping = false;
        for (JsonObject a : saleAppointments(sale)) {
            JsonObject barber = barber(s(a, "barberId"));
            boolean open = !"cancelled".equals(s(a, "status"));
            JsonArray subItems = new JsonArray();
            for (JsonObject sub : list(a, "services")) subItems.add(o("id", s(sub, "id"), "referenceId", s(sub, "referenceId"), "name", s(sub, "name"), "type", "service"));
            items.add(o("id", s(a, "id"), "referenceId", s(a, "id"), "barber", barberJson(barber, false),
                    "customer", customerJson(customers.get(s(a, "customerId"))), "appointment", checkoutAppointmentJson(a),
                    "subItems", subItems, "discountAmount", 0, "promoAmount", l(a, "promoAmount", 0),
                    "taxAmount", l(a, "taxAmount", 0), "tipAmount", l(a, "tipAmount", 0)));
            refunded += l(a, "refundedAmount", 0);
            if (!open) continue;
            tips.add(o("id", "tip-" + s(a, "id"), "barberId", s(barber, "id"), "amount", l(a, "tipAmount", 0)));
            JsonArray options = new JsonArray();
            for (JsonElement p : shop.getAsJsonArray("tipTiers")) options.add(o("percentage", p.getAsLong(), "amount", percentOf(l(a, "price", 0), p.getAsLong())));
            availableTips.add(s(barber, "id"), options);
            lateTipping |= b(barber, "lateTipping");
            price += l(a, "price", 0);
            tax += l(a, "taxAmount", 0);
            tip += l(a, "tipAmount", 0);
            promo += l(a, "promoAmount", 0);
            fee += l(a, "fee", 0);
        }
        if (promo > 0) adjustments.add(o("type", "promo", "amount", promo, "itemId", null, "isFee", false, "name", s(sale, "promoCode")));
        if (fee > 0) adjustments.add(o("type", "fee", "amount", fee, "itemId", null, "isFee", true, "name", "Booking fee"));
        JsonArray taxesOut = new JsonArray();
        for (JsonElement id : shop.getAsJsonArray("taxIds")) {
            JsonObject t = taxes.get(id.getAsString());
            taxesOut.add(o("name", s(t, "name"), "amount", taxOn(o("taxIds", List.of(id)), price), "addToPrice", b(t, "addToPrice")));
        }
        long total = price - promo + tax + tip + fee;
        JsonArray refunds = new JsonArray();
        if (refunded > 0) refunds.add(o("amount", refunded));
        return o("id", s(sale, "id"), "currency", "USD", "shopId", s(sale, "shopId"), "total", total, "taxAmount", tax,
                "shop", shopJson(shop, true, null, null), "payingCustomer", customerJson(customers.get(s(sale, "customerId"))),
                "tips", tips, "adjustments", adjustments, "refunds", refunds, "payments", sale.get("payments"), "items", items,
                "breakdown", o("totalFee", fee, "discountAmount", 0, "promoAmount", promo, "customerBookingFee", fee,
                        "totalChargeAmount", total, "taxes", taxesOut),
                "canApplyPromotion", s(sale, "promoCode") == null, "canApplyLateTipping", lateTipping, "availableTips", availableTips);
    }

    JsonObject checkoutAppointmentJson(JsonObject a) {
        long price = l(a, "price", 0), tax = l(a, "taxAmount", 0), tip = l(a, "tipAmount", 0), promo = l(a, "promoAmount", 0);
        return o("id", s(a, "id"), "saleOrderId", s(a, "saleOrderId"), "dateTime", s(a, "dateTime"), "endTime", s(a, "endTime"),
                "duration", l(a, "duration", 0), "appointment_service", servicesJson(a), "confirmationCode", s(a, "confirmationCode"),
                "totalCost", price + tax - promo, "costWithTaxes", price + tax, "costWithoutTaxes", price, "totalWithTip", price + tax - promo + tip,
                "totalCostNoTaxesAndDiscount", price, "totalCostNoDiscount", price + tax, "totalCostWithoutTaxes", price - promo,
                "refundedAmount", l(a, "refundedAmount", 0), "canceledBy", a.get("canceledBy"));
    }

    JsonArray servicesJson(JsonObject a) {
        JsonObject shop = shop(s(a, "shopId"));
        JsonArray out = new JsonArray();
        for (JsonObject sub : list(a, "services")) {
            long cost = l(sub, "cost", 0), tax = taxOn(shop, cost);
            JsonArray taxItems = new JsonArray();
            for (JsonElement id : shop.getAsJsonArray("taxIds")) {
                JsonObject t = taxes.get(id.getAsString());
                taxItems.add(o("id", s(t, "id"), "name", s(t, "name"), "addToPrice", b(t, "addToPrice")));
            }
            out.add(o("id", s(sub, "id"), "referenceId", s(sub, "referenceId"), "name", s(sub, "name"), "cost", cost + tax, "taxAmount", tax,
                    "costWithTaxes", cost + tax, "costWithoutTaxes", cost, "duration", l(sub, "duration", 0), "desc", s(sub, "description"),
                    "taxes", taxItems, "requiresPrepaid", b(sub, "requiresPrepaid")));
        }
        return out;
    }

    // ---- appointments: listed, changed, cancelled, rated

    JsonObject appointment(JsonObject c, String id) {
        JsonObject a = appointments.get(id);
        if (a == null || !s(c, "id").equals(s(a, "customerId"))) throw fail(404, "appointment_not_found", "No such appointment");
        return a;
    }

    String status(JsonObject a) {
        String status = s(a, "status");
        if ("confirmed".equals(status) && Instant.parse(s(a, "endTime")).isBefore(Instant.now())) return "completed";
        return status;
    }

    JsonObject appointmentJson(JsonObject a) {
        JsonObject barber = barber(s(a, "barberId"));
        long price = l(a, "price", 0), tax = l(a, "taxAmount", 0), tip = l(a, "tipAmount", 0), promo = l(a, "promoAmount", 0), fee = l(a, "fee", 0);
        JsonArray taxBreakdown = new JsonArray();
        for (JsonElement id : shop(s(a, "shopId")).getAsJsonArray("taxIds")) {
            JsonObject t = taxes.get(id.getAsString());
            taxBreakdown.add(o("id", s(t, "id"), "name", s(t, "name"), "amount", taxOn(o("taxIds", List.of(id)), price), "addToPrice", b(t, "addToPrice")));
        }
        List<JsonObject> payments = list(a, "payments");
        JsonObject card = null;
        List<String> types = new ArrayList<>();
        for (JsonObject p : payments) {
            if (card == null) card = obj(p, "cardInfo");
            types.add("gift_card".equals(s(p, "type")) ? "giftCard" : s(p, "type"));
        }
        long total = price + tax + tip + fee - promo;
        return o("id", s(a, "id"), "shop", shopJson(shop(s(a, "shopId")), true, null, null), "shopId", s(a, "shopId"),
                "dateTime", s(a, "dateTime"), "endTime", s(a, "endTime"), "isRecurring", false, "status", status(a),
                "recurrEveryNumDays", null,
                "barber", o("id", s(barber, "id"), "firstName", s(barber, "firstName"), "lastName", s(barber, "lastName"),
                        "photos", new JsonArray(), "earlyTipping", b(barber, "earlyTipping"), "canCustomerCancel", b(barber, "canCustomerCancel"),
                        "advanceCancelMins", l(barber, "advanceCancelMins", 0)),
                "customer", customerJson(customer(s(a, "customerId"))), "appointment_service", servicesJson(a),
                "duration", l(a, "duration", 0), "confirmationCode", s(a, "confirmationCode"),
                "paymentStatus", b(a, "paid") ? "paid" : "unpaid",
                "payment", o("paymentTypes", types, "last4", s(card, "last4"), "brand", s(card, "brand"), "successful", false),
                "totalCostNoDiscount", price + tax, "refundedAmount", l(a, "refundedAmount", 0), "maxRefundAmount", 0,
                "costs", o("subtotal", price, "discount", promo, "promo", promo, "fee", fee, "total", total,
                        "taxes", o("total", tax, "breakdown", taxBreakdown), "tips", o("amount", tip)),
                "platform", "android", "currency", "USD", "paidInShop", false, "saleOrderId", s(a, "saleOrderId"),
                "canceledBy", a.get("canceledBy"), "rating", a.get("rating"), "barberId", s(a, "barberId"));
    }

    String day(JsonObject appointment) {
        return Instant.parse(s(appointment, "dateTime")).atZone(ZoneId.of(s(shop(s(appointment, "shopId")), "timezone"))).toLocalDate().toString();
    }

    /** Upcoming and past appointments of the customer, grouped by day in the shop's zone. */
    JsonObject bookingSummary(JsonObject c, boolean withVisits) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject a : appointments.values()) if (withVisits && s(c, "id").equals(s(a, "customerId"))) mine.add(a);
        mine.sort(Comparator.comparing(a -> s(a, "dateTime")));
        Map<String, JsonArray> upcoming = new LinkedHashMap<>(), past = new LinkedHashMap<>();
        JsonObject last = null;
        for (JsonObject a : mine) {
            boolean isUpcoming = "confirmed".equals(status(a));
            String day = day(a);
            (isUpcoming ? upcoming : past).computeIfAbsent(day, k -> new JsonArray()).add(appointmentJson(a));
            if (!"cancelled".equals(s(a, "status"))) last = a;
        }
        JsonArray up = new JsonArray(), pa = new JsonArray();
        upcoming.forEach((day, entries) -> up.add(o("day", day, "entries", entries)));
        List<String> pastDays = new ArrayList<>(past.keySet());
        for (int i = pastDays.size() - 1; i >= 0; i--) pa.add(o("day", pastDays.get(i), "entries", past.get(pastDays.get(i))));
        // "show": a reminder of the next visit; "rebook": offer to book the last visit again
        JsonObject next = null;
        for (JsonObject a : mine) if (next == null && "confirmed".equals(status(a))) next = a;
        String state = next != null ? "show" : last != null ? "rebook" : "none";
        String message = next != null
                ? "Next visit " + DateTimeFormatter.ofPattern("EEE MMM d, h:mm a", Locale.US).format(Instant.parse(s(next, "dateTime")).atZone(ZoneId.of(s(shop(s(next, "shopId")), "timezone"))))
                        + " with " + s(barber(s(next, "barberId")), "firstName")
                : last != null ? ChronoUnit.DAYS.between(Instant.parse(s(last, "dateTime")), Instant.now()) + " days since your last visit with " + s(barber(s(last, "barberId")), "firstName")
                : "Book your first visit";
        return o("state", state, "message", message,
                "profileState", profileState(c),
                "lastBooked", last == null ? null : o("day", day(last), "entries", List.of(appointmentJson(last))),
                "upcomingAppointments", up, "pastAppointments", pa);
    }

    void requireChangeable(JsonObject a, String what) {
        if (!"confirmed".equals(status(a))) throw fail(409, "appointment_closed", "This appointment can no longer be " + what);
        JsonObject barber = barber(s(a, "barberId"));
        Instant limit = Instant.parse(s(a, "dateTime")).minus(l(barber, "advanceCancelMins", 0), ChronoUnit.MINUTES);
        if (Instant.now().isAfter(limit)) throw fail(409, "too_late", "It is too late to change this appointment");
    }

    JsonObject reschedule(JsonObject a, String dateTime) {
        requireChangeable(a, "changed");
        JsonObject barber = barber(s(a, "barberId"));
        Instant start = parseTime(dateTime);
        if (!isFree(barber, start, l(a, "duration", 0), s(a, "id"))) throw fail(409, "time_unavailable", "This time is no longer available");
        a.addProperty("dateTime", utc(start));
        a.addProperty("endTime", utc(start.plus(l(a, "duration", 0), ChronoUnit.MINUTES)));
        return a;
    }

    JsonObject cancel(JsonObject a) {
        JsonObject barber = barber(s(a, "barberId"));
        if (!b(barber, "canCustomerCancel")) throw fail(409, "cancel_not_allowed", "Call the shop to cancel this appointment");
        requireChangeable(a, "cancelled");
        a.addProperty("status", "cancelled");
        a.add("canceledBy", o("cancelBy", "customer"));
        return a;
    }

    JsonObject rate(JsonObject a, long rating) {
        if (!"completed".equals(status(a))) throw fail(409, "not_completed", "Only past appointments can be rated");
        if (rating < 1 || rating > 5) throw fail(400, "invalid_rating", "The rating must be from 1 to 5");
        a.addProperty("rating", rating);
        return a;
    }

    JsonObject setTip(JsonObject a, long amount) {
        if ("cancelled".equals(status(a))) throw fail(409, "appointment_closed", "This appointment was cancelled");
        if (amount < 0) throw fail(400, "invalid_tip", "A tip cannot be negative");
        a.addProperty("tipAmount", amount);
        return a;
    }

    // ---- waiting lists

    /** Puts the customer (signed in, or named by contact details) in line for a barber's day. */
    JsonObject joinWaitingList(JsonObject c, JsonObject body) {
        if (c == null) {
            String phone = s(body, "phoneNumber") != null ? s(body, "phoneNumber") : s(body, "phone");
            String email = s(body, "emailAddress") != null ? s(body, "emailAddress") : s(body, "email");
            c = phone != null ? findCustomer("phone", phone) : null;
            if (c == null && email != null) c = findCustomer("email", email);
            if (c == null) {
                if (phone == null && email == null) throw fail(400, "missing_contact", "Enter a phone number or email");
                c = newCustomer(email == null ? null : normalEmail(email), phone == null ? null : normalPhone(phone));
                c.addProperty("firstName", s(body, "firstName"));
                c.addProperty("lastName", s(body, "lastName"));
            }
        }
        String shopId = s(body, "shopId");
        String barberId = s(body, "employeeId") != null ? s(body, "employeeId") : s(body, "barberId");
        JsonObject barber = barberId == null ? null : barber(barberId);
        if (shopId == null && barber != null) shopId = s(barber, "shopId");
        JsonObject shop = shop(shopId);
        if (!b(shop, "waitingListEnabled")) throw fail(409, "waiting_list_disabled", "This shop has no waiting list");
        if (barber == null) barber = shopBarbers(shopId).get(0);
        if (!shopId.equals(s(barber, "shopId"))) throw fail(400, "barber_not_in_shop", "The barber does not work at this shop");
        List<String> ids = new ArrayList<>();
        for (JsonElement e : body.has("serviceIds") ? arr(body, "serviceIds") : arr(body, "services")) {
            ids.add(e.isJsonObject() ? (s(e.getAsJsonObject(), "id") != null ? s(e.getAsJsonObject(), "id") : s(e.getAsJsonObject(), "serviceId")) : e.getAsString());
        }
        if (ids.isEmpty()) throw fail(400, "no_services", "Choose at least one service");
        long minutes = visitMinutes(barber, ids);
        LocalDate day = s(body, "day") != null ? parseDay(s(body, "day")) : s(body, "date") != null ? parseDay(s(body, "date")) : LocalDate.now(zone(barber));
        int inLine = 1;
        for (JsonObject w : waitingList.values()) {
            if (s(barber, "id").equals(s(w, "barberId")) && day.toString().equals(s(w, "day"))) {
                if (s(c, "id").equals(s(w, "customerId"))) throw fail(409, "already_waiting", "You are already on this waiting list");
                inLine++;
            }
        }
        JsonArray subs = new JsonArray();
        for (String id : ids) {
            JsonObject svc = services.get(id);
            subs.add(o("id", id, "referenceId", id, "name", s(svc, "name"), "cost", cost(barber, svc), "duration", duration(barber, svc),
                    "description", s(svc, "desc"), "requiresPrepaid", b(svc, "requiresPrepaid")));
        }
        JsonObject w = o("id", id("wait"), "day", day.toString(), "customerId", s(c, "id"), "barberId", s(barber, "id"), "shopId", shopId,
                "serviceDuration", minutes, "tipAmount", l(body, "tipAmount", 0), "numberInLine", inLine, "services", subs);
        waitingList.put(s(w, "id"), w);
        JsonObject forJson = o("shopId", shopId, "services", subs);
        return o("day", s(w, "day"), "id", s(w, "id"), "serviceDuration", minutes, "tipAmount", l(w, "tipAmount", 0), "shopId", shopId,
                "shop", shopJson(shop, true, null, null), "barber", barberJson(barber, false), "customer", customerJson(c),
                "numberInLine", inLine, "services", servicesJson(forJson));
    }

    // ---- customers

    JsonObject updateCustomer(JsonObject c, JsonObject body) {
        for (String field : new String[]{"firstName", "lastName", "gender"}) {
            if (body.has(field) && !body.get(field).isJsonNull()) {
                String v = body.get(field).getAsString().trim();
                if (v.isEmpty() && !field.equals("gender")) throw fail(400, "invalid_" + field, "The " + field + " cannot be empty");
                c.addProperty(field, v);
            }
        }
        if (s(body, "email") != null) {
            String email = normalEmail(s(body, "email"));
            JsonObject other = findCustomer("email", email);
            if (other != null && other != c) throw fail(409, "email_taken", "An account with this email already exists");
            if (!email.equals(s(c, "email"))) c.addProperty("emailVerified", false);
            c.addProperty("email", email);
        }
        if (s(body, "phone") != null) {
            String phone = normalPhone(s(body, "phone"));
            JsonObject other = findCustomer("phone", phone);
            if (other != null && other != c) throw fail(409, "phone_taken", "An account with this phone already exists");
            if (!phone.equals(s(c, "phone"))) c.addProperty("phoneVerified", false);
            c.addProperty("phone", phone);
        }
        if (body.has("notifications")) c.add("notifications", body.get("notifications"));
        return customerJson(c);
    }

    /** Starts an email or phone change: the new value gets a code; the change is made on verify. */
    JsonObject startChange(JsonObject c, String field, String value) {
        String v = field.equals("email") ? normalEmail(value) : normalPhone(value);
        JsonObject other = findCustomer(field, v);
        if (other != null && other != c) throw fail(409, field + "_taken", "An account with this " + field + " already exists");
        sendCode(c, field, field, v, v);
        return customerJson(c);
    }

    JsonObject verifyChange(JsonObject c, String field, JsonObject body) {
        String given = null;
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            String k = e.getKey().toLowerCase(Locale.ROOT);
            if ((k.contains("code") || k.contains("token")) && e.getValue().isJsonPrimitive()) given = e.getValue().getAsString();
        }
        JsonObject pending = checkCode(c, field, given);
        String named = s(body, field) == null ? null : field.equals("email") ? normalEmail(s(body, field)) : normalPhone(s(body, field));
        if (named != null && !named.equals(s(pending, "value"))) throw fail(400, "invalid_code", "The code was sent to another " + field);
        c.addProperty(field, s(pending, "value"));
        c.addProperty(field + "Verified", true);
        return customerJson(c);
    }

    void deleteCustomer(JsonObject c) {
        for (JsonObject a : appointments.values()) {
            if (s(c, "id").equals(s(a, "customerId")) && "confirmed".equals(status(a))) {
                a.addProperty("status", "cancelled");
                a.add("canceledBy", o("cancelBy", "customer"));
            }
        }
        waitingList.values().removeIf(w -> s(c, "id").equals(s(w, "customerId")));
        devices.values().removeIf(d -> s(c, "id").equals(s(d, "customerId")));
        c.addProperty("deleted", true);
        revokeAll(s(c, "id"));
    }

    /** Past appointments not yet rated nor dismissed, as notifications to rate them. */
    List<JsonObject> notifications(JsonObject c) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray dismissed = c.has("dismissed") ? c.getAsJsonArray("dismissed") : new JsonArray();
        for (JsonObject a : appointments.values()) {
            String id = "rate-" + s(a, "id");
            if (s(c, "id").equals(s(a, "customerId")) && "completed".equals(status(a)) && a.get("rating").isJsonNull() && !dismissed.contains(new JsonPrimitive(id))) {
                out.add(o("id", id, "resourceType", "appointment", "resourceId", s(a, "id")));
            }
        }
        return out;
    }

    void dismiss(JsonObject c, String notificationId) {
        if (!c.has("dismissed")) c.add("dismissed", new JsonArray());
        c.getAsJsonArray("dismissed").add(notificationId);
    }

    // ---- search

    List<JsonObject> search(String term, String brandId) {
        String t = term == null ? "" : term.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : shops.values()) {
            if (brandId != null && !brandId.equals(s(shop, "brandId"))) continue;
            JsonObject address = shop.getAsJsonObject("address");
            if (s(shop, "name").toLowerCase(Locale.ROOT).contains(t) || s(shop, "alias").toLowerCase(Locale.ROOT).contains(t)) {
                out.add(o("id", s(shop, "id"), "shopId", s(shop, "id"), "type", "shop", "formattedResult", s(shop, "name"),
                        "source", o("objectID", s(shop, "id"), "name", s(shop, "name"), "photos", new JsonArray(), "address", address)));
            } else if ((s(address, "city") + " " + s(address, "street") + " " + s(address, "zip")).toLowerCase(Locale.ROOT).contains(t)) {
                out.add(o("id", "addr-" + s(shop, "id"), "shopId", s(shop, "id"), "type", "address",
                        "formattedResult", s(address, "street") + ", " + s(address, "city"), "source", address));
            }
        }
        for (JsonObject barber : barbers.values()) {
            JsonObject shop = shop(s(barber, "shopId"));
            if (brandId != null && !brandId.equals(s(shop, "brandId"))) continue;
            String name = s(barber, "firstName") + " " + s(barber, "lastName");
            if (name.toLowerCase(Locale.ROOT).contains(t)) {
                out.add(o("id", s(barber, "id"), "shopId", s(shop, "id"), "type", "barber", "formattedResult", name,
                        "source", o("name", name, "photos", new JsonArray(), "shops", List.of(o("id", s(shop, "id"), "name", s(shop, "name"))))));
            }
        }
        for (JsonObject brand : brands.values()) {
            if (brandId != null && !brandId.equals(s(brand, "id")) || !s(brand, "name").toLowerCase(Locale.ROOT).contains(t)) continue;
            List<JsonObject> brandShops = new ArrayList<>();
            for (JsonObject shop : shops.values()) if (s(brand, "id").equals(s(shop, "brandId"))) brandShops.add(o("id", s(shop, "id"), "name", s(shop, "name")));
            out.add(o("id", s(brand, "id"), "shopId", null, "type", "brand", "formattedResult", s(brand, "name"),
                    "source", o("objectID", s(brand, "id"), "name", s(brand, "name"), "shops", brandShops)));
        }
        return out;
    }

    /** Shops of a brand (all when none), nearest first from (lat, lng), the chosen shop first. */
    List<JsonObject> nearShops(String brandId, Double lat, Double lng, String shopId, int limit) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject shop : shops.values()) if (brandId == null || brandId.equals(s(shop, "brandId"))) list.add(shop);
        if (lat != null && lng != null) {
            list.sort(Comparator.comparingDouble(x -> miles(lat, lng, x.get("lat").getAsDouble(), x.get("lng").getAsDouble())));
        }
        list.sort(Comparator.comparingInt(x -> s(x, "id").equals(shopId) ? 0 : 1));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject shop : list.subList(0, Math.min(limit <= 0 ? list.size() : limit, list.size()))) out.add(shopJson(shop, true, lat, lng));
        return out;
    }

    // ---- version check

    /** "2.1.0 (345)" -> "2.1.0". */
    static String leadingVersion(String v) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+(\\.\\d+)*").matcher(v);
        if (!m.find()) throw fail(400, "invalid_version", "Not a version: " + v);
        return m.group();
    }

    static int compareVersions(String a, String b) {
        String[] x = leadingVersion(a).split("\\."), y = leadingVersion(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    synchronized void setVersions(String platform, String minimum, String latest) {
        seed.getAsJsonObject("versions").add(platform, o("minimum", minimum, "latest", latest));
    }

    /** The customer's places on waiting lists, as JSON. */
    synchronized String waiting(String customerId) {
        JsonArray out = new JsonArray();
        for (JsonObject w : waitingList.values()) if (customerId.equals(s(w, "customerId"))) out.add(w);
        return out.toString();
    }

    /** The customer's sale orders as the app reads them, as JSON. */
    synchronized String sales(String customerId) {
        JsonArray out = new JsonArray();
        for (JsonObject sale : sales.values()) if (customerId.equals(s(sale, "customerId"))) out.add(saleJson(sale));
        return out.toString();
    }

    synchronized String device(String token) {
        JsonObject d = devices.get(token);
        return d == null ? null : d.toString();
    }

    JsonObject checkVersion(JsonObject body) {
        JsonObject v = seed.getAsJsonObject("versions").getAsJsonObject(String.valueOf(s(body, "platform")).toLowerCase(Locale.ROOT));
        if (v == null) throw fail(400, "unknown_platform", "Unknown platform");
        String version = s(body, "version");
        if (version == null) throw fail(400, "invalid_version", "The version is missing");
        String update = compareVersions(version, s(v, "minimum")) < 0 ? "force" : compareVersions(version, s(v, "latest")) < 0 ? "optional" : "none";
        return o("update", update);
    }
}
