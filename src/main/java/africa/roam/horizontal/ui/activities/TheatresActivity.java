/*
 * Reads a Listing from the intent built by newIntent, titles the screen with it, and on first
 * creation places a TheatreListFragment for the listing's id in the container view.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ActivityTheatresBinding;
import africa.roam.horizontal.objects.listings.Listing;
import africa.roam.horizontal.ui.fragments.TheatreListFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The theatres showing a movie listing, with their show times.
 */
public class TheatresActivity extends BaseActivity {

    /**
     * The same constant is used for both putting and reading the listing, so the two sides stay
     * matched.
     */
    private static final String EXTRA_LISTING = "listing";

    public static Intent newIntent(Context context, Listing listing) {
        Intent intent = new Intent(context, TheatresActivity.class);
        intent.putExtra(EXTRA_LISTING, listing);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityTheatresBinding.inflate(getLayoutInflater()).getRoot());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The extra is read with no null check, so the intent must come from newIntent.
        Listing listing = getIntent().getParcelableExtra(EXTRA_LISTING);
        setTitle(listing.getTitle());

        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            // replace, rather than add, clears anything already in the container before the list
            // goes in.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_theatre_container, TheatreListFragment.newInstance(listing.getId()))
                    .commit();
        }
    }
}
