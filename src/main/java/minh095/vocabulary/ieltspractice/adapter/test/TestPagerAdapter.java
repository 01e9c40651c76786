/*
 * Feeds a ViewPager with one TestViewFragment per test question, and the page count equals the
 * question list's size.
 */
package minh095.vocabulary.ieltspractice.adapter.test;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.ieltspractice.fragment.test.TestViewFragment;
import minh095.vocabulary.ieltspractice.model.pojo.BaseQuestion;

public class TestPagerAdapter extends FragmentPagerAdapter {
    private List<BaseQuestion> listQuestion;

    public TestPagerAdapter(FragmentManager manager, List<BaseQuestion> listQuestion) {
        super(manager);
        this.listQuestion  = listQuestion;
    }

    @Override
    public int getCount() {
        return listQuestion.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Only the page index and the question count reach the fragment. FragmentPagerAdapter asks
        // for a page here only when none is held for that position.
        return TestViewFragment.newInstance(position, listQuestion.size());
    }
}
