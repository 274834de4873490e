/*
 * Shows an icon, a title and a count. The icon and title come only from XML attributes at
 * inflation; the count is set from code as a string and shown as given.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StatsCountView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView countView;

    public StatsCountView(Context context) {
        super(context);
        init(null);
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null)  {
            // Index 0 is the icon resource and 1 the title; a missing icon gives resource 0 and a
            // missing title gives null text.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatsView);

            if (typedArray != null) {
                setTitle(typedArray.getString(1));
                setIcon(typedArray.getResourceId(
                        0,
                        0
                ));
            }

            typedArray.recycle();
        }
    }

    private void init(AttributeSet attrs) {
        // The inflated child views must be found before applyAttributes writes to them.
        inflate(getContext(), R.layout.view_stats, this);
        titleView = this.findViewById(R.id.text_stat_title);
        countView = this.findViewById(R.id.text_stat_count);
        iconView = this.findViewById(R.id.image_stat_icon);
        applyAttributes(attrs);
    }

    private void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    private void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * An empty or null string leaves the count blank while the view stays visible.
     */
    public void setStatCount(String value) {
        countView.setText(value);
    }

    public StatsCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatsCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }
}
