/*
 * Binds the search card, whose CardView root holds one SearchView. inflate creates the layout and
 * bind finds that SearchView by ID.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the @layout/landing_card_search
 */
public final class LandingCardSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SearchView searchMain;

  /**
   * The binding stores the view instances it was given, so calls through searchMain act on the
   * live layout.
   */
  private LandingCardSearchBinding(@NonNull CardView rootView, @NonNull SearchView searchMain) {
    this.rootView = rootView;
    this.searchMain = searchMain;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LandingCardSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the card's own layout parameters from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandingCardSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.landing_card_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandingCardSearchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // This is the only lookup, so the error below can only name search_main. If the lookup
      // succeeds, the cast of the root to CardView can still throw ClassCastException.
      id = R.id.search_main;
      SearchView searchMain = rootView.findViewById(id);
      if (searchMain == null) {
        break missingId;
      }

      return new LandingCardSearchBinding((CardView) rootView, searchMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
