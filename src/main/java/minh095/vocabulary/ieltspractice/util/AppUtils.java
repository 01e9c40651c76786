/*
 * Static helpers used across the app: string casing, HTML conversion, toasts, and settings (target
 * language, dark mode) kept in the default SharedPreferences. Word translation first asks
 * ModelTranslate and only on a miss calls the translate endpoint, showing the joined result in a
 * TextView. Meanings and examples come from a dictionary service; the raw JSON is kept in Cache
 * under the MD5 of the request URL and rendered as HTML. A whole language file can be downloaded
 * and then imported in the background by SaveTranToDB, which takes its language from the shared
 * currentLang field that downloadAndProcessLang sets.
 */
package minh095.vocabulary.ieltspractice.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.sdsmdg.tastytoast.TastyToast;
import com.wang.avi.AVLoadingIndicatorView;

import cz.msebera.android.httpclient.Header;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import minh095.vocabulary.ieltspractice.application.IeltsApplication;
import minh095.vocabulary.ieltspractice.model.ModelTranslate;
import minh095.vocabulary.ieltspractice.model.pojo.Translate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class AppUtils {

    /**
     * Set when a language download succeeds. Each SaveTranToDB takes it when it is created, so its
     * rows keep the language of its own download.
     */
    private static String currentLang = "en";

    /**
     * Upper-cases the first character and lower-cases the rest, so "hELLO" becomes "Hello"; an
     * empty string comes back unchanged.
     */
    public static String capitalize(String s) {
        if (s.length() == 0) return s;
        return s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    /**
     * Collapses whitespace runs and trims before splitting, then appends a space after every
     * token. So "  big   DOG " becomes "Big Dog " with a trailing space, and an empty input gives
     * a single space.
     */
    public static String capitalizeAll(String s) {
        String[] toks = s.replaceAll("\\s+", " ").trim().split(" ");
        StringBuilder sb = new StringBuilder();

        for (String tok : toks) {
            sb.append(capitalize(tok));
            sb.append(" ");
        }

        return sb.toString();
    }

    public static void checkUpdate(final Activity appActivity) {
    }

    private static String convertByteToHex(byte data[]) {
        StringBuilder hexData = new StringBuilder();
        // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1 while keeping
        // a leading zero. Byte 0x0a gives 266, "10a", then "0a"; byte -1 masked to 255 gives
        // "1ff", then "ff".
        for (byte aData : data) hexData.append(Integer.toString((aData & 0xff) + 0x100, 16).substring(1));
        return hexData.toString();
    }

    /**
     * On success the response text is handed to SaveTranToDB; the dialog's states are driven only
     * by the handler callbacks below.
     */
    public static void downloadAndProcessLang(String lang, final Context context) {
        final SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText("Updating language ...");
        // The dialog is cancelable, and nothing here cancels the request when it is dismissed, so
        // the download and import go on.
        pDialog.setCancelable(true);

        // For lang es the file is Constants.BASE_URL followed by translate/words/lang_es.txt.
        String langURL = Constants.BASE_URL + "translate/words/lang_" + lang + ".txt";

        final String finalLang = lang;
        AsyncHttpClient client = new AsyncHttpClient();
        client.get(langURL, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                pDialog.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and failure. The completed state replaces only
                // the progress state, not the error that onFailure shows. The import started in
                // onSuccess may still be running at that point.
                if (pDialog.isShowing() && pDialog.getAlertType() == SweetAlertDialog.PROGRESS_TYPE) {
                    pDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText("Process completed!");
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                // Assigned before the task is constructed because SaveTranToDB copies currentLang
                // in its field initializer; setting it after construction would tag the rows with
                // the previous language.
                currentLang = finalLang;

                // do process data
                new SaveTranToDB().execute(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                pDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText("Update failed!");
            }
        });
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // FROM_HTML_MODE_LEGACY on API 24 and up matches the behavior of the one-argument call
        // used below that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // API 24+
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static IeltsApplication getAppInstance() {
        // The cast holds only if the static context is the IeltsApplication instance; anything
        // else throws ClassCastException.
        return ((IeltsApplication) getContext());
    }

    public static SharedPreferences getAppSettings(Context context) {
        // All settings here, CURRENT_LANG, isDarkMode and languageVersion, live in this one
        // default preferences file.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Context getContext() {
        return IeltsApplication.getContextStatic();
    }

    /**
     * The phrase is lower-cased and trimmed into the URL, and the MD5 of the whole URL is the
     * cache key, so "Apple " and "apple" for the same language share one entry. A cached body
     * skips the network; otherwise the response is cached before it is rendered. Errors are
     * swallowed and only onSuccess is handled, so on failure the TextView is left as it was.
     */
    public static void getExampleText(final String text, final TextView tvTranslate, final String targetLang) {
        try {
            final String url = "https://glosbe.com/gapi/tm?from=en&dest=" + targetLang + "&format=json&phrase=" + text.toLowerCase().trim() + "&pretty=false";
            final String md5Key = getMD5Hex(url);
            final String savedText = Cache.get(md5Key);

            // A cached entry that does not parse as JSON throws into the outer catch, so nothing
            // is shown and no fresh request is made.
            if (savedText != null) {
                // The source language is fixed to en, as in the other lookups here.
                processExampleText(text, tvTranslate, "en", targetLang, new JSONObject(savedText));
            } else {
                AsyncHttpClient client = new AsyncHttpClient();

                client.get(url, new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // cache
                        Cache.cache(md5Key, response.toString());

                        // process
                        processExampleText(text, tvTranslate, "en", targetLang, response);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Hashes the bytes of the string in the platform default charset; the 16-byte digest becomes
     * 32 lowercase hex characters.
     */
    public static String getMD5Hex(String data) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        md.update(data.getBytes());
        return convertByteToHex(md.digest());

    }

    /**
     * Same cache-then-fetch path as getExampleText, but against the translate endpoint with
     * tm=true and rendered by processMeaningText.
     */
    public static void getMeaningText(final String text, final TextView tvTranslate, final String targetLang) {
        try {
            final String url = "https://glosbe.com/gapi/translate?from=en&dest=" + targetLang + "&format=json&phrase=" + text.toLowerCase().trim() + "&pretty=false&tm=true";
            final String md5Key = getMD5Hex(url);
            final String savedText = Cache.get(md5Key);

            if (savedText != null) {
                processMeaningText(text, tvTranslate, "en", targetLang, new JSONObject(savedText));
            } else {
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(url, new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // cache
                        Cache.cache(md5Key, response.toString());

                        // process
                        processMeaningText(text, tvTranslate, "en", targetLang, response);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public static String getTargetLanguage(Context con) { // return target language code GOOGLE translate
        // Returns en when no language has been stored.
        return getAppSettings(con).getString("CURRENT_LANG", "en");
    }

    public static boolean isDarkMode(Context context) {
        return getAppSettings(context).getBoolean("isDarkMode",false);
    }

    /**
     * Builds HTML with a heading only when at least one example exists. Each example's first field
     * is shown in bold and, for a target other than English, its second field in italics. A JSON
     * error stops the loop, but the text built so far is still shown, and the view is made visible
     * even when the result is empty.
     */
    private static void processExampleText(final String text, final TextView tvTranslate, final String sourceLang, final String targetLang, JSONObject response) {
        StringBuilder sb = new StringBuilder();

        try {
            // A missing examples key throws at once, so the view gets an empty text.
            JSONArray examplesNode = response.getJSONArray("examples");

            if (examplesNode.length() > 0) {
                sb.append("<b>More Example:</b>").append("<br><br>");
            }

            for (int i = 0; i < examplesNode.length(); i++) {
                sb.append("<b>");
                sb.append(examplesNode.getJSONObject(i).getString("first"));
                sb.append("</b>").append("<br>");

                // For an English target only the first sentence is shown, followed by a blank
                // line.
                if (!targetLang.equals("en")) {
                    sb.append("<i>").append(examplesNode.getJSONObject(i).getString("second")).append("</i>").append("<br><br>");
                } else {
                    sb.append("<br>");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = sb.toString();

        if (tvTranslate != null) {
            tvTranslate.setText(AppUtils.fromHtml(data));
            tvTranslate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects three sections from the response: target-language phrases from tuc entries that
     * have a phrase, source-language meanings from entries that have meanings instead, and
     * examples. Each section is appended only when non-empty, in that order. tuc and examples are
     * parsed in separate try blocks, so an error in one keeps the other.
     */
    private static void processMeaningText(final String text, final TextView tvTranslate, final String sourceLang, final String targetLang, JSONObject response) {
        StringBuilder sb = new StringBuilder();
        StringBuilder phraseT = new StringBuilder();
        StringBuilder phraseS = new StringBuilder();
        StringBuilder exampleT = new StringBuilder();

        try {
            // The has checks let a response that lacks tuc or examples still render the other
            // parts.
            if (response.has("tuc")) {
                JSONArray tucNode = response.getJSONArray("tuc");

                for (int i = 0; i < tucNode.length(); i++) {
                    JSONObject phraseNodeObj = tucNode.getJSONObject(i);

                    if (phraseNodeObj.has("phrase")) {
                        JSONObject phraseNode = phraseNodeObj.getJSONObject("phrase");
                        // A phrase without a language key throws here and ends the whole tuc loop,
                        // keeping only what was collected before it.
                        if (targetLang.equals(phraseNode.getString("language"))) {
                            // Every phrase keeps its trailing separator, so phrases a and b render
                            // as "a, b, ".
                            phraseT.append(phraseNode.getString("text")).append(", ");
                        }
                    } else if (phraseNodeObj.has("meanings")) {
                        JSONArray meanings = phraseNodeObj.getJSONArray("meanings");
                        for (int j = 0; j < meanings.length(); j++) {
                            JSONObject meaningObj = meanings.getJSONObject(j);
                            if (sourceLang.equals(meaningObj.getString("language"))) {
                                phraseS.append(meaningObj.getString("text")).append("<br><br>");
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (response.has("examples")) {
                JSONArray examplesNode = response.getJSONArray("examples");
                if (examplesNode.length() > 0) {
                    exampleT.append("<b>Examples:</b>").append("<br><br>");
                }

                for (int i = 0; i < examplesNode.length(); i++) {
                    exampleT.append("<b>");
                    exampleT.append(examplesNode.getJSONObject(i).getString("first"));
                    exampleT.append("</b>").append("<br>");

                    if (!targetLang.equals("en")) {
                        exampleT.append("<i>").append(examplesNode.getJSONObject(i).getString("second")).append("</i>").append("<br><br>");
                    } else {
                        exampleT.append("<br>");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (phraseT.length() > 0) {
            sb.append("<center><b>").append(phraseT.toString()).append("</b></center>");
            sb.append("<br><br>");
        }
        if (phraseS.length() > 0) {
            sb.append("<i>").append(phraseS.toString()).append("</i>");
            sb.append("<br>");
        }
        if (exampleT.length() > 0) {
            sb.append(exampleT.toString());
        }

        String data = sb.toString();

        if (tvTranslate != null) {
            tvTranslate.setText(AppUtils.fromHtml(data));
            tvTranslate.setVisibility(View.VISIBLE);
        }
    }

    public static void setDarkMode(Context context,boolean isDarkMode) {
          // commit writes synchronously on the calling thread.
          getAppSettings(context).edit().putBoolean("isDarkMode",isDarkMode).commit();
    }

    public static void setTargetLanguage(Context con, String lang) {
        // Read back by getTargetLanguage, which AppUpdateResponseHandler uses to decide on
        // language downloads.
        getAppSettings(con).edit().putString("CURRENT_LANG", lang).commit();
    }

    @SuppressWarnings("deprecation")
    public static String stripHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // API 24+
            // String.valueOf of the Spanned drops the tags and keeps the decoded text.
            return String.valueOf(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        } else {
            return String.valueOf(Html.fromHtml(html));
        }
    }

    public static void toast(String text, int duration) {
        toast(text, duration, TastyToast.DEFAULT);
    }

    public static void toast(final String text, final int duration, final int type) {
            // Uses the application context, so callers need no activity.
            TastyToast.makeText(getContext(), text, duration, type);
    }

    public static void toastLong(String text) {
        toast(text, TastyToast.LENGTH_LONG);
    }

    public static void toastLong(String text, int type) {

            toast(text, TastyToast.LENGTH_LONG, type);

    }

    public static void toastShort(String text) {
        toast(text, TastyToast.LENGTH_SHORT);
    }

    public static void toastShort(String text, int type) {
            toast(text, TastyToast.LENGTH_SHORT,type);

    }

    public static void translateText(final String text, final TextView tvTranslate, final String targetLang) {
        // Defaults to saving fetched translations.
        translateText(text, tvTranslate, targetLang, true);
    }

    public static void translateText(final String text, final TextView tvTranslate, final String targetLang, final RelativeLayout indicatorTranslate) {
        // The container's first child must be an AVLoadingIndicatorView, or this cast throws.
        final AVLoadingIndicatorView indicator = (AVLoadingIndicatorView) indicatorTranslate.getChildAt(0);

        String data = ModelTranslate.getTranslateText(text, targetLang);
        // A database hit is shown at once with no indicator and no request; this overload never
        // writes to the database.
        if (data != null) {
            // in database
            tvTranslate.setText(data);
            tvTranslate.setVisibility(View.VISIBLE);
        } else {
            // The text goes in the q request parameter rather than the URL string, so the client
            // library encodes it.
            String URL = Constants.TRANSLATE_URL + "translate_a/single?client=gtx&sl="
                    + "en" + "&tl=" + targetLang + "&dt=t";

            try {
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(URL, new RequestParams("q", text), new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        indicatorTranslate.setVisibility(View.VISIBLE);
                        indicator.setVisibility(View.VISIBLE);
                        indicator.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success and failure alike, so the indicator is
                        // hidden after either outcome.
                        indicator.hide();
                        indicatorTranslate.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, org.json.JSONArray response) {
                        StringBuilder data = new StringBuilder();
                        try {
                            // The first element holds one array per segment, and element 0 of each
                            // is its translated piece; [[["Hola ","Hello "],["mundo","world"]]]
                            // joins to "Hola mundo".
                            org.json.JSONArray jsonArray = response.getJSONArray(0);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                data.append(jsonArray.getJSONArray(i).getString(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String translate = data.toString();

                        // With a null tvTranslate the result is fetched but not shown.
                        if (tvTranslate != null) {
                            tvTranslate.setText(translate);
                            tvTranslate.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                // Reached only when creating the client or starting the request throws; errors
                // inside the later callbacks do not land here.
                indicator.hide();
                indicatorTranslate.setVisibility(View.GONE);
            }
        }
    }

    public static void translateText(final String text, final TextView tvTranslate, final String targetLang, final boolean saveToDB) {
        String data = ModelTranslate.getTranslateText(text, targetLang);
        if (data != null) {
            // in database
            tvTranslate.setText(data);
            tvTranslate.setVisibility(View.VISIBLE);
        } else {
            String URL = Constants.TRANSLATE_URL + "translate_a/single?client=gtx&sl="
                    + "en" + "&tl=" + targetLang + "&dt=t";

            try {
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(URL, new RequestParams("q", text), new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, org.json.JSONArray response) {
                        StringBuilder data = new StringBuilder();
                        try {
                            org.json.JSONArray jsonArray = response.getJSONArray(0);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                data.append(jsonArray.getJSONArray(i).getString(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String translate = data.toString();

                        if (tvTranslate != null) {
                            tvTranslate.setText(translate);
                            tvTranslate.setVisibility(View.VISIBLE);

                            // Saving is nested inside the null check, so nothing is stored when
                            // tvTranslate is null. An empty translation is not stored, so the text
                            // is asked for again next time.
                            if (saveToDB && translate.length() > 0) {
                                // save in database
                                Translate model = new Translate();
                                model.setLang(targetLang);
                                model.setTextEn(text.toLowerCase());
                                model.setTextTranslate(translate);
                                model.save();
                            }
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Translates texts[index] into tvTranslates[index] and then moves on to index + 1, so
     * tvTranslates needs at least texts.size() entries. Database hits recurse straight away, while
     * a network lookup moves on from onFinish, so requests run one after another. For three texts
     * where only the second is cached: text 0 is requested, its onFinish starts text 1, which is
     * shown at once and recurses to text 2.
     */
    public static void translateText(final List<String> texts, final List<TextView> tvTranslates, final String targetLang, final RelativeLayout indicatorTranslate, final int index) {
        final String text = texts.get(index);
        final TextView tvTranslate = tvTranslates.get(index);
        AVLoadingIndicatorView indicator = (AVLoadingIndicatorView) indicatorTranslate.getChildAt(0);

        String data = ModelTranslate.getTranslateText(text, targetLang);
        if (data != null) {
            // in database
            tvTranslate.setText(data);
            tvTranslate.setVisibility(View.VISIBLE);
            // continue with the next text
            if (index + 1 < texts.size()) {
                translateText(texts, tvTranslates, targetLang, indicatorTranslate, index + 1);
            } else {
                indicatorTranslate.setVisibility(View.GONE);
            }
        } else {
            String URL = Constants.TRANSLATE_URL + "translate_a/single?client=gtx&sl="
                    + "en" + "&tl=" + targetLang + "&dt=t";

            try {
                AsyncHttpClient client = new AsyncHttpClient();
                client.get(URL, new RequestParams("q", text), new JsonHttpResponseHandler() {
                    @Override
                    public void onStart() {
                        super.onStart();

                        indicatorTranslate.setVisibility(View.VISIBLE);
                        indicator.setVisibility(View.VISIBLE);
                        indicator.show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Advances even after a failed request, so one failure does not stop the
                        // remaining texts.
                        if (index + 1 < texts.size()) {
                            translateText(texts, tvTranslates, targetLang, indicatorTranslate, index + 1);
                        } else {
                            indicator.hide();
                            indicatorTranslate.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, org.json.JSONArray response) {
                        StringBuilder data = new StringBuilder();
                        try {
                            org.json.JSONArray jsonArray = response.getJSONArray(0);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                data.append(jsonArray.getJSONArray(i).getString(0));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        String translate = data.toString();
                        if (tvTranslate != null) {
                            tvTranslate.setText(translate);
                            tvTranslate.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                indicator.hide();
                indicatorTranslate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Imports a language file in the background, one line per entry in the form
     * english|translation.
     */
    private static class SaveTranToDB extends AsyncTask<String, Void, String> {

        private final String lang = currentLang;

        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument passed to execute is read.
            String content = strings[0];
            String[] lines = content.split("\n");

            // Each line has its own try block, so one failing row does not stop the rest.
            for (String line : lines) {
                try {
                    // The pipe is escaped because split takes a regex; a bare | would match the
                    // empty string and split between characters. Fields past the second are
                    // ignored, so "book|libro|x" stores book and libro, and lines with fewer than
                    // two fields are skipped.
                    String[] tuple = line.split("\\|");
                    if (tuple.length >= 2) {
                        String en = tuple[0];
                        String tran = tuple[1];
                        // the language taken when the task was created, not a later download's
                        ModelTranslate.addTranslateText(en, tran, lang);
                    }
                } catch (Exception ignored) {
                }
            }
            return "Done";
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }
}
