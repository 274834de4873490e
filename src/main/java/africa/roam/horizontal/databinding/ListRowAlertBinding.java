/*
 * Gives typed access to an alert row laid out as a CardView. bind resolves two ImageViews, a
 * details LinearLayout and a title TextView by ID, and the private constructor keeps them in final
 * fields. inflate builds the layout first and feeds its root to bind, so both paths end in the
 * same checks.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for the @layout/list_row_alert
 */
public final class ListRowAlertBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageEdit;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final LinearLayout layoutDetailsWrapper;

  @NonNull
  public final TextView textTitle;

  /**
   * Called only from bind once all four lookups succeeded; the fields never change afterwards.
   */
  private ListRowAlertBinding(@NonNull CardView rootView, @NonNull ImageView imageEdit,
      @NonNull ImageView imageIcon, @NonNull LinearLayout layoutDetailsWrapper,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageEdit = imageEdit;
    this.imageIcon = imageIcon;
    this.layoutDetailsWrapper = layoutDetailsWrapper;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListRowAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // The view comes back detached and without parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRowAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned root on the card. attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_row_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRowAlertBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // Lookups go image_edit, image_icon, layout_details_wrapper, text_title. For a layout missing
    // image_icon and text_title, the message names image_icon.
    missingId: {
      id = R.id.image_edit;
      ImageView imageEdit = rootView.findViewById(id);
      if (imageEdit == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.layout_details_wrapper;
      LinearLayout layoutDetailsWrapper = rootView.findViewById(id);
      if (layoutDetailsWrapper == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new ListRowAlertBinding((CardView) rootView, imageEdit, imageIcon,
          layoutDetailsWrapper, textTitle);
    }
    // getResourceName maps the int back to a full resource name, which is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
