/*
 * Binds the deal-list layout, whose root is a LinearLayoutCompat, to typed references for its
 * recycler and swipe-refresh views. Both inflate overloads inflate the layout and hand the root to
 * bind. bind looks up each required view by id and builds the binding only when every lookup
 * succeeds. Otherwise it throws a NullPointerException naming the missing id.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityDealListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerDeals;

  @NonNull
  public final SwipeRefreshLayout swipeRecyclerDeals;

  private ActivityDealListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerDeals, @NonNull SwipeRefreshLayout swipeRecyclerDeals) {
    this.rootView = rootView;
    this.recyclerDeals = recyclerDeals;
    this.swipeRecyclerDeals = swipeRecyclerDeals;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the root by hand still lets the parent
    // supply layout params, while bind receives the new root rather than the parent; with
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_deal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealListBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.recycler_deals;
      RecyclerView recyclerDeals = rootView.findViewById(id);
      if (recyclerDeals == null) {
        break missingId;
      }

      id = R.id.swipe_recycler_deals;
      SwipeRefreshLayout swipeRecyclerDeals = rootView.findViewById(id);
      if (swipeRecyclerDeals == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayoutCompat; any other root throws
      // ClassCastException here, after both lookups have passed.
      return new ActivityDealListBinding((LinearLayoutCompat) rootView, recyclerDeals,
          swipeRecyclerDeals);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
