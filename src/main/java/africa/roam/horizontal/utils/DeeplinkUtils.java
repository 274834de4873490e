/*
 * Maps an IndexingUri to the Intent that opens it. Type "search" goes to MainActivity with every
 * parameter, and "listing" goes to ListingDetailsActivity with the "id" parameter as a string. Any
 * other type returns null, which callers must handle.
 */
package africa.roam.horizontal.utils;

import africa.roam.horizontal.objects.uri.IndexingUri;
import africa.roam.horizontal.ui.activities.ListingDetailsActivity;
import africa.roam.horizontal.ui.activities.MainActivity;

import android.content.Context;
import android.content.Intent;

public class DeeplinkUtils {

    private DeeplinkUtils() {

    }

    public static Intent getIntentFromIndexUriData(Context context, IndexingUri indexingUri) {
        if (indexingUri.getType().equals("search")) {
            return MainActivity.getIntentAppIndex(context, indexingUri.getParameters());
        } else if (indexingUri.getType().equals("listing")) {
            return ListingDetailsActivity.newIntent(
                    context,
                    String.valueOf(indexingUri.getParameters().get("id"))
            );
        }
        return null;
    }
}
