/*
 * Stores recent search queries only, with no second line, for Android search suggestions; the
 * authority is this class's fully qualified name.
 */
package africa.roam.horizontal.providers;

import android.content.SearchRecentSuggestionsProvider;

public class SearchRecentProvider extends SearchRecentSuggestionsProvider {

    public static final String AUTHORITY = SearchRecentProvider.class.getName();

    public static final int MODE = DATABASE_MODE_QUERIES;

    public SearchRecentProvider() {
        setupSuggestions(AUTHORITY, MODE);
    }
}
