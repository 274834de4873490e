/*
 * Opens a single page: getIntent packs the address into the "url" extra, and onCreate inflates the
 * layout, sets up its WebView and loads that address once.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.databinding.ActivityWebviewBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

/**
 * Shows the page at the given URL in a WebView, for example the target of a home banner.
 */
public class WebviewActivity extends BaseActivity {

    /**
     * The "url" key must stay the same as the one onCreate reads; it is the only extra this screen
     * uses.
     */
    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebviewBinding binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        WebView webView = binding.activityProfileWebviewWebview;
        // With a WebViewClient set, links the user follows load inside this WebView rather than
        // opening another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
