/*
 * Shows an optional tinted icon, an optional title and an optional value in a row inflated from a
 * layout. XML attributes set the icon, tint and title when the view is inflated, and code supplies
 * the value afterwards. An empty title or value hides its text view instead of showing blank
 * space.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

public class PropertyTitleValueView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView valueView;

    public PropertyTitleValueView(Context context) {
        super(context);
        init(null);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null)  {
            // Indices follow the styleable order: 0 is the icon resource, 1 the icon tint and 2
            // the title. Missing attributes give icon 0, tint black and a null title, which hides
            // the title.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PropertyTitleValueView);

            if (typedArray != null) {
                setPropertyTitle(typedArray.getString(2));
                setPropertyIcon(typedArray.getResourceId(
                        0,
                        0
                ));
                setIconTint(typedArray.getColor(
                        1,
                        Color.BLACK
                ));
            }

            typedArray.recycle();
        }
    }

    private void init(AttributeSet attrs) {
        // Child views are looked up before the attributes are applied, since applying them writes
        // to those views.
        inflate(getContext(), R.layout.view_property_title_value, this);
        titleView = this.findViewById(R.id.text_property_title);
        valueView = this.findViewById(R.id.text_property_value);
        iconView = this.findViewById(R.id.image_property_icon);
        applyAttributes(attrs);
    }

    private void setPropertyIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    private void setPropertyTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            // The separator is appended here, so titles are supplied without it.
            titleView.setText(title + ": ");
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Set tint color for property icon
     *
     * @param color Color to tint icon
     */
    public void setIconTint(int color) {
        // Applied as a tint list, so the single color holds in every view state.
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(color));
    }

    /**
     * Set property value from string resource
     *
     * @param valueRes Value resource to set
     */
    public void setPropertyValue(int valueRes) {
        // Zero or negative ids are treated as no value, which goes to the null case and hides the
        // value view.
        if (valueRes > 0) {
            setPropertyValue(getContext().getString(valueRes));
        } else {
            setPropertyValue(null);
        }
    }

    /**
     * Set property value
     *
     * @param value Value to set
     */
    public void setPropertyValue(String value) {
        // Null and empty strings both count as empty here.
        if (!TextUtils.isEmpty(value)) {
            valueView.setVisibility(View.VISIBLE);
            valueView.setText(value);
        } else {
            valueView.setVisibility(View.GONE);
        }
    }

    public PropertyTitleValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PropertyTitleValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
}
