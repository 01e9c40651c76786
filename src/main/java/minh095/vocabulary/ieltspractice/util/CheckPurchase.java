/*
 * Returns true for every context without reading it.
 */
package minh095.vocabulary.ieltspractice.util;

import android.content.Context;

public class CheckPurchase {
    public static boolean checkPurchaseAd(Context context){
        return  true;
    }
}
