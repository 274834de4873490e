// Stand-in for the app's REST server (not the real one), written from the app's callers
// (the fromApi methods under africa.roam.horizontal.objects show the JSON keys read).
// This file holds the in-memory state, loads seed.json and renders entities as the app reads them.
package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** All server state, kept in memory. Callers synchronize on the store. */
final class Store {

    static final long DAY = 24L * 3600 * 1000;
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final String[] DENSITIES = {"ldpi", "mdpi", "hdpi", "xhdpi", "xxhdpi", "xxxhdpi"};
    /** Listing status ids as the app's ListingStatus enum numbers them. */
    static final int ACTIVE = 1, TO_APPROVE = 2, BLOCKED = 3, FOLLOW_UP = 4, DRAFT = 5, DELETED = 6, DISABLED = 7,
            EXPIRED = 8, LIMIT_REACHED = 10, REJECTED = 11;

    // ---- entities --------------------------------------------------------------------------

    static final class Category {
        long id;
        String slug, title;
        Category parent;
        final List<Category> children = new ArrayList<>();
        final List<JsonObject> fields = new ArrayList<>();
        JsonArray filters = new JsonArray();
        JsonObject appIcon;
        boolean business;
        int listingLimit;
        List<String> enquiryMethods = new ArrayList<>(), keywords = new ArrayList<>();

        boolean isLeaf() { return children.isEmpty(); }

        List<Category> path() {
            List<Category> out = new ArrayList<>();
            for (Category c = this; c != null; c = c.parent) out.add(0, c);
            return out;
        }

        boolean within(Category other) {
            for (Category c = this; c != null; c = c.parent) if (c == other) return true;
            return false;
        }
    }

    static final class Location {
        long id;
        String slug, title;
        Location parent;
        final List<Location> children = new ArrayList<>();

        boolean within(Location other) {
            for (Location l = this; l != null; l = l.parent) if (l == other) return true;
            return false;
        }
    }

    static final class User {
        long id;
        String mobile, country, password, name, userName, firstName, lastName, email;
        boolean mobileVerified, emailVerified;
        Long locationId;
        String deliveryOffered, deliveryDetails;
        Long avatarFileId;
        String avatarPath; // seed users: an /images/ path
        long createdAt;
        final Set<String> socialTokens = new LinkedHashSet<>();
        final Map<String, Integer> credits = new LinkedHashMap<>();
        {
            credits.put("bought", 0);
            credits.put("listing", 0);
            credits.put("upgrade", 0);
        }
        final Set<Long> favourites = new LinkedHashSet<>();
        String verifyCode, resetCode;

        String displayName() {
            if (name != null && !name.isBlank()) return name;
            if (userName != null && !userName.isBlank()) return userName;
            String full = ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
            return full.isEmpty() ? "User " + id : full;
        }

        int totalCredits() { return credits.values().stream().mapToInt(Integer::intValue).sum(); }
    }

    static final class Pic {
        long id;
        String group, path;
        Pic(long id, String group, String path) { this.id = id; this.group = group; this.path = path; }
    }

    static final class Doc {
        long id;
        String lookupKey, name, path;
    }

    static final class Phone {
        long id;
        String number, country;
    }

    static final class Deal {
        long id, listingId;
        double price;
        LocalDate start, end;
    }

    static final class Listing {
        long id, userId, categoryId;
        int statusId = ACTIVE;
        boolean business;
        Long businessId;
        String priority = "default";
        final Map<String, Object> props = new LinkedHashMap<>();
        final List<Pic> pictures = new ArrayList<>();
        Pic logo;
        final List<Doc> documents = new ArrayList<>();
        final List<Phone> phones = new ArrayList<>();
        final List<Deal> deals = new ArrayList<>();
        long createdAt, updatedAt, expiresAt;
        int views, phoneViews, whatsappViews, enquiryCount;
        JsonArray theatres = new JsonArray(), schedules = new JsonArray(); // movies: theatre ad ids, show times

        String title() { return str(props.get("title")); }

        Double price() { return number(str(props.get("price"))); }
    }

    static final class StoredFile {
        long id;
        String name, mime;
        byte[] data;

