/*
 * Builds one form row for a field model: a shared layout holding a title, an icon and a content
 * frame, into which each subclass inflates its own layout from getViewResId. The constructor runs
 * a fixed sequence: inflate the row and add it to the group, let the subclass wire its widgets in
 * populate, then set the decorated label and the icon. Validation goes through the subclass
 * isValid, whose showError calls are silenced while isValid(false) runs. A shown error arms a flag
 * so the next focus gain clears it. Text inputs set up here report empty-to-filled and
 * filled-to-empty changes to the Listener, and values are exported as Field.Value entries keyed by
 * getApiKey.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.enums.ListingType;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.ui.views.CustomTextInputLayout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import io.garrodex.icons.view.IconImageView;

import java.util.ArrayList;

/**
 * T fixes the field model subtype, so subclasses read typed settings from getField without
 * casting.
 */
public abstract class FieldView<T extends Field> implements View.OnFocusChangeListener {

    private Listener    listener;
    private ListingType listingType;

    private FragmentManager fragmentManager;
    private AppCompatActivity activity;

    private T   field;
    private Context mContext;

    private TextView titleView;
    private LinearLayoutCompat  view;
    private ViewGroup   parentGroup;

    private IconImageView   iconView;

    /**
     * When true, isRequired returns false whatever the field says, so required checks pass on
     * empty input.
     */
    private boolean ignoreRequired       = false;
    /**
     * Set by showError and consumed by onFocusChange, so errors are cleared once, on the next
     * focus gain.
     */
    private boolean shouldClearValidation = false;
    /**
     * Only stored and reported here; callers read it through isPersistant.
     */
    private boolean persistant            = false;
    private boolean ignore                = false;
    private boolean initialSetupComplete  = false;
    /**
     * Stays true except while isValid(boolean) runs with false; showError checks it before
     * touching the layout.
     */
    private boolean showErrors = true;

    /**
     * Overrides the field name as the value key when non-empty; see getApiKey.
     */
    private String apiKey;

    /**
     * Same as the full constructor with ListingType.UNKNOWN.
     */
    public FieldView(T field, ViewGroup group, boolean ignoreRequired, Listener listener) {
        this(field, group, ignoreRequired, ListingType.UNKNOWN, listener);
    }

    public FieldView(T field, ViewGroup group, boolean ignoreRequired, ListingType listingType, Listener listener) {
        // The context must be read before inflate, which inflates with mContext.
        this.mContext           = group.getContext();
        this.field              = field;
        this.ignoreRequired     = ignoreRequired;
        this.listingType        = listingType;
        this.listener = listener;

        // Must precede populate: subclasses find their widgets through findViewById on the row
        // view, which inflate assigns.
        inflate(group);

        // Runs inside the super constructor, so it runs before a subclass's own field
        // initializers.
        populate();

        // Lets the parent take focus, which removeFocus uses to pull focus off an input.
        group.setFocusableInTouchMode(true);
        parentGroup = group;

        // titleView is assigned in inflate, so the label can only be set after it.
        titleView.setText(getLabel());
        setupIcon();
    }

    protected String getLabel() {
        return getLabel(getField().getLabel());
    }

    /**
     * The premium format wraps the result of the required format. A field that is both required
     * and premium therefore gets the premium decoration around the required one. The label must be
     * non-null.
     */
    protected String getLabel(String title) {
        if (isRequired()) {
            title = getContext().getString(R.string.text_title_required, title);
        }
        if (getField().isPremium()) {
            title = getContext().getString(R.string.text_title_premium, title);
        }
        return title;
    }

    protected String getHint() {
        return getHint(getField().getLabel());
    }

    /**
     * Lowercases the label, then wraps it in the "select" or the "type" hint text according to the
     * field type. A type with no case here gets the bare lowercased label.
     */
    protected String getHint(String title) {
        title = title.toLowerCase();
        switch (getField().getType()) {
            case FILE: {
                title = getContext().getResources().getString(R.string.hint_create_listing_select, title);
                break;
            }
            case NUMBER:
            case NUMBER_INT:
            case NUMBER_FLOAT:
            case TEXT:
            case TEXTAREA: {
                title = getContext().getResources().getString(R.string.hint_create_listing_type, title);
                break;
            }
            case PASSWORD: {
                title = getContext().getResources().getString(R.string.hint_create_listing_type, title);
                break;
            }
            case SELECT_TREE:
            case SELECT: {
                title = getContext().getResources().getString(R.string.hint_create_listing_select, title);
                break;
            }
            case DATE:
            case TIME:
            case YEAR_RANGE: {
                title = getContext().getResources().getString(R.string.hint_create_listing_select, title);
                break;
            }
            case MAP_LINK: {
                title = getContext().getResources().getString(R.string.hint_create_listing_type, title);

                break;
            }
        }

        return title;
    }

    public T getField() {
        return field;
    }

    public abstract ArrayList<Field.Value> getValues();

