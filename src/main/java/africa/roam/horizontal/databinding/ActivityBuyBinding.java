/*
 * Binds the buy-credits layout, a FrameLayout root containing a ProgressBar and a WebView, each
 * looked up by ID. bind checks the progress bar first and the web view second, reassigning id
 * before each lookup. When one is missing, the thrown NullPointerException names the first absent
 * view.
 */
package africa.roam.horizontal.databinding;

import africa.roam.horizontal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityBuyBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar buyCreditsProgress;

  @NonNull
  public final WebView buyCreditsWebview;

  private ActivityBuyBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar buyCreditsProgress, @NonNull WebView buyCreditsWebview) {
    this.rootView = rootView;
    this.buyCreditsProgress = buyCreditsProgress;
    this.buyCreditsWebview = buyCreditsWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error message: if both views are missing, the progress bar's ID is
      // reported because the block is left at the first failure.
      id = R.id.buy_credits_progress;
      ProgressBar buyCreditsProgress = rootView.findViewById(id);
      if (buyCreditsProgress == null) {
        break missingId;
      }

      id = R.id.buy_credits_webview;
      WebView buyCreditsWebview = rootView.findViewById(id);
      if (buyCreditsWebview == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a layout missing a child reports the
      // missing ID rather than a ClassCastException.
      return new ActivityBuyBinding((FrameLayout) rootView, buyCreditsProgress, buyCreditsWebview);
    }
    // Reached only via break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
