/*
 * Binds the list_row_order card layout. inflate builds the card and passes it to bind, which
 * resolves a status column, a status TextView and four TitleValueView children in a fixed order.
 * It throws a NullPointerException naming the first ID it cannot find. Each field is resolved once
 * at bind time, so callers can update the views through the binding without repeated lookups.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;
import africa.roam.horizontal.ui.views.TitleValueView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class ListRowOrderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layoutStatusColumn;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TitleValueView titleDate;

  @NonNull
  public final TitleValueView titleOrderId;

  @NonNull
  public final TitleValueView titlePaymentMethod;

  @NonNull
  public final TitleValueView titleProducts;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ListRowOrderBinding(@NonNull CardView rootView,
      @NonNull LinearLayout layoutStatusColumn, @NonNull TextView textStatus,
      @NonNull TitleValueView titleDate, @NonNull TitleValueView titleOrderId,
      @NonNull TitleValueView titlePaymentMethod, @NonNull TitleValueView titleProducts) {
    this.rootView = rootView;
    this.layoutStatusColumn = layoutStatusColumn;
    this.textStatus = textStatus;
    this.titleDate = titleDate;
    this.titleOrderId = titleOrderId;
    this.titlePaymentMethod = titlePaymentMethod;
    this.titleProducts = titleProducts;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; adding to it happens separately below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_row_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups follow field order, and each one reassigns id before searching so the label exit can
    // report it.
    missingId: {
      id = R.id.layout_status_column;
      LinearLayout layoutStatusColumn = rootView.findViewById(id);
      if (layoutStatusColumn == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.title_date;
      // findViewById is generic: a view with this ID that is not a TitleValueView causes a
      // ClassCastException here, not the missing-view error.
      TitleValueView titleDate = rootView.findViewById(id);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.title_order_id;
      TitleValueView titleOrderId = rootView.findViewById(id);
      if (titleOrderId == null) {
        break missingId;
      }

      id = R.id.title_payment_method;
      TitleValueView titlePaymentMethod = rootView.findViewById(id);
      if (titlePaymentMethod == null) {
        break missingId;
      }

      id = R.id.title_products;
      TitleValueView titleProducts = rootView.findViewById(id);
      if (titleProducts == null) {
        break missingId;
      }

      // The CardView cast runs only after all six children are found, so a layout with every child
      // but a different root type fails here with ClassCastException.
      return new ListRowOrderBinding((CardView) rootView, layoutStatusColumn, textStatus, titleDate,
          titleOrderId, titlePaymentMethod, titleProducts);
    }
    // Example: with title_payment_method absent, the first four lookups succeed, id is left at
    // R.id.title_payment_method, and title_products is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