        String path() { return "/files/" + id + "/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20"); }
    }

    static final class Order {
        long id, userId;
        String kind;            // credit_bundle | credits | product
        Long listingId, productId, bundleId;
        int credits;
        double amount;
        String status = "pending", paymentMethod = "card", title, message;
        long createdAt;
    }

    static final class Device {
        long id, userId;
        String manufacturer, model, os, osVersion, instanceId;
    }

    static final class Enquiry {
        long id, listingId, ownerId, updatedAt;
        Long fromUserId;
        String name, email, mobile, country, description;
        final List<StoredFile> cvs = new ArrayList<>();
    }

    static final class Thread {
        long id, listingId, buyerId, sellerId, updatedAt;
    }

    static final class Message {
        long id, threadId, senderId, createdAt;
        Long readAt;
        String message;
        StoredFile attachment;
    }

    static final class SavedSearch {
        long id, userId, createdAt;
        String title, details;
        JsonObject filters = new JsonObject();
    }

    // ---- state -----------------------------------------------------------------------------

    final Gson gson = new Gson();
    JsonObject config = new JsonObject();
    final List<Category> rootCategories = new ArrayList<>();
    final Map<Long, Category> categories = new LinkedHashMap<>();
    final Map<String, Category> categoriesBySlug = new HashMap<>();
    final List<Location> rootLocations = new ArrayList<>();
    final Map<Long, Location> locations = new LinkedHashMap<>();
    final Set<String> fieldNames = new LinkedHashSet<>();
    JsonArray sortOrders = new JsonArray(), propertyOptions = new JsonArray(), heroBanners = new JsonArray(), sponsors = new JsonArray();
    final Map<Long, JsonObject> products = new LinkedHashMap<>(), creditBundles = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Listing> listings = new LinkedHashMap<>();
    final Map<Long, StoredFile> files = new HashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, Device> devices = new LinkedHashMap<>();
    final Map<Long, Enquiry> enquiries = new LinkedHashMap<>();
    final Map<Long, Thread> threads = new LinkedHashMap<>();
    final Map<Long, Message> messages = new LinkedHashMap<>();
    final Map<Long, SavedSearch> savedSearches = new LinkedHashMap<>();
    final List<JsonObject> contactMessages = new ArrayList<>();
    private final Map<String, Long> sequences = new HashMap<>();

    long next(String kind) {
        return sequences.merge(kind, 1L, Long::sum);
    }

    private void seen(String kind, long id) {
        sequences.merge(kind, id, Math::max);
    }

    // ---- seed ------------------------------------------------------------------------------

    void load(Path seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(Files.readString(seedFile, StandardCharsets.UTF_8)).getAsJsonObject();
        long now = System.currentTimeMillis();
        config = seed.getAsJsonObject("config");
        JsonObject shared = seed.has("fields") ? seed.getAsJsonObject("fields") : new JsonObject();
        for (JsonElement c : seed.getAsJsonArray("categories")) addCategory(c.getAsJsonObject(), null, shared);
        for (JsonElement l : seed.getAsJsonArray("locations")) addLocation(l.getAsJsonObject(), null);
        sortOrders = seed.getAsJsonArray("sort_orders");
        propertyOptions = seed.getAsJsonArray("property_options");
        heroBanners = seed.getAsJsonArray("hero_banners");
        sponsors = seed.getAsJsonArray("category_sponsors");
        for (JsonElement p : seed.getAsJsonArray("products")) products.put(p.getAsJsonObject().get("id").getAsLong(), p.getAsJsonObject());
        for (JsonElement b : seed.getAsJsonArray("credit_bundles")) creditBundles.put(b.getAsJsonObject().get("id").getAsLong(), b.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = o.get("id").getAsLong();
            seen("user", u.id);
            u.name = s(o, "name");
            u.userName = s(o, "user_name");
            u.email = s(o, "email");
            u.mobile = s(o, "mobile_number");
            u.country = s(o, "mobile_number_country");
            u.password = s(o, "password");
            u.mobileVerified = o.has("mobile_number_verified") && o.get("mobile_number_verified").getAsBoolean();
            u.emailVerified = o.has("email_verified") && o.get("email_verified").getAsBoolean();
            u.locationId = o.has("location_id") ? o.get("location_id").getAsLong() : null;
            u.deliveryOffered = s(o, "delivery_offered");
            u.deliveryDetails = s(o, "delivery_details");
            u.avatarPath = s(o, "avatar");
            u.createdAt = now - (o.has("age_days") ? o.get("age_days").getAsLong() : 0) * DAY;
            users.put(u.id, u);
        }
        for (JsonElement e : seed.getAsJsonArray("listings")) {
            JsonObject o = e.getAsJsonObject();
            Listing l = new Listing();
            l.id = o.get("id").getAsLong();
            seen("listing", l.id);
            l.userId = o.get("user_id").getAsLong();
            l.categoryId = o.get("category_id").getAsLong();
            l.statusId = o.has("status_id") ? o.get("status_id").getAsInt() : ACTIVE;
            l.business = o.has("is_business") && o.get("is_business").getAsBoolean();
            l.businessId = o.has("business_id") ? o.get("business_id").getAsLong() : null;
            l.priority = o.has("priority") ? o.get("priority").getAsString() : "default";
            for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("properties").entrySet()) {
                if (p.getValue().isJsonArray()) {
                    List<String> values = new ArrayList<>();
                    p.getValue().getAsJsonArray().forEach(v -> values.add(v.getAsString()));
                    l.props.put(p.getKey(), values);
                } else {
                    l.props.put(p.getKey(), p.getValue().getAsString());
                }
            }
            for (JsonElement img : o.getAsJsonArray("images")) l.pictures.add(new Pic(next("file"), "picture", img.getAsString()));
            if (o.has("logo")) l.logo = new Pic(next("file"), "logo", o.get("logo").getAsString());
            if (o.has("theatres")) l.theatres = o.getAsJsonArray("theatres");
            if (o.has("schedules")) l.schedules = o.getAsJsonArray("schedules");
            if (o.has("contacts")) {
                for (JsonElement c : o.getAsJsonArray("contacts")) {
                    Phone ph = new Phone();
                    ph.id = next("phone");
                    ph.number = c.getAsString();
                    ph.country = "KE";
                    l.phones.add(ph);
                }
            }
            l.createdAt = now - (o.has("age_days") ? o.get("age_days").getAsLong() : 0) * DAY;
            l.updatedAt = l.createdAt;
            l.expiresAt = now + lifetimeDays() * DAY; // seed ads start with a full lifetime
            listings.put(l.id, l);
        }
    }

    private void addCategory(JsonObject o, Category parent, JsonObject shared) {
        Category c = new Category();
        c.id = o.get("id").getAsLong();
        c.slug = o.get("slug").getAsString();
        c.title = o.get("title").getAsString();
        c.parent = parent;
        c.appIcon = o.has("appIcon") ? o.getAsJsonObject("appIcon") : (parent != null ? parent.appIcon : null);
        c.business = o.has("is_business") ? o.get("is_business").getAsBoolean() : parent != null && parent.business;
        c.listingLimit = o.has("listing_limit") ? o.get("listing_limit").getAsInt() : 0;
        if (o.has("enquiry_methods")) o.getAsJsonArray("enquiry_methods").forEach(v -> c.enquiryMethods.add(v.getAsString()));
        if (o.has("keywords")) o.getAsJsonArray("keywords").forEach(v -> c.keywords.add(v.getAsString()));
        if (o.has("filters")) c.filters = o.getAsJsonArray("filters");
        if (o.has("fields")) {
            for (JsonElement f : o.getAsJsonArray("fields")) {
                JsonObject field;
                if (f.isJsonPrimitive()) {
                    field = shared.getAsJsonObject(f.getAsString()).deepCopy();
                    field.addProperty("name", f.getAsString());
                } else {
                    field = f.getAsJsonObject().deepCopy();
                }
                field.addProperty("id", field.get("name").getAsString());
                fieldNames.add(field.get("name").getAsString());
                c.fields.add(field);
            }
        }
        categories.put(c.id, c);
        categoriesBySlug.put(c.slug, c);
        if (parent == null) rootCategories.add(c); else parent.children.add(c);
        if (o.has("children")) for (JsonElement ch : o.getAsJsonArray("children")) addCategory(ch.getAsJsonObject(), c, shared);
    }

    private void addLocation(JsonObject o, Location parent) {
        Location l = new Location();
        l.id = o.get("id").getAsLong();
        l.slug = o.get("slug").getAsString();
        l.title = o.get("title").getAsString();
        l.parent = parent;
        locations.put(l.id, l);
        if (parent == null) rootLocations.add(l); else parent.children.add(l);
        if (o.has("children")) for (JsonElement ch : o.getAsJsonArray("children")) addLocation(ch.getAsJsonObject(), l);
    }

    // ---- lookups ---------------------------------------------------------------------------

    Category category(String idOrSlug) {
        if (idOrSlug == null) return null;
        Category c = categoriesBySlug.get(idOrSlug);
        if (c == null && idOrSlug.matches("\\d+")) c = categories.get(Long.parseLong(idOrSlug));
        return c;
    }

    /** Listing fields of a category; a parent category offers the fields of its children (first wins). */
    List<JsonObject> fieldsOf(Category c) {
        if (c.isLeaf()) return c.fields;
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (Category child : c.children) for (JsonObject f : fieldsOf(child)) byName.putIfAbsent(f.get("name").getAsString(), f);
        return new ArrayList<>(byName.values());
    }

    JsonArray filtersOf(Category c) {
        if (c.isLeaf()) return c.filters;
        Map<String, JsonElement> byProperty = new LinkedHashMap<>();
        for (JsonElement f : c.filters) byProperty.putIfAbsent(f.getAsJsonObject().get("property").getAsString(), f);
        for (Category child : c.children) {
            for (JsonElement f : filtersOf(child)) byProperty.putIfAbsent(f.getAsJsonObject().get("property").getAsString(), f);
        }
        JsonArray out = new JsonArray();
        byProperty.values().forEach(out::add);
        return out;
    }

    JsonObject field(Category c, String name) {
        for (JsonObject f : fieldsOf(c)) if (f.get("name").getAsString().equals(name)) return f;
        return null;
    }

    User userByMobile(String e164) {
        for (User u : users.values()) if (e164 != null && e164.equals(u.mobile)) return u;
        return null;
    }

    User userBySocial(String token) {
        for (User u : users.values()) if (u.socialTokens.contains(token)) return u;
        return null;
    }

    int lifetimeDays() {
        return config.has("listing_lifetime_days") ? config.get("listing_lifetime_days").getAsInt() : 30;
    }

    String currency() {
        return config.has("currency") ? config.get("currency").getAsString() : "KSh";
    }

    boolean isLive(Listing l, long now) {
        return l.statusId == ACTIVE && l.expiresAt > now;
    }

    // ---- rendering -------------------------------------------------------------------------

    static String stamp(long millis) {
        return STAMP.format(Instant.ofEpochMilli(millis));
    }

    String url(String base, String path) {
        return path == null ? null : path.startsWith("/") ? base + path : path;
    }

    JsonObject densities(String base, String path) {
        JsonObject o = new JsonObject();
        if (path != null) for (String d : DENSITIES) o.addProperty(d, url(base, path));
        return o;
    }

    /** Copies a seed object, turning every string that starts with "/" into a url on this server. */
    JsonElement absolute(String base, JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/")) {
            return new JsonPrimitive(base + e.getAsString());
        } else if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> o.add(en.getKey(), absolute(base, en.getValue())));
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(v -> a.add(absolute(base, v)));
            return a;
        }
        return e;
    }

    JsonObject credits(User u, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id * 10 + List.of("bought", "listing", "upgrade").indexOf(type) + 1);
        o.addProperty("credits", u.credits.getOrDefault(type, 0));
        o.addProperty("credit_type", type);
        return o;
    }

    /** The user as the app's User.fromApi reads it. Private details only for the user themself. */
    JsonObject user(String base, User u, boolean self) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.displayName());
        o.addProperty("user_name", u.userName);
        o.addProperty("firstname", u.firstName);
        o.addProperty("lastname", u.lastName);
        o.addProperty("created_at", stamp(u.createdAt));
        o.add("avatars", densities(base, u.avatarFileId != null && files.containsKey(u.avatarFileId) ? files.get(u.avatarFileId).path() : u.avatarPath));
        JsonObject verified = new JsonObject();
        verified.addProperty("phone", u.mobileVerified);
        verified.addProperty("email", u.emailVerified);
        o.add("verified_services", verified);
        o.addProperty("location_id", u.locationId);
        o.addProperty("location_title", u.locationId != null && locations.containsKey(u.locationId) ? locations.get(u.locationId).title : null);
        if (self) {
            o.addProperty("email", u.email);
            o.addProperty("mobile_number", u.mobile);
            o.addProperty("mobile_number_country", u.country);
            o.addProperty("mobile_number_verified", u.mobileVerified);
            o.addProperty("email_verified", u.emailVerified);
            o.addProperty("has_device", devices.values().stream().anyMatch(d -> d.userId == u.id));
            o.addProperty("firebase_uid", "stub-" + u.id);
            JsonObject cr = credits(u, "bought");
            cr.addProperty("credits", u.totalCredits());
            o.add("credits", cr);
            JsonObject props = new JsonObject();
            props.addProperty("delivery-offered", u.deliveryOffered);
            props.addProperty("delivery-details", u.deliveryDetails);
            o.add("properties", props);
        }
        return o;
    }

    JsonObject location(Location l) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("name", l.title);
        o.addProperty("slug", l.slug);
        o.addProperty("title", l.title);
        o.addProperty("parent_id", l.parent == null ? 0 : l.parent.id);
        JsonArray children = new JsonArray();
        l.children.forEach(ch -> children.add(location(ch)));
        o.add("children", children);
        return o;
    }

    JsonArray locationTree() {
        JsonArray a = new JsonArray();
        rootLocations.forEach(l -> a.add(location(l)));
        return a;
    }

    JsonObject category(Category c, boolean withChildren) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("slug", c.slug);
        o.addProperty("title", c.title);
        o.addProperty("display_title", c.parent == null ? c.title : c.title + " in " + c.parent.title);
        o.addProperty("parent_id", c.parent == null ? 0 : c.parent.id);
        // Every category: the app's create lists drop a category that is not creatable with its whole subtree.
        o.addProperty("is_creatable", true);
        o.addProperty("is_business", c.business);
        if (c.appIcon != null) o.add("appIcon", c.appIcon);
        JsonArray slugs = new JsonArray();
        c.path().forEach(p -> slugs.add(p.slug));
        o.add("slugs", slugs);
        o.add("filters", filtersOf(c));
        o.add("sort_orders", sortOrders);
        if (withChildren) {
            JsonArray children = new JsonArray();
            c.children.forEach(ch -> children.add(category(ch, true)));
            o.add("children", children);
        }
        return o;
    }

    /** A listing field as Field.fromApi reads it; the location tree is filled in where asked. */
    JsonObject fieldJson(JsonObject f) {
        JsonObject o = f.deepCopy();
        JsonElement from = o.remove("options_from");
        if (from != null && "locations".equals(from.getAsString())) o.add("options", locationTree());
        o.addProperty("display", true);
        if (!o.has("required")) o.addProperty("required", false);
        return o;
    }

    JsonObject product(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.addProperty("parent_id", 0);
        o.addProperty("rendered_price", money(p.get("price").getAsDouble()));
        return o;
    }

    String money(double amount) {
        DecimalFormat f = new DecimalFormat(amount == Math.rint(amount) ? "#,##0" : "#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return currency() + " " + f.format(amount);
    }

    JsonObject deal(Listing l, Deal d) {
        JsonObject o = new JsonObject();
        LocalDate today = LocalDate.now();
        Double price = l.price();
        o.addProperty("deal_id", d.id);
        o.addProperty("deal_price", d.price);
        o.addProperty("deal_discount", price == null || price == 0 ? 0 : Math.round((1 - d.price / price) * 1000) / 10.0);
        o.addProperty("deal_status", today.isBefore(d.start) ? "pending" : today.isAfter(d.end) ? "expired" : "active");
        o.addProperty("deal_starts_at", d.start.toString());
        o.addProperty("deal_ends_at", d.end.toString());
        return o;
    }

    /** Display value of one property for the "titles" list. */
    private JsonElement display(JsonObject field, Object value) {
        String type = field.has("type") ? field.get("type").getAsString() : "text";
        if (value instanceof List) {
            JsonArray a = new JsonArray();
            for (Object v : (List<?>) value) a.add(optionTitle(field, String.valueOf(v)));
            return a;
        }
        String v = String.valueOf(value);
        switch (type) {
            case "select": return new JsonPrimitive(optionTitle(field, v));
            case "select_tree": {
                Location l = v.matches("\\d+") ? locations.get(Long.parseLong(v)) : null;
                return new JsonPrimitive(l == null ? v : l.title);
            }
            case "checkbox": return new JsonPrimitive("true".equals(v) ? "Yes" : "No");
            case "number": case "int": case "float": {
                String unit = field.has("unit") ? field.get("unit").getAsString() : "";
                if (unit.isEmpty()) return new JsonPrimitive(v);
                return new JsonPrimitive("suffix".equals(s(field, "unit_position")) ? v + " " + unit : unit + " " + v);
            }
            default: return new JsonPrimitive(v);
        }
    }

    private String optionTitle(JsonObject field, String id) {
        if (field.has("options") && field.get("options").isJsonObject() && field.getAsJsonObject("options").has(id)) {
            return field.getAsJsonObject("options").get(id).getAsString();
        }
        for (JsonElement o : propertyOptions) {
            if (o.getAsJsonObject().get("slug").getAsString().equals(id)) return o.getAsJsonObject().get("title").getAsString();
        }
        return id;
    }

    JsonObject listing(String base, Listing l, User viewer, boolean schedules) {
        Category c = categories.get(l.categoryId);
        User owner = users.get(l.userId);
        JsonObject o = new JsonObject();
        String title = l.title() == null ? "" : l.title();
        String slug = title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
        o.addProperty("id", l.id);
        o.addProperty("slug", slug.isEmpty() ? String.valueOf(l.id) : slug);
        o.addProperty("title", title);
        o.addProperty("description", str(l.props.get("description")));
        Double price = l.price();
        o.addProperty("price", price);
        o.addProperty("rendered_price", price == null ? "Contact for price" : money(price));
        o.addProperty("url", base + "/listings/" + l.id + (slug.isEmpty() ? "" : "-" + slug));
        JsonArray images = new JsonArray(), fileList = new JsonArray();
        for (Pic p : l.pictures) {
            images.add(url(base, p.path));
            fileList.add(picJson(base, l, p));
        }
        if (l.logo != null) fileList.add(picJson(base, l, l.logo));
        o.add("images", images);
        o.add("files", fileList);
        o.addProperty("primary_image", l.pictures.isEmpty() ? null : url(base, l.pictures.get(0).path));
        o.addProperty("logo", l.logo == null ? null : url(base, l.logo.path));
        o.addProperty("created_at", stamp(l.createdAt));
        o.addProperty("updated_at", stamp(l.updatedAt));
        o.addProperty("expires_at", stamp(l.expiresAt));
        o.addProperty("priority", l.priority);
        o.addProperty("is_premium", "gold".equals(l.priority) || "silver".equals(l.priority));
        o.addProperty("is_premium_plus", "gold".equals(l.priority));
        o.addProperty("is_verified_seller", owner != null && owner.mobileVerified);
        o.addProperty("is_seller_business", owner != null && listings.values().stream().anyMatch(x -> x.userId == l.userId && x.business));
        o.addProperty("is_seller_premium_business", owner != null && listings.values().stream().anyMatch(x -> x.userId == l.userId && x.business && "gold".equals(x.priority)));
        o.addProperty("is_business", l.business);
        o.addProperty("business_id", l.businessId == null ? 0 : l.businessId);
        o.addProperty("status_id", l.statusId);
        o.addProperty("seller_name", owner == null ? null : owner.displayName());
        o.add("user", owner == null ? new JsonObject() : user(base, owner, false));
        if (owner != null) o.getAsJsonObject("user").addProperty("mobile_number", owner.mobile); // the app's WhatsApp link reads it
        if (owner != null && viewer != null && viewer.id == owner.id) {
            o.getAsJsonObject("user").add("credits", user(base, owner, true).get("credits"));
        }
        JsonObject cat = new JsonObject();
        if (c != null) {
            cat.addProperty("id", c.id);
            cat.addProperty("slug", c.slug);
            cat.addProperty("title", c.title);
            JsonArray slugs = new JsonArray();
            c.path().forEach(p -> slugs.add(p.slug));
            cat.add("slugs", slugs);
        }
        o.add("category", cat);
        String locationId = str(l.props.get("location_id"));
        Location loc = locationId != null && locationId.matches("\\d+") ? locations.get(Long.parseLong(locationId)) : null;
        if (loc != null) {
            JsonObject lo = new JsonObject();
            lo.addProperty("location_id", String.valueOf(loc.id));
            lo.addProperty("area", loc.title);
            lo.addProperty("location_slug", loc.slug);
            lo.addProperty("region_slug", (loc.parent == null ? loc : loc.parent).slug);
            o.add("location", lo);
        }
        JsonObject contacts = new JsonObject();
        JsonArray phones = new JsonArray();
        for (Phone ph : l.phones) {
            JsonObject p = new JsonObject();
            p.addProperty("id", ph.id);
            p.addProperty("group", "phone");
            p.addProperty("type", "mobile");
            p.addProperty("value", ph.number);
            p.addProperty("payload", ph.country);
            phones.add(p);
        }
        contacts.add("phone", phones);
        o.add("contacts", contacts);
        JsonArray docs = new JsonArray();
        for (Doc d : l.documents) {
            JsonObject dj = new JsonObject();
            dj.addProperty("id", d.id);
            dj.addProperty("group", "documents");
            dj.addProperty("path", d.path);
            dj.addProperty("full_path", url(base, d.path));
            dj.addProperty("lookup_key", d.lookupKey);
            JsonObject meta = new JsonObject();
            meta.addProperty("originalFilename", d.name);
            dj.add("metadata", meta);
            docs.add(dj);
        }
        o.add("documents", docs);
        JsonArray titles = new JsonArray();
        JsonObject props = new JsonObject();
        for (Map.Entry<String, Object> p : l.props.entrySet()) {
            props.add(p.getKey(), gson.toJsonTree(p.getValue()));
            // The app reads the price property as a whole number (Listing.getPrice).
            if ("price".equals(p.getKey()) && String.valueOf(p.getValue()).matches("\\d{1,18}")) {
                props.addProperty("price", Long.parseLong(String.valueOf(p.getValue())));
            }
            JsonObject f = c == null ? null : field(c, p.getKey());
            if (f != null && !List.of("title", "description", "price", "location_id").contains(p.getKey())) {
                JsonObject kv = new JsonObject();
                kv.addProperty("key", f.has("label") ? f.get("label").getAsString() : p.getKey());
                kv.add("value", display(f, p.getValue()));
                titles.add(kv);
            }
        }
        JsonArray phoneProps = new JsonArray();
        l.phones.forEach(ph -> phoneProps.add(ph.number));
        if (!l.phones.isEmpty()) props.add("entity-contacts", phoneProps);
        o.add("properties", props);
        o.add("titles", titles);
        o.addProperty("views", l.views);
        o.addProperty("phone_number_views", l.phoneViews);
        o.addProperty("whatsapp_views", l.whatsappViews);
        o.addProperty("enquiry_count", l.enquiryCount);
        o.addProperty("is_upgradable", l.statusId == ACTIVE || l.statusId == DRAFT || l.statusId == LIMIT_REACHED || l.statusId == EXPIRED);
        o.addProperty("is_boostable", l.statusId == ACTIVE);
        long threadId = 0;
        if (viewer != null) {
            for (Thread t : threads.values()) if (t.listingId == l.id && t.buyerId == viewer.id) threadId = t.id;
        }
        o.addProperty("chat_thread_id", threadId);
        JsonArray methods = new JsonArray();
        (c == null || c.enquiryMethods.isEmpty() ? List.of("phone") : c.enquiryMethods).forEach(methods::add);
        o.add("enquiry_methods", methods);
        JsonArray deals = new JsonArray();
        LocalDate today = LocalDate.now();
        boolean own = viewer != null && viewer.id == l.userId;
        for (Deal d : l.deals) if (own || !today.isAfter(d.end)) deals.add(deal(l, d));
        o.add("deals", deals);
        if (schedules) {
            o.add("schedules", l.schedules);
            JsonArray theatres = new JsonArray();
            for (JsonElement id : l.theatres) if (listings.containsKey(id.getAsLong())) theatres.add(listing(base, listings.get(id.getAsLong()), viewer, false));
            o.add("theatres", theatres);
        }
        return o;
    }

    private JsonObject picJson(String base, Listing l, Pic p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("entity_type", "listing");
        o.addProperty("entity_id", l.id);
        o.addProperty("group", p.group);
        o.addProperty("url", url(base, p.path));
        return o;
    }

    JsonObject fileJson(String base, StoredFile f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("file_name", f.name);
        o.addProperty("mime_type", f.mime);
        o.addProperty("size", f.data.length);
        o.addProperty("link", url(base, f.path()));
        return o;
    }

    JsonObject order(String base, Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("amount", o.amount);
        j.addProperty("rendered_amount", money(o.amount));
        j.addProperty("status", o.status);
        j.addProperty("message", o.message);
        j.addProperty("payment_method", o.paymentMethod);
        j.addProperty("product", o.title);
        j.addProperty("credits", o.credits);
        j.addProperty("listing_id", o.listingId);
        j.addProperty("created_at", stamp(o.createdAt));
        if ("pending".equals(o.status) && o.amount > 0 && !"credits".equals(o.paymentMethod)) {
            JsonObject redirect = new JsonObject();
            redirect.addProperty("url", base + "/pay/" + o.id);
            j.add("redirect", redirect);
        } else {
            j.add("redirect", JsonNull.INSTANCE);
        }
        return j;
    }

    JsonObject device(Device d) {
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("user_id", d.userId);
        o.addProperty("manufacturer", d.manufacturer);
        o.addProperty("model", d.model);
        o.addProperty("operating_system", d.os);
        o.addProperty("operating_system_version", d.osVersion);
        o.addProperty("instance_id", d.instanceId);
        return o;
    }

    JsonObject enquiry(String base, Enquiry e) {
        Listing l = listings.get(e.listingId);
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id);
        o.addProperty("listing_id", e.listingId);
        o.addProperty("title", l == null ? null : l.title());
        o.addProperty("image", l == null || l.pictures.isEmpty() ? null : url(base, l.pictures.get(0).path));
        o.addProperty("name", e.name);
        o.addProperty("user_email", e.email);
        o.addProperty("mobile_number", e.mobile);
        o.addProperty("mobile_number_country", e.country);
        o.addProperty("description", e.description);
        o.addProperty("updated_timestamp", e.updatedAt / 1000);
        JsonObject status = new JsonObject();
        status.addProperty("id", 1);
        status.addProperty("title", "new");
        o.add("enquiry_status", status);
        JsonArray cvs = new JsonArray();
        e.cvs.forEach(f -> cvs.add(fileJson(base, f)));
        o.add("cvs", cvs);
        return o;
    }

    JsonObject message(String base, Message m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("chat_thread_id", m.threadId);
        o.addProperty("sender_id", m.senderId);
        o.addProperty("message", m.message);
        o.addProperty("is_read", m.readAt != null);
        o.addProperty("read_at", m.readAt == null ? null : stamp(m.readAt));
        o.addProperty("created_at", stamp(m.createdAt));
        if (m.attachment != null) {
            JsonObject a = fileJson(base, m.attachment);
            a.addProperty("image", m.attachment.mime != null && m.attachment.mime.startsWith("image") ? a.get("link").getAsString() : null);
            o.add("attachment", a);
        }
        return o;
    }

    List<Message> messagesOf(Thread t) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages.values()) if (m.threadId == t.id) out.add(m);
        return out;
    }

    JsonObject thread(String base, Thread t, User viewer) {
        Listing l = listings.get(t.listingId);
        User buyer = users.get(t.buyerId), seller = users.get(t.sellerId);
        List<Message> all = messagesOf(t);
        Message last = all.isEmpty() ? null : all.get(all.size() - 1);
        long unread = all.stream().filter(m -> m.senderId != viewer.id && m.readAt == null).count();
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("listing_id", t.listingId);
        o.addProperty("listing_title", l == null ? null : l.title());
        o.addProperty("buyer_id", t.buyerId);
        o.addProperty("seller_id", t.sellerId);
        o.addProperty("buyer_name", buyer == null ? null : buyer.displayName());
        o.addProperty("seller_name", seller == null ? null : seller.displayName());
        o.add("buyer_avatars", buyer == null ? new JsonObject() : user(base, buyer, false).get("avatars"));
        o.add("seller_avatars", seller == null ? new JsonObject() : user(base, seller, false).get("avatars"));
        o.addProperty("last_message", last == null ? null : last.message != null ? last.message : last.attachment != null ? last.attachment.name : null);
        User lastSender = last == null ? null : users.get(last.senderId);
        o.addProperty("last_message_sender_name", lastSender == null ? null : lastSender.displayName());
        o.addProperty("last_message_time", stamp(last == null ? t.updatedAt : last.createdAt));
        o.addProperty("is_last_message_read", last == null || last.senderId == viewer.id || last.readAt != null);
        o.addProperty("unread_messages_count", unread);
        return o;
    }

    JsonObject savedSearch(SavedSearch s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("title", s.title);
        boolean business = s.filters.has("is_business") && "true".equals(s.filters.get("is_business").getAsString());
        // The app reads details as an object: one shown row per filter, and the is_business flag.
        JsonObject details = new JsonObject();
        s.filters.entrySet().forEach(e -> {
            if (!Set.of("q", "category", "page", "limit", "is_business").contains(e.getKey())) details.add(e.getKey(), e.getValue());
        });
        details.addProperty("is_business", business);
        o.add("details", details);
        o.add("filters", s.filters);
        o.addProperty("is_business", business);
        o.addProperty("created_at", stamp(s.createdAt));
        return o;
    }

    // ---- search ----------------------------------------------------------------------------

    /**
     * Public listing search with every filter the app sends. Unknown keys (such as "state" or
     * "schedules") are ignored, as a real server ignores parameters it does not know.
     */
    List<Listing> search(Map<String, String> f) {
        long now = System.currentTimeMillis();
        Category cat = f.containsKey("category") ? category(f.get("category")) : null;
        String q = f.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        String locationId = f.get("location_id");
        Location loc = locationId != null && locationId.matches("\\d+") ? locations.get(Long.parseLong(locationId)) : null;
        boolean business = "true".equals(f.get("is_business")) || "1".equals(f.get("is_business"));
        boolean verifiedOnly = "true".equals(f.get("is_verified_seller")) || "1".equals(f.get("is_verified_seller"));
        String businessId = f.get("business_id");
        List<Listing> out = new ArrayList<>();
        for (Listing l : listings.values()) {
            if (!isLive(l, now)) continue;
            if (businessId != null) {
                if (l.businessId == null || !businessId.equals(String.valueOf(l.businessId))) continue;
            } else if (l.business != business) {
                continue;
            }
            if (f.containsKey("category") && (cat == null || !categories.get(l.categoryId).within(cat))) continue;
            if (!q.isEmpty()) {
                String text = ((l.title() == null ? "" : l.title()) + " " + str(l.props.getOrDefault("description", ""))).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String word : q.split("\\s+")) all &= text.contains(word);
                if (!all) continue;
            }
            if (locationId != null) {
                String own = str(l.props.get("location_id"));
                Location lloc = own != null && own.matches("\\d+") ? locations.get(Long.parseLong(own)) : null;
                if (loc == null || lloc == null || !lloc.within(loc)) continue;
            }
            if (verifiedOnly && (users.get(l.userId) == null || !users.get(l.userId).mobileVerified)) continue;
            if (!matchesFields(l, f)) continue;
            out.add(l);
        }
        sort(out, f.getOrDefault("sort", ""));
        return out;
    }

    private boolean matchesFields(Listing l, Map<String, String> f) {
        for (Map.Entry<String, String> e : f.entrySet()) {
            String key = e.getKey(), value = e.getValue();
            if (value == null || value.isEmpty() || key.equals("location_id")) continue;
            String name = key.replaceAll("\\[(min|max|\\d*)]$", "");
            if (!fieldNames.contains(name)) continue;
            Object have = l.props.get(name);
            if (key.endsWith("[min]") || key.endsWith("[max]")) {
                Double limit = number(value), actual = number(str(have));
                if (limit == null) continue;
                if (actual == null) return false;
                if (key.endsWith("[min]") ? actual < limit : actual > limit) return false;
            } else if (have instanceof List) {
                if (!((List<?>) have).contains(value)) return false;
            } else if (have == null || !value.equals(String.valueOf(have))) {
                return false;
            }
        }
        return true;
    }

    void sort(List<Listing> list, String sort) {
        java.util.Comparator<Listing> newest = (a, b) -> Long.compare(b.updatedAt, a.updatedAt);
        java.util.Comparator<Listing> rank = java.util.Comparator.comparingInt(l -> List.of("gold", "silver", "boost", "default").indexOf(l.priority));
        switch (sort) {
            case "latest": case "newest": case "date-desc": list.sort((a, b) -> Long.compare(b.createdAt, a.createdAt)); break;
            case "oldest": case "date-asc": list.sort(java.util.Comparator.comparingLong(l -> l.createdAt)); break;
            case "price-asc": case "price_asc": case "price-low":
                list.sort(java.util.Comparator.comparing(l -> l.price() == null ? Double.MAX_VALUE : l.price())); break;
            case "price-desc": case "price_desc": case "price-high":
                list.sort(java.util.Comparator.comparing(l -> l.price() == null ? -1 : -l.price())); break;
            default: list.sort(rank.thenComparing(newest));
        }
    }

    // ---- helpers ---------------------------------------------------------------------------

    static String str(Object o) {
        if (o == null) return null;
        if (o instanceof List) return String.join(", ", ((List<?>) o).stream().map(String::valueOf).toArray(String[]::new));
        return String.valueOf(o);
    }

    static Double number(String s) {
        if (s == null) return null;
        try {
            return Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static <T> List<T> page(Collection<T> all, int page, int perPage) {
        List<T> list = new ArrayList<>(all);
        int from = Math.min(list.size(), (page - 1) * perPage);
        return list.subList(from, Math.min(list.size(), from + perPage));
    }
}
