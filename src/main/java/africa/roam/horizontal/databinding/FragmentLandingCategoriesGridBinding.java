/*
 * Binds the landing categories grid. inflate builds R.layout.fragment_landing_categories_grid, and
 * bind resolves a view-all TextView and four CategoryTile views by id. The root must be a
 * LinearLayout. The ids are checked in the order view-all, first, fourth, second, third, and the
 * first one absent is named in the NullPointerException that bind throws.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.CategoryTile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

@SuppressWarnings({"unused", "RedundantSuppression"})
public final class FragmentLandingCategoriesGridBinding implements ViewBinding {

  @NonNull
  private final LinearLayout landingCategoriesGridRoot;

  @NonNull
  public final TextView textViewAll;

  // The four tiles share a type and are passed in the order first, fourth, second, third; the
  // constructor parameters follow the same order, and a mismatch would compile yet swap tiles.
  @NonNull
  public final CategoryTile tileFirst;

  @NonNull
  public final CategoryTile tileFourth;

  @NonNull
  public final CategoryTile tileSecond;

  @NonNull
  public final CategoryTile tileThird;

  private FragmentLandingCategoriesGridBinding(@NonNull LinearLayout landingCategoriesGridRoot,
      @NonNull TextView textViewAll, @NonNull CategoryTile tileFirst,
      @NonNull CategoryTile tileFourth, @NonNull CategoryTile tileSecond,
      @NonNull CategoryTile tileThird) {
    this.landingCategoriesGridRoot = landingCategoriesGridRoot;
    this.textViewAll = textViewAll;
    this.tileFirst = tileFirst;
    this.tileFourth = tileFourth;
    this.tileSecond = tileSecond;
    this.tileThird = tileThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return landingCategoriesGridRoot;
  }

  @NonNull
  public static FragmentLandingCategoriesGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingCategoriesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root; a requested attach is done by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_landing_categories_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingCategoriesGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out leaves id at the failed lookup; only a full set of five views reaches the
    // return.
    missingId: {
      id = R.id.text_view_all;
      TextView textViewAll = rootView.findViewById(id);
      if (textViewAll == null) {
        break missingId;
      }

      id = R.id.tile_first;
      CategoryTile tileFirst = rootView.findViewById(id);
      if (tileFirst == null) {
        break missingId;
      }

      id = R.id.tile_fourth;
      CategoryTile tileFourth = rootView.findViewById(id);
      if (tileFourth == null) {
        break missingId;
      }

      id = R.id.tile_second;
      CategoryTile tileSecond = rootView.findViewById(id);
      if (tileSecond == null) {
        break missingId;
      }

      id = R.id.tile_third;
      CategoryTile tileThird = rootView.findViewById(id);
      if (tileThird == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentLandingCategoriesGridBinding((LinearLayout) rootView, textViewAll,
          tileFirst, tileFourth, tileSecond, tileThird);
    }
    // Example: if tile_second is missing, view-all, first and fourth were found, id stays
    // R.id.tile_second, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
