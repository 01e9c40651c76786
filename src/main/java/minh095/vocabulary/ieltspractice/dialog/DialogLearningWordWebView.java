/*
 * Shows a word's parts in a WebView. setQuestion builds one HTML page, with the word as a heading
 * and each non-null part as a paragraph, and loads it in place of the previous page.
 */
package minh095.vocabulary.ieltspractice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.webkit.WebView;

import minh095.vocabulary.ieltspractice.R;

/**
 * The word popup with its parts rendered as HTML in a WebView.
 */
public class DialogLearningWordWebView extends Dialog {
    private final WebView webView;
    private final boolean darkMode;

    public DialogLearningWordWebView(Context context, boolean darkMode) {
        super(context);
        this.darkMode = darkMode;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_learning_word_webview);
        webView = findViewById(R.id.webView);
    }

    public void setQuestion(String word, String phonetic, String meaning, String example) {
        // Dark mode is fixed at construction and applied as inline body colours, since the page
        // has no stylesheet.
        StringBuilder html = new StringBuilder(darkMode ? "<body style='background:#424242;color:#fff'>" : "<body>");
        html.append("<h2>").append(word).append("</h2>");
        for (String part : new String[]{phonetic, meaning, example}) {
            if (part != null) {
                // Parts are appended without escaping, so any markup in them is rendered, and an
                // empty part still adds an empty paragraph.
                html.append("<p>").append(part).append("</p>");
            }
        }
        webView.loadDataWithBaseURL(null, html.append("</body>").toString(), "text/html", "utf-8", null);
    }
}
