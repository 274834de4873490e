/*
 * Abstract NavigationView that declares ConfigNavigationInterface, leaving that interface's
 * methods to subclasses, and whose three constructors only pass their arguments to the matching
 * NavigationView constructors.
 */
package africa.roam.horizontal.ui.views;

import africa.roam.horizontal.interfaces.ConfigNavigationInterface;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationView;

public abstract class ConfigNavigationView extends NavigationView implements ConfigNavigationInterface{

    public ConfigNavigationView(Context context) {
        super(context);
    }

    public ConfigNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfigNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
