/*
 * Binds the chat file upload screen, a RelativeLayout root with a ViewPager and left and right
 * ImageButtons, all three looked up by ID. inflate produces a detached view, optionally adds it to
 * the parent, and hands it to bind. bind returns a binding only when every lookup succeeds.
 * Otherwise it throws NullPointerException with the resource name of the first missing view.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class ActivityChatFileUploadBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton leftNav;

  @NonNull
  public final ViewPager pagerChatFileUpload;

  @NonNull
  public final ImageButton rightNav;

  private ActivityChatFileUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton leftNav, @NonNull ViewPager pagerChatFileUpload,
      @NonNull ImageButton rightNav) {
    this.rootView = rootView;
    this.leftNav = leftNav;
    this.pagerChatFileUpload = pagerChatFileUpload;
    this.rightNav = rightNav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below, so passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_chat_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatFileUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in the order left, pager, right, reassigning id each time; if leftNav and rightNav
      // are both absent, the error names left_nav because the block exits at the first null.
      id = R.id.left_nav;
      ImageButton leftNav = rootView.findViewById(id);
      if (leftNav == null) {
        break missingId;
      }

      id = R.id.pager_chat_file_upload;
      ViewPager pagerChatFileUpload = rootView.findViewById(id);
      if (pagerChatFileUpload == null) {
        break missingId;
      }

      id = R.id.right_nav;
      ImageButton rightNav = rootView.findViewById(id);
      if (rightNav == null) {
        break missingId;
      }

      // Every lookup succeeded here; the root cast throws ClassCastException if the top view is
      // not a RelativeLayout.
      return new ActivityChatFileUploadBinding((RelativeLayout) rootView, leftNav,
          pagerChatFileUpload, rightNav);
    }
    // Reached only through break; getResourceName resolves id from the root's resources, so the
    // message carries a readable name instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
