/*
 * Ad display helpers for activities and view containers. Each method with a body first asks
 * CheckPurchase.checkPurchaseAd and returns at once when it reports true, which with the shown
 * CheckPurchase is every call. Past that check, hideBottomBanner clears the padding of the
 * activity's root layout and showRandomNativeAdLargeNew puts a small or big native-ad layout into
 * the given container. The showRandomNativeAdLarge overloads pass default flags down to the
 * five-argument form.
 */
package minh095.vocabulary.ieltspractice.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

import minh095.vocabulary.ieltspractice.R;

public class AppODealUtil {
    private static final boolean ADS_TESTING = false;
    /**
     * Starts at the time the class is loaded, in epoch milliseconds, rather than at zero.
     */
    private static long lastInstersitialAdsShow = System.currentTimeMillis();
    public static final String APPOPEN_ID = "YOUR_APP_OPEN_AD_UNIT_ID";
    private static final String BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    private static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String NATIVEADS_ID = "YOUR_NATIVE_AD_UNIT_ID";
    private static final String REWARDED_ID = "";
    private static final String APP_ID = "YOUR_ADMOB_APP_ID";
    private static Random random = new Random();

    public static void initAds(Activity context) {
    }

    public static void hideBottomBanner(Activity context) {
        if(CheckPurchase.checkPurchaseAd(context)){
            return;
        }
        // Child 0 of the android.R.id.content frame is the layout the activity set as its content,
        // so its padding is reset on all four sides.
        ViewGroup content = context.findViewById(android.R.id.content);
        View rootView = content.getChildAt(0);
        rootView.setPadding(0, 0, 0, 0);
    }

    public static void showBottomBanner(Activity context) {

    }

    public static void showInterstitial(Activity context) {
        if(CheckPurchase.checkPurchaseAd(context)){
            return;
        }
        showInterstitial(context,false);
    }

    public static void showInterstitial(Activity context,boolean checkTime) {

    }
    public static void showRandomNativeAdLarge(Context context, ViewGroup adsContainer, String ANDROID_ID) {
       // Fills retry with true; the next overload then fills isHideOnException with true.
       showRandomNativeAdLarge(context,adsContainer,ANDROID_ID,true);
    }
    public static void showRandomNativeAdLarge(Context context, ViewGroup adsContainer, String ANDROID_ID,boolean retry) {
        showRandomNativeAdLarge(context,adsContainer,ANDROID_ID,retry,true);
    }
    public static void showRandomNativeAdLarge(Context context, ViewGroup adsContainer, String ANDROID_ID,boolean retry,boolean isHideOnException) {
        if(CheckPurchase.checkPurchaseAd(context)){
            return ;
        }


    }
    public static void showRandomNativeAdLargeNew(Context context, ViewGroup adsContainer, String ANDROID_ID,boolean small,boolean isHideOnException) {
        if(CheckPurchase.checkPurchaseAd(context)){
            return ;
        }
        adsContainer.setVisibility(View.VISIBLE);
        View rootView;
        if(small){
            // Inflating with attachToRoot false uses the container only for layout params, so
            // removeAllViews can clear the old content before the single new view is added.
            rootView = LayoutInflater.from(context).inflate(R.layout.item_native_ads,adsContainer,false);
        }else {
            rootView = LayoutInflater.from(context).inflate(R.layout.item_native_ads_big,adsContainer,false);
        }
        adsContainer.removeAllViews();
        adsContainer.addView(rootView);
    }
}
