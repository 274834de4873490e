/*
 * Row with a title, a value and top and bottom dividers, inflated from a layout into this
 * RelativeLayout. When built from XML, readAttributes applies the TitleValueView styleable by
 * index to divider visibility, a shared text size, bold styling and the value colour. Code can
 * later change the title, value and dividers through the public setters.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

public class TitleValueView extends RelativeLayout {

    private TextView titleView;
    private TextView valueView;
    private View dividerView;
    private View dividerBottomView;

    public TitleValueView(Context context) {
        super(context);

        initViews(null);
    }

    public TitleValueView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(attrs);
    }

    public TitleValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_title_value, this);

        titleView = findViewById(R.id.text_title);
        valueView = findViewById(R.id.text_value);
        dividerView = findViewById(R.id.view_divider);
        dividerBottomView = findViewById(R.id.view_divider_bottom);

        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleValueView);

            if (typedArray != null) {
                // Both dividers default to hidden: a missing boolean attribute yields false, which
                // sets them GONE.
                showDivider(typedArray.getBoolean(2, false));
                showDividerBottom(typedArray.getBoolean(3, false));
                setTitle(typedArray.getString(6));
                // A missing dimension gives 0, which setTextSize ignores, so the layout's own
                // sizes stay.
                setTextSize(typedArray.getDimension(4, 0.0f));
                setBoldTitle(typedArray.getBoolean(0, false));
                setBoldValue(typedArray.getBoolean(1, false));
                // 0 is the "no colour" default, so a colour value of exactly 0 is ignored as well.
                setValueColor(typedArray.getColor(7, 0));
            }

            typedArray.recycle();
        }
    }

    /**
     * Only adds bold; false leaves whatever style the layout gave the title, so this never removes
     * bold.
     */
    private void setBoldTitle(boolean setBold) {
        if (setBold) {
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        }
    }

    private void setBoldValue(boolean setBold) {
        if (setBold) {
            valueView.setTypeface(valueView.getTypeface(), Typeface.BOLD);
        }
    }

    /**
     * getDimension already returns pixels, so the size is applied with COMPLEX_UNIT_PX to both
     * texts; values of 0 or less keep the current size.
     */
    private void setTextSize(Float textSize) {
        if (textSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    private void setValueColor(@ColorInt int valueColor) {

        if (valueColor != 0) {
            valueView.setTextColor(valueColor);
        }
    }

    public void setTitle(@StringRes int title) {
        setTitle(getResources().getString(title));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden divider takes no space in the layout.
     */
    public void showDivider(boolean showDivider) {
        if (showDivider) {
            dividerView.setVisibility(VISIBLE);
        } else {
            dividerView.setVisibility(GONE);
        }
    }

    public void showDividerBottom(boolean showDivider) {
        if (showDivider) {
            dividerBottomView.setVisibility(VISIBLE);
        } else {
            dividerBottomView.setVisibility(GONE);
        }
    }

}
