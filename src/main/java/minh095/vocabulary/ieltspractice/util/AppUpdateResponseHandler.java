/*
 * Reacts to a JSON update-check response in three independent steps. Each step sits in its own try
 * block, so a missing key or parse error in one does not stop the next. The steps are a store-link
 * update dialog when versionCode exceeds 311, a store-link dialog for another app when
 * newReleaseAd is non-empty, and a translation-file download through AppUtils when languageVersion
 * has risen and the target language is not en. The activity passed in owns the dialogs and
 * launches the store intents.
 */
package minh095.vocabulary.ieltspractice.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

final class AppUpdateResponseHandler extends JsonHttpResponseHandler {
    final Activity appActivity;

    AppUpdateResponseHandler(Activity activity) {
        this.appActivity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, final JSONObject response) {
        // check new version
        try {
            int version = response.getInt("versionCode");
            // A remote versionCode of 312 shows the dialog; 311 or lower shows nothing.
            if (version > 311) {
                final SweetAlertDialog pDialog = new SweetAlertDialog(appActivity, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("You must update to continue using app!");
                // The has check keeps a missing forceUpdate from throwing; when it is absent or
                // false, the dialog stays cancelable.
                if (response.has("forceUpdate") && response.getBoolean("forceUpdate")) {
                    pDialog.setCancelable(false);
                }
                pDialog.setConfirmButton("Update", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        String appPackageName = appActivity.getPackageName();
                        // Falls back to this app's own package: when forceUpdateAppId is missing,
                        // getString throws and the default is kept.
                        try {
                            appPackageName = response.getString("forceUpdateAppId");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=" + appPackageName));
                        // These flags open the store page as a new task that is not kept in the
                        // back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        appActivity.startActivity(intent);
                    }
                });
                pDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // check new app to show
        try {
            // getString throws when either key is missing, so the promo needs both keys even
            // though only newReleaseAd is checked for emptiness.
            final String newApp = response.getString("newReleaseAd");
            final String newAppName = response.getString("newReleaseAdName");

            if (!TextUtils.isEmpty(newApp)) {
                final SweetAlertDialog pDialog = new SweetAlertDialog(appActivity,
                        SweetAlertDialog.SUCCESS_TYPE);

                pDialog.setTitleText("We just released great " + newAppName + " app!");
                pDialog.setConfirmButton("Check it out!", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=" + newApp));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        appActivity.startActivity(intent);
                        sDialog.dismiss();
                    }
                });
                pDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // check for a newer translation file
        try {
            String currentLang = AppUtils.getTargetLanguage(appActivity);
            int languageVersion = response.getInt("languageVersion");

            // The stored version defaults to 0, so the first response with a positive
            // languageVersion starts a download for any language other than en.
            if (!currentLang.equals("en")
                    && (languageVersion > AppUtils.getAppSettings(appActivity).getInt("languageVersion", 0))) {

                AppUtils.downloadAndProcessLang(AppUtils.getTargetLanguage(appActivity), appActivity);
            }
            // Saved whether or not a download started, and right away rather than after the
            // asynchronous download ends, so the next check compares against this value.
            AppUtils.getAppSettings(appActivity).edit().putInt("languageVersion", languageVersion)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
