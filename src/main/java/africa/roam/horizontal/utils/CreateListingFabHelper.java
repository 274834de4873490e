/*
 * Builds and drives a floating action menu that offers two ways to start a listing: a full form
 * and a quick post. setup inflates both buttons and gives each a click listener bound to the same
 * activity, user broker and menu, differing only in a quick flag. On click, the listener logs an
 * analytics event, closes the menu and opens either the matching listing screen or, for a user who
 * is not logged in, the login screen. hide and show only toggle the menu's visibility.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.R;
import africa.roam.horizontal.analytics.AnalyticsBuilder;
import africa.roam.horizontal.brokers.UserBroker;
import africa.roam.horizontal.ui.activities.ListingCreateActivity;
import africa.roam.horizontal.ui.activities.LoginMethodActivity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class CreateListingFabHelper {

    private CreateListingFabHelper() {

    }

    /**
     * Closes the menu without animation before hiding it, so it comes back collapsed when show is
     * called.
     */
    public static void hide(FloatingActionMenu mFabCreateListing) {
        mFabCreateListing.close(false);
        mFabCreateListing.setVisibility(View.GONE);
    }

    /**
     * Each call adds two more buttons to the menu, so calling it twice on the same menu gives
     * four.
     */
    public static void setup(AppCompatActivity activity, UserBroker userBroker, FloatingActionMenu fabCreateListing) {
        // Inflated with a null parent; the menu attaches them through addMenuButton below.
        FloatingActionButton fabCreateListingButton = (FloatingActionButton)LayoutInflater.from(
                activity.getBaseContext()).inflate(R.layout.fab_create_listing_button, null);
        FloatingActionButton fabCreateListingQuickButton = (FloatingActionButton)LayoutInflater.from(
                activity.getBaseContext()).inflate(R.layout.fab_create_listing_quick_button, null);

        fabCreateListingButton.setImageResource(R.drawable.ic_create_listing_white_24dp);
        fabCreateListingQuickButton.setImageResource(R.drawable.ic_quick_post_white_24dp);

        fabCreateListingButton.setOnClickListener(new ListingFabClickListener(activity, userBroker,
                fabCreateListing, false));
        fabCreateListingQuickButton.setOnClickListener(new ListingFabClickListener(activity, userBroker,
                fabCreateListing, true));

        fabCreateListing.addMenuButton(fabCreateListingButton);
        fabCreateListing.addMenuButton(fabCreateListingQuickButton);
    }

    public static void show(FloatingActionMenu mFabCreateListing) {
        mFabCreateListing.setVisibility(View.VISIBLE);
    }

    private static class ListingFabClickListener implements View.OnClickListener {
        private AppCompatActivity activity;
        private UserBroker userBroker;
        private FloatingActionMenu fabCreateListing;
        private boolean quick;

        public ListingFabClickListener(AppCompatActivity activity, UserBroker userBroker,
                                       FloatingActionMenu fabCreateListing, boolean quick) {
            this.activity = activity;
            this.userBroker = userBroker;
            this.fabCreateListing = fabCreateListing;
            this.quick = quick;
        }

        /**
         * Logs the same category, action and area for both buttons; only the source tells the
         * quick post apart from the full form.
         */
        private void trackClick() {
            AnalyticsBuilder builder = AnalyticsBuilder.init()
                    .setCategory("app_tracking")
                    .setAction("clicked")
                    .setArea("floating");
            if (quick) {
                builder.setSource("listing_create_quick");
            } else {
                builder.setSource("listing_create");
            }

            builder.log();
        }

        @Override
        public void onClick(View v) {
            // The click is logged before the login check, so it is counted even when the user is
            // sent to log in.
            trackClick();
            fabCreateListing.close(false);
            if (userBroker.isLoggedIn()) {
                if (quick) {
                    activity.startActivity(ListingCreateActivity.getQuickListingIntent(activity.getBaseContext()));
                } else {
                    activity.startActivity(ListingCreateActivity.getListingIntent(activity.getBaseContext()));
                }
            } else {
                activity.startActivity(LoginMethodActivity.getIntent(activity.getBaseContext()));
            }
        }
    }
}
