/*
 * Builds REST requests as a chain of calls on one NetworkRequest. The with method creates an
 * instance whose constructor sets the domain from ApiHelper plus the authorization, locale and
 * app-version headers. Each endpoint method then calls route with Version.TWO first, then a Route
 * constant, then any caller-supplied subroutes, and may add params. Helpers such as avatar,
 * products and userVerify delegate to users, listings or user with fixed subroutes. An error
 * listener set through inputError is attached when getBaseResponse creates the response.
 */
package africa.roam.horizontal.api;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.api.ApiKey.Param;
import africa.roam.horizontal.api.ApiKey.Route;
import africa.roam.horizontal.api.ApiKey.Version;
import africa.roam.horizontal.objects.listings.ListingImage;
import africa.roam.horizontal.services.horizontal.BaseRestService;
import africa.roam.networking.NetworkRequest;
import africa.roam.networking.NetworkResponse;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Class for sending rest actions.
 * You can chain multiple commands to configure your request.
 */

public class Api extends NetworkRequest {

    private ApiErrorListener errorListener;

    /**
     * The headers are filled once per instance, so the locale header takes
     * HorizontalApplication.sLanguageIso as it stands when with is called; only requests built
     * later see a language change. The app version appears in both X-App-Version and the user
     * agent, so change them together.
     */
    private Api(Context context) {
        super(context);

        domain(ApiHelper.getInstance(context).getBaseApiUrl());
        header("authorization", BaseRestService.getBasicAuth());
        header("locale", HorizontalApplication.sLanguageIso);
        header("X-App-Version", "1.0.127");
        userAgent("CLASSIFIEDS/1.0.127");
    }

    /**
     * Numbers each Uri under an indexed key: key "photos" with two uris gives "photos[0]" and
     * "photos[1]". Null or empty input returns null rather than an empty map.
     */
    public static HashMap<String, Uri> toFileHashMap(String key, ArrayList<Uri> uris) {
        if (uris == null || uris.isEmpty()) {
            return null;
        }

        HashMap<String, Uri> map = new HashMap<>();
        for (int i = 0; i < uris.size(); i++) {
            map.put(String.format(key + "[%1$s]", i), uris.get(i));
        }
        return map;
    }

