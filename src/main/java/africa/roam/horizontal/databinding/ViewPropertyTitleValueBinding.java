/*
 * Gives callers typed access to a property row made of an icon plus a title and value text pair
 * inside a LinearLayout. Callers get an instance through inflate, which creates
 * R.layout.view_property_title_value and delegates to bind, or through bind on a view they already
 * have. The holder only exists once all three children have been found.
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
import androidx.viewbinding.ViewBinding;

public final class ViewPropertyTitleValueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imagePropertyIcon;

  @NonNull
  public final TextView textPropertyTitle;

  @NonNull
  public final TextView textPropertyValue;

  private ViewPropertyTitleValueBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imagePropertyIcon, @NonNull TextView textPropertyTitle,
      @NonNull TextView textPropertyValue) {
    this.rootView = rootView;
    this.imagePropertyIcon = imagePropertyIcon;
    this.textPropertyTitle = textPropertyTitle;
    this.textPropertyValue = textPropertyValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPropertyTitleValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the row is not attached and gets no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPropertyTitleValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_property_title_value, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPropertyTitleValueBinding bind(@NonNull View rootView) {
    // Each lookup overwrites id before searching, so at any break it names the child that was
    // absent.
    int id;
    missingId: {
      id = R.id.image_property_icon;
      ImageView imagePropertyIcon = (ImageView) rootView.findViewById(id);
      if (imagePropertyIcon == null) {
        break missingId;
      }

      id = R.id.text_property_title;
      TextView textPropertyTitle = (TextView) rootView.findViewById(id);
      if (textPropertyTitle == null) {
        break missingId;
      }

      id = R.id.text_property_value;
      TextView textPropertyValue = (TextView) rootView.findViewById(id);
      if (textPropertyValue == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last; a root of another type throws ClassCastException
      // here even though all ids resolved.
      return new ViewPropertyTitleValueBinding((LinearLayout) rootView, imagePropertyIcon,
          textPropertyTitle, textPropertyValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
