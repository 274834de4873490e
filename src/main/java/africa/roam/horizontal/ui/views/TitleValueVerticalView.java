/*
 * Vertical label pair that inflates a title and a value text view into itself and exposes a setter
 * for each. When built from XML, the title can also come from the first string attribute of the
 * TitleValueVerticalView styleable.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class TitleValueVerticalView extends LinearLayout {

    private TextView titleView;
    private TextView valueView;

    public TitleValueVerticalView(Context context) {
        super(context);

        initViews(null);
    }

    public TitleValueVerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(attrs);
    }

    public TitleValueVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        inflate(getContext(), R.layout.view_title_value_vertical, this);

        titleView = findViewById(R.id.text_title);
        valueView = findViewById(R.id.text_value);

        // Attributes are read only after both views are found, since setTitle writes straight into
        // titleView.
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleValueVerticalView);

            if (typedArray != null) {
                // An unset attribute gives null, which leaves the title text empty.
                setTitle(typedArray.getString(0));
            }

            typedArray.recycle();
        }
    }

    public void setTitle(@StringRes int title) {
        // Resolves the string resource and reuses the String overload.
        setTitle(getResources().getString(title));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

}
