package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Content wrapper of NoResultsView. It lays out as a plain LinearLayout; the stretch to the full
 * visible height comes from the enclosing NoResultsView, which fills its viewport.
 */
public class FullScreenLinearLayout extends LinearLayout {
    public FullScreenLinearLayout(Context context) {
        super(context);
    }

    public FullScreenLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
