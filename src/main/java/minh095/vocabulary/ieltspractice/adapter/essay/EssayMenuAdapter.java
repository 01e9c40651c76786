package minh095.vocabulary.ieltspractice.adapter.essay;

import android.content.Context;

import java.util.List;

import minh095.vocabulary.ieltspractice.ui_update.AppCategoryAdapter;
import minh095.vocabulary.ieltspractice.ui_update.AppCategoryItem;

/**
 * Category menu adapter that gives every row the same view type.
 */
public class EssayMenuAdapter extends AppCategoryAdapter {
    public EssayMenuAdapter(Context context, List<AppCategoryItem> list) {
        super(context, list);
    }

    /**
     * Every row reports LAYOUT_SUB_NOMARGIN, so all of them use the same layout.
     */
    public int getItemViewType(int position) {
        return LAYOUT_SUB_NOMARGIN;
    }
}
