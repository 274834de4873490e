/*
 * A text button that toggles between two looks. The selected look has a tinted background and the
 * chosen text color; the deselected look has the untinted background and the primary text color.
 * Clicks toggle the state and then notify the caller's listener. Unless deselect is enabled, a
 * selected button ignores clicks, so it can only be turned off through setState or toggleState.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;
import africa.roam.horizontal.utils.ViewUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

public class TextButtonSelector extends AppCompatTextView implements View.OnClickListener {

    public enum State {SELECTED, DESELECTED}

    private State state;

    @ColorRes
    private int selectedColorRes;

    @ColorRes
    private int textColorRes;

    private boolean enableDeselect;

    private Drawable baseDrawable;

    private OnClickListener clickListener;

    public TextButtonSelector(Context context) {
        super(context);
        init(null);
    }

    public TextButtonSelector(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TextButtonSelector(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void applyAttributes(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            // Index 0 is the selected background color and 1 the selected text color; they default
            // to transparent and the primary text color.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TextButtonSelector);

            if (typedArray != null) {
                setSelectedColor(
                        typedArray.getResourceId(
                                0,
                                android.R.color.transparent
                        ),
                        typedArray.getResourceId(
                                1,
                                R.color.text_primary
                        )
                );
            }

            typedArray.recycle();
        }
    }

    private void init(@Nullable AttributeSet attrs) {
        // Attributes are read before the first updateAppearance so the colors are already in
        // place.
        applyAttributes(attrs);
        state = State.DESELECTED;
        enableDeselect = false;

        updateAppearance();
    }

    private void updateAppearance() {
        if (baseDrawable == null) {
            // Mutated once and cached, so changes to it do not affect other users of the same
            // drawable resource.
            baseDrawable = ContextCompat.getDrawable(getContext(), R.drawable.bg_horizontal_selector).mutate();
        }

        Drawable updatedDrawable = baseDrawable;
        int textColor = R.color.text_primary;

        switch (state) {
            case SELECTED:
                // The tint is applied to a fresh copy from the constant state, so the cached base
                // stays untinted for the deselected look.
                updatedDrawable = ViewUtils.tintDrawable(updatedDrawable.getConstantState().newDrawable(), ContextCompat.getColor(getContext(), selectedColorRes));
                textColor = textColorRes;
                break;
        }

        setBackground(updatedDrawable);
        setTextColor(ContextCompat.getColor(getContext(), textColor));
    }

    @Override
    public void onClick(View view) {
        // Toggling happens before the listener call, so the listener sees the new state when it
        // reads this button.
        if (enableDeselect || state == State.DESELECTED) {
            toggleState();

            // notify any listeners
            if (clickListener != null) {
                clickListener.onClick(this);
            }
        }
    }

    /**
     * Set state to allow for toggling on/off the button
     *
     * @param enabled Boolean
     */
    public void setEnableDeselect(boolean enabled) {
        this.enableDeselect = enabled;
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener onClickListener) {
        // This class takes the platform click slot and keeps the caller's listener separately;
        // unless this method is called, clicks neither toggle nor notify.
        super.setOnClickListener(this);
        clickListener = onClickListener;
    }

    /**
     * Set colors used when in SELECTED state
     *
     * @param selectedColor Selected color resource
     * @param textColor Text color resource
     */
    public void setSelectedColor(@ColorRes int selectedColor, @ColorRes int textColor) {
        // Only stores the resources; the look changes at the next state change, since
        // updateAppearance is not called here.
        selectedColorRes = selectedColor;
        textColorRes = textColor;
    }

    /**
     * Set state of button
     *
     * @param state button's new state
     */
    public void setState(State state) {
        // Setting the current state again does not redraw.
        if (state != this.state) {
            this.state = state;
            updateAppearance();
        }
    }

    /**
     * Toggle between SELECTED and DESELECTED states
     */
    public void toggleState() {
        switch (state) {
            case SELECTED:
                setState(State.DESELECTED);
                break;
            case DESELECTED:
                setState(State.SELECTED);
                break;
        }
    }
}
