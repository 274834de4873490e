/*
 * Wraps the image selection layout: a LinearLayout root with a card, a FlexboxLayout, two
 * add-image icons and three text views for title, instructions and errors. inflate produces the
 * root and always delegates to bind. bind resolves the seven children by id and stores them in
 * public final fields, so holders of the binding reach each view without further searches. Any
 * missing child aborts bind with an exception, so every field of a returned binding is non-null.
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

import com.google.android.flexbox.FlexboxLayout;

public final class ViewImageSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardImages;

  @NonNull
  public final FlexboxLayout flexImages;

  @NonNull
  public final ImageView imageAddImage;

  @NonNull
  public final ImageView imageAddImageCamera;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textInstructions;

  @NonNull
  public final TextView textTitle;

  private ViewImageSelectionBinding(@NonNull LinearLayout rootView, @NonNull CardView cardImages,
      @NonNull FlexboxLayout flexImages, @NonNull ImageView imageAddImage,
      @NonNull ImageView imageAddImageCamera, @NonNull TextView textError,
      @NonNull TextView textInstructions, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.cardImages = cardImages;
    this.flexImages = flexImages;
    this.imageAddImage = imageAddImage;
    this.imageAddImageCamera = imageAddImageCamera;
    this.textError = textError;
    this.textInstructions = textInstructions;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for it. Attaching
    // happens on the next lines, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_image_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageSelectionBinding bind(@NonNull View rootView) {
    // Keeps the id of the first missing view for the error message.
    int id;
    // Lookups run in the order the fields are declared, and the first null result wins. For
    // example, with both text_error and text_title missing, the exception names text_error.
    missingId: {
      CardView cardImages = rootView.findViewById(R.id.card_images);
      if (cardImages == null) {
        id = R.id.card_images;
        break missingId;
      }
      FlexboxLayout flexImages = rootView.findViewById(R.id.flex_images);
      if (flexImages == null) {
        id = R.id.flex_images;
        break missingId;
      }
      ImageView imageAddImage = rootView.findViewById(R.id.image_add_image);
      if (imageAddImage == null) {
        id = R.id.image_add_image;
        break missingId;
      }
      ImageView imageAddImageCamera = rootView.findViewById(R.id.image_add_image_camera);
      if (imageAddImageCamera == null) {
        id = R.id.image_add_image_camera;
        break missingId;
      }
      TextView textError = rootView.findViewById(R.id.text_error);
      if (textError == null) {
        id = R.id.text_error;
        break missingId;
      }
      TextView textInstructions = rootView.findViewById(R.id.text_instructions);
      if (textInstructions == null) {
        id = R.id.text_instructions;
        break missingId;
      }
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        id = R.id.text_title;
        break missingId;
      }
      // Reached only when all seven lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ViewImageSelectionBinding((LinearLayout) rootView, cardImages, flexImages,
          imageAddImage, imageAddImageCamera, textError, textInstructions, textTitle);
    }
    // getResourceName maps the id back to its qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
