/*
 * Offers category suggestions for text typed into a field and lets the user pick one or fall back
 * to choosing a category by hand. Typing feeds a TextWatcherDelayed, which reports input states
 * back through onDelayedStateChanged and hands queries to onDelayedTextSubmitted. That method
 * sends a category-suggestion request whose SuggestionResponse either lists the results as
 * tappable rows or shows an error. Every state change goes through setState, which updates the
 * predictive input icon, the result and error areas and the manual-select title, then informs the
 * outer Listener. A tapped row is passed to the listener, while tapping the manual-select row
 * moves to MANUAL and hides the whole view.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.api.Api;
import africa.roam.horizontal.api.ApiResponse;
import africa.roam.horizontal.objects.CategorySuggestion;
import africa.roam.horizontal.ui.views.predicitveinput.ImageInputPredictive;
import africa.roam.horizontal.ui.views.predicitveinput.State;
import africa.roam.horizontal.ui.views.predicitveinput.TextWatcherDelayed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;

public class CategorySuggestionView extends LinearLayout implements TextWatcherDelayed.Listener, ImageInputPredictive.Listener {

    /**
     * Optional receiver of state changes and chosen suggestions; every use checks it for null, so
     * nothing is reported until setListener is called.
     */
    private Listener listener;

    private ImageInputPredictive imageInputPredictive;
    private TextInputEditText editCategory;
    private LinearLayout suggestionsLayout;
    private TextView errorText;
    private TextView manualSelectTitle;
    private LinearLayout errorLayout;

    /**
     * Created with this view as its listener and attached to editCategory in init, so it drives
     * both the setState calls and the API queries.
     */
    private TextWatcherDelayed textWatcher;

    public CategorySuggestionView(Context context) {
        super(context);
        init();
    }

    public CategorySuggestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategorySuggestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this, so the layout is inflated and the child references are resolved
     * before any other method runs; without it the view fields would be null.
     */
    private void init(){
        LinearLayout.inflate(getContext(), R.layout.view_category_suggestion, this);

        editCategory = findViewById(R.id.edit_category_suggestion);
        imageInputPredictive = findViewById(R.id.image_input_predictive);
        suggestionsLayout = findViewById(R.id.layout_suggestions);
        errorText = findViewById(R.id.text_error);
        errorLayout = findViewById(R.id.layout_error);

        textWatcher = new TextWatcherDelayed(this);
        imageInputPredictive.setShowSearchIcon(false);
        // Clear taps on the input icon come back through this listener to onClearClicked.
        imageInputPredictive.setListener(this);
        editCategory.addTextChangedListener(textWatcher);

        View linManualSelect = findViewById(R.id.include_manual_select);
        // The title is looked up inside the included manual-select row, so setManualSelectTitle
        // changes that row's text.
        manualSelectTitle = linManualSelect.findViewById(R.id.text_title);
        linManualSelect.setOnClickListener(new ManualSelectClickListener());

        setManualSelectTitle(R.string.text_category_suggestion_manual_select);
    }

    /**
     * A null or empty list counts as no result and shows the default error; otherwise each
     * suggestion gets a row and the state becomes HAS_RESULT, which makes the rows visible. Rows
     * are appended to whatever suggestionsLayout already holds, and they are only removed in the
     * TYPING state.
     */
    private void showSuggestions(ArrayList<CategorySuggestion> category_suggestions) {
        if (category_suggestions != null && !category_suggestions.isEmpty()) {
            for (CategorySuggestion s : category_suggestions) {
                addSuggestionView(s);
            }
            setState(State.HAS_RESULT);
        } else {
            showDefaultError();
        }
    }

    private void addSuggestionView(CategorySuggestion s) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflating with attachToRoot false applies suggestionsLayout's layout parameters without
        // attaching, so the explicit addView below adds the row exactly once.
        View v = layoutInflater.inflate(R.layout.item_category_suggestion, suggestionsLayout, false);
        ((TextView)v.findViewById(R.id.text_title)).setText(getContext().getResources().getString(R.string.text_category_suggestion_title
                , s.getTitle(), s.getCategory().getTitle()));
        // Each row keeps its own suggestion, so a tap reports exactly that one; its text comes
        // from the format string filled with the suggestion title and then its category's title.
        v.setOnClickListener(new SuggestionClickListener(s));
        suggestionsLayout.addView(v);
    }

    /**
     * The message is stored first, so the HAS_NO_RESULT branch of setState sees non-empty text and
     * keeps it instead of the generic error.
     */
    private void showError(String message) {
        errorText.setText(message);
        setState(State.HAS_NO_RESULT);
    }

    /**
     * Closes the soft keyboard for this view's window, then asks for focus on the container so the
     * text field can give it up.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), 0);
        requestFocus();
    }

    private void showDefaultError() {
        showError(getContext().getResources().getString(R.string.text_category_suggestion_error));
    }

    private void setManualSelectTitle(int resId) {
        manualSelectTitle.setText(getContext().getResources().getString(resId));
    }

    /**
     * On every call the visibilities start as GONE and the manual title starts as its default, so
     * only the branch for the new state switches anything on. For example, moving from HAS_RESULT
     * to TYPING hides the rows and also empties them.
     */
    private void setState(State state) {
        imageInputPredictive.setState(state);

        int suggestionLayoutVisibility = View.GONE;
        int errorLayoutVisibility = View.GONE;
        int manualSelectTitleRes = R.string.text_category_suggestion_manual_select;

        switch (state){
            case CLEARED:
                // Clearing the text is itself a text change, so the attached text watcher is
                // notified of it as well.
                editCategory.setText(null);
                break;
            case TYPING:
                suggestionsLayout.removeAllViews();
                break;
            case HAS_RESULT:
                suggestionLayoutVisibility = View.VISIBLE;
                break;
            case HAS_NO_RESULT:
                // Falls back to the generic error only when no message was set, e.g. when
                // showError was given an empty or null message.
                if (TextUtils.isEmpty(errorText.getText())){
                    errorText.setText(R.string.error_generic);
                }
                errorLayoutVisibility = View.VISIBLE;
                // With no results, the manual-select row shows the root category instructions
                // instead of its usual title.
                manualSelectTitleRes = R.string.title_category_select_instructions_root;
                break;
            case MANUAL:
                // Hides this whole view; no state in this class makes it visible again.
                setVisibility(View.GONE);
                break;
        }

        suggestionsLayout.setVisibility(suggestionLayoutVisibility);
        errorLayout.setVisibility(errorLayoutVisibility);
        setManualSelectTitle(manualSelectTitleRes);

        // The listener hears about every state, including CLEARED and MANUAL, after the views have
        // been updated.
        if (listener != null){
            listener.onCategorySuggestStateChanged(state);
        }
    }

    @Override
    public void onClearClicked() {
        setState(State.CLEARED);
    }

    @Override
    public void onDelayedStateChanged(State state) {
        setState(state);
    }

    /**
     * Sends the query as parameter "q" to the category-suggestion endpoint; the reply is handled
     * by a new SuggestionResponse bound to this view.
     */
    @Override
    public void onDelayedTextSubmitted(String query) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("q", query);
        Api.with(getContext()).categorySuggestion().into(new SuggestionResponse((getContext())))
                .params(params)
                .get();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener{
        void onCategorySuggestStateChanged(State state);
        void onCategorySuggested(CategorySuggestion suggestion);
    }

    private class SuggestionResponse extends ApiResponse{

        public SuggestionResponse(Context current) {
            super(current);
        }

        @Override
        public void onComplete() {
            super.onComplete();

            // Closes the keyboard after the base completion handling has run.
            CategorySuggestionView.this.hideKeyboard();
        }

        @Override
        public void onFail() {
            super.onFail();

            // Shows the response's error message; if that message is empty, setState replaces it
            // with the generic error text.
            CategorySuggestionView.this.showError(getErrorMessage());
        }

        @Override
        public void onSuccess() {
            super.onSuccess();

            // Suggestions are parsed from the "category_suggestions" array of the response data;
            // showSuggestions treats a null or empty result as no result.
            ArrayList<CategorySuggestion> items = CategorySuggestion.fromApi(getDataHelper().getArray("category_suggestions"));
            CategorySuggestionView.this.showSuggestions(items);
        }
    }

    private class ManualSelectClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Switching to MANUAL hides this view and reports the state to the listener.
            setState(State.MANUAL);
        }
    }

    private class SuggestionClickListener implements OnClickListener {

        private CategorySuggestion suggestion;

        public SuggestionClickListener(CategorySuggestion suggestion) {
            this.suggestion = suggestion;
        }

        @Override
        public void onClick(View v) {
            // Without a listener, a tap on a suggestion does nothing.
            if (listener != null){
                listener.onCategorySuggested(suggestion);
            }
        }
    }
}
