/*
 * Loads the user's credit balances from the API as soon as the view is built and shows a spinner,
 * an error panel with a retry button, or the balances. getCredits hides everything but the
 * spinner, and the CreditsResponse callbacks then call showCredits or showError. With one credit
 * type, its balance is shown under the total title. With several types, each is added to
 * creditSelector and summed into totalCredits, and the header switches between the total
 * (showTotal) and one type (onItemSelected). A successful response also stores the bought bundle,
 * or the single balance, in userBroker.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.HorizontalApplication;
import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.objects.user.Credits;
import africa.roam.horizontal.utils.ViewUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import javax.inject.Inject;

public class MyCreditsTypeView extends LinearLayout implements HorizontalSelector.Listener<Credits> {

    /**
     * Set by the application component in initView; only the success callback reads it, to store
     * the refreshed balance.
     */
    @Inject
    UserBroker userBroker;

    private ConstraintLayout contentWrapper;
    private ConstraintLayout errorWrapper;
    private HorizontalSelector creditSelector;
    private ImageView creditIcon;
    private ProgressBar progressBar;
    /**
     * Null until setTotalView attaches an outside button, so every use checks for null first.
     */
    private TextButtonSelector totalView;
    private TextView creditsView;
    private TextView errorMessage;
    private TextView titleView;

    /**
     * A single-type load assigns this value, while a multi-type load adds each balance to the
     * value already held.
     */
    private int totalCredits = 0;

    public MyCreditsTypeView(Context context) {
        super(context);
        initView(null);
    }

    public MyCreditsTypeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public MyCreditsTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Injection has to run before getCredits, because the response handler writes to
        // userBroker.
        HorizontalApplication.component().inject(this);

        LayoutInflater.from(getContext()).inflate(R.layout.view_my_credits_type, this);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        creditSelector = (HorizontalSelector) findViewById(R.id.horizontal_selector);
        titleView = (TextView) findViewById(R.id.text_title);
        creditsView = (TextView) findViewById(R.id.text_credits);
        contentWrapper = (ConstraintLayout) findViewById(R.id.layout_content_wrapper);
        creditIcon = (ImageView) findViewById(R.id.image_credit_icon);

        errorWrapper = (ConstraintLayout) findViewById(R.id.layout_error_wrapper);
        errorMessage = (TextView) findViewById(R.id.text_error_message);
        // Retry runs the same fetch again; the button is only reachable once showError has shown
        // the error panel.
        findViewById(R.id.button_retry).setOnClickListener(this::onRetryClicked);

        creditSelector.setListener(this);
        // The request starts in the constructor, so the response can arrive before or after
        // setTotalView is called, and showCredits handles both cases.
        getCredits();
    }

    private void onRetryClicked(View view) {
        getCredits();
    }

    private void onTotalClicked(View view) {
        showTotal();
    }

    /**
     * Hides the content, error and selector panels so only the spinner shows while the request
     * runs.
     */
    private void getCredits() {
        progressBar.setVisibility(VISIBLE);
        contentWrapper.setVisibility(GONE);
        errorWrapper.setVisibility(GONE);
        creditSelector.setVisibility(GONE);
        Api.with(getContext())
                .credits()
                .into(new CreditsResponse(getContext()))
                .get();
    }


    /**
     * With balances of 3 and 5, totalCredits gains 8 and the selector gets two items; a single
     * balance of 4 sets totalCredits to 4 and hides the selector.
     */
    private void showCredits(ArrayList<Credits> creditsList) {

        // if there is only one type then don't show the total button
        if (creditsList.size() == 1) {
            totalCredits = creditsList.get(0).getCredits();
            if (totalView != null) {
                totalView.setVisibility(GONE);
            }
            creditSelector.setVisibility(GONE);
            showTotal();
        } else {
            for (Credits credits : creditsList) {
                totalCredits += credits.getCredits();
                creditSelector.addItem(credits);
            }

            if (totalView != null) {
                // Clicking the attached button runs onTotalClicked, so the header opens on the
                // summed total; without a button the selector's first item is chosen instead.
                totalView.performClick();
            } else {
                creditSelector.selectFirst();
            }
            creditSelector.setVisibility(VISIBLE);
        }

        progressBar.setVisibility(GONE);
        errorWrapper.setVisibility(GONE);
        contentWrapper.setVisibility(VISIBLE);
    }

    private void showError() {
        errorMessage.setText(R.string.error_credit_balance);
        progressBar.setVisibility(GONE);
        contentWrapper.setVisibility(GONE);
        creditSelector.setVisibility(GONE);
        errorWrapper.setVisibility(VISIBLE);
    }

    /**
     * The title is the text_credit_type_title format filled with the type's own title string, and
     * the count is printed as a plain decimal integer.
     */
    private void showHeader(@StringRes int titleResId, int credits, @ColorRes int colorResId) {

        titleView.setText(getContext().getString(R.string.text_credit_type_title,
                getContext().getString(titleResId)));

        creditsView.setText(Integer.toString(credits));

        // tint the credit icon with the colour of the credit type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            creditIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(colorResId)));
        } else {
            creditIcon.setImageDrawable(ViewUtils.tintDrawable(creditIcon.getDrawable(), getResources().getColor(colorResId)));
        }
    }

    /**
     * Attaching the button lets it switch the header back to the total through onTotalClicked.
     */
    public void setTotalView(TextButtonSelector textButtonSelector) {
        this.totalView = textButtonSelector;
        textButtonSelector.setOnClickListener(this::onTotalClicked);
    }

    // used when show all is clicked
    public void showTotal() {
        showHeader(R.string.text_total, totalCredits, R.color.color_credit_all);
        creditSelector.reset();
    }

    // used when individual item is clicked
    @Override
    public void onItemSelected(Credits item) {
        // Marks the total button deselected so that only the chosen type looks active.
        showHeader(item.getTitleResId(), item.getCredits(), item.getColorResId());
        if (totalView != null) {
            totalView.setState(TextButtonSelector.State.DESELECTED);
        }
    }

    /**
     * Request callbacks: onStart shows the spinner, onFail shows the error panel, and onSuccess
     * parses the data and shows the balances.
     */
    private class CreditsResponse extends ApiResponse {

        public CreditsResponse(Context context) {
            super(context);
        }

        @Override
        public void onFail() {
            super.onFail();
            showError();
        }

        @Override
        public void onStart() {
            super.onStart();
            progressBar.setVisibility(VISIBLE);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // The credit_bundles array is read first; when it is null or empty, the response's
            // top-level object is parsed as one Credits instead.
            ArrayList<Credits> creditsList = Credits.fromApi(getDataHelper().getArray("credit_bundles"));

            if (creditsList == null || creditsList.size() <= 0) {
                Credits credits = Credits.fromApi(getDataHelper().getObject());
                userBroker.updateCredits(credits);

                // create single element list
                creditsList = new ArrayList<Credits>();
                creditsList.add(credits);
            } else {
                // if there is a BOUGHT credit bundle
                // then extract it and update user broker
                for (Credits credits : creditsList) {
                    if (credits.getCreditType() == Credits.Type.BOUGHT) {
                        userBroker.updateCredits(credits);
                        break;
                    }
                }
            }

            showCredits(creditsList);
        }
    }

}
