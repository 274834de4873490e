/*
 * Wraps one account section row: a RelativeLayout root with icon and arrow containers, a
 * ShapeableImageView icon, and title and description texts. inflate creates the row and passes its
 * root to bind. bind resolves the children by id and also exposes the root a second time as
 * sectionContainer. A binding is returned only when every looked-up child exists; otherwise bind
 * throws, naming the first missing id.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ViewMyAccountSectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrowContainer;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ShapeableImageView imageSectionIcon;

  /**
   * Refers to the same object as rootView, not to a separate child. Changes made through
   * sectionContainer, such as visibility or click listeners, act on the whole row.
   */
  @NonNull
  public final RelativeLayout sectionContainer;

  @NonNull
  public final TextView textSectionDescription;

  @NonNull
  public final TextView textSectionTitle;

  private ViewMyAccountSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arrowContainer, @NonNull LinearLayout iconContainer,
      @NonNull ShapeableImageView imageSectionIcon, @NonNull RelativeLayout sectionContainer,
      @NonNull TextView textSectionDescription, @NonNull TextView textSectionTitle) {
    this.rootView = rootView;
    this.arrowContainer = arrowContainer;
    this.iconContainer = iconContainer;
    this.imageSectionIcon = imageSectionIcon;
    this.sectionContainer = sectionContainer;
    this.textSectionDescription = textSectionDescription;
    this.textSectionTitle = textSectionTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyAccountSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyAccountSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_account_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyAccountSectionBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      LinearLayout arrowContainer = rootView.findViewById(R.id.arrow_container);
      if (arrowContainer == null) {
        id = R.id.arrow_container;
        break missingId;
      }
      LinearLayout iconContainer = rootView.findViewById(R.id.icon_container);
      if (iconContainer == null) {
        id = R.id.icon_container;
        break missingId;
      }
      ShapeableImageView imageSectionIcon = rootView.findViewById(R.id.image_section_icon);
      if (imageSectionIcon == null) {
        id = R.id.image_section_icon;
        break missingId;
      }
      // Taken from the root by cast rather than by lookup, so there is no null check for it. It
      // cannot be missing once the root exists, but a root that is not a RelativeLayout throws
      // ClassCastException here, before the two text lookups run.
      RelativeLayout sectionContainer = (RelativeLayout) rootView;
      TextView textSectionDescription = rootView.findViewById(R.id.text_section_description);
      if (textSectionDescription == null) {
        id = R.id.text_section_description;
        break missingId;
      }
      TextView textSectionTitle = rootView.findViewById(R.id.text_section_title);
      if (textSectionTitle == null) {
        id = R.id.text_section_title;
        break missingId;
      }
      return new ViewMyAccountSectionBinding((RelativeLayout) rootView, arrowContainer,
          iconContainer, imageSectionIcon, sectionContainer, textSectionDescription,
          textSectionTitle);
    }
    // Reached only by a break, so id holds the first missing id in lookup order. For example, it
    // is R.id.icon_container when both icon_container and text_section_title are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
