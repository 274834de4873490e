/*
 * Binds the list_row_deal layout: a CardView root with two ConstraintLayout barriers, three Space
 * views, a divider, edit and delete action texts, a deal icon text, a date and two price texts.
 * Both inflate methods hand the inflated root to bind. bind resolves the twelve children by id in
 * declaration order and builds the binding only if none is missing.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

public final class ListRowDealBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A Barrier is a ConstraintLayout helper view, and like the other children it is found through
   * findViewById on the root.
   */
  @NonNull
  public final Barrier barrierPrice;

  @NonNull
  public final Barrier barrierTitle;

  /**
   * Plain View type: any view with the id divider_actions is accepted without a cast.
   */
  @NonNull
  public final View dividerActions;

  @NonNull
  public final Space spaceActionPadding;

  @NonNull
  public final Space spacePricePadding;

  @NonNull
  public final Space spaceTitlePadding;

  @NonNull
  public final AppCompatTextView textActionDelete;

  @NonNull
  public final AppCompatTextView textActionEdit;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final AppCompatTextView textDealIcon;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textPriceDeal;

  /**
   * Private; bind supplies the root and all twelve children after each has passed its null check,
   * so no field here is null.
   */
  private ListRowDealBinding(@NonNull CardView rootView, @NonNull Barrier barrierPrice,
      @NonNull Barrier barrierTitle, @NonNull View dividerActions,
      @NonNull Space spaceActionPadding, @NonNull Space spacePricePadding,
      @NonNull Space spaceTitlePadding, @NonNull AppCompatTextView textActionDelete,
      @NonNull AppCompatTextView textActionEdit, @NonNull TextView textDate,
      @NonNull AppCompatTextView textDealIcon, @NonNull TextView textPrice,
      @NonNull TextView textPriceDeal) {
    this.rootView = rootView;
    this.barrierPrice = barrierPrice;
    this.barrierTitle = barrierTitle;
    this.dividerActions = dividerActions;
    this.spaceActionPadding = spaceActionPadding;
    this.spacePricePadding = spacePricePadding;
    this.spaceTitlePadding = spaceTitlePadding;
    this.textActionDelete = textActionDelete;
    this.textActionEdit = textActionEdit;
    this.textDate = textDate;
    this.textDealIcon = textDealIcon;
    this.textPrice = textPrice;
    this.textPriceDeal = textPriceDeal;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the new root. The explicit addView below handles attaching.
    View root = inflater.inflate(R.layout.list_row_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowDealBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. If a layout lacks, say, text_date, the eight lookups before it
    // succeed, then the code breaks out. The throw reports text_date and not any later missing id.
    missingId: {
      id = R.id.barrier_price;
      Barrier barrierPrice = (Barrier) rootView.findViewById(id);
      if (barrierPrice == null) {
        break missingId;
      }

      id = R.id.barrier_title;
      Barrier barrierTitle = (Barrier) rootView.findViewById(id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.divider_actions;
      View dividerActions = rootView.findViewById(id);
      if (dividerActions == null) {
        break missingId;
      }

      id = R.id.space_action_padding;
      Space spaceActionPadding = (Space) rootView.findViewById(id);
      if (spaceActionPadding == null) {
        break missingId;
      }

      id = R.id.space_price_padding;
      Space spacePricePadding = (Space) rootView.findViewById(id);
      if (spacePricePadding == null) {
        break missingId;
      }

      id = R.id.space_title_padding;
      Space spaceTitlePadding = (Space) rootView.findViewById(id);
      if (spaceTitlePadding == null) {
        break missingId;
      }

      id = R.id.text_action_delete;
      AppCompatTextView textActionDelete = (AppCompatTextView) rootView.findViewById(id);
      if (textActionDelete == null) {
        break missingId;
      }

      id = R.id.text_action_edit;
      AppCompatTextView textActionEdit = (AppCompatTextView) rootView.findViewById(id);
      if (textActionEdit == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = (TextView) rootView.findViewById(id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_deal_icon;
      AppCompatTextView textDealIcon = (AppCompatTextView) rootView.findViewById(id);
      if (textDealIcon == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = (TextView) rootView.findViewById(id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_price_deal;
      TextView textPriceDeal = (TextView) rootView.findViewById(id);
      if (textPriceDeal == null) {
        break missingId;
      }

      // Casting to CardView requires the layout's root to be a CardView.
      return new ListRowDealBinding((CardView) rootView, barrierPrice, barrierTitle, dividerActions,
          spaceActionPadding, spacePricePadding, spaceTitlePadding, textActionDelete,
          textActionEdit, textDate, textDealIcon, textPrice, textPriceDeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends with the resource name of the missing
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
