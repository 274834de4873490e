// Stand-in for the app's REST server (not the real one), written from the app's callers:
// every route below is one the app builds through africa.roam.horizontal.api.Api, answered with
// the keys its responses and model fromApi methods read. State is in memory (Store).
package stubs.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import stubs.api.ApiServer.ApiError;
import stubs.api.ApiServer.Call;
import stubs.api.ApiServer.Errors;
import stubs.api.ApiServer.Reply;
import stubs.api.Store.Category;
import stubs.api.Store.Listing;
import stubs.api.Store.Order;
import stubs.api.Store.User;

final class Endpoints {
    /** Photos one listing may hold (config image_upload_min/max are image sizes in pixels, not counts). */
    static final int MAX_PHOTOS = 8;


    private static final Map<String, String> DIAL = Map.of("KE", "254", "UG", "256", "TZ", "255", "RW", "250", "NG", "234",
            "GH", "233", "ZA", "27", "ET", "251", "GB", "44", "US", "1");
    private static final Set<String> IMAGE_EXT = Set.of("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final ApiServer server;
    private final Store store;

    Endpoints(ApiServer server) {
        this.server = server;
        this.store = server.store;
    }

    void register() {
        ApiServer s = server;
        // config / misc
        s.route("GET", "config", c -> ok(store.config.deepCopy()));
        s.route("GET", "uri", this::uri);
        s.route("GET", "hero-banner", c -> ok(obj("hero_banners", store.absolute(c.base, store.heroBanners))));
        s.route("POST", "contact-messages", this::contactMessage);
        // auth / user
        s.route("GET", "users", this::userExists);
        s.route("POST", "users", this::register);
        s.route("GET", "me", c -> userReply(c, c.auth(), 200, null));
        s.route("PUT|PATCH", "me", this::updateProfile);
        s.route("POST", "users/password/reset-mobile", this::resetPassword);
        s.route("POST|PUT", "users/password/update-mobile", this::updatePasswordByCode);
        s.route("POST", "users/avatar", this::avatar);
        s.route("PUT|PATCH", "user/email", this::updateEmail);
        s.route("PUT|PATCH", "user/password", this::updatePassword);
        s.route("PUT|PATCH", "user/mobile", this::updateMobile);
        s.route("POST", "user/send-mobile-code", this::sendMobileCode);
        s.route("PUT|POST", "user/verify/mobile", this::verifyMobile);
        s.route("GET", "user/credits", this::credits);
        s.route("POST", "user/devices", this::addDevice);
        s.route("DELETE", "user/devices/{id}", this::removeDevice);
        s.route("GET", "user/businesses", c -> myListings(c, "businesses"));
        s.route("GET", "user/listings/{state}", c -> myListings(c, c.vars.get("state")));
        s.route("GET", "user/categories/{slug}/limits", this::categoryLimit);
        // catalogue
        s.route("GET", "categories", c -> ok(obj("categories", ApiServer.array(store.rootCategories.stream()
                .map(x -> store.category(x, true)).collect(Collectors.toList())))));
        s.route("GET", "category-suggestions", this::categorySuggestions);
        s.route("GET", "category-sponsors/{slug}", this::categorySponsors);
        s.route("GET", "listing/{categoryId}/fields", this::listingFields);
        s.route("GET", "property-options", this::propertyOptions);
        s.route("GET", "locations", c -> ok(obj("locations", store.locationTree())));
        // listings
        s.route("GET", "listings", this::search);
        s.route("POST", "listings", c -> saveListing(c, null));
        s.route("GET", "listings/premium/{kind}", this::premium);
        s.route("GET", "listings/{id}", this::listing);
        s.route("POST|PUT|PATCH", "listings/{id}", c -> saveListing(c, ownListing(c)));
        s.route("DELETE", "listings/{id}", this::deleteListing);
        s.route("GET", "listings/{id}/related", this::related);
        s.route("GET", "batch-listings", this::batch);
        s.route("POST", "listings/{id}/files/{group}", this::uploadListingFiles);
        s.route("PUT|POST", "listings/{id}/stats/{type}", this::stats);
        s.route("GET", "listings/{id}/products", this::products);
        s.route("GET", "listings/{id}/enquiries", this::listingEnquiries);
        s.route("POST", "listings/{id}/enquiries", this::sendEnquiry);
        // enquiries, favourites, saved searches, chat
        s.route("GET", "enquiries", this::myEnquiries);
        s.route("DELETE", "enquiries/{id}", this::deleteEnquiry);
        s.route("GET", "favourites", this::favourites);
        s.route("POST", "favourites", c -> favourite(c, true));
        s.route("DELETE", "favourites", c -> favourite(c, false));
        s.route("GET", "saved-searches", this::savedSearches);
        s.route("POST", "saved-searches", c -> saveSearch(c, null));
        s.route("GET", "saved-searches/{id}", c -> ok(obj("saved_search", store.savedSearch(ownSearch(c)))));
        s.route("PUT|POST|PATCH", "saved-searches/{id}", c -> saveSearch(c, ownSearch(c)));
        s.route("DELETE", "saved-searches/{id}", c -> {
            store.savedSearches.remove(ownSearch(c).id);
            return ok(null).meta("message", "Saved search deleted.");
        });
        s.route("GET", "chat/threads", this::threads);
        s.route("GET", "chat/messages/{threadId}", this::messages);
        s.route("POST", "chat/messages", this::sendMessage);
        s.route("POST", "chat/messages/{threadId}", this::sendMessage);
        // payments, orders, deals
        s.route("GET", "credit-bundles", c -> ok(obj("credit_bundles", ApiServer.array(new ArrayList<>(store.creditBundles.values())))));
        s.route("POST", "credit-bundles/checkout", this::checkoutBundle);
        s.route("POST", "credits/checkout", this::checkoutCredits);
        s.route("POST", "checkout", this::checkoutProduct);
        s.route("GET", "checkout/success", this::checkoutSuccess);
        s.route("GET", "checkout/success/{method}", this::checkoutSuccess);
        s.route("GET", "orders", this::orders);
        s.route("POST", "deals", c -> saveDeal(c, null));
        s.route("POST|PUT|PATCH", "deals/{id}", c -> saveDeal(c, findDeal(c)));
        s.route("DELETE", "deals/{id}", this::deleteDeal);
    }

    // ---- small helpers ---------------------------------------------------------------------

    static Reply ok(JsonObject data) {
        return new Reply(200, data);
    }

    static Reply created(JsonObject data) {
        return new Reply(201, data);
    }

    /** Builds an object from key/value pairs. */
    private JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : store.gson.toJsonTree(v));
        }
        return o;
    }

    private Reply userReply(Call c, User u, int status, String message) {
        Reply r = new Reply(status, obj("user", store.user(c.base, u, true)));
        r.meta("jwt", server.jwt(u));
        r.meta("credits", creditsTotal(u));
        if (message != null) r.meta("message", message);
        return r;
    }

    private JsonObject creditsTotal(User u) {
        JsonObject cr = store.credits(u, "bought");
        cr.addProperty("credits", u.totalCredits());
        return cr;
    }

    /** Pages a list: page/limit query params and meta.pagination as the app's lists read it; without a limit, a page holds the app's per-page count for that list. */
    private Reply paged(Call c, String key, List<JsonObject> all) {
        int page = intParam(c, "page", 1, 1, Integer.MAX_VALUE);
        int perPage = intParam(c, "limit", Map.of("enquiries", 20, "saved_searches", 20, "orders", 10).getOrDefault(key, 100), 1, 100);
        List<JsonObject> items = Store.page(all, page, perPage);
        JsonObject p = new JsonObject();
        int totalPages = Math.max(1, (all.size() + perPage - 1) / perPage);
        p.addProperty("total", all.size());
        p.addProperty("count", items.size());
        p.addProperty("per_page", perPage);
        p.addProperty("current_page", page);
        p.addProperty("total_pages", totalPages);
        JsonObject links = new JsonObject();
        if (page < totalPages) links.addProperty("next", c.base + "/" + c.req.path + "?page=" + (page + 1));
        if (page > 1) links.addProperty("previous", c.base + "/" + c.req.path + "?page=" + (page - 1));
        p.add("links", links);
        return ok(obj(key, ApiServer.array(items))).meta("pagination", p);
    }

    private static int intParam(Call c, String key, int def, int min, int max) {
        String v = c.req.value(key);
        if (v == null) return def;
        if (!v.matches("-?\\d{1,9}")) throw Errors.one(key, "The " + key + " must be an integer.");
        return Math.max(min, Math.min(max, Integer.parseInt(v)));
    }

    private List<JsonObject> render(Call c, List<Listing> list) {
        User viewer = c.user();
        return list.stream().map(l -> store.listing(c.base, l, viewer, false)).collect(Collectors.toList());
    }

    private static String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) b.append(RANDOM.nextInt(10));
        return b.toString();
    }

    /** E.164 form of a mobile number ("0712 345678" + KE -> "+254712345678"), or null if malformed. */
    static String e164(String raw, String country) {
        if (raw == null) return null;
        String s = raw.trim().replaceAll("[\\s\\-().]", "");
        if (s.startsWith("00")) s = "+" + s.substring(2);
        String digits;
        if (s.startsWith("+")) {
            digits = s.substring(1);
        } else {
            String dial = DIAL.get(country == null ? "KE" : country.trim().toUpperCase(Locale.ROOT));
            if (dial == null) return null;
            digits = s.startsWith(dial) && s.length() >= dial.length() + 8 ? s : dial + s.replaceFirst("^0+", "");
        }
        return digits.matches("[1-9]\\d{7,14}") ? "+" + digits : null;
    }

    private static String countryOf(String e164) {
        String best = null;
        for (Map.Entry<String, String> e : DIAL.entrySet()) {
            if (e164.startsWith("+" + e.getValue()) && (best == null || e.getValue().length() > DIAL.get(best).length())) best = e.getKey();
        }
        return best;
    }

    private static boolean email(String s) {
        return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** Reads and checks mobile_number + mobile_number_country; adds errors and returns null when invalid. */
    private static String mobile(Call c, Errors err, boolean required) {
        String raw = c.req.value("mobile_number"), country = c.req.value("mobile_number_country");
        if (country != null && !DIAL.containsKey(country.toUpperCase(Locale.ROOT)) && !country.matches("[A-Za-z]{2}")) {
            err.add("mobile_number_country", "The selected mobile number country is invalid.");
        }
        if (raw == null) {
            if (required) err.add("mobile_number", "The mobile number field is required.");
            return null;
        }
        String e = e164(raw, country);
        if (e == null) err.add("mobile_number", "The mobile number format is invalid.");
        return e;
    }

    private static String country(Call c, String e164) {
        String country = c.req.value("mobile_number_country");
        if (country != null) return country.toUpperCase(Locale.ROOT);
        String guess = countryOf(e164);
        return guess == null ? "KE" : guess;
    }

    private static boolean isImage(Request.Upload u) {
        byte[] d = u.data;
        if (d.length == 0) return false;
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') return true;
        if (d.length > 2 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) return true;
        if (d.length > 3 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') return true;
        if (d.length > 11 && d[0] == 'R' && d[1] == 'I' && d[8] == 'W' && d[9] == 'E') return true;
        if (u.contentType != null && u.contentType.toLowerCase(Locale.ROOT).startsWith("image/")) return true;
        return IMAGE_EXT.contains(ext(u.filename));
    }

    private static String ext(String filename) {
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        return dot < 0 ? "" : filename.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private Store.StoredFile keep(Request.Upload u) {
        Store.StoredFile f = new Store.StoredFile();
        f.id = store.next("file");
        f.name = u.filename == null || u.filename.isBlank() ? "file-" + f.id : u.filename.replaceAll(".*[/\\\\]", "");
        String type = u.contentType == null ? "" : u.contentType.toLowerCase(Locale.ROOT);
        if (type.isEmpty() || type.startsWith("multipart/") || type.equals("application/octet-stream")) {
            String e = ext(f.name);
            byte[] d = u.data;
            if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P') type = "image/png";
            else if (d.length > 2 && (d[0] & 0xff) == 0xFF && (d[1] & 0xff) == 0xD8) type = "image/jpeg";
            else if (IMAGE_EXT.contains(e)) type = "image/" + (e.equals("jpg") ? "jpeg" : e);
            else if (e.equals("pdf")) type = "application/pdf";
            else if (e.equals("doc") || e.equals("docx")) type = "application/msword";
            else type = "application/octet-stream";
        }
        f.mime = type;
        f.data = u.data;
        store.files.put(f.id, f);
        return f;
    }

    // ---- config / misc ---------------------------------------------------------------------

    /** Deep link resolution: a listing url gives type "listing", a category or search url gives "search". */
    private Reply uri(Call c) {
        String raw = c.req.value("uri");
        if (raw == null) throw Errors.one("uri", "The uri field is required.");
        URI uri;
        try {
            uri = URI.create(raw);
        } catch (IllegalArgumentException e) {
            throw Errors.one("uri", "The uri format is invalid.");
        }
        List<String> segments = new ArrayList<>();
        for (String seg : (uri.getPath() == null ? "" : uri.getPath()).split("/")) if (!seg.isEmpty()) segments.add(seg);
        Map<String, String> query = new TreeMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) query.put(java.net.URLDecoder.decode(pair.substring(0, eq), java.nio.charset.StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        JsonObject out = new JsonObject();
        JsonObject params = new JsonObject();
        for (int i = 0; i + 1 < segments.size(); i++) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(\\d{1,18})(-.*)?$").matcher(segments.get(i + 1));
            if ((segments.get(i).equals("listings") || segments.get(i).equals("listing")) && m.matches()
                    && store.listings.containsKey(Long.parseLong(m.group(1)))) {
                params.addProperty("id", m.group(1));
                out.addProperty("endpoint", "listings/" + m.group(1));
                out.addProperty("type", "listing");
                out.add("parameters", params);
                return ok(obj("uri", out));
            }
        }
        Category cat = null;
        for (String seg : segments) if (store.categoriesBySlug.containsKey(seg)) cat = store.categoriesBySlug.get(seg);
        boolean search = segments.contains("search") || segments.contains("listings") || (segments.isEmpty() && !query.isEmpty());
        if (cat == null && !search) throw new ApiError(404, "This link does not lead to a listing or a search.");
        query.forEach(params::addProperty);
        if (cat != null) params.addProperty("category", cat.slug);
        out.addProperty("endpoint", "listings");
        out.addProperty("type", "search");
        out.add("parameters", params);
        return ok(obj("uri", out));
    }

    private Reply contactMessage(Call c) {
        Errors err = new Errors();
        String name = c.req.value("name"), mail = c.req.value("user_email"), message = c.req.value("message");
        if (name == null) err.add("name", "The name field is required.");
        if (mail == null) err.add("user_email", "The user email field is required.");
        else if (!email(mail)) err.add("user_email", "The user email must be a valid email address.");
        if (message == null) err.add("message", "The message field is required.");
        String mobile = mobile(c, err, false);
        err.check();
        JsonObject m = obj("id", store.contactMessages.size() + 1, "name", name, "user_email", mail, "mobile_number", mobile,
                "mobile_number_country", c.req.value("mobile_number_country"), "message", message, "created_at", Store.stamp(System.currentTimeMillis()));
        store.contactMessages.add(m);
        ApiServer.log("contact message from " + name + " <" + mail + ">: " + message);
        return created(obj("contact_message", m)).meta("message", "Thank you, we will get back to you.");
    }

    // ---- auth / user -----------------------------------------------------------------------

    private Reply userExists(Call c) {
        Errors err = new Errors();
        String mobile = mobile(c, err, true);
        err.check();
        return ok(obj("found", store.userByMobile(mobile) != null));
    }

    private Reply register(Call c) {
        Errors err = new Errors();
        String mobile = mobile(c, err, true);
        if (mobile != null && store.userByMobile(mobile) != null) err.add("mobile_number", "The mobile number has already been taken.");
        String password = c.req.param("password");
        checkPassword(c, err, password);
        String mail = c.req.value("email");
        if (mail != null && !email(mail)) err.add("email", "The email must be a valid email address.");
        else if (mail != null && store.users.values().stream().anyMatch(u -> mail.equalsIgnoreCase(u.email))) {
            err.add("email", "The email has already been taken.");
        }
        String social = c.req.value("social_token");
        String provider = null, token = null;
        if (social != null) {
            String[] parts = social.split("\\s+", 2);
            provider = parts[0].toLowerCase(Locale.ROOT);
            token = parts.length > 1 ? parts[1].trim() : "";
            if (!(provider.equals("facebook") || provider.equals("google")) || token.isEmpty()) {
                err.add("social_token", "The social token is invalid.");
            } else if (store.userBySocial(provider + " " + token) != null) {
                err.add("social_token", "This social account is already linked to another user.");
            }
        }
        err.check();
        User u = new User();
        u.id = store.next("user");
        u.mobile = mobile;
        u.country = country(c, mobile);
        u.password = password;
        u.userName = c.req.value("username");
        u.name = c.req.value("name") != null ? c.req.value("name") : u.userName;
        u.firstName = c.req.value("firstname");
        u.lastName = c.req.value("lastname");
        u.email = mail;
        u.createdAt = System.currentTimeMillis();
        if (social != null) u.socialTokens.add(provider + " " + token);
        store.users.put(u.id, u);
        Reply r = userReply(c, u, 201, "Your account has been created.");
        if (social != null) r.meta("user_social", obj("provider", provider, "token", token));
        return r;
    }

    private static void checkPassword(Call c, Errors err, String password) {
        if (password == null || password.isEmpty()) err.add("password", "The password field is required.");
        else if (password.length() < 6) err.add("password", "The password must be at least 6 characters.");
        String confirmation = c.req.param("password_confirmation");
        if (password != null && confirmation != null && !confirmation.equals(password)) {
            err.add("password", "The password confirmation does not match.");
        }
    }

    private Reply updateProfile(Call c) {
        User u = c.auth();
        Errors err = new Errors();
        String location = c.req.value("location_id");
        if (location != null && (!location.matches("\\d{1,18}") || !store.locations.containsKey(Long.parseLong(location)))) {
            err.add("location_id", "The selected location is invalid.");
        }
        String offered = c.req.value("properties[delivery-offered]");
        if (offered != null && !Set.of("yes", "no", "true", "false", "1", "0").contains(offered.toLowerCase(Locale.ROOT))) {
            err.add("properties[delivery-offered]", "The delivery offered field must be yes or no.");
        }
        String mail = c.req.value("email");
        if (mail != null && !email(mail)) err.add("email", "The email must be a valid email address.");
        String username = c.req.value("username");
        if (username != null && username.length() > 60) err.add("username", "The username may not be greater than 60 characters.");
        err.check();
        if (username != null) {
            u.userName = username;
            if (c.req.value("name") == null) u.name = username;
            String[] names = username.trim().split("\\s+", 2);
            u.firstName = names[0];
            u.lastName = names.length > 1 ? names[1] : null;
        }
        if (c.req.value("name") != null) u.name = c.req.value("name");
        if (c.req.has("firstname")) u.firstName = c.req.value("firstname");
        if (c.req.has("lastname")) u.lastName = c.req.value("lastname");
        if (location != null) u.locationId = Long.parseLong(location);
        if (offered != null) u.deliveryOffered = Set.of("yes", "true", "1").contains(offered.toLowerCase(Locale.ROOT)) ? "yes" : "no";
        if (c.req.has("properties[delivery-details]")) u.deliveryDetails = c.req.value("properties[delivery-details]");
        if (mail != null && !mail.equalsIgnoreCase(u.email)) {
            u.email = mail;
            u.emailVerified = false;
        }
        return userReply(c, u, 200, "Your profile has been updated.");
    }

    private Reply updateEmail(Call c) {
        User u = c.auth();
        String mail = c.req.value("email");
        if (mail == null) throw Errors.one("email", "The email field is required.");
        if (!email(mail)) throw Errors.one("email", "The email must be a valid email address.");
        if (store.users.values().stream().anyMatch(o -> o != u && mail.equalsIgnoreCase(o.email))) {
            throw Errors.one("email", "The email has already been taken.");
        }
        if (!mail.equalsIgnoreCase(u.email)) u.emailVerified = false;
        u.email = mail;
        return userReply(c, u, 200, "Your email address has been updated.");
    }

    private Reply updatePassword(Call c) {
        User u = c.auth();
        Errors err = new Errors();
        String password = c.req.param("password");
        checkPassword(c, err, password);
        err.check();
        u.password = password;
        return userReply(c, u, 200, "Your password has been updated.");
    }

    private Reply updateMobile(Call c) {
        User u = c.auth();
        Errors err = new Errors();
        String mobile = mobile(c, err, true);
        User other = mobile == null ? null : store.userByMobile(mobile);
        if (other != null && other != u) err.add("mobile_number", "The mobile number has already been taken.");
        err.check();
        if (!mobile.equals(u.mobile)) {
            u.mobile = mobile;
            u.mobileVerified = false;
            u.verifyCode = null;
        }
        u.country = country(c, mobile);
        return userReply(c, u, 200, "Your mobile number has been updated.");
    }

    private Reply sendMobileCode(Call c) {
        User u = c.auth();
        u.verifyCode = code(6);
        ApiServer.log("mobile verification code for " + u.mobile + ": " + u.verifyCode);
        return ok(null).meta("message", "A verification code has been sent to " + u.mobile + ".");
    }

    private Reply verifyMobile(Call c) {
        User u = c.auth();
        String code = c.req.value("code");
        if (code == null) throw Errors.one("code", "The code field is required.");
        if (u.verifyCode == null || !u.verifyCode.equals(code)) throw Errors.one("code", "The code is invalid.");
        u.mobileVerified = true;
        u.verifyCode = null;
        return userReply(c, u, 200, "Your mobile number has been verified.");
    }

    private Reply resetPassword(Call c) {
        Errors err = new Errors();
        String mobile = mobile(c, err, true);
        err.check();
        User u = store.userByMobile(mobile);
        if (u == null) throw Errors.one("mobile_number", "We could not find a user with that mobile number.");
        u.resetCode = code(6);
        ApiServer.log("password reset code for " + u.mobile + ": " + u.resetCode);
        return ok(null).meta("message", "A reset code has been sent to " + u.mobile + ".");
    }

    private Reply updatePasswordByCode(Call c) {
        Errors err = new Errors();
        String mobile = mobile(c, err, true);
        User u = mobile == null ? null : store.userByMobile(mobile);
        if (mobile != null && u == null) err.add("mobile_number", "We could not find a user with that mobile number.");
        String code = c.req.value("code");
        if (code == null) err.add("code", "The code field is required.");
        else if (u != null && (u.resetCode == null || !u.resetCode.equals(code))) err.add("code", "The code is invalid.");
        String password = c.req.param("password");
        checkPassword(c, err, password);
        err.check();
        u.password = password;
        u.resetCode = null;
        u.mobileVerified = true;
        return userReply(c, u, 200, "Your password has been reset.");
    }

    private Reply avatar(Call c) {
        User u = c.auth();
        List<Request.Upload> ups = c.req.uploads("avatar");
        if (ups.isEmpty()) throw Errors.one("avatar", "The avatar field is required.");
        if (!isImage(ups.get(0))) throw Errors.one("avatar", "The avatar must be an image.");
        u.avatarFileId = keep(ups.get(0)).id;
        return userReply(c, u, 200, "Your picture has been updated.");
    }

    private Reply credits(Call c) {
        User u = c.auth();
        JsonArray perType = new JsonArray();
        for (String type : u.credits.keySet()) perType.add(store.credits(u, type));
        return ok(obj("credits", creditsTotal(u), "credit_bundles", perType)).meta("credits", creditsTotal(u));
    }

    private Reply addDevice(Call c) {
        User u = c.auth();
        String instance = c.req.value("instance_id");
        if (instance == null) throw Errors.one("instance_id", "The instance id field is required.");
        Store.Device d = store.devices.values().stream().filter(x -> instance.equals(x.instanceId)).findFirst().orElse(null);
        boolean isNew = d == null;
        if (isNew) {
            d = new Store.Device();
            d.id = store.next("device");
            store.devices.put(d.id, d);
        }
        d.userId = u.id;
        d.instanceId = instance;
        d.manufacturer = c.req.value("manufacturer");
        d.model = c.req.value("model");
        d.os = c.req.value("operating_system");
        d.osVersion = c.req.value("operating_system_version");
        return new Reply(isNew ? 201 : 200, obj("user_device", store.device(d)));
    }

    private Reply removeDevice(Call c) {
        User u = c.auth();
        Store.Device d = store.devices.get(c.id("id"));
        if (d == null || d.userId != u.id) throw new ApiError(404, "Device not found.");
        store.devices.remove(d.id);
        return ok(null).meta("message", "Device removed.");
    }

    private Reply myListings(Call c, String state) {
        User u = c.auth();
        long now = System.currentTimeMillis();
        java.util.function.Predicate<Listing> wanted;
        switch (state) {
            case "businesses": wanted = l -> l.business; break;
            case "online": wanted = l -> !l.business && store.isLive(l, now); break;
            case "drafts": wanted = l -> !l.business && l.statusId == Store.DRAFT; break;
            case "awaiting-approval": wanted = l -> !l.business && (l.statusId == Store.TO_APPROVE || l.statusId == Store.FOLLOW_UP); break;
            case "offline": wanted = l -> !l.business && (l.statusId == Store.DISABLED || l.statusId == Store.DELETED); break;
            case "expired": wanted = l -> !l.business && (l.statusId == Store.EXPIRED || (l.statusId == Store.ACTIVE && l.expiresAt <= now)); break;
            case "expiring-soon": wanted = l -> !l.business && l.statusId == Store.ACTIVE && l.expiresAt > now && l.expiresAt <= now + 7 * Store.DAY; break;
            case "rejected": wanted = l -> !l.business && (l.statusId == Store.BLOCKED || l.statusId == Store.LIMIT_REACHED || l.statusId == Store.REJECTED); break;
            default: throw new ApiError(404, "Unknown listing state.");
        }
        String catParam = c.req.value("category");
        Category cat = catParam == null ? null : store.category(catParam);
        if (catParam != null && cat == null) throw new ApiError(404, "Category not found.");
        List<Listing> mine = store.listings.values().stream()
                .filter(l -> l.userId == u.id && wanted.test(l) && (cat == null || store.categories.get(l.categoryId).within(cat)))
                .sorted(Comparator.comparingLong((Listing l) -> l.updatedAt).reversed()).collect(Collectors.toList());
        return paged(c, "listings", render(c, mine));
    }

    private int countTowardsLimit(User u, Category cat, Long except) {
        return (int) store.listings.values().stream().filter(l -> l.userId == u.id && !l.business && (except == null || l.id != except)
                && store.categories.get(l.categoryId).within(cat)
                && List.of(Store.ACTIVE, Store.TO_APPROVE, Store.FOLLOW_UP, Store.DRAFT).contains(l.statusId)).count();
    }

    private Reply categoryLimit(Call c) {
        User u = c.auth();
        Category cat = store.categoriesBySlug.get(c.vars.get("slug"));
        if (cat == null) throw new ApiError(404, "Category not found.");
        int used = countTowardsLimit(u, cat, null);
        boolean limited = cat.listingLimit > 0 && used >= cat.listingLimit;
        JsonObject limit = new JsonObject();
        limit.addProperty("limited", limited);
        limit.addProperty("action", limited ? 3 : 0);
        limit.addProperty("title", limited ? "Free ad limit reached" : null);
        limit.addProperty("message", cat.listingLimit > 0
                ? "You have " + used + " of " + cat.listingLimit + " free ads in " + cat.title + "." + (limited ? " Further ads need a paid product." : "")
                : null);
        limit.addProperty("label", limited ? "Buy credits" : null);
        String link = store.config.has("deep_link_user_credit_bundles") ? store.config.get("deep_link_user_credit_bundles").getAsString() : null;
        limit.addProperty("link", limited && link != null ? c.base + link : null);
        limit.addProperty("limit", cat.listingLimit);
        limit.addProperty("used", used);
        return ok(obj("category_limit", limit));
    }

    // ---- catalogue -------------------------------------------------------------------------

    private Reply categorySuggestions(Call c) {
        String q = c.req.value("q");
        if (q == null) throw Errors.one("q", "The q field is required.");
        String[] words = q.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
        List<JsonObject> out = new ArrayList<>();
        for (Category cat : store.categories.values()) {
            if (!cat.isLeaf()) continue;
            List<String> terms = new ArrayList<>(cat.keywords);
            terms.add(cat.title.toLowerCase(Locale.ROOT));
            boolean hit = false;
            for (String w : words) {
                if (w.length() < 2) continue;
                for (String t : terms) hit |= t.contains(w) || w.contains(t);
            }
            if (hit) out.add(obj("title", cat.title + (cat.parent == null ? "" : " in " + cat.parent.title), "category", store.category(cat, false)));
            if (out.size() == 5) break;
        }
        return ok(obj("category_suggestions", ApiServer.array(out)));
    }

    private Reply categorySponsors(Call c) {
        Category cat = store.categoriesBySlug.get(c.vars.get("slug"));
        if (cat == null) throw new ApiError(404, "Category not found.");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.sponsors) {
            Category target = store.categoriesBySlug.get(e.getAsJsonObject().get("category").getAsString());
            if (target != null && cat.within(target)) out.add(store.absolute(c.base, e).getAsJsonObject());
        }
        return ok(obj("category_sponsors", ApiServer.array(out)));
    }

    private Reply listingFields(Call c) {
        Category cat = store.categories.get(c.id("categoryId"));
        if (cat == null) throw new ApiError(404, "Category not found.");
        return ok(obj("listing_fields", ApiServer.array(store.fieldsOf(cat).stream().map(store::fieldJson).collect(Collectors.toList()))));
    }

    private Reply propertyOptions(Call c) {
        String parentGroup = c.req.value("parent_group"), parentSlug = c.req.value("parent_slug"), group = c.req.value("group");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.propertyOptions) {
            JsonObject o = e.getAsJsonObject();
            if (parentGroup != null && !parentGroup.equals(str(o, "parent_group"))) continue;
            if (parentSlug != null && !parentSlug.equals(str(o, "parent_slug"))) continue;
            if (group != null && !group.equals(str(o, "group"))) continue;
            out.add(o);
        }
        return ok(obj("property_options", ApiServer.array(out)));
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    // ---- listings --------------------------------------------------------------------------

    private Reply search(Call c) {
        Map<String, String> filters = new LinkedHashMap<>();
        Errors err = new Errors();
        c.req.flat().forEach((k, v) -> {
            if (v == null || v.trim().isEmpty()) return;
            if ((k.endsWith("[min]") || k.endsWith("[max]")) && Store.number(v) == null) err.add(k, "The " + k + " must be a number.");
            filters.put(k.endsWith("[]") ? k.substring(0, k.length() - 2) : k, v.trim());
        });
        err.check();
        return paged(c, "listings", render(c, store.search(filters)));
    }

    private Reply premium(Call c) {
        String kind = c.vars.get("kind");
        if (!kind.equals("0") && !kind.equals("1")) throw new ApiError(404, "Not found.");
        long now = System.currentTimeMillis();
        List<Listing> out = store.listings.values().stream()
                .filter(l -> store.isLive(l, now) && "gold".equals(l.priority) && l.business == kind.equals("1")).collect(Collectors.toList());
        store.sort(out, "");
        return paged(c, "listings", render(c, out));
    }

    /** A listing the caller may see: live listings for everyone, any state for the owner. */
    private Listing visibleListing(Call c, long id) {
        Listing l = store.listings.get(id);
        User viewer = c.user();
        if (l == null || (!store.isLive(l, System.currentTimeMillis()) && (viewer == null || viewer.id != l.userId))) {
            throw new ApiError(404, "Listing not found.");
        }
        return l;
    }

    private Listing ownListing(Call c) {
        User u = c.auth();
        Listing l = store.listings.get(c.id("id"));
        if (l == null) throw new ApiError(404, "Listing not found.");
        if (l.userId != u.id) throw new ApiError(403, "This listing belongs to another user.");
        return l;
    }

    private Reply listing(Call c) {
        Listing l = visibleListing(c, c.id("id"));
        boolean schedules = "true".equals(c.req.value("schedules"));
        return ok(obj("listing", store.listing(c.base, l, c.user(), schedules)));
    }

    private Reply related(Call c) {
        Listing l = visibleListing(c, c.id("id"));
        long now = System.currentTimeMillis();
        List<Listing> out = store.listings.values().stream()
                .filter(o -> o.id != l.id && o.categoryId == l.categoryId && o.business == l.business && store.isLive(o, now))
                .collect(Collectors.toList());
        store.sort(out, "");
        return ok(obj("listings", ApiServer.array(render(c, out.subList(0, Math.min(10, out.size()))))));
    }

    private Reply batch(Call c) {
        TreeMap<Integer, String> indexed = new TreeMap<>();
        c.req.query.forEach((k, v) -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^ids\\[(\\d{1,6})]$").matcher(k);
            if (m.matches() && !v.isEmpty()) indexed.put(Integer.parseInt(m.group(1)), v.get(0));
        });
        List<String> ids = new ArrayList<>(indexed.values());
        if (ids.isEmpty() && c.req.value("ids") != null) ids.addAll(List.of(c.req.value("ids").split(",")));
        if (ids.isEmpty()) throw Errors.one("ids", "The ids field is required.");
        long now = System.currentTimeMillis();
        List<Listing> out = new ArrayList<>();
        for (String id : ids) {
            if (!id.trim().matches("\\d{1,18}")) throw Errors.one("ids", "The ids must be numbers.");
            Listing l = store.listings.get(Long.parseLong(id.trim()));
            if (l != null && store.isLive(l, now)) out.add(l);
        }
        return ok(obj("listings", ApiServer.array(render(c, out))));
    }

    private Reply deleteListing(Call c) {
        Listing l = ownListing(c);
        store.listings.remove(l.id);
        store.users.values().forEach(u -> u.favourites.remove(l.id));
        return ok(null).meta("message", "Your ad has been deleted.");
    }

    /** Create (existing == null) or edit a listing from the app's multipart form. */
    private Reply saveListing(Call c, Listing existing) {
        User u = c.auth();
        Errors err = new Errors();
        Request r = c.req;
        String catParam = r.value("category_id");
        Category cat = existing == null ? null : store.categories.get(existing.categoryId);
        if (catParam != null || existing == null) {
            cat = store.category(catParam);
            if (catParam == null) err.add("category_id", "The category id field is required.");
            else if (cat == null) err.add("category_id", "The selected category id is invalid.");
            else if (!cat.isLeaf()) err.add("category_id", "Please choose a sub-category of " + cat.title + ".");
        }
        if (cat == null || !cat.isLeaf()) {
            err.check();
        }
        boolean categoryChanged = existing != null && existing.categoryId != cat.id;
        Map<String, Object> props = new LinkedHashMap<>(existing == null || categoryChanged ? Map.of() : existing.props);
        List<Store.Phone> phones = existing == null || categoryChanged ? new ArrayList<>() : new ArrayList<>(existing.phones);
        List<Store.Doc> docs = existing == null || categoryChanged ? new ArrayList<>() : new ArrayList<>(existing.documents);
        List<Long> deleteDocs = longs(r, "delete[documents]");
        docs.removeIf(d -> deleteDocs.contains(d.id));
        Map<String, Request.Upload> docUploads = new LinkedHashMap<>();

        for (JsonObject f : store.fieldsOf(cat)) {
            String name = f.get("name").getAsString();
            String type = f.has("type") ? f.get("type").getAsString() : "text";
            String label = f.has("label") ? f.get("label").getAsString() : name;
            switch (type) {
                case "mobile_number": {
                    List<Store.Phone> given = phones(r, err, name);
                    if (given != null) phones = given;
                    if (isTrue(f, "required") && phones.isEmpty()) err.add(name, "The " + label.toLowerCase(Locale.ROOT) + " field is required.");
                    continue;
                }
                case "file": {
                    List<Request.Upload> ups = r.uploadsLike(name);
                    if (!ups.isEmpty()) {
                        Request.Upload up = ups.get(0);
                        List<String> allowed = new ArrayList<>();
                        if (f.has("ext")) f.getAsJsonArray("ext").forEach(e -> allowed.add(e.getAsString().toLowerCase(Locale.ROOT)));
                        if (!allowed.isEmpty() && !allowed.contains(ext(up.filename))) {
                            err.add(name, "The " + label.toLowerCase(Locale.ROOT) + " must be a file of type: " + String.join(", ", allowed) + ".");
                        } else {
                            docUploads.put(name, up);
                        }
                    }
                    boolean has = docUploads.containsKey(name) || docs.stream().anyMatch(d -> d.lookupKey.equals(name));
                    if (isTrue(f, "required") && !has) err.add(name, "The " + label.toLowerCase(Locale.ROOT) + " field is required.");
                    continue;
                }
                default:
            }
            boolean multiple = "select".equals(type) && isTrue(f, "multiple");
            if (multiple && (r.has(name) || r.has(name + "[]") || !r.values(name).isEmpty())) {
                List<String> values = r.values(name);
                for (String v : values) if (!optionExists(f, v, props)) err.add(name, "The selected " + label.toLowerCase(Locale.ROOT) + " is invalid.");
                if (values.isEmpty()) props.remove(name); else props.put(name, values);
            } else if (!multiple && r.has(name)) {
                String v = r.value(name);
                if (v == null) {
                    props.remove(name);
                } else {
                    String normal = normalise(f, type, label, v, props, err);
                    if (normal != null) props.put(name, normal);
                }
            }
            if (isTrue(f, "required") && !props.containsKey(name) && !err.has(name)) {
                err.add(name, "The " + label.toLowerCase(Locale.ROOT) + " field is required.");
            }
        }

        Long businessId = existing == null ? null : existing.businessId;
        String business = r.value("business_listing_id");
        if (business != null) {
            Listing b = business.matches("\\d{1,18}") ? store.listings.get(Long.parseLong(business)) : null;
            if (b == null || !b.business || b.userId != u.id) err.add("business_listing_id", "The selected business is invalid.");
            else businessId = b.id;
        }
        List<Request.Upload> photos = r.uploadsLike("files");
        for (Request.Upload p : photos) if (!isImage(p)) err.add("files", "Each photo must be an image.");
        List<Long> deletePics = longs(r, "delete[picture]");
        int keptPics = existing == null ? 0 : (int) existing.pictures.stream().filter(p -> !deletePics.contains(p.id)).count();
        int max = MAX_PHOTOS;
        if (keptPics + photos.size() > max) err.add("files", "You may upload at most " + max + " photos.");
        err.check();

        long now = System.currentTimeMillis();
        Listing l = existing;
        if (l == null) {
            l = new Listing();
            l.id = store.next("listing");
            l.userId = u.id;
            l.createdAt = now;
            l.expiresAt = now + store.lifetimeDays() * Store.DAY;
        }
        if (existing == null || categoryChanged) {
            boolean overLimit = !cat.business && cat.listingLimit > 0 && countTowardsLimit(u, cat, l.id) >= cat.listingLimit;
            l.statusId = overLimit ? Store.LIMIT_REACHED : Store.ACTIVE;
        } else if (l.statusId == Store.REJECTED || l.statusId == Store.BLOCKED) {
            l.statusId = Store.ACTIVE; // fixed ads go straight back online; this stand-in does not moderate
        }
        l.categoryId = cat.id;
        l.business = cat.business || "true".equals(r.value("is_business")) || "1".equals(r.value("is_business"));
        l.businessId = businessId;
        l.props.clear();
        l.props.putAll(props);
        l.phones.clear();
        l.phones.addAll(phones);
        for (Map.Entry<String, Request.Upload> e : docUploads.entrySet()) {
            docs.removeIf(d -> d.lookupKey.equals(e.getKey()));
            Store.StoredFile file = keep(e.getValue());
            Store.Doc d = new Store.Doc();
            d.id = file.id;
            d.lookupKey = e.getKey();
            d.name = file.name;
            d.path = file.path();
            docs.add(d);
        }
        l.documents.clear();
        l.documents.addAll(docs);
        l.pictures.removeIf(p -> deletePics.contains(p.id));
        List<Long> deleteLogo = longs(r, "delete[logo]");
        if (l.logo != null && deleteLogo.contains(l.logo.id)) l.logo = null;
        for (Request.Upload p : photos) {
            Store.StoredFile f = keep(p);
            l.pictures.add(new Store.Pic(f.id, "picture", f.path()));
        }
        l.updatedAt = now;
        store.listings.put(l.id, l);
        JsonArray products = new JsonArray();
        store.products.values().forEach(p -> products.add(store.product(p)));
        String message = l.statusId == Store.LIMIT_REACHED
                ? "Your ad has been saved. You have reached the free ad limit for " + cat.title + ": choose a paid product to publish it."
                : "Your ad has been saved.";
        return new Reply(existing == null ? 201 : 200, obj("listing", store.listing(c.base, l, u, false)))
                .meta("products", products).meta("message", message);
    }

    private static boolean isTrue(JsonObject f, String key) {
        return f.has(key) && !f.get(key).isJsonNull() && f.get(key).getAsBoolean();
    }

    private static List<Long> longs(Request r, String key) {
        List<Long> out = new ArrayList<>();
        for (String v : r.values(key)) if (v.trim().matches("\\d{1,18}")) out.add(Long.parseLong(v.trim()));
        return out;
    }

    /** Phones sent as contacts[phone][i][mobile_number] (+ _country); null when none were sent. */
    private List<Store.Phone> phones(Request r, Errors err, String field) {
        List<Store.Phone> out = new ArrayList<>();
        boolean sent = false;
        for (int i = 0; i < 20; i++) {
            String key = "contacts[phone][" + i + "][mobile_number]";
            if (!r.has(key)) continue;
            sent = true;
            String raw = r.value(key);
            if (raw == null) continue;
            String country = r.value("contacts[phone][" + i + "][mobile_number_country]");
            String number = e164(raw, country);
            if (number == null) {
                err.add(field, "The phone number " + raw + " is invalid.");
                continue;
            }
            Store.Phone p = new Store.Phone();
            p.id = store.next("phone");
            p.number = number;
            p.country = country != null ? country.toUpperCase(Locale.ROOT) : countryOf(number);
            out.add(p);
        }
        return sent ? out : null;
    }

    private boolean optionExists(JsonObject f, String value, Map<String, Object> props) {
        if (f.has("options") && f.get("options").isJsonObject() && f.getAsJsonObject("options").has(value)) return true;
        if (!"property_options".equals(str(f, "options_from"))) return false;
        String parent = str(f, "depends_on");
        Object parentValue = parent == null ? null : props.get(parent);
        for (JsonElement e : store.propertyOptions) {
            JsonObject o = e.getAsJsonObject();
            if (value.equals(str(o, "slug")) && (str(f, "group") == null || str(f, "group").equals(str(o, "group")))
                    && (parentValue == null || String.valueOf(parentValue).equals(str(o, "parent_slug")))) return true;
        }
        return false;
    }

    /** Checks one field value by type; returns the stored form or null (with an error added). */
    private String normalise(JsonObject f, String type, String label, String v, Map<String, Object> props, Errors err) {
        String name = f.get("name").getAsString(), lower = label.toLowerCase(Locale.ROOT);
        switch (type) {
            case "number": case "int": case "float": {
                Double d = Store.number(v);
                if (d == null || d.isNaN() || d.isInfinite()) {
                    err.add(name, "The " + lower + " must be a number.");
                    return null;
                }
                boolean whole = d == Math.rint(d);
                if (type.equals("int") || (type.equals("number") && !isTrue(f, "is_decimal"))) {
                    if (!whole) {
                        err.add(name, "The " + lower + " must be an integer.");
                        return null;
                    }
                }
                if (f.has("min") && d < f.get("min").getAsDouble()) err.add(name, "The " + lower + " must be at least " + f.get("min").getAsString() + ".");
                if (f.has("max") && d > f.get("max").getAsDouble()) err.add(name, "The " + lower + " may not be greater than " + f.get("max").getAsString() + ".");
                return whole && !type.equals("float") ? String.valueOf(d.longValue()) : String.valueOf(d);
            }
            case "select":
                if (!optionExists(f, v, props)) {
                    err.add(name, "The selected " + lower + " is invalid.");
                    return null;
                }
                return v;
            case "checkbox": {
                String b = v.toLowerCase(Locale.ROOT);
                if (Set.of("true", "1", "yes", "on").contains(b)) return "true";
                if (Set.of("false", "0", "no", "off").contains(b)) return "false";
                err.add(name, "The " + lower + " field must be true or false.");
                return null;
            }
            case "date":
                try {
                    return LocalDate.parse(v).toString();
                } catch (DateTimeParseException e) {
                    err.add(name, "The " + lower + " is not a valid date (yyyy-mm-dd).");
                    return null;
                }
            case "time":
                if (!v.matches("([01]?\\d|2[0-3]):[0-5]\\d(:[0-5]\\d)?")) {
                    err.add(name, "The " + lower + " is not a valid time (hh:mm).");
                    return null;
                }
                return v;
            case "select_tree":
                if (!v.matches("\\d{1,18}") || !store.locations.containsKey(Long.parseLong(v))) {
                    err.add(name, "The selected " + lower + " is invalid.");
                    return null;
                }
                return v;
            default:
                if (f.has("max") && v.length() > f.get("max").getAsInt()) {
                    err.add(name, "The " + lower + " may not be greater than " + f.get("max").getAsInt() + " characters.");
                    return null;
                }
                if ("title".equals(name) && v.length() < 3) {
                    err.add(name, "The " + lower + " must be at least 3 characters.");
                    return null;
                }
                return v;
        }
    }

    private Reply uploadListingFiles(Call c) {
        Listing l = ownListing(c);
        String group = c.vars.get("group");
        if (!group.equals("picture") && !group.equals("logo")) throw new ApiError(404, "Unknown file group.");
        List<Request.Upload> ups = c.req.uploadsLike("files");
        if (ups.isEmpty()) throw Errors.one("files", "The files field is required.");
        for (Request.Upload u : ups) if (!isImage(u)) throw Errors.one("files", "Each file must be an image.");
        int max = MAX_PHOTOS;
        if (group.equals("picture") && l.pictures.size() + ups.size() > max) throw Errors.one("files", "You may upload at most " + max + " photos.");
        JsonArray out = new JsonArray();
        for (Request.Upload u : ups) {
            Store.StoredFile f = keep(u);
            Store.Pic p = new Store.Pic(f.id, group, f.path());
            if (group.equals("logo")) l.logo = p; else l.pictures.add(p);
            JsonObject j = store.fileJson(c.base, f);
            j.addProperty("group", group);
            j.addProperty("url", j.get("link").getAsString());
            out.add(j);
        }
        l.updatedAt = System.currentTimeMillis();
        return created(obj("files", out, "listing", store.listing(c.base, l, c.user(), false)));
    }

    private Reply stats(Call c) {
        Listing l = store.listings.get(c.id("id"));
        if (l == null) throw new ApiError(404, "Listing not found.");
        switch (c.vars.get("type")) {
            case "view": case "views": l.views++; break;
            case "phone": l.phoneViews++; break;
            case "whatsapp": l.whatsappViews++; break;
            default: throw new ApiError(404, "Unknown statistic.");
        }
        return ok(obj("views", l.views, "phone_number_views", l.phoneViews, "whatsapp_views", l.whatsappViews));
    }

    private Reply products(Call c) {
        Listing l = ownListing(c);
        User u = c.auth();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : store.products.values()) {
            boolean free = p.get("price").getAsDouble() == 0 && p.get("credits").getAsInt() == 0;
            if (free && l.statusId == Store.LIMIT_REACHED) continue;
            if (p.get("type").getAsInt() == 4 && l.statusId != Store.ACTIVE) continue;
            out.add(store.product(p));
        }
        return ok(obj("products", ApiServer.array(out), "listing_id", l.id)).meta("credits", creditsTotal(u));
    }

    // ---- enquiries -------------------------------------------------------------------------

    private Reply listingEnquiries(Call c) {
        Listing l = ownListing(c);
        List<JsonObject> out = store.enquiries.values().stream().filter(e -> e.listingId == l.id)
                .sorted(Comparator.comparingLong((Store.Enquiry e) -> e.updatedAt).reversed())
                .map(e -> store.enquiry(c.base, e)).collect(Collectors.toList());
        return paged(c, "enquiries", out);
    }

    private Reply sendEnquiry(Call c) {
        Listing l = visibleListing(c, c.id("id"));
        Errors err = new Errors();
        String name = c.req.value("name"), mail = c.req.value("user_email"), description = c.req.value("description");
        if (name == null) err.add("name", "The name field is required.");
        if (mail == null) err.add("user_email", "The user email field is required.");
        else if (!email(mail)) err.add("user_email", "The user email must be a valid email address.");
        if (description == null) err.add("description", "The description field is required.");
        String mobile = mobile(c, err, false);
        List<Request.Upload> cvs = c.req.uploadsLike("cvs");
        if (cvs.size() > 5) err.add("cvs", "You may attach at most 5 files.");
        for (Request.Upload u : cvs) if (u.data.length == 0) err.add("cvs", "The file " + u.filename + " is empty.");
        err.check();
        Store.Enquiry e = new Store.Enquiry();
        e.id = store.next("enquiry");
        e.listingId = l.id;
        e.ownerId = l.userId;
        User from = c.user();
        e.fromUserId = from == null ? null : from.id;
        e.name = name;
        e.email = mail;
        e.mobile = mobile;
        e.country = mobile == null ? null : country(c, mobile);
        e.description = description;
        e.updatedAt = System.currentTimeMillis();
        for (Request.Upload u : cvs) e.cvs.add(keep(u));
        store.enquiries.put(e.id, e);
        l.enquiryCount++;
        ApiServer.log("enquiry #" + e.id + " on listing " + l.id + " from " + name + " <" + mail + ">");
        return created(obj("enquiry", store.enquiry(c.base, e))).meta("message", "Your message has been sent to the advertiser.");
    }

    private Reply myEnquiries(Call c) {
        User u = c.auth();
        List<JsonObject> out = store.enquiries.values().stream().filter(e -> e.ownerId == u.id)
                .sorted(Comparator.comparingLong((Store.Enquiry e) -> e.updatedAt).reversed())
                .map(e -> store.enquiry(c.base, e)).collect(Collectors.toList());
        return paged(c, "enquiries", out);
    }

    private Reply deleteEnquiry(Call c) {
        User u = c.auth();
        Store.Enquiry e = store.enquiries.get(c.id("id"));
        if (e == null) throw new ApiError(404, "Enquiry not found.");
        if (e.ownerId != u.id) throw new ApiError(403, "This enquiry belongs to another user.");
        store.enquiries.remove(e.id);
        return ok(null).meta("message", "Enquiry deleted.");
    }

    // ---- favourites ------------------------------------------------------------------------

    private Reply favourites(Call c) {
        User u = c.auth();
        long now = System.currentTimeMillis();
        List<Listing> out = new ArrayList<>();
        for (Long id : u.favourites) {
            Listing l = store.listings.get(id);
            if (l != null && store.isLive(l, now)) out.add(0, l);
        }
        return paged(c, "favourites", render(c, out));
    }

    private Reply favourite(Call c, boolean add) {
        User u = c.auth();
        String id = c.req.value("listing_id");
        if (id == null) throw Errors.one("listing_id", "The listing id field is required.");
        if (!id.matches("\\d{1,18}")) throw Errors.one("listing_id", "The listing id must be a number.");
        long listingId = Long.parseLong(id);
        if (add) {
            if (!store.listings.containsKey(listingId)) throw new ApiError(404, "Listing not found.");
            u.favourites.remove(listingId);
            u.favourites.add(listingId);
        } else if (!u.favourites.remove(listingId) && !store.listings.containsKey(listingId)) {
            throw new ApiError(404, "Listing not found.");
        }
        return new Reply(add ? 201 : 200, obj("listing_id", listingId, "favourite_ids", new ArrayList<>(u.favourites)))
                .meta("message", add ? "Saved to your favourites." : "Removed from your favourites.");
    }

    // ---- saved searches --------------------------------------------------------------------

    private Reply savedSearches(Call c) {
        User u = c.auth();
        List<JsonObject> out = store.savedSearches.values().stream().filter(s -> s.userId == u.id)
                .sorted(Comparator.comparingLong((Store.SavedSearch s) -> s.createdAt).reversed())
                .map(store::savedSearch).collect(Collectors.toList());
        return paged(c, "saved_searches", out);
    }

    private Store.SavedSearch ownSearch(Call c) {
        User u = c.auth();
        Store.SavedSearch s = store.savedSearches.get(c.id("id"));
        if (s == null || s.userId != u.id) throw new ApiError(404, "Saved search not found.");
        return s;
    }

    /** Filters come as a "filters" object (JSON) or string, or else as the remaining plain keys. */
    private Reply saveSearch(Call c, Store.SavedSearch existing) {
        User u = c.auth();
        JsonObject filters = null;
        if (c.req.json != null && c.req.json.has("filters") && c.req.json.get("filters").isJsonObject()) {
            filters = c.req.json.getAsJsonObject("filters");
        } else if (c.req.value("filters") != null) {
            try {
                filters = JsonParser.parseString(c.req.value("filters")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw Errors.one("filters", "The filters must be a JSON object.");
            }
        } else {
            JsonObject rest = new JsonObject();
            c.req.body.forEach((k, v) -> {
                if (!Set.of("title", "details", "_method", "frequency").contains(k) && !v.isEmpty() && !v.get(0).isEmpty()) rest.addProperty(k, v.get(0));
            });
            if (rest.size() > 0) filters = rest;
        }
        if (filters == null && existing == null) throw Errors.one("filters", "At least one filter is required.");
        Store.SavedSearch s = existing;
        if (s == null) {
            s = new Store.SavedSearch();
            s.id = store.next("saved_search");
            s.userId = u.id;
            s.createdAt = System.currentTimeMillis();
        }
        if (filters != null) s.filters = filters;
        String title = c.req.value("title");
        if (title != null) s.title = title;
        if (s.title == null) {
            Category cat = s.filters.has("category") ? store.category(s.filters.get("category").getAsString()) : null;
            String q = s.filters.has("q") ? s.filters.get("q").getAsString() : null;
            s.title = q != null ? "\"" + q + "\"" + (cat != null ? " in " + cat.title : "") : cat != null ? cat.title : "All listings";
        }
        List<String> details = new ArrayList<>();
        s.filters.entrySet().forEach(e -> {
            if (!Set.of("q", "category", "page", "limit").contains(e.getKey())) details.add(e.getKey() + ": " + e.getValue().getAsString());
        });
        s.details = c.req.value("details") != null ? c.req.value("details") : String.join(", ", details);
        store.savedSearches.put(s.id, s);
        return new Reply(existing == null ? 201 : 200, obj("saved_search", store.savedSearch(s))).meta("message", "Saved search stored.");
    }

    // ---- chat ------------------------------------------------------------------------------

    private Reply threads(Call c) {
        User u = c.auth();
        String only = c.req.value("thread_id");
        List<JsonObject> out = store.threads.values().stream()
                .filter(t -> (t.buyerId == u.id || t.sellerId == u.id) && (only == null || only.equals(String.valueOf(t.id))))
                .sorted(Comparator.comparingLong((Store.Thread t) -> t.updatedAt).reversed())
                .map(t -> store.thread(c.base, t, u)).collect(Collectors.toList());
        return ok(obj("chat_threads", ApiServer.array(out)));
    }

    private Store.Thread ownThread(Call c, long id) {
        User u = c.auth();
        Store.Thread t = store.threads.get(id);
        if (t == null) throw new ApiError(404, "Conversation not found.");
        if (t.buyerId != u.id && t.sellerId != u.id) throw new ApiError(403, "This conversation belongs to other users.");
        return t;
    }

    private Reply messages(Call c) {
        User u = c.auth();
        Store.Thread t = ownThread(c, c.id("threadId"));
        long now = System.currentTimeMillis();
        List<Store.Message> all = store.messagesOf(t);
        List<JsonObject> out = all.stream().map(m -> store.message(c.base, m)).collect(Collectors.toList());
        all.stream().filter(m -> m.senderId != u.id && m.readAt == null).forEach(m -> m.readAt = now);
        return ok(obj("chat_messages", ApiServer.array(out), "chat_thread", store.thread(c.base, t, u)));
    }

    private Reply sendMessage(Call c) {
        User u = c.auth();
        String threadParam = c.vars.containsKey("threadId") ? c.vars.get("threadId") : c.req.value("thread_id");
        String text = c.req.value("message");
        List<Request.Upload> ups = c.req.uploadsLike("file");
        if (ups.isEmpty()) ups = c.req.uploadsLike("attachment");
        Errors err = new Errors();
        if (text == null && ups.isEmpty()) err.add("message", "The message field is required when no file is sent.");
        if (text != null && text.length() > 5000) err.add("message", "The message may not be greater than 5000 characters.");
        Store.Thread t = null;
        if (threadParam != null && !threadParam.equals("0")) {
            if (!threadParam.matches("\\d{1,18}")) throw new ApiError(404, "Conversation not found.");
            t = ownThread(c, Long.parseLong(threadParam));
        } else {
            String listingParam = c.req.value("listing_id");
            if (listingParam == null) {
                err.add("listing_id", "The listing id field is required when no thread id is sent.");
            } else {
                if (!listingParam.matches("\\d{1,18}")) throw new ApiError(404, "Listing not found.");
                Listing l = visibleListing(c, Long.parseLong(listingParam));
                if (l.userId == u.id) err.add("listing_id", "You cannot send a message about your own ad.");
                else {
                    for (Store.Thread x : store.threads.values()) if (x.listingId == l.id && x.buyerId == u.id) t = x;
                    if (t == null) { // stored below, once the message is valid
                        t = new Store.Thread();
                        t.id = store.next("thread");
                        t.listingId = l.id;
                        t.buyerId = u.id;
                        t.sellerId = l.userId;
                    }
                }
            }
        }
        err.check();
        Store.Message m = new Store.Message();
        m.id = store.next("message");
        m.threadId = t.id;
        m.senderId = u.id;
        m.message = text;
        m.createdAt = System.currentTimeMillis();
        if (!ups.isEmpty()) m.attachment = keep(ups.get(0));
        store.threads.put(t.id, t);
        store.messages.put(m.id, m);
        t.updatedAt = m.createdAt;
        ApiServer.log("chat message #" + m.id + " in thread " + t.id + " from user " + u.id);
        return created(obj("chat_message", store.message(c.base, m), "chat_thread", store.thread(c.base, t, u)));
    }

    // ---- payments --------------------------------------------------------------------------

    private Order newOrder(User u, String kind, double amount, String title) {
        Order o = new Order();
        o.id = store.next("order");
        o.userId = u.id;
        o.kind = kind;
        o.amount = amount;
        o.title = title;
        o.createdAt = System.currentTimeMillis();
        o.message = "Awaiting payment.";
        store.orders.put(o.id, o);
        return o;
    }

    private Reply checkoutBundle(Call c) {
        User u = c.auth();
        String id = c.req.value("id");
        if (id == null) throw Errors.one("id", "The id field is required.");
        JsonObject bundle = id.matches("\\d{1,18}") ? store.creditBundles.get(Long.parseLong(id)) : null;
        if (bundle == null) throw new ApiError(404, "Credit bundle not found.");
        Order o = newOrder(u, "credit_bundle", bundle.get("price").getAsDouble(), bundle.get("credits").getAsInt() + " credits");
        o.bundleId = bundle.get("id").getAsLong();
        o.credits = bundle.get("credits").getAsInt();
        return created(obj("order", store.order(c.base, o)));
    }

    private Reply checkoutCredits(Call c) {
        User u = c.auth();
        String amount = c.req.value("amount");
        if (amount == null) throw Errors.one("amount", "The amount field is required.");
        if (!amount.matches("\\d{1,6}") || Integer.parseInt(amount) < 1) throw Errors.one("amount", "The amount must be a whole number of at least 1.");
        int credits = Integer.parseInt(amount);
        if (credits > 10000) throw Errors.one("amount", "The amount may not be greater than 10000.");
        double unit = store.config.has("credit_price") ? store.config.get("credit_price").getAsDouble() : 100;
        Order o = newOrder(u, "credits", credits * unit, credits + " credits");
        o.credits = credits;
        return created(obj("order", store.order(c.base, o)));
    }

    private Reply checkoutProduct(Call c) {
        User u = c.auth();
        Errors err = new Errors();
        String listingId = c.req.value("listing_id"), productId = c.req.value("product_id");
        if (listingId == null) err.add("listing_id", "The listing id field is required.");
        if (productId == null) err.add("product_id", "The product id field is required.");
        err.check();
        Listing l = listingId.matches("\\d{1,18}") ? store.listings.get(Long.parseLong(listingId)) : null;
        if (l == null) throw new ApiError(404, "Listing not found.");
        if (l.userId != u.id) throw new ApiError(403, "This listing belongs to another user.");
        JsonObject p = productId.matches("\\d{1,18}") ? store.products.get(Long.parseLong(productId)) : null;
        if (p == null) throw new ApiError(404, "Product not found.");
        double price = p.get("price").getAsDouble();
        int credits = p.get("credits").getAsInt();
        String method = c.req.value("payment_method");
        boolean creditsOnly = store.config.has("credits_only") && store.config.get("credits_only").getAsBoolean();
        Order o;
        if (price == 0 && credits == 0) {
            if (l.statusId == Store.LIMIT_REACHED) {
                throw Errors.one("product_id", "The free product is not available: you have reached the free ad limit for this category.");
            }
            o = newOrder(u, "product", 0, p.get("display_title").getAsString());
            o.paymentMethod = "free";
        } else if (credits > 0 && ("credits".equals(method) || creditsOnly || (method == null && u.totalCredits() >= credits))) {
            if (u.totalCredits() < credits && creditsOnly) {
                // No order: the app reads a reply without an order id as "not enough credits".
                return ok(obj("order", new JsonObject())).meta("credits", creditsTotal(u)).meta("message", "You do not have enough credits for this product.");
            }
            if (u.totalCredits() < credits) throw Errors.one("credits", "You do not have enough credits for this product.");
            o = newOrder(u, "product", 0, p.get("display_title").getAsString());
            o.paymentMethod = "credits";
            o.credits = credits;
            int left = credits;
            for (String type : List.of("upgrade", "listing", "bought")) {
                int take = Math.min(left, u.credits.get(type));
                u.credits.put(type, u.credits.get(type) - take);
                left -= take;
            }
        } else if (price > 0) {
            o = newOrder(u, "product", price, p.get("display_title").getAsString());
            o.listingId = l.id;
            o.productId = p.get("id").getAsLong();
            return created(obj("order", store.order(c.base, o))).meta("credits", creditsTotal(u));
        } else {
            throw Errors.one("credits", "You do not have enough credits for this product.");
        }
        o.listingId = l.id;
        o.productId = p.get("id").getAsLong();
        fulfil(store, o);
        o.status = "completed";
        return created(obj("order", store.order(c.base, o), "listing", store.listing(c.base, l, u, false)))
                .meta("credits", creditsTotal(u)).meta("message", o.message);
    }

    /** Grants what an order bought. Called for free/credit purchases, and only by the tests' PaidOrders (src/test) for a paid one. */
    static void fulfil(Store store, Order o) {
        o.status = "paid";
        o.message = o.amount > 0 ? "Payment received." : "Your order is complete.";
        if ("product".equals(o.kind)) {
            Listing l = store.listings.get(o.listingId);
            JsonObject p = store.products.get(o.productId);
            if (l == null || p == null) return;
            long now = System.currentTimeMillis();
            if (l.statusId == Store.DRAFT || l.statusId == Store.LIMIT_REACHED || l.statusId == Store.EXPIRED
                    || (l.statusId == Store.ACTIVE && l.expiresAt <= now)) {
                l.statusId = Store.ACTIVE;
                l.expiresAt = now + store.lifetimeDays() * Store.DAY;
            }
            switch (p.get("type").getAsInt()) {
                case 2: if (!"gold".equals(l.priority)) l.priority = "silver"; break;
                case 3: l.priority = "gold"; break;
                case 4: l.updatedAt = now; break;
                default:
            }
        } else {
            User u = store.users.get(o.userId);
            if (u != null) u.credits.merge("bought", o.credits, Integer::sum);
        }
    }

    private Reply checkoutSuccess(Call c) {
        User u = c.auth();
        String id = null;
        for (String key : List.of("order_id", "id", "order", "reference")) if (id == null) id = c.req.value(key);
        if (id == null) throw Errors.one("order_id", "The order id field is required.");
        Order o = id.matches("\\d{1,18}") ? store.orders.get(Long.parseLong(id)) : null;
        if (o == null || o.userId != u.id) throw new ApiError(404, "Order not found.");
        if ("paid".equals(o.status)) {
            o.status = "completed";
            o.message = "Thank you, your payment has been received.";
        } else if ("pending".equals(o.status)) {
            o.message = "Payment has not been completed.";
        }
        JsonObject data = obj("order", store.order(c.base, o));
        if (o.listingId != null && store.listings.containsKey(o.listingId)) {
            data.add("listing", store.listing(c.base, store.listings.get(o.listingId), u, false));
        }
        return ok(data).meta("credits", creditsTotal(u)).meta("message", o.message);
    }

    private Reply orders(Call c) {
        User u = c.auth();
        List<JsonObject> out = store.orders.values().stream().filter(o -> o.userId == u.id)
                .sorted(Comparator.comparingLong((Order o) -> o.id).reversed())
                .map(o -> store.order(c.base, o)).collect(Collectors.toList());
        return paged(c, "orders", out);
    }

    // ---- deals -----------------------------------------------------------------------------

    private Store.Deal findDeal(Call c) {
        User u = c.auth();
        long id = c.id("id");
        for (Listing l : store.listings.values()) {
            for (Store.Deal d : l.deals) {
                if (d.id == id) {
                    if (l.userId != u.id) throw new ApiError(403, "This deal belongs to another user.");
                    return d;
                }
            }
        }
        throw new ApiError(404, "Deal not found.");
    }

    private Reply saveDeal(Call c, Store.Deal existing) {
        User u = c.auth();
        Errors err = new Errors();
        String listingParam = c.req.value("listing_id");
        Listing l;
        if (existing != null) {
            l = store.listings.get(existing.listingId);
        } else {
            if (listingParam == null) throw Errors.one("listing_id", "The listing id field is required.");
            l = listingParam.matches("\\d{1,18}") ? store.listings.get(Long.parseLong(listingParam)) : null;
            if (l == null) throw new ApiError(404, "Listing not found.");
            if (l.userId != u.id) throw new ApiError(403, "This listing belongs to another user.");
        }
        LocalDate start = date(c, err, "start_at", existing == null ? null : existing.start);
        LocalDate end = date(c, err, "end_at", existing == null ? null : existing.end);
        String priceParam = c.req.value("price");
        Double price = priceParam == null ? (existing == null ? null : existing.price) : Store.number(priceParam);
        if (price == null) err.add("price", priceParam == null ? "The price field is required." : "The price must be a number.");
        else if (price <= 0) err.add("price", "The price must be greater than 0.");
        else if (l.price() != null && price >= l.price()) err.add("price", "The deal price must be lower than the ad price (" + store.money(l.price()) + ").");
        if (start != null && end != null) {
            if (end.isBefore(start)) err.add("end_at", "The end date must be on or after the start date.");
            if (end.isBefore(LocalDate.now())) err.add("end_at", "The end date may not be in the past.");
            for (Store.Deal d : l.deals) {
                if (d != existing && !end.isBefore(d.start) && !start.isAfter(d.end)) err.add("start_at", "Another deal on this ad overlaps these dates.");
            }
        }
        err.check();
        Store.Deal d = existing;
        if (d == null) {
            d = new Store.Deal();
            d.id = store.next("deal");
            d.listingId = l.id;
            l.deals.add(d);
        }
        d.start = start;
        d.end = end;
        d.price = price;
        return new Reply(existing == null ? 201 : 200, obj("deal", store.deal(l, d), "listing", store.listing(c.base, l, u, false)))
                .meta("message", "Deal saved.");
    }

    private static LocalDate date(Call c, Errors err, String key, LocalDate fallback) {
        String v = c.req.value(key);
        if (v == null) {
            if (fallback == null) err.add(key, "The " + key.replace('_', ' ') + " field is required.");
            return fallback;
        }
        try {
            return LocalDate.parse(v);
        } catch (DateTimeParseException e) {
            err.add(key, "The " + key.replace('_', ' ') + " does not match the format yyyy-mm-dd.");
            return null;
        }
    }

    private Reply deleteDeal(Call c) {
        Store.Deal d = findDeal(c);
        Listing l = store.listings.get(d.listingId);
        l.deals.remove(d);
        return ok(obj("listing", store.listing(c.base, l, c.user(), false))).meta("message", "Deal deleted.");
    }
}
