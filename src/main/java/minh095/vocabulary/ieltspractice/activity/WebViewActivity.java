/*
 * Shows a page in a WebView with JavaScript on. The URL, the title and an ad opt-out all come from
 * intent extras under the three public keys. A large native ad appears below it unless the caller
 * sets WEBVIEW_DISABLE_ADS to true.
 */
package minh095.vocabulary.ieltspractice.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import minh095.vocabulary.ieltspractice.R;
import minh095.vocabulary.ieltspractice.ui_update.BaseActivity;
import minh095.vocabulary.ieltspractice.util.AppODealUtil;

public class WebViewActivity extends BaseActivity {

    /**
     * Callers put the page address under this key; onCreate reads it and hands it to loadUrl.
     */
    public static final String WEBVIEW_URL = "WEBVIEW_URL";
    public static final String WEBVIEW_TITLE = "WEBVIEW_TITLE";
    public static final String WEBVIEW_DISABLE_ADS = "WEBVIEW_DISABLE_ADS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // With no title extra, getStringExtra returns null and the title is set to null.
        setTitle(getIntent().getStringExtra(WEBVIEW_TITLE));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String url = getIntent().getStringExtra(WEBVIEW_URL);
        WebView webView = findViewById(R.id.mWebview);
        // With a plain WebViewClient set, links open inside this WebView rather than in an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(url);

        // The extra defaults to false, so ads are shown unless the caller opts out.
        if (!getIntent().getBooleanExtra(WEBVIEW_DISABLE_ADS, false)) {
            AppODealUtil.showRandomNativeAdLarge(this, findViewById(R.id.native_ad_container), getString(R.string.facebook_native_ad_all), true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button behaves like the system Back button.
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
