/*
 * Shows a listing and lets the user create a deal for it, or edit one of its deals, by entering a
 * price and picking a date range. onCreate reads the listing and an optional deal id from the
 * launching intent. setupListingForm then wires the fields and, when editing, prefills them from
 * the matching deal. Both date fields open one range picker whose choice is kept in dateRange.
 * submitDeal checks the price and range and posts them; after the success dialog, the listing from
 * the response goes back to the caller with RESULT_UPDATE_DEAL.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.databinding.ActivityDealCreateBinding;
import africa.roam.horizontal.objects.Deal;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.views.EditText;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DateUtils;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FormatUtils;
import africa.roam.networking.JsonHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.HashMap;

public class DealCreateActivity extends BaseActivity {

    /**
     * Key for the listing in both the launching intent and the result intent; DealListActivity
     * uses the same key.
     */
    public static final String EXTRA_LISTING = "listing";
    private Listing listing;
    private boolean editing = false;
    private ActivityDealCreateBinding binding;
    /**
     * Start and end of the chosen range in UTC milliseconds, as the range picker returns them. It
     * is null until the user picks a range or an existing deal is prefilled, and submitDeal
     * refuses to post while it is null.
     */
    private Pair<Long, Long> dateRange;
    /**
     * Stays ID_NO_DEAL when no deal id is passed, which puts the screen in create mode.
     */
    private long dealId = Constant.ID_NO_DEAL;

    /**
     * Receives field errors from the API call in submitDeal and hands the server's key and message
     * to all three fields; setupListingForm tagged each field with its API key ("price",
     * "start_at", "end_at").
     */
    private void showInputError(String key, String message) {
        binding.editPrice.setError(key, message);
        binding.editDateStart.setError(key, message);
        binding.editDateEnd.setError(key, message);
    }

    /**
     * Validator for the date fields: it ignores the text and drops whatever error is shown, such
     * as one left by showInputError.
     */
    private void clearError(CharSequence text, EditText editText) {
        editText.setError(null);
    }

    /**
     * Flags a price that is not lower than the listing's own price. With a listing price of 100,
     * "100" or "150" sets the too-high error and "99" clears it; empty text also clears it. Text
     * that is not a whole number, or is too large for a long, throws NumberFormatException, which
     * is only logged, so the field keeps its previous error.
     */
    private void validatePrice(CharSequence text, EditText editText) {
        String errorMessage = null;
        try {
            if (!TextUtils.isEmpty(text) && (Long.parseLong(text.toString()) >= listing.getPrice())) {
                errorMessage = getString(R.string.error_price_to_high, listing.getPrice());
            }
            editText.setError(errorMessage);
        } catch (ClassCastException | NumberFormatException e) {
            Log.e("deals", e.getMessage(), e);
        }
    }

    /**
     * Returns null when the field already shows an error, leaving that error in place. It also
     * returns null when the field is empty, after setting errorMessage on it. Only a non-empty,
     * error-free value is returned.
     */
    private String getRequiredText(EditText editText, String errorMessage) {
        String text = editText.getEditText().getText().toString();
        String result = null;
        if (!editText.hasError()) {
            if (TextUtils.isEmpty(text)) {
                editText.setError(errorMessage);
            } else {
                result = text;
            }
        }
        return result;
    }

    /**
     * Called from the success dialog's button; passing back the response's "listing" object lets
     * the caller show the updated deals without reloading.
     */
    private void onListingSaved(JsonHelper json, DialogInterface dialogInterface, int which) {
        Intent result = new Intent();
        result.putExtra(EXTRA_LISTING, Listing.fromApi(json.getObject("listing")));
        setResult(Constant.RESULT_UPDATE_DEAL, result);
        finish();
    }

    /**
     * A dealId other than Constant.ID_NO_DEAL opens the screen in edit mode for that deal of the
     * listing.
     */
    public static Intent getIntent(Context context, Listing listing, long dealId) {
        Intent intent = new Intent(context, DealCreateActivity.class);
        intent.putExtra(EXTRA_LISTING, listing);
        intent.putExtra("deal_id", dealId);
        return intent;
    }

    private void onStartDateClicked(View view) {
        showDatePicker();
    }

    /**
     * A missing listing extra leaves listing null, which onCreate handles by closing the screen.
     */
    private void handleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(EXTRA_LISTING)) {
                listing = extras.getParcelable(EXTRA_LISTING);
            }
            if (extras.containsKey("deal_id")) {
                dealId = extras.getLong("deal_id", dealId);
            }
        }

        // Edit mode depends only on whether a deal id was supplied, not on whether the listing
        // actually contains that deal.
        editing = dealId != Constant.ID_NO_DEAL;
    }

    private void onEndDateClicked(View view) {
        showDatePicker();
    }

    private void onContinueClicked(View view) {
        submitDeal();
    }

    private void showProgressMessage(int message) {
        showProgress(message);
    }

    private void dismissProgressDialog() {
        hideProgress();
    }

    /**
     * responseMeta is not used; the listener returns to the caller only once the user dismisses
     * the dialog.
     */
    private void showSuccessDialog(int message, JsonHelper jsonHelper, JsonHelper responseMeta) {
        DialogUtil.success(
                this,
                message,
                (dialogInterface, i) -> onListingSaved(jsonHelper, dialogInterface, i)
        ).show();
    }

    private void showErrorDialog(String message) {
        DialogUtil.error(this, message).show();
    }

    /**
     * The picker reports a Pair of UTC millisecond values. Each is first turned into a date by
     * DateUtils.format and then formatted for display; submitDeal later reformats the same pair
     * for the API.
     */
    private void onDateRangeSelected(Object selection) {
        dateRange = (Pair<Long, Long>) selection;
        binding.editDateStart.setText(
                DateUtils.format(
                        DateUtils.format(
                                dateRange.first, false
                        ),
                        "yyy/MM/dd"
                )
        );
        binding.editDateEnd.setText(
                DateUtils.format(
                        DateUtils.format(
                                dateRange.second, false
                        ),
                        "yyy/MM/dd"
                )
        );
    }

    /**
     * Must run after handleExtras, since it reads listing, editing and dealId.
     */
    private void setupListingForm() {
        binding.listingView.showContactOptions(false);
        binding.listingView.setup(listing);
        binding.editPrice.validate(this::validatePrice);
        binding.editPrice.setApiKey("price");

        binding.editDateStart.setOnClickListener(this::onStartDateClicked);
        binding.editDateStart.validate(this::clearError);
        binding.editDateStart.setApiKey("start_at");

        binding.editDateEnd.setOnClickListener(this::onEndDateClicked);
        binding.editDateEnd.validate(this::clearError);
        binding.editDateEnd.setApiKey("end_at");

        binding.buttonContinue.setOnClickListener(this::onContinueClicked);

        // Prefill looks the deal up by id among the listing's deals. If none matches, the fields
        // stay empty and dateRange stays null, so submitting reports missing input.
        if (editing) {
            Deal existing = null;
            for (Deal deal : listing.getDeals()) {
                if (deal.getId() == dealId) {
                    existing = deal;
                    break;
                }
            }
            if (existing != null) {
                binding.editDateStart.setText(DateUtils.format(existing.getStartDate(), "yyy/MM/dd"));
                binding.editDateEnd.setText(DateUtils.format(existing.getEndDate(), "yyy/MM/dd"));
                binding.editPrice.setText(FormatUtils.formatFloat(existing.getPrice()));
                // Seeding dateRange lets the user save a changed price without reopening the
                // picker, and makes the picker open on the current range.
                dateRange = new Pair<>(
                        existing.getStartDate().getTime(),
                        existing.getEndDate().getTime()
                );
            }
        }
    }

    /**
     * Posts to the deal's own endpoint when editing and to the collection otherwise; both cases
     * use POST.
     */
    private void submitDeal() {
        String price = getRequiredText(
                binding.editPrice,
                getString(R.string.error_input_generic)
        );
        // getRequiredText returns null for an empty or already-invalid price, so this one check
        // covers missing dates, a missing price and a price that failed validation.
        if (dateRange == null || TextUtils.isEmpty(price)) {
            DialogUtil.error(this, R.string.error_input_generic).show();
        } else {
            HashMap<String, String> deal = new HashMap<>();
            deal.put("listing_id", listing.getIdString());
            // The API gets dates as yyyy-MM-dd, while the fields show them in the display format
            // used in onDateRangeSelected.
            deal.put("start_at", DateUtils.format(DateUtils.format(dateRange.first, false), "yyyy-MM-dd"));
            deal.put("end_at", DateUtils.format(DateUtils.format(dateRange.second, false), "yyyy-MM-dd"));
            deal.put("price", price);

            int progressMsg = R.string.dialog_progress_saving;
            int successMsg = R.string.dialog_message_success_deal_create;
            if (editing) {
                progressMsg = R.string.dialog_progress_updating;
                successMsg = R.string.dialog_message_success_deal_update;
            }

            Api api = Api.with(getBaseContext());
            if (dealId != Constant.ID_NO_DEAL) {
                api.deals(dealId);
            } else {
                api.deals();
            }
            // Lambdas can only capture effectively final locals, so the chosen message ids are
            // copied here.
            final int progressMsgFinal = progressMsg;
            final int successMsgFinal = successMsg;

            // inputError routes per-field server errors to the form. start and complete bracket
            // the request with the progress dialog, and success opens the dialog whose button
            // finishes this screen.
            api.verboseResponse()
                    .inputError(this::showInputError)
                    .start(() -> showProgressMessage(progressMsgFinal))
                    .complete(this::dismissProgressDialog)
                    .success((jsonHelper, responseMeta) -> showSuccessDialog(successMsgFinal, jsonHelper, responseMeta))
                    .fail(this::showErrorDialog)
                    .arguments(Api.toObjectMap(deal))
                    .post();
        }
    }

    /**
     * Both date fields open this same range picker, so one pick fills both. The calendar starts at
     * today and the validator disables earlier days, so neither the start nor the end can be in
     * the past.
     */
    private void showDatePicker() {
        MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
        builder.setTitleText(R.string.title_date_selector);
        if (dateRange != null) {
            builder.setSelection(dateRange);
        }
        CalendarConstraints.Builder calendarBuilder = new CalendarConstraints.Builder();
        calendarBuilder.setStart(MaterialDatePicker.todayInUtcMilliseconds());
        calendarBuilder.setValidator(
                DateValidatorPointForward.from(
                        MaterialDatePicker.todayInUtcMilliseconds()
                )
        );
        builder.setCalendarConstraints(calendarBuilder.build());
        MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
        picker.addOnPositiveButtonClickListener(
                this::onDateRangeSelected
        );
        picker.show(getSupportFragmentManager(), "date_picker");
    }

    @Override
    protected void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before setupListingForm touches the views.
        binding = ActivityDealCreateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        handleExtras();
        if (listing != null) {
            setupListingForm();
        } else {
            // Without a listing the form cannot be shown, so the screen closes and reports
            // RESULT_MISSING_EXTRAS to the caller.
            setResult(Constant.RESULT_MISSING_EXTRAS);
            finish();
        }
    }

    /**
     * Opens the screen in create mode.
     */
    public static Intent getIntent(Context context, Listing listing) {
        return getIntent(context, listing, Constant.ID_NO_DEAL);
    }
}
