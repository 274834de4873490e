/*
 * Backs a form field whose value is the text in a single input, filled from a location picker
 * screen. A click on the wrapper launches LocationPickerActivity for a result and passes the last
 * address it returned. onActivityResult stores the returned address and writes the returned URL
 * into the input. The remove button clears both the text and the stored address.
 */
package africa.roam.horizontal.ui.helpers;

import africa.roam.horizontal.R;
import africa.roam.horizontal.objects.lookups.Field;
import africa.roam.horizontal.objects.lookups.FieldMapLink;
import africa.roam.horizontal.ui.activities.LocationPickerActivity;
import africa.roam.horizontal.ui.views.LinearLayoutClickable;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class FieldMapLinkHelper extends FieldView<FieldMapLink> implements View.OnClickListener {

    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private static final int REQUEST_PICK_LOCATION = 2;

    private TextInputLayout textInput;
    private ImageView removeButton;

    /**
     * Passed back to the picker on the next click; getValues never reads it.
     */
    private Address selectedAddress = null;

    public FieldMapLinkHelper(FieldMapLink field, ViewGroup parent, boolean ignoreRequired, Listener listener) {
        super(field, parent, ignoreRequired, listener);
    }

    @Override
    public void clear() {
        // Clears only the text; selectedAddress stays set, so the next click still passes it to
        // the picker.
        textInput.getEditText().setText(null);
    }

    @Override
    protected void clearErrors() {
        clearError(textInput);
    }

    @Override
    public int getViewResId() {
        return R.layout.field_map_link;
    }

    @Override
    public boolean requiresActivity() {
        return true;
    }

    @Override
    public boolean requiresFragmentManager() {
        return false;
    }

    @Override
    public ArrayList<Field.Value> getValues() {
        // The value is whatever text the input holds, so a default value and a picked URL are
        // submitted the same way.
        String url = textInput.getEditText().getText().toString();

        return getDefaultValues(url);
    }

    @Override
    public boolean hasInput() {
        // Returns false while textInput is still null, before populate runs.
        return textInput != null && !TextUtils.isEmpty(textInput.getEditText().getText());
    }

    @Override
    public boolean isValid() {
        return isValidRequired(textInput);
    }

    @Override
    public boolean onActivityResult(final int request, final int result, Intent data) {
        if (request == REQUEST_PICK_LOCATION && result == Activity.RESULT_OK && data != null) {
            // Stays null when the result has no google_url extra, so setText below empties the
            // input.
            String url = null;

            if(data.hasExtra("google_url")){
                url = data.getStringExtra("google_url");
            }

            if(data.hasExtra("address")){
                // A result without an address extra resets the stored address to null.
                selectedAddress = (Address) data.getParcelableExtra("address");
            } else {
                selectedAddress = null;
            }
            textInput.getEditText().setText(url);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        removeFocus();

        //Launch map activity
        final Intent mapIntent = LocationPickerActivity.getIntent(getContext(), selectedAddress, -0.0236, 37.9062, 6.0F);
        getActivity().startActivityForResult(mapIntent, REQUEST_PICK_LOCATION);
    }

    @Override
    public void populate() {
        LinearLayout wrapper = (LinearLayoutClickable) findViewById(R.id.layout_content_wrapper);
        textInput = (TextInputLayout) getView().findViewById(R.id.layout_text_input);
        removeButton = (ImageView) getView().findViewById(R.id.image_remove);

        wrapper.setOnClickListener(this);

        setupInput(textInput);

        textInput.getEditText().setText(getField().getDefaultValueAsString());

        removeButton.setOnClickListener(new RemoveClickListener());
    }

    @Override
    public void setError(String message) {
        showError(textInput, message);
    }

    private class RemoveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            selectedAddress = null;
            textInput.getEditText().setText(null);
        }
    }
}
