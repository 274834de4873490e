/*
 * Wraps a key and value pair layout: a LinearLayout root holding two TextViews. The two inflate
 * overloads create the root and pass it to bind, which looks up the key view and then the value
 * view. Both are stored in final fields once both are found. Nothing is cached beyond this object,
 * so each inflate or bind call produces a new binding for that view tree.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewListingDetailAttributesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewListingDetailAttributesKey;

  @NonNull
  public final TextView viewListingDetailAttributesValue;

  private ViewListingDetailAttributesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewListingDetailAttributesKey,
      @NonNull TextView viewListingDetailAttributesValue) {
    this.rootView = rootView;
    this.viewListingDetailAttributesKey = viewListingDetailAttributesKey;
    this.viewListingDetailAttributesValue = viewListingDetailAttributesValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListingDetailAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListingDetailAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in the inflater call, and the check below performs the attach
    // itself. With a null parent and attachToParent true, the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_listing_detail_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListingDetailAttributesBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Example: if the value view is missing, the key lookup succeeds and id is set to
    // R.id.view_listing_detail_attributes_value. The thrown message then ends with that resource's
    // name.
    missingId: {
      TextView viewListingDetailAttributesKey = rootView.findViewById(R.id.view_listing_detail_attributes_key);
      if (viewListingDetailAttributesKey == null) {
        id = R.id.view_listing_detail_attributes_key;
        break missingId;
      }
      TextView viewListingDetailAttributesValue = rootView.findViewById(R.id.view_listing_detail_attributes_value);
      if (viewListingDetailAttributesValue == null) {
        id = R.id.view_listing_detail_attributes_value;
        break missingId;
      }
      return new ViewListingDetailAttributesBinding((LinearLayout) rootView,
          viewListingDetailAttributesKey, viewListingDetailAttributesValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
