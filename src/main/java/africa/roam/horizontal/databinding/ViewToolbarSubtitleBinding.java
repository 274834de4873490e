/*
 * Binds the views of the view_toolbar_subtitle layout to typed fields: a RelativeLayout root
 * holding one ImageView and two TextViews. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each required ID in turn and builds the binding only when all three are
 * found; if one is missing it throws and names that ID.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for view_toolbar_subtitle.xml.
 */
public final class ViewToolbarSubtitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView imageMain;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ViewToolbarSubtitleBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageMain,
      @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootLayout = rootLayout;
    this.imageMain = imageMain;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewToolbarSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent also means the layout's root LayoutParams are not generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; the view is added by hand below. When
    // attachToParent is true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.view_toolbar_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarSubtitleBinding bind(@NonNull View rootView) {
    // id always holds the ID looked up last, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor and reaches
    // the throw.
    missingId: {
      id = R.id.image_main;
      ImageView imageMain = rootView.findViewById(id);
      if (imageMain == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = rootView.findViewById(id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ViewToolbarSubtitleBinding((RelativeLayout) rootView, imageMain, textSubtitle,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
