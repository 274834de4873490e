/*
 * Landing card that hosts a search box tied to the activity's searchable configuration and records
 * each submitted query as a recent suggestion. init first lets the parent card set itself up, then
 * finds the SearchView, registers this card for close and query-text events and attaches the
 * SearchableInfo of the activity resolved from the context. On submit the query is stored through
 * SearchRecentSuggestions and the box is cleared, while returning false keeps the SearchView's
 * normal search handling.
 */
package africa.roam.horizontal.ui.landing;

import africa.roam.horizontal.R;
import africa.roam.horizontal.providers.SearchRecentProvider;
import africa.roam.horizontal.utils.ViewUtils;

import android.app.SearchManager;
import android.content.Context;
import android.provider.SearchRecentSuggestions;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

public class LandingCardSearch
        extends LandingCard
        implements SearchView.OnCloseListener, SearchView.OnQueryTextListener {

    private SearchView searchView;

    @Override
    protected int getViewResId() {
        return R.layout.landing_card_search;
    }

    @Override
    protected void init() {
        super.init();

        SearchManager searchManager = (SearchManager) getContext().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) findViewById(R.id.search_main);
        searchView.setOnCloseListener(this);
        searchView.setOnQueryTextListener(this);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(ViewUtils.getActivity(getContext()).getComponentName()));
    }

    // region Construtor

    public LandingCardSearch(Context context) {
        super(context);
    }

    public LandingCardSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LandingCardSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // endregion

    @Override
    public boolean onClose() {
        // Returning true consumes the close event, so the SearchView does not run its own
        // clear-and-collapse behaviour.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        saveQuery(query);
        // Clearing with submit set to false empties the box without firing a second submit;
        // returning false below still lets the SearchView launch its search.
        searchView.setQuery(null, false);
        return false;
    }

    private void saveQuery(String query) {
        // Queries are saved under SearchRecentProvider's authority, and the null second argument
        // to saveRecentQuery stores no extra description line.
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
                getContext(),
                SearchRecentProvider.AUTHORITY,
                1
        );
        suggestions.saveRecentQuery(query, null);
    }

}