    /**
     * Copies the entries into a new map typed for Object values. A null input returns null rather
     * than an empty map.
     */
    public static HashMap<String, Object> toObjectMap(HashMap<String, String> map) {
        HashMap<String, Object> toMap = null;
        if (map != null) {
            toMap = new HashMap<>();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                toMap.put(entry.getKey(), entry.getValue());
            }
        }
        return toMap;
    }

    /**
     * Create a new builder
     */
    public static Api with(Context context) {
        return new Api(context);
    }

    /**
     * Route.ALERTS holds "saved-searches", so alerts(5) makes the route calls v2, saved-searches,
     * then 5, in that order.
     */
    public Api alerts(Object... subroute) {
        route(Version.TWO);
        route(ApiKey.Route.ALERTS);
        routes(subroute);
        return this;
    }

    public Api avatar() {
        return users(ApiKey.Route.AVATAR);
    }

    public Api categories(Object... subroute) {
        route(Version.TWO);
        route(Route.CATEGORIES);
        routes(subroute);
        return this;
    }

    /**
     * Passes three subroutes to user, so the bare "me" branch there is skipped:
     * categoryLimits("cars") routes v2, user, categories, cars, limits.
     */
    public Api categoryLimits(String categorySlug) {
        user(ApiKey.Route.CATEGORIES, categorySlug, ApiKey.Route.LIMITS);
        return this;
    }

    /**
     * Uses the singular Route.LISTING, not LISTINGS: categoryProperties(12) routes v2, listing,
     * 12, fields.
     */
    public Api categoryProperties(long slug) {
        route(Version.TWO);
        route(Route.LISTING);
        route(slug);
        route(Route.FIELDS);
        return this;
    }

    public Api categorySponsors(String categorySlug) {
        route(Version.TWO);
        route(Route.CATEGORY_SPONSORS);
        route(categorySlug);
        return this;
    }

    public Api categorySuggestion() {
        route(Version.TWO);
        route(Route.CATEGORY_SUGGESTIONS);
        return this;
    }

    public Api chat(Object... subroute) {
        route(Version.TWO);
        route(Route.CHAT);
        routes(subroute);
        return this;
    }

    public Api checkout(Object... subroute) {
        route(Version.TWO);
        route(Route.CHECKOUT);
        routes(subroute);
        return this;
    }

    public Api config() {
        route(Version.TWO);
        route(Route.CONFIG);
        return this;
    }

    public Api contactUs() {
        route(Version.TWO);
        route(Route.CONTACT_US);
        return this;
    }

    public Api creditBundle(Object... subroute) {
        route(Version.TWO);
        route(ApiKey.Route.CREDIT_BUNDLES);
        routes(subroute);
        return this;
    }

    /**
     * Routes v2, user, credits, whereas creditsCheckout routes v2, credits, checkout; the two
     * differ in their first resource segment.
     */
    public Api credits() {
        route(Version.TWO);
        route(ApiKey.Route.USER);
        route(Route.CREDITS);
        return this;
    }

    public Api creditsCheckout() {
        route(Version.TWO);
        route(ApiKey.Route.CREDITS);
        route(ApiKey.Route.CHECKOUT);
        return this;
    }

    public Api deals(Object... subroutes) {
        route(Version.TWO);
        route(Route.DEALS);
        routes(subroutes);
        return this;
    }

    public Api enquiries(Object... subroutes) {
        route(Version.TWO);
        route(Route.ENQUIRIES);
        routes(subroutes);
        return this;
    }

    public Api favourites() {
        route(Version.TWO);
        route(Route.FAVOURITES);
        return this;
    }

    @Override
    protected NetworkResponse getBaseResponse() {
        ApiResponse response = new ApiResponse(getContext()) {};
        if (errorListener != null) {
            response.setErrorListener(errorListener);
        }
        return response;
    }

    public Api heroBanner() {
        route(Version.TWO);
        route(Route.HERO_BANNER);
        return this;
    }

    public Api inputError(ApiErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    @Deprecated
    public Api into(ApiResponse listener) {
        setListener(listener);
        return this;
    }

    public Api listingEnquiries(long jobId) {
        listings(jobId, Route.ENQUIRIES);
        return this;
    }

    public Api listings(Object... subroute) {
        route(Version.TWO);
        route(Route.LISTINGS);
        routes(subroute);
        return this;
    }

    public Api listingsImages(long listingId, ListingImage.Group group) {
        listings(listingId, Route.FILES, group.getApiKey());
        return this;
    }

    /**
     * Sends the ids as indexed params through the Param.IDS pattern instead of as route segments:
     * ids [7, 9] give ids[0]=7 and ids[1]=9 on v2, batch-listings. An empty list adds no ids.
     */
    public Api listings(ArrayList<Long> ids) {
        HashMap<String, Object> params = new HashMap<>();
        for (int i = 0; i < ids.size(); i++) {
            params.put(String.format(Param.IDS, i), ids.get(i));
        }
        route(Version.TWO);
        route(Route.LISTINGS_BATCH);
        params(params);
        return this;
    }

    public Api locations() {
        route(Version.TWO);
        route(Route.LOCATIONS);
        return this;
    }

    public Api ordersGet() {
        route(Version.TWO);
        route(ApiKey.Route.ORDERS);
        return this;
    }

    public Api products(long listingId) {
        listings(listingId, Route.PRODUCTS);
        return this;
    }

    public Api propertyOptions(String parentGroup, String parentSlug, String group) {
        route(Version.TWO);
        route(Route.PROPERTY_OPTIONS);
        param(Param.PARENT_GROUP, parentGroup);
        param(Param.PARENT_SLUG, parentSlug);
        param(Param.GROUP, group);
        return this;
    }

    public Api resetPassword() {
        users(Route.PASSWORD, ApiKey.Route.RESET_PASSWORD);
        return this;
    }

    public Api sendVerifyMobileCode() {
        user(Route.SEND_MOBILE_CODE);
        return this;
    }

    public Api updatePassword() {
        users(Route.PASSWORD, ApiKey.Route.UPDATE_PASSWORD);
        return this;
    }

    public Api uri(String uri) {
        route(Version.TWO);
        route(Route.URI);
        param(Param.URI, uri);
        return this;
    }

    /**
     * user() alone routes v2, me; user("limits") routes v2, user, limits; a null array also takes
     * the me branch.
     */
    public Api user(Object... subroute) {
        route(Version.TWO);

        // Sub routes go under "user", the bare call asks for "me"
        if (subroute != null && subroute.length > 0) {
            route(ApiKey.Route.USER);
        } else {
            route(ApiKey.Route.ME);
        }
        routes(subroute);
        return this;
    }

    public Api userVerify() {
        user(ApiKey.Route.VERIFY, ApiKey.Route.MOBILE);
        return this;
    }

    public Api users(Object... subroute) {
        route(Version.TWO);
        route(ApiKey.Route.USERS);
        routes(subroute);
        return this;
    }

    /**
     * Adds only a param and no route, so it can follow any endpoint method in the chain.
     */
    public Api verboseResponse() {
        param(Param.VERBOSE, true);
        return this;
    }
}
