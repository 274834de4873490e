/*
 * Binds the activity_profile_webview layout, a LinearLayout root with a single WebView that
 * callers reach through activityProfileWebviewWebview. The inflate overloads produce the view tree
 * and hand it to bind, which requires that WebView to be present.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityProfileWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView activityProfileWebviewWebview;

  private ActivityProfileWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull WebView activityProfileWebviewWebview) {
    this.rootView = rootView;
    this.activityProfileWebviewWebview = activityProfileWebviewWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, the root is added
    // below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_profile_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // With only one required view, the labelled block either returns the binding or falls through
    // to the error path with id holding the WebView's ID.
    missingId: {
      id = R.id.activity_profile_webview_webview;
      WebView activityProfileWebviewWebview = rootView.findViewById(R.id.activity_profile_webview_webview);
      if (activityProfileWebviewWebview == null) {
        break missingId;
      }

      return new ActivityProfileWebviewBinding((LinearLayout) rootView,
          activityProfileWebviewWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
