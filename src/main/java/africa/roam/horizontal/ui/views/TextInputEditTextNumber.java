package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.material.textfield.TextInputEditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Numeric input that rewrites its own text to a fixed number of decimals. An optional prefix and
 * suffix are each separated from the number by a space.
 */
public class TextInputEditTextNumber extends TextInputEditText {

    private String prefix, prefixWithSpace;
    private String suffix, suffixWithSpace;
    private int numberDecimals;

    private class NumberFormatWatcher implements TextWatcher {

        /**
         * This flag stops re-entry, because replacing the editable below fires afterTextChanged
         * again.
         */
        private boolean formatting = false;

        private NumberFormatWatcher() {

        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        }

        /**
         * Build a format based on the number of decimal places and the optional prefix and
         * suffix.
         *
         * For example:
         * If only a prefix is provided, the format "'TZS '##" is returned.
         * If three decimals are provided, with no prefix, "0.000" is returned.
         * If one decimal is provided, with a suffix, "0.0' s'" is returned.
         *
         * @return a valid decimal format
         */
        private NumberFormat buildFormat() {

            String format = "";

            // Add a decimal point if at least one decimal should be included
            if (numberDecimals > 0) {

                format += "0.";

                for (int i = 0; i < numberDecimals; i++) {
                    format += "0";
                }

            } else {

                // No decimals, so add just hash symbols
                format += "##";

            }

            // Add a prefix (if required)
            if (!TextUtils.isEmpty(prefixWithSpace)) {
                // Quoting makes DecimalFormat treat the prefix as literal text, so pattern
                // characters in it are not read as symbols.
                format = "'" + prefixWithSpace + "'" + format;
            }

            // Add a suffix (if required)
            if (!TextUtils.isEmpty(suffixWithSpace)) {
                format += "'" + suffixWithSpace + "'";
            }

            return new DecimalFormat(format, DecimalFormatSymbols.getInstance(Locale.US));
        }

        /**
         * After text changes, re-adjust how it is formatted, so that the desired number of
         * decimals is shown.
         *
         * For example, if the number of decimals is set to 3 and the value "9.99" is set without
         * the focus, it becomes "9.990".
         */
        @Override
        public void afterTextChanged(Editable editable) {

            if (!formatting) {

                formatting = true;

                String value = editable.toString();

                // Padding happens only without focus, so a value the user is still typing is not
                // padded part-way.
                if (value.contains(".") && !hasFocus()) {

                    if (numberDecimals == 0) {

                        // No decimals allowed, so remove everything after the decimal point (handles a value set in code)
                        value = value.substring(0, value.indexOf("."));

                    } else {

                        // Already a decimal point in the value, ensure we have the right amount of decimals places
                        int decimalsProvided = value.substring(value.indexOf(".") + 1).length();

                        if (decimalsProvided > numberDecimals) {
                            value = value.substring(0, value.indexOf(".") + 1 + numberDecimals);
                        }

                        for (int i = decimalsProvided; i < numberDecimals; i++) {
                            value += "0";
                        }

                    }

                } else if (numberDecimals > 0 && !hasFocus() && value.matches("(?s).*\\d.*")) {

                    // A whole number set in code, so add the decimal places
                    value += ".";
                    for (int i = 0; i < numberDecimals; i++) {
                        value += "0";
                    }

                }

                // Every non-digit is stripped here, including prefix, suffix, decimal point and
                // minus sign. The remaining digits count the smallest decimal unit. With 2
                // decimals, "TZS 12.50" becomes "1250", which divided by 100 gives 12.5, formatted
                // as "TZS 12.50".
                String cleanString = value.replaceAll("\\D", "");

                NumberFormat formatter = buildFormat();

                try {

                    // If no digits remain, the empty string throws here and the field is cleared.
                    Double parsed = Double.parseDouble(cleanString);

                    if (numberDecimals > 0) {
                        Double decimals = Math.pow(10, numberDecimals);
                        parsed = parsed / decimals;
                    }

                    String formatted = formatter.format(parsed);

                    // This fires afterTextChanged again, which the formatting flag turns into a
                    // no-op.
                    editable.replace(0, editable.length(), formatted);

                    moveCursorBeforeSuffix();
                } catch (NumberFormatException e) {

                    editable.clear();

                }

                formatting = false;

            }

        }

    }

    public TextInputEditTextNumber(Context context) {
        super(context);
        initialize();
    }

    public TextInputEditTextNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TextInputEditTextNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        addTextChangedListener(new NumberFormatWatcher());

        this.prefix = "";
        this.suffix = "";
        this.prefixWithSpace = "";
        this.suffixWithSpace = "";
        this.numberDecimals = 0;
    }

    /**
     * Move the cursor to a position so that it is right before the suffix.
     *
     * This ensures the user typed in numbers before any suffix.
     */
    private void moveCursorBeforeSuffix() {
        if (!TextUtils.isEmpty(suffixWithSpace)) {

            // This puts the cursor just before " suffix". For example, "5.00 kg" has length 7,
            // minus " kg" (3), giving position 4.
            int position = length() - suffixWithSpace.length();

            setSelection(position);
        }
    }

    public int getNumberDecimals() {
        return numberDecimals;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    /**
     * Get the number as a floating point value, with the prefix and suffix removed.
     *
     * @return the value in the input field (without any prefix or suffix)
     */
    public Double getValue() {

        // Unparsable text, including an empty field, returns 0.0, so an empty field and zero read
        // the same.
        Double value = 0.0d;

        try {

            String current = getText().toString();

            // Remove any prefix and suffix if required
            if (!TextUtils.isEmpty(prefixWithSpace)) {
                // Removes the prefix together with its trailing space, matching how setPrefix
                // stores it.
                current = current.replace(prefixWithSpace, "");
            }

            if (!TextUtils.isEmpty(suffixWithSpace)) {
                current = current.replace(suffixWithSpace, "");
            }

            current = current.trim();

            value = Double.parseDouble(current);

        } catch (NumberFormatException e) {

            Log.e("TextInputEditTextPrefix", e.getMessage(), e);

        }

        return value;

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // On gaining focus with an empty field, "0" is set so the prefix or suffix appears. The
        // watcher then formats it.
        if (focused && TextUtils.isEmpty(getText())) {

            // If we have something to show (prefix, suffix, etc.), use zero
            if (!TextUtils.isEmpty(suffixWithSpace) || !TextUtils.isEmpty(prefixWithSpace)) {
                setText("0");
            }

        } else {

            // When focus is lost, or gained with text present, a zero value clears the field, so a
            // placeholder "0" does not stay.
            Double value = getValue();

            if (value == 0.0d) {

                // Clear the field if nothing is present
                setText(null);
            }

        }

    }

    /**
     * This takes effect on the next text change, and the current text is not reformatted.
     */
    public void setNumberDecimals(int numberDecimals) {
        this.numberDecimals = numberDecimals;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        // Stored with a space so the formatted text reads "TZS 12" and getValue can strip the
        // prefix exactly.
        this.prefixWithSpace = prefix + " ";
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        this.suffixWithSpace = " " + suffix;
    }

}
