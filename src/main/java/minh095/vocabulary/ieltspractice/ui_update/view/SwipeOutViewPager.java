package minh095.vocabulary.ieltspractice.ui_update.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The flash-card pager of the word screens.
 */
public class SwipeOutViewPager extends ViewPager {

    public SwipeOutViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
