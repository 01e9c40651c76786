/*
 * A plain data holder for one category row, read directly by AppCategoryAdapter through public
 * fields.
 */
package minh095.vocabulary.ieltspractice.ui_update;

import android.graphics.drawable.Drawable;

public class AppCategoryItem {
    /**
     * A drawable resource id. AppCategoryAdapter hides the icon when this is -1.
     */
    public int image;
    public String title;
    public String brief;
    public int color;
    public Drawable imageDrw;
    public int image_bg;

    public AppCategoryItem() {
    }

    public AppCategoryItem(String title, int image, int color) {
        this.image = image;
        this.title = title;
        this.color = color;
    }

}
