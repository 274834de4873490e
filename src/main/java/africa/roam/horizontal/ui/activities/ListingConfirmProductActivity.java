/*
 * Confirmation and payment screen for buying a product for a listing. Intent extras supply the
 * listing, the product and, optionally, a payment URL, a payment method and a flow type. The
 * screen shows the product's cost, the user's credits and the amount still owed, and picks which
 * progress card or header to show. Pay now opens the payment screen directly when both payment
 * values are known. Otherwise it posts a checkout, whose response opens payment, shows a
 * completion dialog or shows a saved dialog that returns the listing to the caller. A failed
 * checkout offers a retry.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.checkout.Order;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.objects.product.Product;
import africa.roam.horizontal.ui.dialog.ImageDialog;
import africa.roam.horizontal.ui.views.CardStepProgress;
import africa.roam.horizontal.ui.views.ListingView;
import africa.roam.horizontal.ui.views.TitleValueView;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FormatUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public class ListingConfirmProductActivity extends BaseActivity implements View.OnClickListener {

    public static final String EXTRA_LISTING = "listing";
    public static final String EXTRA_PRODUCT = "product";

    private Listing listing;
    private Product product;

    private TitleValueView upgradeValueView;
    private TitleValueView creditsValueView;
    private TitleValueView balanceValueView;

    private TextView creditsTextView;
    private TextView titleView;
    private TextView productTitleView;
    private TextView productDescriptionView;

    private ListingView listingView;

    private CardStepProgress upgradeStepProgress;
    private CardStepProgress createStepProgress;
    private CardView headerCardView;
    private Button payNowButton;

    /**
     * paymentMethod and paymentUrl come from the extras or from a successful checkout. When both
     * are non-null, pay now skips the checkout.
     */
    private String paymentMethod;
    private String paymentUrl;
    /**
     * Only the flow-type getIntent passes "type". With the payment-URL getIntent this stays null,
     * and the header card is shown.
     */
    private ListingCreateConfirmActivity.Type flowType;

    /**
     * Built in onCreate with the listing id attached, then logged with the label "failure" on a
     * declined retry or "success" when the saved dialog is acknowledged.
     */
    private AnalyticsBuilder analytics;

    /**
     * Used when the payment URL and method are already known. A pay now tap then goes straight to
     * launchPayment.
     */
    public static Intent getIntent(Context context, Listing listing, Product product, String url, String paymentMethod, boolean showProgress) {

        Intent intent = new Intent(context, ListingConfirmProductActivity.class);
        intent.putExtra(EXTRA_LISTING, listing);
        intent.putExtra(EXTRA_PRODUCT, product);
        intent.putExtra("payment_url", url);
        intent.putExtra("payment_method", paymentMethod);
        intent.putExtra("show_steps", showProgress);

        return intent;
    }

    /**
     * Each field is set only when its key is present and otherwise keeps its previous value, which
     * starts as null. onCreate reads listing and product without checks, so both extras are
     * required.
     */
    private void handleExtras() {

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            if (extras.containsKey(EXTRA_LISTING)) {
                listing = extras.getParcelable(EXTRA_LISTING);
            }

            if (extras.containsKey(EXTRA_PRODUCT)) {
                product = extras.getParcelable(EXTRA_PRODUCT);
            }

            if (extras.containsKey("payment_url")) {
                paymentUrl = extras.getString("payment_url");
            }

            if (extras.containsKey("payment_method")) {
                paymentMethod = extras.getString("payment_method");
            }

            if (extras.containsKey("type")) {
                flowType = (ListingCreateConfirmActivity.Type)extras.getSerializable("type");
            }
        }
    }

    private void setupViews() {

        titleView = findViewById(R.id.listing_preview_title);

        upgradeValueView = findViewById(R.id.title_value_upgrade);
        creditsValueView = findViewById(R.id.title_value_credits);
        balanceValueView = findViewById(R.id.title_value_balance);

        CardView creditCardView = findViewById(R.id.card_view_credits);
        creditsTextView = findViewById(R.id.text_card_view_credits);

        upgradeStepProgress = findViewById(R.id.card_step_progress_upgrade);
        createStepProgress = findViewById(R.id.card_step_progress);
        headerCardView = findViewById(R.id.card_view_header);
        payNowButton = findViewById(R.id.button_pay_now);

        productDescriptionView = findViewById(R.id.text_product_description);
        productTitleView = findViewById(R.id.text_product_title);

        listingView = findViewById(R.id.listing_view);
    }

    /**
     * Sends listing_id and product_id, and CheckoutResponse handles the result. This method does
     * not show progress; onClick does that before calling it.
     */
    private void submitCheckout() {

        Api.with(getBaseContext()).checkout()
                .verboseResponse()
                .into(new CheckoutResponse(getBaseContext()))
                .argument("listing_id", listing.getId())
                .argument("product_id", product.getId())
                .post();
    }

    /**
     * Known payment details skip the server round trip. Otherwise progress is shown and
     * CheckoutResponse hides it again.
     */
    @Override public void onClick(View view) {

        if (paymentMethod != null && paymentUrl != null) {

            launchPayment();

        } else {

            showProgress();
            submitCheckout();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_confirm_product);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        handleExtras();

        // Has to come after handleExtras, since it reads the listing id.
        analytics = AnalyticsBuilder.init()
                .setCategory("upgrade")
                .setArea("upgrade")
                .setSource("listings")
                .addOneTimeExtra("listing_id", Long.toString(listing.getId()));

        setTitle(product.getTitle());

        setupViews();
        // setupViews must run first, because bindViews writes to the views it looks up.
        bindViews();
    }

    private void bindViews() {

        if (product.getType().hasPreview()) {
            titleView.setText(R.string.listing_preview_title_with_example);
        } else {
            titleView.setText(R.string.listing_preview_title);
        }

        listingView.setup(listing);
        listingView.setPriority(product);

        setValueRow(
                upgradeValueView,
                getString(R.string.cost_of, product.getTitle()),
                product.getPrice(),
                false
        );

        float credits = userBroker.getUser().getCredits();

        // For example, price 50 and credits 20 give owed 30; credits 80 give 0; credits of exactly
        // 50 are not greater than the price, so the second branch gives 50 − 50 = 0.
        float owed = credits > product.getPrice() ? 0 : product.getPrice() - credits;

        setValueRow(creditsValueView, getString(R.string.text_total_credits), credits, false);
        setValueRow(balanceValueView, getString(R.string.text_title_to_pay), owed, true);

        // Plain float text such as "20.0", unlike the rows above, which go through
        // FormatUtils.currency.
        creditsTextView.setText(Float.toString(credits));

        // Show the step progress matching the flow, or the header when
        // there is no known flow.
        if (flowType != null) {

            switch (flowType) {

                case CREATE:
                    upgradeStepProgress.setVisibility(View.GONE);
                    createStepProgress.setVisibility(View.VISIBLE);
                    headerCardView.setVisibility(View.GONE);
                    break;

                case UPGRADE:
                    upgradeStepProgress.setVisibility(View.VISIBLE);
                    createStepProgress.setVisibility(View.GONE);
                    headerCardView.setVisibility(View.GONE);
                    break;

                default:
                    upgradeStepProgress.setVisibility(View.GONE);
                    createStepProgress.setVisibility(View.GONE);
                    headerCardView.setVisibility(View.VISIBLE);
            }

        } else {
            upgradeStepProgress.setVisibility(View.GONE);
            createStepProgress.setVisibility(View.GONE);
            headerCardView.setVisibility(View.VISIBLE);
        }

        payNowButton.setOnClickListener(this);

        productDescriptionView.setText(product.getDescription());
        productTitleView.setText(product.getTitle());
    }

    /**
     * Both buttons share one listener, which tells them apart by the button code passed to
     * onClick.
     */
    private void showUpgradeError() {

        DialogInterface.OnClickListener retryListener = new RetryClickListener();
        String message = getString(R.string.dialog_message_upgrade_failed, getString(R.string.text_venture_name));

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setPositiveButton(R.string.button_retry, retryListener)
                .setNegativeButton(R.string.button_retry_later, retryListener)
                .setMessage(message)
                .setTitle(R.string.dialog_title_error)
                .create();

        dialog.show();
    }

    /**
     * Started for a result with request code 12, using whatever paymentUrl and paymentMethod hold
     * at that moment.
     */
    private void launchPayment() {
        startActivityForResult(BuyActivity.newIntent(getBaseContext(), paymentUrl, paymentMethod), 12);
    }

    /**
     * Formats the amount as currency for the current context and toggles the row divider; only the
     * balance row shows one.
     */
    private void setValueRow(TitleValueView view, String label, float value, boolean showDivider) {

        String valueString = FormatUtils.currency(getBaseContext(), value);

        view.setTitle(label);
        view.setValue(valueString);
        view.showDivider(showDivider);
    }

    /**
     * Passes no error text, so the saved dialog shows only the success message.
     */
    private void showSavedMessage() {
        showSavedDialog(null);
    }

    private class CheckoutResponse extends ApiResponse {

        public CheckoutResponse(Context context) {
            super(context);
        }

        @Override public void onFail() {
            super.onFail();

            hideProgress();
            showUpgradeError();
        }

        @Override public void onSuccess() {
            super.onSuccess();

            // Reads the "order" object from the response and replaces the payment fields, so a
            // later pay now tap goes straight to payment.
            Order order = Order.fromApi(getDataHelper().getObject("order"));

            paymentUrl = order.getRedirectUrl();
            paymentMethod = order.getPaymentMethod();

            // No URL and paid shows the completion dialog. No URL and unpaid shows the saved
            // dialog, which hides progress itself. Any URL hides progress and opens payment.
            if (TextUtils.isEmpty(paymentUrl)) {

                if (order.isPaid()) {

                    hideProgress();
                    ImageDialog.show(ImageDialog.Type.UPGRADE_COMPLETE,
                            getSupportFragmentManager(),
                            new MyListingsButtonClick(),
                            new HomeButtonClick(),
                            new MyListingsClickListener());

                } else {

                    showSavedMessage();
                }

            } else {

                hideProgress();
                launchPayment();
            }
        }
    }

    private class MyListingsButtonClick extends ImageDialog.OnButtonClick {

        @Override public void onClick(View view) {
            super.onClick(view);
            startActivity(MyListingsActivity.getIntent(getBaseContext(), listing, false));
        }
    }

    private class HomeButtonClick extends ImageDialog.OnButtonClick {

        @Override public void onClick(View view) {
            super.onClick(view);
            startActivity(MainActivity.getHomePageIntent(getBaseContext()));
        }
    }

    private class MyListingsClickListener implements View.OnClickListener {

        @Override public void onClick(View view) {
            startActivity(MyListingsActivity.getIntent(getBaseContext(), listing, false));
        }
    }

    /**
     * Positive resubmits the checkout without showing progress again. The other button logs
     * "failure" and leaves the screen as it is.
     */
    private class RetryClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {

            if (i == DialogInterface.BUTTON_POSITIVE) {

                submitCheckout();

            } else {

                analytics.setLabel("failure").log();
            }
        }
    }

    /**
     * Used within a create or upgrade flow. It passes the flow type but no payment details, so pay
     * now always posts a checkout first.
     */
    public static Intent getIntent(Context context, Listing listing, Product product, ListingCreateConfirmActivity.Type flowType) {

        Intent intent = new Intent(context, ListingConfirmProductActivity.class);
        intent.putExtra(EXTRA_LISTING, listing);
        intent.putExtra(EXTRA_PRODUCT, product);
        intent.putExtra("type", flowType);

        return intent;
    }


    /**
     * Reads flowType.getSuccessResId(), so it needs the activity to have been opened with a flow
     * type. Any non-empty error text is added after a blank line.
     */
    private void showSavedDialog(String errorMessage) {

        hideProgress();

        String message = getString(R.string.dialog_message_listing_save_success,
                getString(ListingType.LISTING.getTypeTextResId()),
                getString(flowType.getSuccessResId()));

        if (!TextUtils.isEmpty(errorMessage)) {
            message = message + "\n\n" + errorMessage;
        }

        DialogUtil.success(this, message, new SuccessClickListener()).show();
    }

    /**
     * Hands the listing back to the caller with RESULT_OK and closes the screen.
     */
    private class SuccessClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {

            analytics.setLabel("success").log();

            Intent intent = new Intent();
            intent.putExtra(EXTRA_LISTING, listing);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
