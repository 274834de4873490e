/*
 * Binds the activity_webview layout, a LinearLayout root with one WebView exposed as
 * activityProfileWebviewWebview. The inflate overloads create the views and call bind, which fails
 * with the WebView's resource name if it cannot be found.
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

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView activityProfileWebviewWebview;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView,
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
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true attachToParent adds the root by hand below
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The lookup uses the activity_profile_webview_webview ID, the same one
      // ActivityProfileWebviewBinding uses, so this layout must declare its WebView under that ID
      // for bind to succeed.
      id = R.id.activity_profile_webview_webview;
      WebView activityProfileWebviewWebview = rootView.findViewById(R.id.activity_profile_webview_webview);
      if (activityProfileWebviewWebview == null) {
        break missingId;
      }

      return new ActivityWebviewBinding((LinearLayout) rootView, activityProfileWebviewWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