    /**
     * One value carrying the field type, the key from getApiKey and the raw value. The value is
     * not converted.
     */
    protected Field.Value getDefaultValue(Object value) {
        Field.Value fieldValue = new Field.Value();
        fieldValue.setType(getField().getType());
        fieldValue.setKey(getApiKey());
        fieldValue.setValue(value);
        return fieldValue;
    }

    protected ArrayList<Field.Value> getDefaultValues(Object value) {
        ArrayList<Field.Value> values = new ArrayList<>();
        values.add(getDefaultValue(value));
        return values;
    }

    /**
     * Searches only inside this row, and works only after inflate has run.
     */
    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    public LinearLayoutCompat getView() {
        return view;
    }

    public void hideIcon() {
        iconView.setVisibility(View.GONE);
    }

    public void showIcon() {
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * Hiding the title also hides the icon.
     */
    public void hideTitle() {
        titleView.setVisibility(View.GONE);
        hideIcon();
    }

    /**
     * The icon comes back only if the field allows icons, which mirrors the check in inflate.
     */
    public void showTitle() {
        titleView.setVisibility(View.VISIBLE);
        if (getField().showIcon()) {
            showIcon();
        }
    }

    /**
     * Focus always moves to the parent group. The soft keyboard is hidden only when setActivity
     * has supplied an activity and that activity has a focused view.
     */
    public void removeFocus() {
        parentGroup.requestFocus();

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public abstract boolean hasInput();

    protected void inflate(ViewGroup parent) {
        // Inflated with a null root, so the row gets its layout params from addView.
        LinearLayoutCompat view  = (LinearLayoutCompat) LayoutInflater.from(mContext).inflate(R.layout.field_view, null);
        titleView   = view.findViewById(R.id.text_title);
        iconView  = view.findViewById(R.id.image_icon);

        if (!getField().showIcon()) {
            hideIcon();
        }

        FrameLayout content = (FrameLayout) view.findViewById(R.id.frame_content);
        // The subclass layout is attached straight into the content frame.
        LayoutInflater.from(getContext()).inflate(getViewResId(), content, true);

        this.view   = view;

        parent.addView(this.view);

        // Add the top margin when the field asks for one.
        if(field.shouldIncludeMarginTop()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.margin_top_listing_create_item_title);
        }
    }

    public abstract boolean isValid();

    /**
     * Check if the field is valid
     * @param showErrors whether to show the errors on the view
     * @return if it is a valid field
     */
    public boolean isValid(boolean showErrors) {
        // The flag is reset to true after the check, so only this one call is silenced.
        this.showErrors = showErrors;
        boolean isValid = isValid();
        this.showErrors = true;

        return isValid;
    }

    public abstract int getViewResId();

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public boolean requiresActivity() {
        return false;
    }

    protected boolean isValidRequired(TextInputLayout editText) {
        return isValidRequired(editText, R.string.error_required_field);
    }

    /**
     * Returns true when the field is not required. When it is required, empty text shows the
     * message and returns false, and any other text hides the error. hideError runs even while
     * errors are silenced.
     */
    protected boolean isValidRequired(TextInputLayout editText, int message) {
        if (isRequired()) {
            String text = editText.getEditText().getText().toString();

            if (TextUtils.isEmpty(text)) {
                showError(editText, message);
                return false;
            } else {
                hideError(editText);
            }
        }

        return true;
    }

    /**
     * Both this view's ignoreRequired and the field's own flag decide it.
     */
    protected boolean isRequired() {
        return !ignoreRequired && getField().isRequired();
    }

    protected void showError(TextInputLayout layout, String error) {
        // While silenced, nothing is shown and shouldClearValidation stays as it was.
        if(showErrors) {
            layout.setErrorEnabled(true);
            layout.setError(error);
            layout.setErrorTextAppearance(R.style.ErrorText);
            setShouldClearValidation(true);
        }
    }

    protected void showError(TextInputLayout layout, int resId, String ...values) {
        // The values are passed as format arguments for the string resource.
        showError(layout, getContext().getString(resId, values));
    }

    protected void hideError(TextInputLayout textInputLayout) {
        textInputLayout.setErrorEnabled(false);
        textInputLayout.setError(null);
    }

    protected void clearError(TextInputLayout textInputLayout) {
        textInputLayout.setErrorEnabled(false);
        textInputLayout.setError(null);
    }

    /**
     * Returns false to mean "not handled"; subclasses that start an activity return true for their
     * own request.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    protected abstract void clearErrors();

    public abstract void populate();

    public void disable() {

    }

    public abstract void clear();

    public abstract void setError(String error);

    public void remove(ViewGroup viewGroup) {
        viewGroup.removeView(view);
    }

    @Override
    public String toString() {
        return "FieldView{" +
                "mField=" + field +
                ", mContext=" + mContext +
                ", mView=" + view +
                ", mFragmentManager=" + fragmentManager +
                ", mIgnoreRequired=" + ignoreRequired +
                ", mShouldClearValidation=" + shouldClearValidation +
                ", mIsPersistant=" + persistant +
                ", mIgnore=" + ignore +
                '}';
    }

    public abstract boolean requiresFragmentManager();

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setPersistant(boolean persistant) {
        this.persistant = persistant;
    }

    public boolean isPersistant() {
        return persistant;
    }

    public boolean isIgnoreRequired() {
        return ignoreRequired;
    }

    public void show() {
        if(view != null) {
            showTitle();
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only GONE counts as hidden, so INVISIBLE still reports true. A row with no view reports
     * false.
     */
    public boolean isVisible() {
        if(view != null) {
            int visibility  = view.getVisibility();
            return (visibility != View.GONE);
        }
        return false;
    }

    public void hide() {
        if(view != null) {
            hideTitle();
            view.setVisibility(View.GONE);
        }
    }

    public void reload() {

    }

    public String getValueString() {
        // The base class has no string form; subclasses override this.
        return null;
    }

    public boolean isInitialSetupComplete() {
        return initialSetupComplete;
    }

    public void setInitialSetupComplete(boolean initialSetupComplete) {
        this.initialSetupComplete = initialSetupComplete;
    }

    protected Context getContext() {
        return mContext;
    }

    public void setApiKey(String mApiKey) {
        this.apiKey = mApiKey;
    }

    public String getApiKey() {
        // Falls back to the field name when apiKey is null or empty.
        return !TextUtils.isEmpty(apiKey) ? apiKey : field.getName();
    }

    public void setShouldClearValidation(boolean shouldClearValidation) {
        this.shouldClearValidation = shouldClearValidation;
    }

    public Listener getListener() {
        return listener;
    }

    public ListingType getListingType() {
        return listingType;
    }

    protected void setupIcon() {
        // With no icon name, the generic label drawable is used. Otherwise that drawable is
        // registered as the fallback before the named icon is requested.
        if (TextUtils.isEmpty(getField().getIconName())) {
            iconView.setImageResource(R.drawable.ic_label);
        } else {
            iconView.setMissing(R.drawable.ic_label);
            iconView.setIcon(getField().getIconName());
        }

        if (!TextUtils.isEmpty(getField().getIconColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            iconView.setColorFilter(Color.parseColor(getField().getIconColor()));
        }
    }

    public void setMarginTop(@DimenRes int marginTop) {
        // A resource id of 0 means "leave the margin unchanged".
        if(marginTop != 0) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = getContext().getResources().getDimensionPixelOffset(marginTop);
            view.setLayoutParams(params);
        }
    }

    protected void setupCustomInput(CustomTextInputLayout inputLayout) {
        setupInput(inputLayout);

        if (getField().isPremium()) {
            // The premium help text is added on top of the plain setupInput wiring.
            inputLayout.setHelpText(R.string.text_help_premium);
        }
    }

    protected void setupInput(TextInputLayout inputLayout) {
        setupInput(inputLayout, getHint());
    }

    protected void setupInput(TextInputLayout inputLayout, String hint) {
        inputLayout.setHint(hint);
        // Each call adds another watcher, so setting up the same layout twice reports every change
        // twice.
        inputLayout.getEditText().addTextChangedListener(new InputTextWatcher());
    }

    /**
     * Compares the text before and after each change. "" to "a" fires onInputReceived, "a" to ""
     * fires onEditing, and "a" to "ab" fires nothing.
     */
    protected class InputTextWatcher implements TextWatcher {

        /**
         * Captured in beforeTextChanged and read in onTextChanged for the same edit.
         */
        boolean hadText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!TextUtils.isEmpty(s)) {
                hadText = true;
            } else {
                hadText = false;
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (!hadText) {
                if (!TextUtils.isEmpty(charSequence)) {
                    onInputReceived();
                }
            } else {
                if (TextUtils.isEmpty(charSequence)) {
                    onEditing();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Errors are cleared only when focus is gained after an error was shown; losing focus
        // keeps them.
        if(shouldClearValidation && hasFocus) {
            clearErrors();

            shouldClearValidation = false;
        }

        // The listener hears every focus change, whether focus was gained or lost.
        Listener listener = getListener();
        if(listener != null) {
            listener.onFocusChange(this);
        }
    }

    protected void onInputReceived() {
        Listener listener = getListener();
        if(listener != null) {
            listener.onInputReceived(this);
        }
    }

    protected void onEditing() {
        Listener listener = getListener();
        if(listener != null) {
            listener.onEditing(this);
        }
    }

    public interface Listener {

        void onFocusChange(FieldView view);

        void onFieldAdded(FieldView view);

        void onInputReceived(FieldView view);

        void onEditing(FieldView fieldView);
    }

    /**
     * Hides the keyboard for the given view only and does not move focus; a null view does
     * nothing.
     */
    public void removeFocus(Context context, View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }
}
