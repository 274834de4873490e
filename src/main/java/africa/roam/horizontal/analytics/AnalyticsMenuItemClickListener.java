/*
 * Base menu click listener: each click logs the event from AnalyticsHelper.getBaseBurgerMenu
 * tagged with the subclass's source, then returns false so the click isn't consumed and normal
 * menu handling continues.
 */
package africa.roam.horizontal.analytics;

import android.view.MenuItem;

public abstract class AnalyticsMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

    public abstract String getAnalyticsSource();

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        AnalyticsHelper.getBaseBurgerMenu().setSource(getAnalyticsSource()).log();
        return false;
    }
}
