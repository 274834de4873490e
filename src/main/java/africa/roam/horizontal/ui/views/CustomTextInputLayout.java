/*
 * Adds an optional help line below a text input, shown while the input has focus and no error is
 * enabled. setHelpText creates the help view on first use, sets its text and hides it. It also
 * installs a focus listener on the edit text that calls showHelpText or hideHelpText and then
 * forwards to the previous focus listener.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.textfield.TextInputLayout;

public class CustomTextInputLayout extends TextInputLayout {

    /**
     * Null until setHelpText is first called; the show and hide methods do nothing while it is
     * null.
     */
    private AppCompatTextView helpText;

    public CustomTextInputLayout(@NonNull Context context) {
        super(context);
    }

    public CustomTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hideHelpText() {
        if (helpText != null) {
            helpText.setVisibility(GONE);
        }
    }

    public void setHelpText(int resId) {
        setHelpText(getContext().getString(resId));
    }

    public void showHelpText() {
        // An enabled error takes precedence, so the help line stays hidden while error mode is on.
        if (helpText != null && !isErrorEnabled()) {
            helpText.setVisibility(VISIBLE);
        }
    }

    public void setHelpText(String text) {

        // Created once and added as a child of this layout; later calls only replace its text.
        if (helpText == null) {
            helpText = new AppCompatTextView(getContext());
            TextViewCompat.setTextAppearance(helpText, R.style.InputHelpText);
            helpText.setPadding(getResources().getDimensionPixelOffset(R.dimen.padding_left_input_layout_help), 0, 0,
                    getResources().getDimensionPixelOffset(R.dimen.padding_bottom_input_layout_help));

            addView(helpText);
        }

        helpText.setText(text);

        hideHelpText();

        // getEditText must already return the child input, so the edit text has to be attached
        // first. Each call wraps the current listener, so repeated calls nest wrappers and every
        // earlier listener still runs.
        OnFocusChangeListener wrappedListener = getEditText().getOnFocusChangeListener();
        getEditText().setOnFocusChangeListener(new HelpFocusListener(wrappedListener));
    }

    private class HelpFocusListener implements OnFocusChangeListener {

        private OnFocusChangeListener wrappedListener;

        public HelpFocusListener(OnFocusChangeListener wrapped) {
            this.wrappedListener = wrapped;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            if (hasFocus) {
                showHelpText();
            } else {
                hideHelpText();
            }

            // The previous listener runs after the help line has been updated.
            if (wrappedListener != null) {
                wrappedListener.onFocusChange(v, hasFocus);
            }
        }
    }

}
