package server;

import static server.Store.b;
import static server.Store.fail;
import static server.Store.o;
import static server.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The endpoints of the app's Retrofit interfaces, each handed to the {@link Store}. Paths without
 * a leading slash are relative to the base URL https://api-*.backend.example/v1/.
 */
final class Routes {
    private Routes() {
    }

    static void register(BackendServer server, Store st) {
        // ForceUpdateApi
        server.route("POST", "version/validate", r -> st.checkVersion(r.body()));

        // PayfacApi (https://tokens.example/v1/tokens): a card becomes a token, nothing is charged
        server.route("POST", "tokens", r -> st.createCardToken(r.body()));

        // TokenRefreshApi
        server.route("POST", "refresh-token", r -> st.refresh(r.authorization));

        // DeviceTokenApi
        // without a token the device is registered alone; with one it is tied to the customer
        server.route("POST", "user/device-token", r -> {
            JsonObject c = optionalAuth(st, r);
            JsonObject body = r.body();
            for (String f : new String[]{"deviceToken", "deviceType", "bundleIdentifier"}) {
                if (s(body, f) == null || s(body, f).isBlank()) throw fail(400, "invalid_" + f, f + " is missing");
            }
            body.addProperty("customerId", c == null ? null : s(c, "id"));
            st.devices.put(s(body, "deviceToken"), body);
            return null;
        });

        // SignInV3Api
        server.route("POST", "auth-code", r -> {
            JsonObject body = r.body();
            JsonObject known = s(body, "customerId") == null ? null : st.customers.get(s(body, "customerId"));
            if (s(body, "phone") != null) {
                String phone = Store.normalPhone(s(body, "phone"));
                JsonObject owner = st.findCustomer("phone", phone);
                if (known != null && owner != null && owner != known) throw fail(409, "phone_taken", "An account with this phone already exists");
                JsonObject c = known != null ? known : owner;
                if (c == null) c = st.newCustomer(null, phone);
                if (b(c, "deleted")) throw fail(404, "customer_not_found", "No such customer");
                st.sendCode(c, "signin", "phone", phone, phone);
                return o("customerId", s(c, "id"), "phone", phone);
            }
            if (s(body, "email") != null) {
                String email = Store.normalEmail(s(body, "email"));
                JsonObject owner = st.findCustomer("email", email);
                if (known != null && owner != null && owner != known) throw fail(409, "email_taken", "An account with this email already exists");
                JsonObject c = known != null ? known : owner;
                if (c == null) c = st.newCustomer(email, null);
                if (b(c, "deleted")) throw fail(404, "customer_not_found", "No such customer");
                st.sendCode(c, "signin", "email", email, email);
                return o("customerId", s(c, "id"), "email", email);
            }
            String username = s(body, "username");
            if (username == null) throw fail(400, "missing_username", "Enter an email, phone or username");
            JsonObject c = st.findCustomer("username", username);
            if (c == null) c = st.findCustomer("email", username);
            if (c == null && username.matches("[+0-9 ()-]{7,}")) c = st.findCustomer("phone", username);
            if (c == null) throw fail(404, "customer_not_found", "No account found for " + username);
            boolean byEmail = s(c, "email") != null;
            st.sendCode(c, "signin", byEmail ? "email" : "phone", byEmail ? s(c, "email") : s(c, "phone"), null);
            String phone = s(c, "phone");
            return o("customerId", s(c, "id"), "phone", byEmail || phone == null ? null : phone.substring(phone.length() - 4), "email", s(c, "email"));
        });
        server.route("POST", "code-login", r -> {
            JsonObject body = r.body();
            JsonObject c = st.customer(s(body, "customerId"));
            boolean phone = s(body, "phoneVerificationToken") != null;
            JsonObject pending = st.checkCode(c, "signin", phone ? s(body, "phoneVerificationToken") : s(body, "emailVerificationToken"));
            // the missing-information variants bring the fields the account lacks
            JsonObject info = new JsonObject();
            for (String f : new String[]{"firstName", "lastName", "email", "phone"}) if (s(body, f) != null) info.addProperty(f, s(body, f));
            st.updateCustomer(c, info);
            // the address the code went to is now the account's, and verified
            if (s(pending, "value") != null) c.addProperty(s(pending, "channel"), s(pending, "value"));
            c.addProperty(s(pending, "channel") + "Verified", true);
            return st.signInJson(c);
        });
        server.route("POST", "signup", r -> {
            JsonObject body = r.body();
            JsonObject user = Store.obj(body, "user");
            String email = Store.normalEmail(s(body, "email"));
            String phone = Store.normalPhone(s(body, "phone"));
            String username = user == null || s(user, "username") == null ? email : s(user, "username").trim();
            if (s(body, "firstName") == null || s(body, "firstName").isBlank()) throw fail(400, "invalid_firstName", "Enter a first name");
            if (st.findCustomer("email", email) != null || st.findCustomer("username", username) != null) {
                throw fail(409, "email_taken", "An account with this email already exists");
            }
            if (st.findCustomer("phone", phone) != null) throw fail(409, "phone_taken", "An account with this phone already exists");
            JsonObject c = st.newCustomer(email, phone);
            c.addProperty("username", username);
            c.addProperty("firstName", s(body, "firstName").trim());
            c.addProperty("lastName", s(body, "lastName") == null ? null : s(body, "lastName").trim());
            return o("token", st.issueToken(c), "user", o("customer", st.customerJson(c)));
        });
        server.route("GET", "logout", r -> {
            st.logout(r.authorization);
            return null;
        });
        server.route("POST", "google-signup/{brandId}", r -> {
            // the Google stand-in's identity token: a JWT whose payload names the email
            String email;
            try {
                String[] parts = r.q("identity_token").split("\\.");
                JsonObject claims = com.google.gson.JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(parts[1]),
                        java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                email = Store.normalEmail(s(claims, "email"));
            } catch (RuntimeException e) {
                throw fail(401, "invalid_identity_token", "Google sign-in failed");
            }
            JsonObject c = st.findCustomer("email", email);
            if (c == null) c = st.newCustomer(email, null);
            c.addProperty("emailVerified", true);
            return st.signInJson(c);
        });

        // CustomersV3Api
        server.route("GET", "customer", r -> st.customerJson(st.auth(r.authorization)));
        server.route("GET", "customer/{id}", r -> st.customerJson(st.self(r.authorization, r.p(0))));
        server.route("PUT", "customer/{id}", r -> st.updateCustomer(st.self(r.authorization, r.p(0)), r.body()));
        server.route("POST", "customer/{id}/change-email", r -> st.startChange(st.self(r.authorization, r.p(0)), "email", s(r.body(), "email")));
        server.route("POST", "customer/verify-email", r -> st.verifyChange(st.auth(r.authorization), "email", r.body()));
        server.route("POST", "customer/{id}/change-phone", r -> st.startChange(st.self(r.authorization, r.p(0)), "phone", s(r.body(), "phone")));
        server.route("POST", "customer/verify-phone", r -> st.verifyChange(st.auth(r.authorization), "phone", r.body()));
        server.route("GET", "customer/{id}/payment-card/", r -> st.self(r.authorization, r.p(0)).get("cards"));
        server.route("POST", "customer/{id}/payment-card/", r -> st.addCard(st.self(r.authorization, r.p(0)), r.body()));
        server.route("PUT", "customer/{id}/payment-card/{cardId}", r -> st.setDefaultCard(st.self(r.authorization, r.p(0)), r.p(1), b(r.body(), "isDefault")));
        server.route("DELETE", "customer/{id}/payment-card/{cardId}", r -> {
            st.deleteCard(st.self(r.authorization, r.p(0)), r.p(1));
            return null;
        });
        server.route("GET", "customer/{id}/notifications", r -> st.notifications(st.self(r.authorization, r.p(0))));
        server.route("PUT", "notifications/{id}/dismiss", r -> {
            st.dismiss(st.auth(r.authorization), r.p(0));
            return null;
        });
        server.route("POST", "customer/{id}/photo", r -> {
            JsonObject c = st.self(r.authorization, r.p(0));
            byte[] image = imagePart(r);
            String id = st.id("photo");
            st.photos.put(id, image);
            String url = "https://api.backend.example/v1/photos/" + id;
            JsonObject photo = o("id", id, "url", url, "thumbnailUrl", url, "createdAt", Store.utc(java.time.Instant.now()));
            c.getAsJsonArray("photos").add(photo);
            return photo;
        });
        server.route("GET", "photos/{id}", r -> {
            byte[] bytes = st.photos.get(r.p(0));
            if (bytes == null) throw fail(404, "photo_not_found", "No such photo");
            return bytes;
        });
        server.route("DELETE", "customer/{id}/photo/{photoId}", r -> {
            JsonArray photos = st.self(r.authorization, r.p(0)).getAsJsonArray("photos");
            for (int i = photos.size() - 1; i >= 0; i--) if (r.p(1).equals(s(photos.get(i).getAsJsonObject(), "id"))) photos.remove(i);
            st.photos.remove(r.p(1));
            return null;
        });

        // ShopsApi
        server.route("GET", "shop/{shopId}", r -> st.shopJson(st.shop(r.p(0)), true, null, null));
        server.route("GET", "search", r -> st.search(r.q("term"), r.q("filters[brandId]")));
        server.route("GET", "home/{brandId}", r -> {
            String brandId = r.p(0).equals("null") ? null : r.p(0);
            Double lat = r.q("lat") == null ? null : Double.valueOf(r.q("lat"));
            Double lng = r.q("lng") == null ? null : Double.valueOf(r.q("lng"));
            int limit = r.q("limit") == null ? 0 : Integer.parseInt(r.q("limit"));
            List<JsonObject> list = st.nearShops(brandId, lat, lng, r.q("shopId"), limit);
            return o("shops", list, "brand", brandId == null ? null : st.brandJson(brandId));
        });

        // ServicesV3Api
        server.route("GET", "/v2/shop/{shopId}/service", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject svc : st.shopServices(r.p(0))) out.add(st.shopServiceJson(svc));
            return out;
        });
        server.route("GET", "/v2/shop/{shopId}/barber/{barberId}/service", r -> st.barberServicesJson(r.p(0), r.p(1)));

        // BarbersV3Api
        server.route("GET", "barber/{barberId}", r -> st.barberJson(st.barber(r.p(0)), true));
        server.route("GET", "barber/{barberId}/extension", r -> {
            JsonObject barber = st.barber(r.p(0));
            JsonObject app = barber.has("personalApp") ? barber.getAsJsonObject("personalApp") : new JsonObject();
            return o("barberId", s(barber, "id"), "canEditOtherBarbers", b(barber, "canEditOtherBarbers"), "manageLocations", b(barber, "manageLocations"),
                    "appName", s(app, "appName"), "iconUrl", s(app, "iconUrl"), "images", app.has("images") ? app.get("images") : new JsonArray(),
                    "barberSinceYear", app.get("barberSinceYear"), "backgroundVideoUrl", s(app, "backgroundVideoUrl"),
                    "portfolioImageUrls", app.has("portfolioImageUrls") ? app.get("portfolioImageUrls") : new JsonArray());
        });
        server.route("GET", "shop/{shopId}/professional", r -> {
            st.shop(r.p(0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject barber : st.shopBarbers(r.p(0))) out.add(st.professionalJson(barber));
            return out;
        });
        server.route("GET", "shop/{shopId}/professional/{barberId}", r -> {
            JsonObject barber = st.barber(r.p(1));
            if (!r.p(0).equals(s(barber, "shopId"))) throw fail(404, "barber_not_found", "The barber does not work at this shop");
            return st.professionalJson(barber);
        });
        // the app sends a shop id here (BarbersRepository.validateBarberAccessCode); a barber id works too
        server.route("POST", "barber/validate/{barberId}", r -> st.checkPasscode(r.p(0), r.body()));
        server.route("GET", "search/indy-custom-app-barbers", r -> {
            String term = r.q("term") == null ? "" : r.q("term").trim().toLowerCase(java.util.Locale.ROOT);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject barber : st.barbers.values()) {
                String name = s(barber, "firstName") + " " + s(barber, "lastName");
                if (!name.toLowerCase(java.util.Locale.ROOT).contains(term) && !String.valueOf(s(barber, "instagram")).toLowerCase(java.util.Locale.ROOT).contains(term)) continue;
                JsonObject shop = st.shop(s(barber, "shopId"));
                out.add(o("id", s(barber, "id"), "name", name, "pictureUrl", null, "pictureUrlWhite", null,
                        "shops", List.of(o("id", s(shop, "id"), "name", s(shop, "name"), "city", s(shop.getAsJsonObject("address"), "city"), "country", "US"))));
            }
            return out;
        });

        // WaitingListsV3Api
        server.route("POST", "/v1/customer/waiting-list", r -> st.joinWaitingList(optionalAuth(st, r), r.body()));

        // CustomersV3Api (added by the data part) and UsersApi
        server.route("PUT", "customer/{id}/notification-settings", r -> {
            st.setNotificationSettings(st.self(r.authorization, r.p(0)), r.body());
            return null;
        });
        server.route("GET", "user/notification-settings", r -> Store.notificationSettings(st.auth(r.authorization)));
        // account deletion and disabling (no interface declares them yet)
        server.route("DELETE", "customer/{id}", r -> {
            st.deleteCustomer(st.self(r.authorization, r.p(0)));
            return null;
        });
        server.route("POST", "customer/{id}/disable", r -> {
            JsonObject c = st.self(r.authorization, r.p(0));
            c.addProperty("disabledAt", Store.utc(java.time.Instant.now()));
            st.revokeAll(s(c, "id"));
            return st.customerJson(c);
        });

        server.route("POST", "customer/{id}/enable", r -> st.enable(r.authorization, r.p(0)));

        // CartApi
        server.route("POST", "shop/{shopId}/cart/price", r -> {
            JsonObject cart = st.priceCart(null, optionalAuth(st, r), r.p(0), r.body());
            st.carts.remove(s(cart, "id"));
            return cart;
        });
        server.route("POST", "shop/{shopId}/cart", r -> st.priceCart(null, optionalAuth(st, r), r.p(0), r.body()));
        server.route("PUT", "shop/{shopId}/cart/{cartId}", r -> {
            JsonObject cart = cart(st, r);
            if (b(cart, "checkedOut")) throw fail(409, "cart_checked_out", "This cart was already booked");
            return st.priceCart(r.p(1), optionalAuth(st, r), r.p(0), r.body());
        });
        server.route("POST", "shop/{shopId}/cart/{cartId}/checkout", r -> st.checkout(optionalAuth(st, r), cart(st, r), r.body()));

        // AppointmentsV3Api
        // the sign-in screen reads the customer's state here before it has this customer's token: then no visits are shown
        server.route("GET", "customer/{id}/booking-summary", r -> st.ownSession(r.authorization, r.p(0))
                ? st.bookingSummary(st.self(r.authorization, r.p(0)), true) : st.bookingSummary(st.customer(r.p(0)), false));
        // appointment lookup: the summary of the customer who holds this confirmation code
        server.route("GET", "booking-summary", r -> {
            for (JsonObject a : st.appointments.values()) {
                if (a.has("confirmationCode") && s(a, "confirmationCode").equals(r.q("reservationCode"))) return st.bookingSummary(st.customer(s(a, "customerId")), true);
            }
            throw fail(404, "reservation_not_found", "No booking has this code");
        });
        server.route("GET", "appointment/{id}", r -> st.appointmentJson(st.appointment(st.auth(r.authorization), r.p(0))));
        server.route("PUT", "appointment/{id}", r -> st.appointmentJson(st.reschedule(st.appointment(st.auth(r.authorization), r.p(0)), s(r.body(), "dateTime"))));
        server.route("PUT", "appointment/{id}/rating", r -> {
            st.rate(st.appointment(st.auth(r.authorization), r.p(0)), Store.l(r.body(), "appointmentRating", 0));
            return null;
        });
        server.route("POST", "appointment/{id}/cancel", r -> {
            st.cancel(st.appointment(st.auth(r.authorization), r.p(0)));
            return null;
        });
        server.route("GET", "sale-order/{id}", r -> st.saleJson(st.sale(st.auth(r.authorization), r.p(0))));
        server.route("POST", "sale-order/{id}/cancel", r -> {
            st.cancelSale(st.sale(st.auth(r.authorization), r.p(0)));
            return null;
        });
        server.route("PUT", "sale-order/{id}/promo-code", r -> {
            String code = s(r.body(), "promoCode");
            if (code == null || code.isBlank()) throw fail(400, "invalid_promo_code", "Enter a promo code");
            st.salePromo(st.sale(st.auth(r.authorization), r.p(0)), code);
            return null;
        });
        server.route("DELETE", "sale-order/{id}/promo-code", r -> {
            st.salePromo(st.sale(st.auth(r.authorization), r.p(0)), null);
            return null;
        });
        server.route("PUT", "sale-order/{id}/tips", r -> {
            JsonObject sale = st.sale(st.auth(r.authorization), r.p(0));
            st.saleTips(sale, Store.list(r.body(), "tips"));
            return st.saleJson(sale);
        });

        // AvailabilityTimesApi
        server.route("GET", "barber/{barberId}/availability", r -> {
            JsonObject barber = st.barber(r.p(0));
            LocalDate from = Store.parseDay(r.q("startDate")), to = endDay(from, r.q("endDate"));
            long minutes = minutes(r.q("duration"));
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) out.add(st.dayJson(barber, day, minutes, null));
            return out;
        });
        server.route("GET", "barber/{barberId}/next-available-time", r -> {
            JsonObject barber = st.barber(r.p(0));
            java.time.Instant next = st.nextFree(barber, Store.parseDay(r.q("startDate")), minutes(r.q("duration")));
            return o("time", next == null ? null : Store.utc(next));
        });
        server.route("POST", "shop/{shopId}/group-availability", r -> {
            st.shop(r.p(0));
            LocalDate from = Store.parseDay(r.q("startDate"));
            return st.groupDays(r.p(0), from, endDay(from, r.q("endDate")), r.body());
        });
        server.route("GET", "shop/{shopId}/availability", r -> {
            st.shop(r.p(0));
            List<String> ids = Store.parseServices(r.q("services"));
            LocalDate from = Store.parseDay(r.q("startDate")), to = endDay(from, r.q("endDate"));
            List<JsonObject> out = new ArrayList<>();
            for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) out.add(st.shopDayJson(r.p(0), day, ids));
            return out;
        });
        server.route("GET", "shop/{shopId}/next-available-time", r -> {
            st.shop(r.p(0));
            return st.shopNext(r.p(0), Store.parseDay(r.q("startDate")), Store.parseServices(r.q("services")));
        });

        // ConsentV3Api
        server.route("GET", "shop/{shopId}/consent", r -> st.consentConfig(r.p(0), r.q("customerId"), r.q("phone"), r.q("email")));
        server.route("POST", "shop/{shopId}/consent", r -> {
            st.saveConsent(r.p(0), r.body());
            return null;
        });

        // SurveysApi
        server.route("GET", "customer/{id}/campaigns", r -> st.campaigns(st.self(r.authorization, r.p(0))));
        server.route("POST", "user-campaign/{id}/answer", r -> {
            st.answer(st.auth(r.authorization), r.p(0), r.body());
            return null;
        });
    }

    /** The image of a multipart upload: the first part, which must be an image. */
    static byte[] imagePart(BackendServer.Req r) {
        int boundary = r.contentType.indexOf("boundary=");
        if (!r.contentType.startsWith("multipart/") || boundary < 0) throw fail(400, "not_multipart", "Send the image as multipart/form-data");
        String body = new String(r.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        String delimiter = "--" + r.contentType.substring(boundary + 9).replace("\"", "").trim();
        int start = body.indexOf(delimiter), headersEnd = body.indexOf("\r\n\r\n", start), end = body.indexOf("\r\n" + delimiter, headersEnd);
        if (start < 0 || headersEnd < 0 || end < 0) throw fail(400, "empty_photo", "No image was sent");
        if (!body.substring(start, headersEnd).toLowerCase(java.util.Locale.ROOT).contains("content-type: image/")) throw fail(400, "not_an_image", "Only images can be uploaded");
        return java.util.Arrays.copyOfRange(r.raw, headersEnd + 4, end);
    }

    static JsonObject optionalAuth(Store st, BackendServer.Req r) {
        return r.authorization == null ? null : st.auth(r.authorization);
    }

    static JsonObject cart(Store st, BackendServer.Req r) {
        JsonObject cart = st.carts.get(r.p(1));
        if (cart == null || !r.p(0).equals(s(cart, "shopId"))) throw fail(404, "cart_not_found", "No such cart");
        return cart;
    }

    static LocalDate endDay(LocalDate from, String end) {
        LocalDate to = end == null ? from : Store.parseDay(end);
        if (to.isBefore(from) || to.isAfter(from.plusDays(62))) throw fail(400, "invalid_range", "The date range is not valid");
        return to;
    }

    static long minutes(String duration) {
        try {
            long m = Long.parseLong(duration);
            if (m > 0) return m;
        } catch (RuntimeException ignored) {
            // falls through to 400
        }
        throw fail(400, "invalid_duration", "The duration must be a number of minutes");
    }
}
