/*
 * Runs an in-app checkout. The caller picks one of four purchase kinds through the newIntent
 * factories, and onCreate reads the extras. It then either loads a payment URL directly or posts a
 * checkout request whose reply carries a redirect URL, which is shown in a WebView. The WebView
 * client watches navigations that leave the payment page's host. A configured success path with
 * query parameters is sent back to the checkout API for verification, and a listed account path
 * ends the activity as a success. Order verification refreshes the credit balance and finishes
 * with RESULT_OK or RESULT_CANCELED, sometimes with a KEY_MESSAGE extra.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.api.response.CreditsGetResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.checkout.Order;
import africa.roam.horizontal.repositories.SettingsRepository;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.networking.JsonHelper;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class BuyActivity extends BaseActivity {

    /**
     * Extra key for the message returned to the caller; it is put on the result only when the
     * message is non-empty.
     */
    public static final String KEY_MESSAGE = buildKey("message");

    private static final String EXTRA_LISTING_ID = buildKey("listing_id");
    private static final String EXTRA_CREDITS = buildKey("credits");
    private static final String EXTRA_PRODUCT_ID = buildKey("product_id");
    private static final String EXTRA_PAYMENT_URL = buildKey("payment_url");
    private static final String EXTRA_PAYMENT_METHOD = buildKey("payment_method");
    private static final String EXTRA_TYPE = buildKey("type");
    private static final String EXTRA_CREDIT_BUNDLE_ID = buildKey("credit_bundle_id");

    /**
     * Set from the intent by readIntentExtras. It decides which extras are read and which checkout
     * onCreate starts.
     */
    private PurchaseType purchaseType = null;
    private int creditsAmount;
    private String paymentUrl;
    private long listingId;
    private long productId;
    /**
     * Only the URL factory supplies this. For other purchase kinds it stays null, and the
     * verification call then uses just the success path segment.
     */
    private String paymentMethod;

    private int creditBundleId;
    /**
     * Each value pairs with one factory method and one branch in onCreate and readIntentExtras.
     */
    private enum PurchaseType {
        BUY_CREDITS,
        PROCESS_URL,
        PROCESS_PRODUCT,
        BUY_CREDIT_BUNDLE
    }

    @Inject
    SettingsRepository settingsRepository;
    @Inject
    public RemoteConfig mRemoteConfig;
    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Created only for credit purchases. Every analytics call is guarded by a null check, so the
     * other purchase kinds log nothing.
     */
    private AnalyticsBuilder analyticsBuilder;
    /**
     * Host of the payment page loaded by loadPaymentUrl. Navigations that stay on this host are
     * ignored by the WebView client.
     */
    private Uri paymentUri;
    /**
     * Kept so a later order message updates and reshows the same dialog instead of building a new
     * one each time.
     */
    private AlertDialog alertDialog;
    /**
     * Path that, when reached on a host other than the payment host, triggers order verification.
     */
    public String mCheckoutSuccessPath;
    /**
     * Paths on another host that end the checkout as a success without asking the API to verify
     * the order.
     */
    private ArrayList<String> allowedPaths;

    /**
     * Joins a fixed prefix, the simple class name and the key with no separators. For "message"
     * the result is the prefix followed by "BuyActivitymessage".
     */
    private static String buildKey(String key) {
        return "ke.co.pigiame" + BuyActivity.class.getSimpleName() + key;
    }

    /**
     * Every factory goes through here, so the purchase type extra that readIntentExtras switches
     * on is always present.
     */
    private static Intent createIntent(Context context, PurchaseType type) {
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    public static Intent newIntent(Context context, int credits) {
        Intent intent = createIntent(context, PurchaseType.BUY_CREDITS);
        intent.putExtra(EXTRA_CREDITS, credits);
        return intent;
    }

    public static Intent newIntent(Context context, long listingId, long productId) {
        Intent intent = createIntent(context, PurchaseType.PROCESS_PRODUCT);
        intent.putExtra(EXTRA_LISTING_ID, listingId);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        return intent;
    }

    /**
     * Skips the checkout request and opens the given payment URL at once. The method, when given,
     * becomes the second path segment of the verification call.
     */
    public static Intent newIntent(Context context, String paymentUrl, String paymentMethod) {
        Intent intent = createIntent(context, PurchaseType.PROCESS_URL);
        intent.putExtra(EXTRA_PAYMENT_URL, paymentUrl);
        intent.putExtra(EXTRA_PAYMENT_METHOD, paymentMethod);
        return intent;
    }

    public static Intent newIntentCreditBundle(Context context, int creditBundleId) {
        Intent intent = createIntent(context, PurchaseType.BUY_CREDIT_BUNDLE);
        intent.putExtra(EXTRA_CREDIT_BUNDLE_ID, creditBundleId);
        return intent;
    }

    private void initAllowedPaths() {
        allowedPaths = new ArrayList<>();
        allowedPaths.add("/user/listings/online");
        allowedPaths.add("/user/listings/awaiting-approval");
        allowedPaths.add("/user/credit-bundles");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HorizontalApplication application = (HorizontalApplication) getApplication();
        // Injection must run before mRemoteConfig is used on the next line, because the field is
        // null until then.
        HorizontalApplication.component().inject(this);

        // Init the RemoteConfig
        mRemoteConfig.update(getBaseContext());

        // The layout must be set before the views are looked up below.
        setContentView(R.layout.activity_buy);

        readIntentExtras();

        progressBar = (ProgressBar) findViewById(R.id.buy_credits_progress);
        webView = (WebView) findViewById(R.id.buy_credits_webview);
        // Installed before any page is loaded, so the first navigation away from the payment host
        // is already watched.
        webView.setWebViewClient(new CheckoutWebViewClient());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Read before any checkout starts, because the WebView client compares navigated paths
        // against it.
        setCheckoutSuccessPath(ConfigPrefs.getInstance(getBaseContext())
                .getString("checkout_success_path"));

        initAllowedPaths();

        // Credit, product and bundle purchases first post to the API and show the WebView only
        // once a redirect URL arrives. The URL type loads at once and keeps the default title.
        switch (purchaseType) {
            case BUY_CREDITS:
                getSupportActionBar().setTitle(R.string.purchase_credits);
                checkoutCredits(creditsAmount);
                analyticsBuilder = AnalyticsBuilder.init()
                        .setCategory("app_tracking")
                        .setArea("credits")
                        .setAction("purchased");
                break;
            case PROCESS_URL:
                loadPaymentUrl(paymentUrl);
                break;
            case PROCESS_PRODUCT:
                getSupportActionBar().setTitle(R.string.title_purchase);
                checkoutProduct();
                break;
            case BUY_CREDIT_BUNDLE:
                getSupportActionBar().setTitle(R.string.title_purchase);
                checkoutCreditBundle(creditBundleId);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow abandons the purchase, so the caller sees RESULT_CANCELED.
        if (id == android.R.id.home) {
            finishWithFailure();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void readIntentExtras() {
        purchaseType = (PurchaseType) getIntent().getSerializableExtra(EXTRA_TYPE);
        paymentMethod = getIntent().getStringExtra(EXTRA_PAYMENT_METHOD);
        // A missing numeric extra defaults to 0, and that 0 is sent to the API unchanged.
        switch (purchaseType) {
            case BUY_CREDITS:
                creditsAmount = getIntent().getIntExtra(EXTRA_CREDITS, 0);
                if (analyticsBuilder != null) {
                    analyticsBuilder.addOneTimeExtra("credit_value", Integer.toString(creditsAmount));
                }
                break;
            case PROCESS_URL:
                paymentUrl = getIntent().getStringExtra(EXTRA_PAYMENT_URL);
                break;
            case PROCESS_PRODUCT:
                listingId = getIntent().getLongExtra(EXTRA_LISTING_ID, 0);
                productId = getIntent().getLongExtra(EXTRA_PRODUCT_ID, 0);
                break;

            case BUY_CREDIT_BUNDLE:
                creditBundleId = getIntent().getIntExtra(EXTRA_CREDIT_BUNDLE_ID, 0);
                break;
        }
    }

    /**
     * Indefinite, so the warning stays until the user dismisses it or the activity ends.
     */
    private void showLoadingWarning() {
        final Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                R.string.payment_loading_warning, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.title_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * The progress bar stays up until PaymentResponse either loads the redirect URL or finishes
     * the activity.
     */
    private void checkoutProduct() {
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        Api.with(getBaseContext())
                .checkout()
                .into(new PaymentResponse(getBaseContext()))
                .argument("listing_id", listingId)
                .argument("product_id", productId)
                .post();
    }

    private void checkoutCredits(int amount) {
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        Api.with(getBaseContext())
                .creditsCheckout()
                .into(new CreditsPaymentResponse(getBaseContext()))
                .argument("amount", amount)
                .post();
    }

    /**
     * Posts the bundle id to the bundle checkout endpoint. The reply is handled by
     * PaymentResponse, the same as a product checkout.
     */
    private void checkoutCreditBundle(int bundleId) {
        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        Api.with(getBaseContext())
                .creditBundle("checkout")
                .into(new PaymentResponse(getBaseContext()))
                .argument("id", bundleId)
                .post();
    }

    void loadPaymentUrl(String paymentUrl) {
        // Parsed before loading so the WebView client has the host to compare navigations against.
        paymentUri = Uri.parse(paymentUrl);
        progressBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.loadUrl(paymentUrl);
        showLoadingWarning();
    }

    private void onSuccess() {
        finishWithSuccess(null);
    }

    /**
     * With paymentMethod "card", the call goes to checkout("success", "card"). The return URL's
     * query parameters are passed unchanged as GET parameters, and the reply goes to
     * OrderResponse.
     */
    private void submitCheckoutParams(HashMap<String, Object> params) {
        final List<Object> paths = new ArrayList<>();
        paths.add("success");
        if (paymentMethod != null) {
            paths.add(paymentMethod);
        }

        progressBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);

        Api.with(getBaseContext())
                .checkout(paths.toArray())
                .into(new OrderResponse(getBaseContext()))
                .params(params)
                .get();
    }

    /**
     * Reads data.order.redirect.url from the reply. Both callers treat a null or empty result as
     * failure.
     */
    private String getRedirectUrl(JsonHelper dataHelper) {
        return new JsonHelper(dataHelper.getObject("order", "redirect")).getString("url");
    }

    /**
     * Used by the Up button. The response classes repeat the same steps inline in their onFail
     * methods.
     */
    private void finishWithFailure() {
        if (analyticsBuilder != null) {
            analyticsBuilder.setLabel("failure").log();
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private void finishWithSuccess(String message) {
        if (analyticsBuilder != null) {
            analyticsBuilder.setLabel("success").log();
        }
        setResultWithMessage(message, Activity.RESULT_OK);
        finish();
    }

    /**
     * A null or empty message sets the result with no data intent, so the caller may receive a
     * null result intent.
     */
    private void setResultWithMessage(String message, int resultCode) {
        if (!TextUtils.isEmpty(message)) {
            Intent intent = new Intent();
            intent.putExtra(KEY_MESSAGE, message);
            setResult(resultCode, intent);
        } else {
            setResult(resultCode);
        }
    }

    /**
     * Handles the credit checkout reply. A non-empty redirect URL opens the payment page;
     * otherwise the reply is treated as a failure.
     */
    private class CreditsPaymentResponse extends ApiResponse {

        CreditsPaymentResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            if (analyticsBuilder != null) {
                analyticsBuilder.setLabel("failure").log();
            }
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            String redirectUrl = getRedirectUrl(getDataHelper());
            if (!TextUtils.isEmpty(redirectUrl)) {
                loadPaymentUrl(redirectUrl);
            } else {
                // Routing through onFail logs the failure and cancels the activity.
                onFail();
            }
        }
    }

    /**
     * Shared by the product and credit-bundle checkouts, with the same redirect-or-fail rule as
     * the credit reply.
     */
    private class PaymentResponse extends ApiResponse {
        public PaymentResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            if (analyticsBuilder != null) {
                analyticsBuilder.setLabel("failure").log();
            }
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            String redirectUrl = getRedirectUrl(getDataHelper());
            if (!TextUtils.isEmpty(redirectUrl)) {
                loadPaymentUrl(redirectUrl);
            } else {
                onFail();
            }
        }
    }

    /**
     * Handles the verification reply sent after the payment page returns to the success path.
     */
    private class OrderResponse extends ApiResponse {
        public OrderResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            if (analyticsBuilder != null) {
                analyticsBuilder.setLabel("failure").log();
            }
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // If Order.fromApi returns null, the else branch below cancels through onFail.
            Order order = Order.fromApi(getDataHelper().getObject("order"));
            if (order != null) {

                // Refresh the balance
                Api.with(BuyActivity.this.getBaseContext())
                        .user("credits")
                        .into(new CreditsGetResponse(BuyActivity.this.getBaseContext(), BuyActivity.this.userBroker))
                        .get();

                if (order.isSuccess()) {
                    if (analyticsBuilder != null) {
                        analyticsBuilder.setLabel("success").log();
                    }
                    setResultWithMessage(null, Activity.RESULT_OK);
                    finish();
                } else {
                    // For PROCESS_URL, an unsuccessful order still finishes with RESULT_OK and
                    // hands the order's message to the caller. Other types show the message in a
                    // dialog and stay open until the user confirms.
                    switch (purchaseType) {
                        case PROCESS_URL:
                            if (analyticsBuilder != null) {
                                analyticsBuilder.setLabel("success").log();
                            }
                            setResultWithMessage(order.getMessage(), Activity.RESULT_OK);
                            finish();
                            break;
                        default:
                            // The order's own message wins, and the reply's meta message is the
                            // fallback. If both are empty, no dialog appears and the activity
                            // stays on its progress view.
                            String message = null;
                            if (!TextUtils.isEmpty(order.getMessage())) {
                                message = order.getMessage();
                            } else if (!TextUtils.isEmpty(getMeta().getMessage())) {
                                message = getMeta().getMessage();
                            }

                            if (!TextUtils.isEmpty(message)) {
                                if (alertDialog == null) {
                                    alertDialog = DialogUtil.alert(BuyActivity.this, message, new SuccessClickListener());
                                    alertDialog.show();
                                } else {
                                    alertDialog.setMessage(message);
                                    alertDialog.show();
                                }
                            }
                            break;
                    }
                }
            } else {
                onFail();
            }
        }
    }

    /**
     * Only the positive button finishes the activity as a success; any other button leaves it
     * open.
     */
    private class SuccessClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            switch (i) {
                case DialogInterface.BUTTON_POSITIVE:
                    onSuccess();
                    break;
                default:
                    break;
            }
        }
    }

    private void setCheckoutSuccessPath(String path) {
        mCheckoutSuccessPath = path;
    }

    /**
     * Inspects navigations but never blocks them. Every path of handleNavigation returns false, so
     * the WebView always loads the URL.
     */
    private class CheckoutWebViewClient extends WebViewClient {

        /**
         * Set once verification is submitted. After that every navigation is ignored, so the
         * success parameters are sent only once.
         */
        private boolean verificationStarted = false;

        private boolean isAllowedPath(Uri uri) {
            return allowedPaths.contains(uri.getPath());
        }


        private boolean isCheckoutSuccessPath(Uri uri) {
            // Compares the path only; the host and the query are not considered here.
            return mCheckoutSuccessPath.equals(uri.getPath());
        }

        private boolean handleNavigation(Uri uri) {
            String host = uri.getHost();

            // Only navigations away from the payment host are inspected
            if (verificationStarted || TextUtils.equals(host, paymentUri.getHost())) {
                return false;
            }

            // For example, a URL on another host whose path equals the success path and whose
            // query is ref=42&status=ok yields params ref=42 and status=ok, and starts
            // verification.
            if (isCheckoutSuccessPath(uri)) {
                HashMap<String, Object> params = new HashMap<>();

                // Only the first value of a repeated query name is kept.
                for (String key : uri.getQueryParameterNames()) {
                    params.put(key, uri.getQueryParameter(key));
                }

                // A success path with no query is ignored, and the page simply loads.
                if (!params.isEmpty()) {
                    verificationStarted = true;
                    submitCheckoutParams(params);
                }
            } else if (isAllowedPath(uri)) {
                if (analyticsBuilder != null) {
                    analyticsBuilder.setLabel("success").log();
                }
                // Finishes with RESULT_OK without asking the API to confirm the order.
                setResult(RESULT_OK);
                finish();
            }

            return false;
        }

        /**
         * String-URL variant of the callback. Both overrides share handleNavigation, so the rules
         * are the same on every API level.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleNavigation(Uri.parse(url));
        }

        @TargetApi(24)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleNavigation(request.getUrl());
        }
    }
}
