/*
 * An AppBarLayout behaviour whose response to nested scrolling can be switched off at runtime with
 * setEnabled, which leaves the app bar fixed while content scrolls; enabled starts true.
 */
package africa.roam.horizontal.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import org.jetbrains.annotations.NotNull;

public class DisableAppBarLayoutBehaviour extends AppBarLayout.Behavior {
    private boolean enabled = true;

    public DisableAppBarLayoutBehaviour() {
        super();
    }

    /**
     * CoordinatorLayout calls this two-argument constructor when the behaviour is named in a
     * layout's layout_behavior attribute.
     */
    public DisableAppBarLayoutBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull @NotNull CoordinatorLayout parent,
            @NonNull @NotNull AppBarLayout child,
            @NonNull @NotNull View directTargetChild, View target, int axes, int type) {
        // Returning false declines the nested scroll, so the app bar neither collapses nor expands
        // when the content scrolls.
        return enabled && super.onStartNestedScroll(parent, child, directTargetChild, target, axes, type);
    }
}
