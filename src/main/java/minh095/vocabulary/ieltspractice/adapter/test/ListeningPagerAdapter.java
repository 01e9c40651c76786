/*
 * Supplies a ViewPager with one ListeningQuizFragment per listening question, sized by the
 * question list.
 */
package minh095.vocabulary.ieltspractice.adapter.test;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.ieltspractice.fragment.test.ListeningQuizFragment;
import minh095.vocabulary.ieltspractice.model.pojo.ListenQuiz;

public class ListeningPagerAdapter extends FragmentPagerAdapter {
    private List<ListenQuiz> listQuestion;

    public ListeningPagerAdapter(FragmentManager manager, List<ListenQuiz> listQuestion) {
        super(manager);
        this.listQuestion  = listQuestion;
    }

    @Override
    public int getCount() {
        return listQuestion.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment gets only its index and the total count, not the ListenQuiz.
        // FragmentPagerAdapter calls this only when no fragment for that position exists yet.
        return ListeningQuizFragment.newInstance(position, listQuestion.size());
    }
}
