/*
 * Binds the element_field_select_title layout, whose single root TextView is also published as
 * textTitle. inflate creates the view and delegates to bind. bind null-checks the root, casts it
 * once for the field and once for the root, and stores both references, which point to the same
 * object.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ElementFieldSelectTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Holds the same TextView as the root, so changing it changes the root.
   */
  @NonNull
  public final TextView textTitle;

  private ElementFieldSelectTitleBinding(@NonNull TextView rootView,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFieldSelectTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFieldSelectTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params until addView, which runs only when attachToParent
    // is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.element_field_select_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFieldSelectTitleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title view itself, so no findViewById lookup can come back missing.
    TextView textTitle = (TextView) rootView;

    return new ElementFieldSelectTitleBinding((TextView) rootView, textTitle);
  }
}
