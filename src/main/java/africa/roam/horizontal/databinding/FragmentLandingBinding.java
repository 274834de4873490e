/*
 * Binds the landing layout. inflate builds R.layout.fragment_landing, and bind finds the card
 * container and the main NestedScrollView by id. The root must be a SwipeRefreshLayout, and it is
 * exposed twice, as getRoot() and as swipeRefreshLandingCards.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentLandingBinding implements ViewBinding {

  @NonNull
  private final SwipeRefreshLayout landingRoot;

  @NonNull
  public final LinearLayout layoutCards;

  @NonNull
  public final NestedScrollView scrollMain;

  // Not looked up: bind sets it to the root, so it is the same object that getRoot() returns.
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLandingCards;

  private FragmentLandingBinding(@NonNull SwipeRefreshLayout landingRoot,
      @NonNull LinearLayout layoutCards, @NonNull NestedScrollView scrollMain,
      @NonNull SwipeRefreshLayout swipeRefreshLandingCards) {
    this.landingRoot = landingRoot;
    this.layoutCards = layoutCards;
    this.scrollMain = scrollMain;
    this.swipeRefreshLandingCards = swipeRefreshLandingCards;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return landingRoot;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the layout root; attaching happens by hand and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the return and reaches the throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.layout_cards;
      LinearLayout layoutCards = rootView.findViewById(id);
      if (layoutCards == null) {
        break missingId;
      }

      id = R.id.scroll_main;
      NestedScrollView scrollMain = rootView.findViewById(id);
      if (scrollMain == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a missing child is reported before a wrong root type
      // would throw ClassCastException.
      SwipeRefreshLayout swipeRefreshLandingCards = (SwipeRefreshLayout) rootView;

      return new FragmentLandingBinding((SwipeRefreshLayout) rootView, layoutCards, scrollMain,
          swipeRefreshLandingCards);
    }
    // Example: if scroll_main is absent, layout_cards was already found, id stays
    // R.id.scroll_main, and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
