/*
 * Binds the enquiry file layout, a FrameLayout root holding a file image, a title and a size
 * label. inflate passes the inflated root to bind. bind looks up image_file, text_size and
 * text_title in order. It throws a NullPointerException naming the first ID not found.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ViewEnquiryFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageFile;

  @NonNull
  public final TextView textSize;

  @NonNull
  public final TextView textTitle;

  private ViewEnquiryFileBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageFile,
      @NonNull TextView textSize, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageFile = imageFile;
    this.textSize = textSize;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnquiryFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEnquiryFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the file view's own root; it is attached to parent only on request,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_enquiry_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnquiryFileBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and leaves id at the failed lookup for the message below.
    missingId: {
      id = R.id.image_file;
      ImageView imageFile = rootView.findViewById(id);
      if (imageFile == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = rootView.findViewById(id);
      if (textSize == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new ViewEnquiryFileBinding((FrameLayout) rootView, imageFile, textSize, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the missing ID, such as package:id/text_size
    // when the size label is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
