/*
 * Shows a profile web page inside a WebView, sending the app's basic-auth value as an
 * Authorization header on the request that loads it.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.services.horizontal.BaseRestService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ProfileWebViewActivity extends DrawerActivity {

    private WebView webView;

    public static Intent getIntent(Context context) {
        return new Intent(context, ProfileWebViewActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_webview);
        setActionbarTitle(R.string.navigation_profile);

        webView = findViewById(R.id.activity_profile_webview_webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser; JavaScript is switched on for the page.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // Headers passed to loadUrl apply to this first request only, so pages reached later by
        // navigation load without the Authorization header.
        final Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", BaseRestService.getBasicAuth());
        webView.loadUrl(String.format("%s%s", "https://www.classifieds.example/", "user/profile"), headers);
    }
}
