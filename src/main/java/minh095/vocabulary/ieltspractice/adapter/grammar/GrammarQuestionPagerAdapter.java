/*
 * Pages through a grammar test's questions with one fragment per list entry. The list only sets
 * the page count: each fragment gets its index and the total, not the question object.
 */
package minh095.vocabulary.ieltspractice.adapter.grammar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import minh095.vocabulary.ieltspractice.fragment.grammar.GrammarQuestionFragment;
import minh095.vocabulary.ieltspractice.model.pojo.GrammarQuestion;

public class GrammarQuestionPagerAdapter extends FragmentPagerAdapter {

    private List<GrammarQuestion> listQuestion;

    public GrammarQuestionPagerAdapter(FragmentManager fm, List<GrammarQuestion> listQuestion) {
        super(fm);
        this.listQuestion = listQuestion;
    }

    @Override
    public int getCount() {
        return listQuestion.size();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built from the position and the current list size, so page 3 of a
        // 10-question list gets (3, 10).
        return GrammarQuestionFragment.newInstance(position, listQuestion.size());
    }
}
