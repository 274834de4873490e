/*
 * Keeps radio buttons mutually exclusive even when they sit inside nested layouts. It does this by
 * collecting each RadioButton found in added children and giving it a click handler that checks it
 * and unchecks the rest.
 */
package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;

/**
 * Radio group whose radio buttons may be wrapped inside other layout groups,
 * e.g RelativeLayout, LinearLayout and others.
 */
public class CustomRadioGroup extends LinearLayout {

    /**
     * Every RadioButton found so far, in discovery order; the click handler walks this list.
     */
    private ArrayList<View> radioButtons = new ArrayList<>();

    public CustomRadioGroup(Context context) {
        super(context);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Children added through addView, including those added by XML inflation, arrive here and are
     * scanned. A nested group inflated from XML already holds its own children by then.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        parseChild(child);
    }

    public void parseChild(View view) {
        if (view instanceof RadioButton) {
            radioButtons.add(view);
            // This replaces any click listener already set on the button.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exactly the clicked button ends up checked; every other button in the list
                    // is cleared.
                    for (int i = 0; i < radioButtons.size(); i++) {
                        RadioButton button = (RadioButton) radioButtons.get(i);
                        if (button == v) {
                            button.setChecked(true);
                        } else {
                            button.setChecked(false);
                        }
                    }
                }
            });
        } else if (view instanceof ViewGroup) {
            parseChildren((ViewGroup) view);
        }
    }

    public void parseChildren(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; i++) {
            parseChild(viewGroup.getChildAt(i));
        }
    }
}
