/*
 * Checks that WebViewActivity reads its page address and title from the two intent extras, shows
 * the title in the toolbar and loads that address. It also checks that its WebView client keeps a
 * link to another page inside the view instead of handing it off.
 */
package minh095.vocabulary.ieltspractice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import minh095.vocabulary.ieltspractice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheGivenPageUnderTheGivenTitle() {
        String url = "file:///android_asset/page.html";
        Intent intent = new Intent()
                .putExtra(WebViewActivity.WEBVIEW_URL, url)
                .putExtra(WebViewActivity.WEBVIEW_TITLE, "Privacy");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Privacy", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        WebView webView = activity.findViewById(R.id.mWebview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Swapping "page" for "other" makes a second asset address, and false means the client
        // lets the WebView load it itself.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url.replace("page", "other")));
    }
}
