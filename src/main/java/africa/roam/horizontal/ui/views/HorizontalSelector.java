/*
 * A row of equal-width text buttons where selecting one deselects the previous one and reports the
 * item to the listener. addItem inflates a button per item and records the first one added, so
 * selectFirst can click it later. Programmatic and user selection both go through the same click
 * path, so the listener is notified either way. reset clears the current selection without
 * notifying anyone.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

public class HorizontalSelector extends LinearLayout {

    private Listener listener;
    private TextButtonSelector selectedButton;
    private TextButtonSelector firstSelector;
    /**
     * True until the first item is added; later items never replace firstSelector.
     */
    private boolean firstItemPending = true;

    public HorizontalSelector(@NonNull @NotNull Context context) {
        super(context);
        init(null);
    }

    public HorizontalSelector(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public HorizontalSelector(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        setOrientation(HORIZONTAL);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_horizontal_selector));
    }

    private void onItemClicked(Item item, View view) {
        selectItem((TextButtonSelector) view, item);
    }

    /**
     * The previous button is deselected first, so only the new one can show as selected; the new
     * button's own state is left to it.
     */
    private <T extends Item> void selectItem(TextButtonSelector textButtonSelector, T item) {
        reset();
        selectedButton = textButtonSelector;
        if (listener != null) {
            listener.onItemSelected(item);
        }
    }

    public <T extends Item> void addItem(T item) {
        // Inflated without a parent, so the layout params are set after addView instead.
        TextButtonSelector textButtonSelector = (TextButtonSelector) LayoutInflater.from(getContext()).inflate(R.layout.view_horizontal_selector_item, null);
        textButtonSelector.setOnClickListener(view -> onItemClicked(item, view));
        textButtonSelector.setText(item.getTitle(getContext()));
        textButtonSelector.setSelectedColor(item.getColorResId(), R.color.white);
        addView(textButtonSelector);
        LayoutParams layoutParams = (LayoutParams) textButtonSelector.getLayoutParams();
        // A zero width with weight 1 shares the row equally, so four items each take a quarter.
        layoutParams.width = 0;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.weight = 1;
        textButtonSelector.setLayoutParams(layoutParams);
        if (firstItemPending) {
            firstSelector = textButtonSelector;
            firstItemPending = false;
        }
    }

    /**
     * The listener is not told about this; selectedButton is cleared so the next selection does
     * not deselect it twice.
     */
    public void reset() {
        if (selectedButton != null) {
            selectedButton.setState(TextButtonSelector.State.DESELECTED);
            selectedButton = null;
        }
    }

    /**
     * Uses performClick so the first item goes through onItemClicked and the listener exactly as a
     * tap would; with no items added, nothing happens.
     */
    public void selectFirst() {
        if (firstSelector != null) {
            firstSelector.performClick();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener<T> {
        void onItemSelected(T t);
    }

    public interface Item{
        @ColorRes int getColorResId();
        String getTitle(Context context);
    }
}
