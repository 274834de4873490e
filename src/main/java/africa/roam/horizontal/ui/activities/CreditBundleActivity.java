/*
 * Lists purchasable credit bundles from the API as radio options, animates a savings gauge to the
 * chosen bundle's percentage, and opens BuyActivity for the selection. onCreate first checks the
 * "purchase_credits" flag; when it is off, an error dialog closes the screen. When it is on, views
 * are set up and a GET is started. CreditBundleResponse swaps the progress and option views and,
 * on success, addBundleOptions builds the rows and sets the gauge range. The purchase outcome
 * returns through onActivityResult under ACTIVITY_ID_BUY_CREDITS.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.config.RemoteConfig;
import africa.roam.horizontal.objects.ConfigPrefs;
import africa.roam.horizontal.objects.CreditBundle;
import africa.roam.horizontal.ui.views.Banner;
import africa.roam.horizontal.ui.views.CustomRadioGroup;
import africa.roam.horizontal.ui.views.ProgressSemiCircle;
import africa.roam.horizontal.utils.Constant;
import africa.roam.horizontal.utils.DialogUtil;
import africa.roam.horizontal.utils.FormatUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import javax.inject.Inject;

public class CreditBundleActivity extends CollapsingActivity {

    @Inject
    RemoteConfig mRemoteConfig;
    /**
     * Null until a radio button reports a checked state; purchaseSelectedBundle shows an error
     * dialog while it is null.
     */
    private CreditBundle selectedBundle;
    private LinearLayout progressWrapper;
    private CustomRadioGroup radioGroup;
    private ProgressSemiCircle savingsProgress;
    /**
     * Null until the gauge's load-complete listener inflates its content, after which the
     * selection and percent callbacks write to it.
     */
    private TextView percentageText;


    private void purchaseSelectedBundle() {
        if(selectedBundle != null) {
            // The bundle id travels to BuyActivity, whose result is read in onActivityResult by
            // the same request code.
            startActivityForResult(BuyActivity.newIntentCreditBundle(getBaseContext(), selectedBundle.getId()), Constant.ACTIVITY_ID_BUY_CREDITS);
        } else {
            DialogUtil.error(this, R.string.select_credits_bundle).show();
        }
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, CreditBundleActivity.class);
    }

    /**
     * Acts only on a checked event; an unchecked event leaves selectedBundle as it is, so the last
     * checked bundle stays selected.
     */
    private void onBundleSelectionChanged(CreditBundle bundle, boolean isSelected) {
        if(isSelected) {
            selectedBundle = bundle;
            savingsProgress.setPercentWithAnimation(bundle.getSavingPercent());
            // Sets the final percentage text straight away, while the gauge animation also reports
            // intermediate values through onPercentChanged.
            percentageText.setText(getString(R.string.text_percent, FormatUtils.formatFloat(bundle.getSavingPercent())));
        }
    }

    private void loadCreditBundles() {
        Api.with(getBaseContext()).creditBundle().into(new CreditBundleResponse(this)).get();
    }

    /**
     * Must run after setContentView and before loadCreditBundles, because the response callbacks
     * use progressWrapper and radioGroup.
     */
    private void setupViews() {
        progressWrapper = (LinearLayout) findViewById(R.id.layout_progress_wrapper);
        radioGroup = (CustomRadioGroup) findViewById(R.id.radio_group_credit_bundle);
        savingsProgress = (ProgressSemiCircle) findViewById(R.id.progress_savings);
        findViewById(R.id.button_purchase_bundle).setOnClickListener((view) -> onPurchaseClicked(view));
        savingsProgress.setLoadCompleteListener(vWrapper -> onSavingContentLoaded(vWrapper));
        savingsProgress.setPercentChangedListener(percent -> onPercentChanged(percent));
    }

    private void onPurchaseClicked(View view) {
        purchaseSelectedBundle();
    }

    private void onSavingContentLoaded(FrameLayout vWrapper) {
        inflateSavingContent(vWrapper);
    }

    /**
     * Posts the update to the UI thread so the text view is only touched there, whichever thread
     * the gauge calls from.
     */
    private void onPercentChanged(float percent) {
        runOnUiThread(() -> updatePercentText(percent));
    }

    private void updatePercentText(float percent) {
        percentageText.setText(getString(R.string.text_percent, FormatUtils.formatFloat(percent)));
    }

    private void onBundleChecked(CreditBundle bundle, CompoundButton button, boolean isChecked) {
        onBundleSelectionChanged(bundle, isChecked);
    }

    /**
     * Adds one row per bundle and tracks the lowest and highest saving percent for the gauge. For
     * percents 5, 12 and 8, the range passed is 5 to 12. An empty list passes Float.MAX_VALUE and
     * -1 unchanged.
     */
    private void addBundleOptions(ArrayList<CreditBundle> bundles) {
        float minPercent = Float.MAX_VALUE;
        float maxPercent = -1;
        for(CreditBundle bundle : bundles) {
            LinearLayout vItem = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.view_credit_bundle_option, null);
            RadioButton vRadioButton = (RadioButton) vItem.findViewById(R.id.radio_button_bundle_option);
            TextView vTitle = (TextView) vItem.findViewById(R.id.text_title);
            vTitle.setText(getString(R.string.title_credit_top_up_option, FormatUtils.currency(getBaseContext(), bundle.getPrice()), bundle.getCredits()));
            vRadioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onBundleChecked(bundle, buttonView, isChecked));
            // Tapping anywhere on the row clicks the radio button, so the row and the button raise
            // the same checked event.
            vItem.setOnClickListener((layout) -> vRadioButton.performClick());
            radioGroup.addView(vItem);
            if(bundle.getSavingPercent() < minPercent) {
                minPercent = bundle.getSavingPercent();
            }
            if(bundle.getSavingPercent() > maxPercent) {
                maxPercent = bundle.getSavingPercent();
            }
        }
        savingsProgress.setMinMaxPercent(minPercent, maxPercent);
    }

    /**
     * Inflates the gauge's centre content into the wrapper and starts the text at 0 until a bundle
     * is selected.
     */
    private void inflateSavingContent(FrameLayout vWrapper) {
        LayoutInflater.from(getBaseContext()).inflate(R.layout.element_credit_saving_content, vWrapper);
        percentageText = vWrapper.findViewById(R.id.text_percentage);
        percentageText.setText(getString(R.string.text_percent, Integer.toString(0)));
    }

    /**
     * Only the buy request is handled. RESULT_OK shows a success dialog that closes this screen,
     * RESULT_CANCELED shows an error and stays, and any other code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == Constant.ACTIVITY_ID_BUY_CREDITS) {
            if(resultCode == RESULT_OK) {
                DialogUtil.success(this, R.string.credits_purchased_success, new DialogUtil.FinishActivityListener(this)).show();
            } else if(resultCode == RESULT_CANCELED) {
                DialogUtil.error(this, R.string.credits_purchased_failed).show();
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HorizontalApplication.component().inject(this);
        // With the "purchase_credits" flag off, no layout is set and no request is sent; the error
        // dialog's listener finishes the activity.
        if(ConfigPrefs.getInstance(this).getBoolean("purchase_credits")) {
            setTitle(R.string.activity_title_credit_bundles);
            setContentView(R.layout.activity_credit_bundles);
            hideBottomNavigation();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getCollapsingToolbar().setTitleEnabled(false);
            setToolbarContent(Banner.Defaults.MY_CREDITS.get(getBaseContext()));
            setupViews();
            loadCreditBundles();
        } else {
            DialogUtil.error(this, R.string.disabled_feature, new DialogUtil.FinishActivityListener(this)).show();
        }
    }

    /**
     * Drives the loading state: onStart shows the progress and hides the options, and onComplete
     * reverses that.
     */
    private class CreditBundleResponse extends ApiResponse {

        private AppCompatActivity activity;

        public CreditBundleResponse(AppCompatActivity activity) {
            super(activity.getBaseContext());
            this.activity = activity;
        }

        @Override
        public void onComplete() {
            super.onComplete();
            progressWrapper.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFail() {
            super.onFail();
            // A failure closes the screen only when shouldShowError allows the dialog; otherwise
            // nothing is shown and the screen stays open.
            if(shouldShowError()) {
                DialogUtil.error(activity, getErrorMessage(), new DialogUtil.FinishActivityListener(activity)).show();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            progressWrapper.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // Reads the "credit_bundles" array from the response data and turns it into
            // CreditBundle objects before building the rows.
            addBundleOptions(CreditBundle.fromApi(getDataHelper().getArray("credit_bundles")));
        }
    }
}
