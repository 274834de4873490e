package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import java.util.ArrayList;

/**
 * View to show the user's progression through a multi-step flow.
 */
public class CardStepProgress extends CardView {
    private LinearLayout progressLayout, progressTextLayout;
    private TextView instructionsText;
    private ProgressBar progressBar;

    private ArrayList<AppCompatImageView> iconViews = new ArrayList<>();
    private ArrayList<TextView> textViews = new ArrayList<>();

    public CardStepProgress(Context context) {
        super(context);
        initViews(null);
    }

    public CardStepProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public CardStepProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * Applies the {@link AttributeSet} this {@code CardStepProgress} view should take.
     * We use this to supply instructional text, as well as icon array and text array {@link int} resource ids.
     *
     * @param attrs The {@link AttributeSet} supplied to this view.
     */
    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CardStepProgress);
            if (array != null) {
                // The indexes follow the attribute order of the CardStepProgress styleable: 0
                // instructions, 1 position, 2 icon array, 3 text array. Icons and captions load
                // before setPosition, because the position is clamped to the icon count.
                int iconArrayResId = array.getResourceId(2, -1);
                if (iconArrayResId != -1) {
                    setIconArray(iconArrayResId);
                }
                int textArrayResId = array.getResourceId(3, -1);
                if (textArrayResId != -1) {
                    setTextArray(textArrayResId);
                }
                setInstructions(array.getString(0));
                setPosition(array.getInt(1, 0));
            }
            array.recycle();
        }
    }

    /**
     * Initializes the views from {@link R.layout#view_card_step_progress}
     *
     * @param attrs The {@link AttributeSet} supplied to this view.
     */
    private void initViews(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_card_step_progress, this);
        progressLayout = findViewById(R.id.layout_step_progress_progress);
        progressTextLayout = findViewById(R.id.layout_step_progress_progress_text);
        instructionsText = findViewById(R.id.text_step_progress_instructions);
        progressBar = findViewById(R.id.progress_step_progress_bar);
        applyAttributes(attrs);
    }

    private void tintIcon(AppCompatImageView imageView, @ColorRes int resId) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(ContextCompat.getColor(getContext(), resId)));
    }

    /**
     * Adds an {@link DrawableRes} icon to the stack.
     *
     * @param iconId The {@link DrawableRes} icon id to be added.
     */
    public void addIcon(@DrawableRes int iconId) {
        // -1 is the default that getResourceId returns for a missing entry. Such entries are
        // skipped.
        if (iconId != -1) {
            View container = LayoutInflater.from(getContext()).inflate(R.layout.element_card_step_progress_icon, null);
            AppCompatImageView icon = container.findViewById(R.id.image_icon);

            // Weight 1 makes every step share the row width equally.
            container.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
            icon.setImageResource(iconId);
            tintIcon(icon, R.color.grey_divider);
            progressLayout.addView(container);

            iconViews.add(icon);
            // The bar's maximum equals the step count. For example, 4 icons with position 2 fill
            // half the bar.
            progressBar.setMax(iconViews.size());
        }
    }

    /**
     * Adds a {@link StringRes} caption the stack.
     *
     * @param stringId The {@link StringRes} caption id to be added.
     */
    public void addText(@StringRes int stringId) {
        // -1 marks a missing caption, which is skipped.
        if (stringId != -1) {
            View container = LayoutInflater.from(getContext()).inflate(R.layout.element_card_step_progress_text, null);
            TextView textView = container.findViewById(R.id.text_step);

            container.setLayoutParams(new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1));
            textView.setText(stringId);
            textViews.add(textView);
            progressTextLayout.addView(container);
        }
    }

    /**
     * Adds a {@link TypedArray} of {@link DrawableRes} icon ids to the stack.
     * This is a helper method for quickly adding large stacks of icons.
     *
     * @param iconArrayId The {@link int} resource id for the {@link TypedArray}
     */
    public void setIconArray(int iconArrayId) {
        TypedArray array = getResources().obtainTypedArray(iconArrayId);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                addIcon(array.getResourceId(i, -1));
            }
            array.recycle();
        }
    }

    /**
     * Setter for the instructions text. This is an optional field.
     *
     * @param string The string to be set.
     */
    public void setInstructions(String string) {
        if (!TextUtils.isEmpty(string)) {
            instructionsText.setVisibility(View.VISIBLE);
            instructionsText.setText(string);
        }
    }

    /**
     * Sets the position for the {@link CardStepProgress}.
     *
     * @param position The position to be set.
     */
    public void setPosition(int position) {
        // Clamped to the range 0 to the icon count. A step without a caption styles only its icon.
        if (position < 0) {
            position = 0;
        } else if (position > iconViews.size()) {
            position = iconViews.size();
        }

        // Only steps before position are styled. Styling applied earlier is never undone, so
        // lowering the position leaves steps highlighted.
        for (int i = 0; i < position; i++) {
            tintIcon(iconViews.get(i), R.color.colorAccent);

            if (i < textViews.size()) {
                TextView textView = textViews.get(i);
                // Keeps the current font family and only adds bold.
                textView.setTypeface(textView.getTypeface(),Typeface.BOLD);
                textView.setTextColor(getResources().getColor(R.color.black));
            }
        }
        progressBar.setProgress(position);
    }

    /**
     * Adds a {@link TypedArray} of {@link StringRes} captions to the stack.
     * This is a helper method for quickly adding large stacks of captions.
     *
     * @param textArrayId The {@link int} resource id for the {@link TypedArray}
     */
    public void setTextArray(int textArrayId) {
        TypedArray array = getResources().obtainTypedArray(textArrayId);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                addText(array.getResourceId(i, -1));
            }
            array.recycle();
        }
    }
}
