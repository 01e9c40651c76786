package minh095.vocabulary.ieltspractice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.nio.file.Files;

import minh095.vocabulary.ieltspractice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensTheGivenPageUnderTheGivenTitle() throws Exception {
        File page = File.createTempFile("page", ".html");
        Files.write(page.toPath(), "<html><body><a href='other.html'>next</a></body></html>".getBytes("UTF-8"));
        String url = Uri.fromFile(page).toString();
        Intent intent = new Intent()
                .putExtra(WebViewActivity.WEBVIEW_URL, url)
                .putExtra(WebViewActivity.WEBVIEW_TITLE, "Privacy");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Privacy", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        WebView webView = activity.findViewById(R.id.mWebview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url.replace("page", "other")));
    }
}
