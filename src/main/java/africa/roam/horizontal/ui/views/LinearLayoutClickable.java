/*
 * A linear layout that intercepts every touch, so its children never receive touches and the
 * layout handles taps over its whole area.
 */
package africa.roam.horizontal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class LinearLayoutClickable extends LinearLayout {
    public LinearLayoutClickable(Context context) {
        super(context);
    }

    public LinearLayoutClickable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutClickable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        // Always true, so each gesture goes to this view's own onTouchEvent.
        return true;
    }

}
